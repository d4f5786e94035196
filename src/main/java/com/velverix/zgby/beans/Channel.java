package com.velverix.zgby.beans;

public class Channel implements java.io.Serializable {
}
