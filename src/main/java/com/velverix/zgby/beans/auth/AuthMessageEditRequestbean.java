/*
 * AuthMessageEditRequestbean gathers the values of one edit: ids for the record and user, and a
 * media type, name, icon and introduction. It also holds channels, location ids and address, an
 * institution name and licence image, a person's name, an id card number and image, a mobile, an
 * SMS code and an email. Every field has a plain getter and setter that store the value unchanged,
 * with no checks on format or presence.
 */
package com.velverix.zgby.beans.auth;

import java.io.Serializable;

public class AuthMessageEditRequestbean implements Serializable {
    private String id;
    private String userId;
    private String mediaType;
    private String mediaName;
    private String icon;
    private String introduction;
    /**
     * channels is a single String here, whereas AuthMessageResponsebean holds it as a
     * List<String>, so moving data between the two means joining the list into one string or
     * splitting it back out.
     */
    private String channels;
    /**
     * provinceId, cityId and areaId are ints here but Strings in AuthMessageResponsebean. Copying
     * them across needs Integer.parseInt, which throws NumberFormatException on null or a
     * non-numeric string. Unset, they read 0 here rather than null.
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    private String address;
    private String institutionsName;
    /**
     * businessLicenseImage, idCardImage and icon are plain Strings; this class neither loads nor
     * checks what they refer to.
     */
    private String businessLicenseImage;
    private String username;
    private String idCard;
    private String idCardImage;
    private String mobile;
    /**
     * smsCode has no counterpart in AuthMessageResponsebean, just as status and
     * mediaCertificationUpdateStatus exist only on that side.
     */
    private String smsCode;
    private String email;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getChannels() {
        return channels;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInstitutionsName() {
        return institutionsName;
    }

    public void setInstitutionsName(String institutionsName) {
        this.institutionsName = institutionsName;
    }

    public String getBusinessLicenseImage() {
        return businessLicenseImage;
    }

    public void setBusinessLicenseImage(String businessLicenseImage) {
        this.businessLicenseImage = businessLicenseImage;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardImage() {
        return idCardImage;
    }

    public void setIdCardImage(String idCardImage) {
        this.idCardImage = idCardImage;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
