package com.velverix.zgby.beans.auth;

public class AuthMessageSaveRequestbean implements java.io.Serializable {
}
