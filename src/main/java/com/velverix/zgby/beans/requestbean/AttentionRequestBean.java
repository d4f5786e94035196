/*
 * Carries the fields of a follow request as a mutable bean whose six fields are all Strings.
 * status is a String too, so callers pass whatever text the receiver expects. Unset fields stay
 * null, and setters store values unchecked.
 */
package com.velverix.zgby.beans.requestbean;

import java.io.Serializable;

public class AttentionRequestBean implements Serializable {
    private String mediaId;
    private String mediaName;
    private String userAuthType;
    private String fansMediaId;
    private String fansName;
    private String status;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getUserAuthType() {
        return userAuthType;
    }

    public void setUserAuthType(String userAuthType) {
        this.userAuthType = userAuthType;
    }

    public String getFansMediaId() {
        return fansMediaId;
    }

    public void setFansMediaId(String fansMediaId) {
        this.fansMediaId = fansMediaId;
    }

    public String getFansName() {
        return fansName;
    }

    public void setFansName(String fansName) {
        this.fansName = fansName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
