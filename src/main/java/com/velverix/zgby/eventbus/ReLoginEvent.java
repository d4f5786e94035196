/*
 * Holds one code string, set at construction and changeable later; null is stored as given.
 */
package com.velverix.zgby.eventbus;

import java.io.Serializable;

public class ReLoginEvent implements Serializable {
    private String code;

    public ReLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
