/*
 * Serializable pair of a channel name and a list of T. Serializing it succeeds only if every
 * element in the list is serializable too.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;
import java.util.List;

public class AttentionChannelEntity<T> implements Serializable {
    private String channelName;
    private List<T> mediaCertificationVoList;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public List<T> getMediaCertificationVoList() {
        return mediaCertificationVoList;
    }

    public void setMediaCertificationVoList(List<T> mediaCertificationVoList) {
        this.mediaCertificationVoList = mediaCertificationVoList;
    }
}
