package com.velverix.zgby.beans;

public class GetUserInfo implements java.io.Serializable {
}
