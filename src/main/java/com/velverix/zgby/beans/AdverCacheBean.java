package com.velverix.zgby.beans;

public class AdverCacheBean implements java.io.Serializable {
}
