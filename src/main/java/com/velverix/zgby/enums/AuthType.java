package com.velverix.zgby.enums;

public enum AuthType {
}
