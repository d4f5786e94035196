package com.velverix.zgby.beans;

public class AttentionEntity implements java.io.Serializable {
}
