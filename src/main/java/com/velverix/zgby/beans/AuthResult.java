package com.velverix.zgby.beans;

public class AuthResult implements java.io.Serializable {
}
