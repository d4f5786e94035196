/*
 * Holds one type string, set at construction and changeable later; null is accepted and stored
 * unchanged.
 */
package com.velverix.zgby.eventbus;

import java.io.Serializable;

public class ReFreshNewsDetailEvent implements Serializable {
    private String type;

    public ReFreshNewsDetailEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
