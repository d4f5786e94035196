/*
 * ReadInfoDetailBean pairs an int readDuration, which reads 0 until set, with a channel name
 * string; both pass through their getters and setters unchanged.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class ReadInfoDetailBean implements Serializable {
    private int readDuration;
    private String channelName;

    public int getReadDuration() {
        return readDuration;
    }

    public void setReadDuration(int readDuration) {
        this.readDuration = readDuration;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
