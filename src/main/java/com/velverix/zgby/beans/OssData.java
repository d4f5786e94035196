package com.velverix.zgby.beans;

public class OssData implements java.io.Serializable {
}
