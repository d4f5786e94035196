package com.velverix.zgby.beans;

public class Barrage implements java.io.Serializable {
}
