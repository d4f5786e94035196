package com.velverix.zgby.beans;

public class ReadInfoDetailBean implements java.io.Serializable {
}
