package com.velverix.zgby.beans;

public class Feedback implements java.io.Serializable {
}
