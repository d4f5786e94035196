/*
 * VideoInfo pairs a path string with a long duration that reads 0 until set; neither value is
 * checked or converted here.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    private String path;
    private long duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
