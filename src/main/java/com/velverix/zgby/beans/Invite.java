/*
 * Serializable holder for a user's invitation data: the code, the QR image URL, earnings totals,
 * two tiers of friend counts and earnings, and a rules text. Every value is a String, including
 * the counts and money, and each has a plain getter and setter. Numbers therefore arrive and leave
 * as text. Callers that add, compare or format amounts must parse them and handle null or
 * non-numeric values themselves.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

/**
 * des: 邀请好友
 */
public class Invite implements Serializable {

    private String inviteCode;//邀请码
    private String inviteQrCodeUrl;//邀请二维码图片地址
    /**
     * The total and today's figures are stored separately. Nothing here derives one from the other
     * or from the per-level amounts, so any of them can disagree.
     */
    private String inviteTotalMoney;//邀请总收益
    private String todayInviteMoney;//今日邀请收益
    /**
     * Friends come in two tiers, level one and level two. Each tier has its own count and earnings
     * pair, also kept as text.
     */
    private String levelOneFriendNum;//一级好友数量
    private String levelOneFriendMoney;//一级好友收益
    private String levelTwoFriendNum;//二级好友数量
    private String levelTwoFriendMoney;//二级好友收益
    /**
     * Rule text is stored exactly as received; this class does no formatting on it.
     */
    private String inviteStatisticsRule;//邀请规则

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getInviteQrCodeUrl() {
        return inviteQrCodeUrl;
    }

    public void setInviteQrCodeUrl(String inviteQrCodeUrl) {
        this.inviteQrCodeUrl = inviteQrCodeUrl;
    }

    public String getInviteTotalMoney() {
        return inviteTotalMoney;
    }

    public void setInviteTotalMoney(String inviteTotalMoney) {
        this.inviteTotalMoney = inviteTotalMoney;
    }

    public String getTodayInviteMoney() {
        return todayInviteMoney;
    }

    public void setTodayInviteMoney(String todayInviteMoney) {
        this.todayInviteMoney = todayInviteMoney;
    }

    public String getLevelOneFriendNum() {
        return levelOneFriendNum;
    }

    public void setLevelOneFriendNum(String levelOneFriendNum) {
        this.levelOneFriendNum = levelOneFriendNum;
    }

    public String getLevelOneFriendMoney() {
        return levelOneFriendMoney;
    }

    public void setLevelOneFriendMoney(String levelOneFriendMoney) {
        this.levelOneFriendMoney = levelOneFriendMoney;
    }

    public String getLevelTwoFriendNum() {
        return levelTwoFriendNum;
    }

    public void setLevelTwoFriendNum(String levelTwoFriendNum) {
        this.levelTwoFriendNum = levelTwoFriendNum;
    }

    public String getLevelTwoFriendMoney() {
        return levelTwoFriendMoney;
    }

    public void setLevelTwoFriendMoney(String levelTwoFriendMoney) {
        this.levelTwoFriendMoney = levelTwoFriendMoney;
    }

    public String getInviteStatisticsRule() {
        return inviteStatisticsRule;
    }

    public void setInviteStatisticsRule(String inviteStatisticsRule) {
        this.inviteStatisticsRule = inviteStatisticsRule;
    }
}
