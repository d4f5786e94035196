package com.velverix.zgby.beans;

public class UserEarningList implements java.io.Serializable {
}
