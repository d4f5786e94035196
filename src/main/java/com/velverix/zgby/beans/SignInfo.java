package com.velverix.zgby.beans;

public class SignInfo implements java.io.Serializable {
}
