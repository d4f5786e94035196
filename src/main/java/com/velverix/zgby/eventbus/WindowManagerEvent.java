/*
 * An event that holds one String fixed at construction. getHotisPlay returns that hotisType field.
 */
package com.velverix.zgby.eventbus;

import java.io.Serializable;

public class WindowManagerEvent implements Serializable {
    private String hotisType;
    public WindowManagerEvent(String hotisType) {
        this.hotisType = hotisType;
    }

    public String getHotisPlay() {
        return hotisType;
    }
}
