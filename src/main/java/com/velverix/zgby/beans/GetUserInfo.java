/*
 * Holds a user's profile fields as strings, including paired id and name fields for province, city
 * and media, with no logic or validation between them.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class GetUserInfo implements Serializable {
    private String nickName;
    private String icon;
    /**
     * Stored as free text rather than an enum, so any value passes through unchanged.
     */
    private String gender;
    /**
     * A string, so no date format is checked or enforced when it is set.
     */
    private String birthday;
    /**
     * provinceId and provinceName are set separately, so changing one does not update the other;
     * the same holds for the city and media pairs.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    /**
     * Null until set, like every field here.
     */
    private String parentId;
    private String mediaId;
    private String mediaName;
    private String mediaIcon;
    /**
     * No length limit is applied; the setter stores whatever string it receives.
     */
    private String introduction;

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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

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

    public String getMediaIcon() {
        return mediaIcon;
    }

    public void setMediaIcon(String mediaIcon) {
        this.mediaIcon = mediaIcon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
