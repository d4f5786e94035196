package com.velverix.zgby.beans;

public class InitApp implements java.io.Serializable {
}
