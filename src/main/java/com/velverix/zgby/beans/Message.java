package com.velverix.zgby.beans;

public class Message implements java.io.Serializable {
}
