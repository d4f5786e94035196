/*
 * Serializable record of one ad: id, name, picture address, link address, display duration and a
 * skip flag, with plain getters and setters that check nothing.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class AdverBean implements Serializable {
    private String id;
    private String name;
    private String pictureUrl;
    private String gotoUrl;
    /**
     * 0 when never set; the unit is not stated anywhere in this class.
     */
    private int showDuration;
    /**
     * false unless set by a setter or deserialization.
     */
    private boolean skip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public int getShowDuration() {
        return showDuration;
    }

    public void setShowDuration(int showDuration) {
        this.showDuration = showDuration;
    }

    public boolean isSkip() {
        return skip;
    }

    public void setSkip(boolean skip) {
        this.skip = skip;
    }
}
