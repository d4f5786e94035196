/*
 * Serializable pair of channel lists, userChannelList and channelList. Both are null until set and
 * are stored as given, without copying.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;
import java.util.List;

public class AllChannel implements Serializable {
    private List<Channel> userChannelList;
    private List<Channel> channelList;

    public List<Channel> getUserChannelList() {
        return userChannelList;
    }

    public void setUserChannelList(List<Channel> userChannelList) {
        this.userChannelList = userChannelList;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }
}
