package com.velverix.zgby.beans;

public class TradeRecord implements java.io.Serializable {
}
