/*
 * Two certification kinds, each carrying a string value equal to its constant's name.
 */
package com.velverix.zgby.enums;

public enum AuthType {
    USER("USER"), MEDIA("MEDIA");

    private String value;

    private AuthType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
