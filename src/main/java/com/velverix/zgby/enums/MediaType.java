/*
 * Defines two media kinds, institutional and personal, each with a label. getValue returns the
 * label, which is given as the second constructor argument.
 */
package com.velverix.zgby.enums;

public enum MediaType {
    INSTITUTION(1, "机构媒体"), PERSONAGE(2, "个人媒体");

    private String value;

    private MediaType(int type, String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }


}
