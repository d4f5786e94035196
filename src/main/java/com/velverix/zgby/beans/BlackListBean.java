package com.velverix.zgby.beans;

public class BlackListBean implements java.io.Serializable {
}
