package com.velverix.zgby.beans;

public class SharePic implements java.io.Serializable {
}
