/*
 * User holds one user's profile as string fields, from id and nickname through location, mobile
 * and media data to an authorization string, each behind a plain getter and setter. Besides the
 * accessors, it converts to and from JSON with Gson: getUser builds a new instance from a JSON
 * string, and toJson writes this instance back out. Both create a fresh Gson on each call. Each
 * field's name is used as its JSON key, since no field carries a naming annotation.
 */
package com.velverix.zgby.beans;

import com.google.gson.Gson;

import java.io.Serializable;

public class User implements Serializable {
    private String id;
    private String nickName;
    private String icon;
    private String gender;
    private String birthday;
    /**
     * The location is kept twice, as an id and a name for both province and city; nothing here
     * keeps an id and its name in step, so setting one leaves the other unchanged.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String mobile;
    private String registerType;
    private String mediaId;
    private String mediaName;
    private String mediaIcon;
    private String parentId;
    private String introduction;
    private String openInviteCodeStatus;
    private String authorization;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getOpenInviteCodeStatus() {
        return openInviteCodeStatus;
    }

    public void setOpenInviteCodeStatus(String openInviteCodeStatus) {
        this.openInviteCodeStatus = openInviteCodeStatus;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    /**
     * Gson fills fields by name from the JSON text. Keys with no matching field are ignored, and
     * fields absent from the JSON stay null. A malformed string makes fromJson throw a
     * JsonSyntaxException rather than return a partly filled object.
     */
    public static User getUser(String json) {
        return new Gson().fromJson(json, User.class);
    }

    /**
     * All eighteen fields are candidates for output, including authorization, so the text carries
     * that value too; by default Gson omits fields that are null. Passing the result back to
     * getUser yields a new User with the same non-null values.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
