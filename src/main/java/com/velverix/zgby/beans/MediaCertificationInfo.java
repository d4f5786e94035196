/*
 * Holds one media account's data: long ids, icon, name and introduction strings, an atten flag and
 * an unread count.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class MediaCertificationInfo implements Serializable {
    /**
     * id and userId are long here, unlike the string ids in other classes, so values moving
     * between them need conversion.
     */
    private long id;
    private long userId;
    private String icon;
    private String mediaName;
    private String introduction;
    /**
     * A Boolean object, so it may be null; unboxing it in a condition then throws
     * NullPointerException.
     */
    private Boolean atten;
    /**
     * Defaults to 0; the setter accepts any int, including negatives.
     */
    private int notReadCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public Boolean getAtten() {
        return atten;
    }

    public void setAtten(Boolean atten) {
        this.atten = atten;
    }

    public int getNotReadCount() {
        return notReadCount;
    }

    public void setNotReadCount(int notReadCount) {
        this.notReadCount = notReadCount;
    }
}
