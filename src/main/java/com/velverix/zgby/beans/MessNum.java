package com.velverix.zgby.beans;

public class MessNum implements java.io.Serializable {
}
