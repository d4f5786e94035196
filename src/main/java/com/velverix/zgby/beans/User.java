package com.velverix.zgby.beans;

public class User implements java.io.Serializable {
}
