/*
 * Serializable snapshot of which accounts are linked to the user (mobile, WeChat, Sina and QQ).
 * Each link is a boolean flag, and beside it a String holds the phone number or the nickname.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class BindStatus implements Serializable{

    private String mobile;
    private String wechatNickName;
    private String sinaNickName;
    private String qqNickName;
    /**
     * The flags are primitive booleans, so an unset flag reads as false, never null. Nothing here
     * checks a flag against its String, so a flag can be true while its number or nickname is
     * null, or the reverse.
     */
    private boolean bindMobile;
    private boolean bindWechat;
    private boolean bindSina;
    private boolean bindQQ;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWechatNickName() {
        return wechatNickName;
    }

    public void setWechatNickName(String wechatNickName) {
        this.wechatNickName = wechatNickName;
    }

    public String getSinaNickName() {
        return sinaNickName;
    }

    public void setSinaNickName(String sinaNickName) {
        this.sinaNickName = sinaNickName;
    }

    public String getQqNickName() {
        return qqNickName;
    }

    public void setQqNickName(String qqNickName) {
        this.qqNickName = qqNickName;
    }

    public boolean isBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(boolean bindMobile) {
        this.bindMobile = bindMobile;
    }

    public boolean isBindWechat() {
        return bindWechat;
    }

    public void setBindWechat(boolean bindWechat) {
        this.bindWechat = bindWechat;
    }

    public boolean isBindSina() {
        return bindSina;
    }

    public void setBindSina(boolean bindSina) {
        this.bindSina = bindSina;
    }

    public boolean isBindQQ() {
        return bindQQ;
    }

    public void setBindQQ(boolean bindQQ) {
        this.bindQQ = bindQQ;
    }
}
