package com.velverix.zgby.beans;

public class NewsDetail implements java.io.Serializable {
}
