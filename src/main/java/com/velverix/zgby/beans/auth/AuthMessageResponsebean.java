package com.velverix.zgby.beans.auth;

public class AuthMessageResponsebean implements java.io.Serializable {
}
