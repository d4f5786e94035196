/*
 * ReadInfoRank holds one ranking entry: an id, a nickname, an icon, a like count, a read duration
 * and a praised flag, each behind a plain getter and setter.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class ReadInfoRank implements Serializable {
    private String id;
    private String nickName;
    private String icon;
    /**
     * likeCount and readDuration are Strings, not numbers, so a caller that sorts or adds them
     * must parse them first; unset values read as null.
     */
    private String likeCount;
    private String readDuration;
    private boolean praised;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getReadDuration() {
        return readDuration;
    }

    public void setReadDuration(String readDuration) {
        this.readDuration = readDuration;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }
}
