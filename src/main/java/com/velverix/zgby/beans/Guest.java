package com.velverix.zgby.beans;

public class Guest implements java.io.Serializable {
}
