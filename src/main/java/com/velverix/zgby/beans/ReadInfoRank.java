package com.velverix.zgby.beans;

public class ReadInfoRank implements java.io.Serializable {
}
