package com.velverix.zgby.beans;

public class PulishList implements java.io.Serializable {
}
