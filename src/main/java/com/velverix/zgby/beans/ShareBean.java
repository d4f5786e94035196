package com.velverix.zgby.beans;

public class ShareBean implements java.io.Serializable {
}
