/*
 * Holds the fields of a report on an information item as a plain mutable bean. Each field is a
 * String with its own getter and setter and no checks, so any field may be null or empty. The
 * class implements Serializable, so an instance can go through Java object serialization.
 */
package com.velverix.zgby.beans.requestbean;

import java.io.Serializable;

public class ReportRequestBean implements Serializable {
    private String infomationId;
    private String channelId;
    private String infomationTitle;
    private String content;
    private String userNickName;
    private String infomationSourceType;

    /**
     * Stored and exposed like the other fields, but toString does not include it.
     */
    private String businessInfoType;

    public String getInfomationId() {
        return infomationId;
    }

    public void setInfomationId(String infomationId) {
        this.infomationId = infomationId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getInfomationTitle() {
        return infomationTitle;
    }

    public void setInfomationTitle(String infomationTitle) {
        this.infomationTitle = infomationTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getInfomationSourceType() {
        return infomationSourceType;
    }

    public String getBusinessInfoType() {
        return businessInfoType;
    }

    public void setBusinessInfoType(String businessInfoType) {
        this.businessInfoType = businessInfoType;
    }

    public void setInfomationSourceType(String infomationSourceType) {
        this.infomationSourceType = infomationSourceType;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation. A null field prints as the word null, and each value
        // is wrapped in single quotes exactly as given, with no escaping.
        return "ReportRequestBean{" +
                "infomationId='" + infomationId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", infomationTitle='" + infomationTitle + '\'' +
                ", content='" + content + '\'' +
                ", userNickName='" + userNickName + '\'' +
                ", infomationSourceType='" + infomationSourceType + '\'' +
                '}';
    }
}
