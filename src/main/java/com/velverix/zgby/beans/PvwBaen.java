package com.velverix.zgby.beans;

public class PvwBaen implements java.io.Serializable {
}
