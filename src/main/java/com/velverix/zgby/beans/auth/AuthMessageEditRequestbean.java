package com.velverix.zgby.beans.auth;

public class AuthMessageEditRequestbean implements java.io.Serializable {
}
