/*
 * Holds one entry of a publisher list: the media's id, code, name and icon, its article, video,
 * dynamic, publish, fan, read and like totals, its ranking and whether it is praised. It
 * implements MultiItemEntity so a multi-type list adapter can call getItemType and pick a HEADER
 * or CONTENT layout for each row.
 */
package com.velverix.zgby.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PublishListBean implements Serializable, MultiItemEntity {
    /**
     * These are the two values a caller passes to setItemType; any other value, including the
     * default 0, matches neither.
     */
    public static final int CONTENT = 2;
    public static final int HEADER = 1;

    private String mediaId;
    private String mediaCode;
    private String mediaName;
    private String icon;
    /**
     * The counts are boxed Integer, so each stays null until set, and unboxing an unset one to int
     * throws NullPointerException.
     */
    private Integer totalArticleCount;
    private Integer totalVideoCount;
    private Integer totalDynamic;
    private Integer totalPulishCount;
    private Integer totalFansCount;
    private Integer totalReadCount;
    private Integer ranking;

    private Integer totalLikeCount;
    /**
     * praise is a primitive, so it reads false until set, unlike the nullable counts.
     */
    private boolean praise;

    public Integer getTotalLikeCount() {
        return totalLikeCount;
    }

    public void setTotalLikeCount(Integer totalLikeCount) {
        this.totalLikeCount = totalLikeCount;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }


    /**
     * 添加布局类型 数据支持
     */
    public int itemType;

    /**
     * Must be called with HEADER or CONTENT before the bean reaches the adapter, because itemType
     * starts at 0.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The multi-type adapter reads this to decide which layout this row uses; it returns whatever
     * setItemType stored.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaCode() {
        return mediaCode;
    }

    public void setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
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

    public Integer getTotalArticleCount() {
        return totalArticleCount;
    }

    public void setTotalArticleCount(Integer totalArticleCount) {
        this.totalArticleCount = totalArticleCount;
    }

    public Integer getTotalVideoCount() {
        return totalVideoCount;
    }

    public void setTotalVideoCount(Integer totalVideoCount) {
        this.totalVideoCount = totalVideoCount;
    }

    public Integer getTotalDynamic() {
        return totalDynamic;
    }

    public void setTotalDynamic(Integer totalDynamic) {
        this.totalDynamic = totalDynamic;
    }

    public Integer getTotalPulishCount() {
        return totalPulishCount;
    }

    public void setTotalPulishCount(Integer totalPulishCount) {
        this.totalPulishCount = totalPulishCount;
    }

    public Integer getTotalFansCount() {
        return totalFansCount;
    }

    public void setTotalFansCount(Integer totalFansCount) {
        this.totalFansCount = totalFansCount;
    }

    public Integer getTotalReadCount() {
        return totalReadCount;
    }

    public void setTotalReadCount(Integer totalReadCount) {
        this.totalReadCount = totalReadCount;
    }

    public Integer getRanking() {
        return ranking;
    }

    public void setRanking(Integer ranking) {
        this.ranking = ranking;
    }
}
