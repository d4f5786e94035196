package com.velverix.zgby.beans;

public class UserAndMediaId implements java.io.Serializable {
}
