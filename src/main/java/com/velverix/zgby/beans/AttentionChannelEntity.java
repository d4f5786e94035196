package com.velverix.zgby.beans;

public class AttentionChannelEntity<T> implements java.io.Serializable {
}
