package com.velverix.zgby.beans;

public class AllChannel implements java.io.Serializable {
}
