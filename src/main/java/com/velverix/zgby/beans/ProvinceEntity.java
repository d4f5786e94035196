package com.velverix.zgby.beans;

public class ProvinceEntity implements java.io.Serializable {
}
