/*
 * An event that holds an int type, fixed at construction and never changed.
 */
package com.velverix.zgby.eventbus;

public class VideoListEvent {
    private int type;
    public int getType() {
        return type;
    }

    public VideoListEvent(int type) {
        this.type = type;
    }
}
