/*
 * Carries the fields of a new comment as a mutable bean. The String fields default to null.
 * toUserId is an int and defaults to 0, so a comment with no target user carries 0 rather than
 * null. Nothing is checked on set.
 */
package com.velverix.zgby.beans.requestbean;

import java.io.Serializable;

public class AddCommentRequestBean implements Serializable {
    private String content;
    private String infomationId;
    /**
     * A String, so leaving it null and setting it to an empty string are different values to
     * whatever reads this bean.
     */
    private String parentId;
    private int toUserId;
    private String toUserNickName;
    private String toUserIcon;
    private String businessInfoType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInfomationId() {
        return infomationId;
    }

    public void setInfomationId(String infomationId) {
        this.infomationId = infomationId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserNickName() {
        return toUserNickName;
    }

    public void setToUserNickName(String toUserNickName) {
        this.toUserNickName = toUserNickName;
    }

    public String getToUserIcon() {
        return toUserIcon;
    }

    public void setToUserIcon(String toUserIcon) {
        this.toUserIcon = toUserIcon;
    }

    public String getBusinessInfoType() {
        return businessInfoType;
    }

    public void setBusinessInfoType(String businessInfoType) {
        this.businessInfoType = businessInfoType;
    }
}
