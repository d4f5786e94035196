package com.velverix.zgby.beans;

public class ChannelNewsBean<T> implements java.io.Serializable {
}
