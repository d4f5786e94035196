/*
 * Pairs yes and no with display labels. getValue returns the label given as each constant's second
 * argument.
 */
package com.velverix.zgby.enums;

public enum BooleanType {
    YES(1, "是"), NO(2, "否");

    private String value;

    private BooleanType(int type, String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }


}
