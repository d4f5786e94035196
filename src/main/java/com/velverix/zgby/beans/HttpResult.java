package com.velverix.zgby.beans;

public class HttpResult<T> implements java.io.Serializable {
}
