package com.velverix.zgby.beans;

public class PayAccount implements java.io.Serializable {
}
