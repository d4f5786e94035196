/*
 * AuthMessageResponsebean holds one record with the same fields as AuthMessageEditRequestbean
 * except smsCode, plus a status string and a boolean mediaCertificationUpdateStatus. Several
 * shared fields differ in type: channels is a List<String> and the three location ids are Strings.
 * Code that copies values between the two beans must convert those fields. Each getter and setter
 * stores or returns its value unchanged.
 */
package com.velverix.zgby.beans.auth;

import java.io.Serializable;
import java.util.List;

public class AuthMessageResponsebean implements Serializable {
    private String id;
    private String userId;
    /**
     * status is a free String; this class does not restrict it to any set of values, so
     * comparisons must match whatever text the source supplies.
     */
    private String status;
    private String mediaType;
    private String mediaName;
    private String icon;
    private String introduction;
    /**
     * channels is stored by reference and reads null, not empty, when unset, so a caller that
     * iterates it must check for null. Turning it into the request bean's single string, for
     * example joining ["a","b"] with a comma to get "a,b", is left to the caller, and no separator
     * is fixed here.
     */
    private List<String> channels;
    /**
     * The location ids are Strings here, so an unset id reads null, whereas the request bean's int
     * ids read 0. Integer.parseInt turns "12" into 12, but null or a non-numeric string such as
     * "abc" throws NumberFormatException.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    private String address;
    private String institutionsName;
    private String businessLicenseImage;
    private String username;
    private String idCard;
    private String idCardImage;
    private String mobile;
    private String email;
    /**
     * This is a primitive boolean, so it reads false when never set, unlike status, which reads
     * null.
     */
    private boolean mediaCertificationUpdateStatus;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public List<String> getChannels() {
        return channels;
    }

    public void setChannels(List<String> channels) {
        this.channels = channels;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isMediaCertificationUpdateStatus() {
        return mediaCertificationUpdateStatus;
    }

    public void setMediaCertificationUpdateStatus(boolean mediaCertificationUpdateStatus) {
        this.mediaCertificationUpdateStatus = mediaCertificationUpdateStatus;
    }
}
