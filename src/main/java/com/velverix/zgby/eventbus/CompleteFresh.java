/*
 * An event object that carries an int index. The index is set at construction and can be changed
 * through the setter. The class is Serializable, so it can also go through Java serialization.
 */
package com.velverix.zgby.eventbus;

import java.io.Serializable;

public class CompleteFresh implements Serializable {
    private int freshIndex;

    public CompleteFresh(int freshIndex) {
        this.freshIndex = freshIndex;
    }

    public int getfreshIndex() {
        return freshIndex;
    }

    public void setfreshIndex(int freshIndex) {
        this.freshIndex = freshIndex;
    }

}
