/*
 * UserAndMediaId pairs a user id string with a media id string, each stored and returned unchanged
 * and null until set.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class UserAndMediaId implements Serializable {
    private String userId;
    private String mediaId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
