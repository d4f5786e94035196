package com.velverix.zgby.beans;

public class AdverBean implements java.io.Serializable {
}
