/*
 * Serializable record holding an id, icon, mediaName, introduction, totalFans, createTime and the
 * atten flag, with plain getters and setters that validate nothing.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class AttentionEntity implements Serializable {
    private String id;
    private String icon;
    private String mediaName;
    private String introduction;
    /**
     * Kept as text, so code that counts or sorts by it must parse it first, and must allow for a
     * null or non-numeric value.
     */
    private String totalFans;
    /**
     * Also text; this class does no date parsing or formatting.
     */
    private String createTime;
    /**
     * false unless set.
     */
    private boolean atten;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTotalFans() {
        return totalFans;
    }

    public void setTotalFans(String totalFans) {
        this.totalFans = totalFans;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isAtten() {
        return atten;
    }

    public void setAtten(boolean atten) {
        this.atten = atten;
    }
}
