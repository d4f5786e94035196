package com.velverix.zgby.beans;

public class Mission implements java.io.Serializable {
}
