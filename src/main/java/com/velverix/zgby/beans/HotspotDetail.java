package com.velverix.zgby.beans;

public class HotspotDetail implements java.io.Serializable {
}
