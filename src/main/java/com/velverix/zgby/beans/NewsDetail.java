/*
 * NewsDetail carries one news item as plain fields: text such as title, content, intro and source,
 * link and video strings, author data, counters, flags and a list of News.PictureListBean entries.
 * Each field has a getter and setter that store and return the value unchanged, with no checks.
 * The mix of primitive and wrapper types decides what an unset field reads as: primitives fall
 * back to 0 or false, while wrapper and reference fields stay null.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;
import java.util.List;

public class NewsDetail implements Serializable {
    /**
     * The id is a String while channelId is an int, so they take different defaults: null for id,
     * 0 for channelId.
     */
    private String id;
    private int channelId;
    private String title;
    private String content;
    private String type;
    private String source;
    /**
     * publishTime, and videoTimeLength below, are kept as raw strings; nothing here parses or
     * checks their format, so whatever the source supplies passes through as is.
     */
    private String publishTime;
    private String intro;
    private String videoUrl;
    private String videoTimeLength;
    private String infoDetailURL;
    private String infoShareURL;
    /**
     * authorId is an Integer rather than an int, so it stays null when never set, and a caller
     * that unboxes it must handle that case.
     */
    private Integer authorId;
    private String authorName;
    private String authorIcon;
    private String businessInfoType;
    /**
     * collection and like are Boolean wrappers that can be null, and their getters are
     * getCollection and getLike, not isCollection or isLike; a caller writing if
     * (detail.getLike()) throws NullPointerException when the value was never set.
     */
    private Boolean collection;
    private Boolean like;
    /**
     * The three counters are long with a default of 0, unlike readCount and reviewerCount, which
     * are Integer and read as null when unset.
     */
    private long praiseCount;
    private long likeCount;
    private long collectCount;
    private Integer readCount;
    private Integer reviewerCount;
    /**
     * atten is a primitive boolean, so it reads false until set, in contrast to the nullable
     * collection and like flags.
     */
    private boolean atten;
    /**
     * The list is held by reference: setPictureList keeps the caller's list and getPictureList
     * hands back that same object, so a change made through either side is seen by both.
     */
    private List<News.PictureListBean> pictureList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoTimeLength() {
        return videoTimeLength;
    }

    public void setVideoTimeLength(String videoTimeLength) {
        this.videoTimeLength = videoTimeLength;
    }

    public String getInfoDetailURL() {
        return infoDetailURL;
    }

    public void setInfoDetailURL(String infoDetailURL) {
        this.infoDetailURL = infoDetailURL;
    }

    public String getInfoShareURL() {
        return infoShareURL;
    }

    public void setInfoShareURL(String infoShareURL) {
        this.infoShareURL = infoShareURL;
    }

    public Integer getAuthorId() {
        return authorId;
    }

    public void setAuthorId(Integer authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorIcon() {
        return authorIcon;
    }

    public void setAuthorIcon(String authorIcon) {
        this.authorIcon = authorIcon;
    }

    public String getBusinessInfoType() {
        return businessInfoType;
    }

    public void setBusinessInfoType(String businessInfoType) {
        this.businessInfoType = businessInfoType;
    }

    public Boolean getCollection() {
        return collection;
    }

    public void setCollection(Boolean collection) {
        this.collection = collection;
    }

    public Boolean getLike() {
        return like;
    }

    public void setLike(Boolean like) {
        this.like = like;
    }

    public long getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public long getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(long collectCount) {
        this.collectCount = collectCount;
    }

    public Integer getReadCount() {
        return readCount;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public Integer getReviewerCount() {
        return reviewerCount;
    }

    public void setReviewerCount(Integer reviewerCount) {
        this.reviewerCount = reviewerCount;
    }

    public boolean isAtten() {
        return atten;
    }

    public void setAtten(boolean atten) {
        this.atten = atten;
    }

    public List<News.PictureListBean> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<News.PictureListBean> pictureList) {
        this.pictureList = pictureList;
    }
}
