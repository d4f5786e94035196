package com.velverix.zgby.beans;

public class PaginationList<T> implements java.io.Serializable {
}
