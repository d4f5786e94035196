/*
 * Serializable record of one listed user: id, icon, nickname, gender code, province and city
 * names, plus a checked flag.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class BlackListBean implements Serializable {
    private String userId;
    private String icon;
    private String nickName;
    /**
     * An int code that this class does not map to any meaning; it is 0 when never assigned.
     */
    private int gender;
    private String provinceName;
    private String cityName;
    /**
     * false unless set. As an ordinary field it is serialized with the rest of the record.
     */
    private boolean checked;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
