package com.velverix.zgby.beans;

public class HotspotList implements java.io.Serializable {
}
