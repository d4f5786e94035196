/*
 * Holds the detail of reading statistics: a surpass percentage and a total read duration, both as
 * text, plus a per-channel list of ReadInfoDetailBean entries.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 阅读统计详情
 */
public class ReadInfoDetail implements Serializable {

    private String surpassPercent;
    private String totalReadDuration;

    /**
     * The list stays null until set, so callers must check it before iterating; the getter returns
     * the stored reference itself.
     */
    private List<ReadInfoDetailBean> readChanelStatisticsList;

    public String getSurpassPercent() {
        return surpassPercent;
    }

    public void setSurpassPercent(String surpassPercent) {
        this.surpassPercent = surpassPercent;
    }

    public String getTotalReadDuration() {
        return totalReadDuration;
    }

    public void setTotalReadDuration(String totalReadDuration) {
        this.totalReadDuration = totalReadDuration;
    }

    public List<ReadInfoDetailBean> getReadChanelStatisticsList() {
        return readChanelStatisticsList;
    }

    public void setReadChanelStatisticsList(List<ReadInfoDetailBean> readChanelStatisticsList) {
        this.readChanelStatisticsList = readChanelStatisticsList;
    }

}
