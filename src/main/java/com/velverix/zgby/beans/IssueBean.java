/*
 * Collects the fields of one item: title, content, a draft flag, type and showType strings, media
 * and channel ids, a cover, three picture URLs and a video URL with its length. No logic ties
 * these fields together.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class IssueBean implements Serializable {
    private String title;
    private String content;
    /**
     * Defaults to false when not set through setDraft.
     */
    private boolean draft;
    private String type;
    /**
     * type and showType are separate free strings; nothing here checks that they agree.
     */
    private String showType;
    private String mediaId;
    private String channelId;
    private String cover;
    /**
     * The three picture URLs are separate fields rather than a list, so at most three pictures fit
     * and any of them can stay null.
     */
    private String pic1Url;
    private String pic2Url;
    private String pic3Url;
    private String videoUrl;
    /**
     * A string, not a number, so its unit and format are not checked; it is set apart from
     * videoUrl and can be present without it.
     */
    private String videoTimeLength;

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

    public boolean isDraft() {
        return draft;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPic1Url() {
        return pic1Url;
    }

    public void setPic1Url(String pic1Url) {
        this.pic1Url = pic1Url;
    }

    public String getPic2Url() {
        return pic2Url;
    }

    public void setPic2Url(String pic2Url) {
        this.pic2Url = pic2Url;
    }

    public String getPic3Url() {
        return pic3Url;
    }

    public void setPic3Url(String pic3Url) {
        this.pic3Url = pic3Url;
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
}
