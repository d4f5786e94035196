/*
 * Data holder for one entry in a fan list: which media account is followed, the follower's profile
 * and the follow state. Every field has a plain getter and setter with no checks. Apart from
 * atten, every field is a String, including counts such as totalFans and times such as createTime.
 * Any arithmetic, sorting or date handling must therefore parse these values, and must cope with
 * null or non-numeric text.
 */
package com.velverix.zgby.beans;

/**
 * des: 粉丝实体类
 */
public class FansBean {
    /**
     * Identifies this fan record itself; it is separate from fansUserId and fansMediaId, which
     * refer to the follower.
     */
    private String id;
    private String mediaId;
    private String fansUserId;
    private String status;
    private String mediaName;
    private String createTime;
    private String fansName;
    private String fansMediaId;
    private String userAuthType;
    private String icon;
    /**
     * Follow state is kept twice, as this String and as the boolean atten. Their setters are
     * independent, so code that changes one must also set the other or the two will disagree.
     */
    private String attenStatus;
    private String introduction;
    private String totalFans;
    private String mediaType;
    /**
     * Primitive, so it is false until set, even when attenStatus holds a value.
     */
    private boolean atten;

    public boolean isAtten() {
        return atten;
    }

    public void setAtten(boolean atten) {
        this.atten = atten;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getFansUserId() {
        return fansUserId;
    }

    public void setFansUserId(String fansUserId) {
        this.fansUserId = fansUserId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFansName() {
        return fansName;
    }

    public void setFansName(String fansName) {
        this.fansName = fansName;
    }

    public String getFansMediaId() {
        return fansMediaId;
    }

    public void setFansMediaId(String fansMediaId) {
        this.fansMediaId = fansMediaId;
    }

    public String getUserAuthType() {
        return userAuthType;
    }

    public void setUserAuthType(String userAuthType) {
        this.userAuthType = userAuthType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAttenStatus() {
        return attenStatus;
    }

    public void setAttenStatus(String attenStatus) {
        this.attenStatus = attenStatus;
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

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }
}
