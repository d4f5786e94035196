package com.velverix.zgby.beans;

public class HotspotBillboard implements java.io.Serializable {
}
