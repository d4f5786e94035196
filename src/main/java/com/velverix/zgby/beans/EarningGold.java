package com.velverix.zgby.beans;

public class EarningGold implements java.io.Serializable {
}
