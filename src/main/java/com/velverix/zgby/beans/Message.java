/*
 * Holds one message: its own id, type, content and time; the sender's id, nickname and icon;
 * several strings describing a related item; a business type, a revert status, a currentReply
 * string and a checked flag. Every field is set on its own, so nothing keeps the related-item
 * fields consistent with each other.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class Message implements Serializable {
    private String id;
    private String type;
    private String content;
    private String showTime;
    /**
     * An Integer, unlike the string ids around it, so it can be null, and unboxing it then throws
     * NullPointerException.
     */
    private Integer sendUserId;
    private String sendUserNickName;
    private String sendUserIcon;
    /**
     * The infomation fields form a group, but each has its own setter and none is checked against
     * the others or against infomationId.
     */
    private String infomationId;
    private String infomationReviewerId;
    private String infomationTitle;
    private String infomationImg;
    private String infomationType;
    private String businessInfoType;
    /**
     * A free string; nothing here limits it to particular values or ties it to currentReply.
     */
    private String revertStatus;
    /**
     * Stored and returned as is; setting it does not change revertStatus.
     */
    private String currentReply;
    /**
     * A primitive boolean that defaults to false; it changes only through setChecked and is
     * serialized with the rest of the message.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public Integer getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(Integer sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserNickName() {
        return sendUserNickName;
    }

    public void setSendUserNickName(String sendUserNickName) {
        this.sendUserNickName = sendUserNickName;
    }

    public String getSendUserIcon() {
        return sendUserIcon;
    }

    public void setSendUserIcon(String sendUserIcon) {
        this.sendUserIcon = sendUserIcon;
    }

    public String getInfomationId() {
        return infomationId;
    }

    public void setInfomationId(String infomationId) {
        this.infomationId = infomationId;
    }

    public String getInfomationReviewerId() {
        return infomationReviewerId;
    }

    public void setInfomationReviewerId(String infomationReviewerId) {
        this.infomationReviewerId = infomationReviewerId;
    }

    public String getInfomationTitle() {
        return infomationTitle;
    }

    public void setInfomationTitle(String infomationTitle) {
        this.infomationTitle = infomationTitle;
    }

    public String getInfomationImg() {
        return infomationImg;
    }

    public void setInfomationImg(String infomationImg) {
        this.infomationImg = infomationImg;
    }

    public String getInfomationType() {
        return infomationType;
    }

    public void setInfomationType(String infomationType) {
        this.infomationType = infomationType;
    }

    public String getBusinessInfoType() {
        return businessInfoType;
    }

    public void setBusinessInfoType(String businessInfoType) {
        this.businessInfoType = businessInfoType;
    }

    public String getRevertStatus() {
        return revertStatus;
    }

    public void setRevertStatus(String revertStatus) {
        this.revertStatus = revertStatus;
    }

    public String getCurrentReply() {
        return currentReply;
    }

    public void setCurrentReply(String currentReply) {
        this.currentReply = currentReply;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
