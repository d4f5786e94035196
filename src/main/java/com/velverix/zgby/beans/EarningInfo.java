package com.velverix.zgby.beans;

public class EarningInfo implements java.io.Serializable {
}
