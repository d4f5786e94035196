/*
 * Holds the full detail of one item: ids, type, title, intro, content, publishing data, media
 * URLs, two time lengths as strings, a share URL and a collection flag. It has the same string
 * fields as HotspotList.HotspotListBean but adds collection and lacks grey and
 * currentPlayerPositon. Neither class converts to the other, so moving data between them means
 * copying fields.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class HotspotDetail implements Serializable {
    private String id;
    private String channelId;
    /**
     * A free string; nothing here limits it to particular values.
     */
    private String type;
    private String title;
    private String intro;
    private String content;
    private String publishTime;
    private String source;
    private String ldFileUrl;
    private String coverImageUrl;
    /**
     * The time lengths are strings, so no unit or format is enforced; turning them into numbers
     * needs parsing.
     */
    private String videoTimeLength;
    private String audioTimeLength;
    /**
     * Stored as given; no URL syntax check is made.
     */
    private String infoShareURL;
    /**
     * A Boolean object rather than a boolean, so it can be null; using getCollection directly as
     * an if condition then throws NullPointerException.
     */
    private Boolean collection;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLdFileUrl() {
        return ldFileUrl;
    }

    public void setLdFileUrl(String ldFileUrl) {
        this.ldFileUrl = ldFileUrl;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getVideoTimeLength() {
        return videoTimeLength;
    }

    public void setVideoTimeLength(String videoTimeLength) {
        this.videoTimeLength = videoTimeLength;
    }

    public String getAudioTimeLength() {
        return audioTimeLength;
    }

    public void setAudioTimeLength(String audioTimeLength) {
        this.audioTimeLength = audioTimeLength;
    }

    public String getInfoShareURL() {
        return infoShareURL;
    }

    public void setInfoShareURL(String infoShareURL) {
        this.infoShareURL = infoShareURL;
    }

    public Boolean getCollection() {
        return collection;
    }

    public void setCollection(Boolean collection) {
        this.collection = collection;
    }
}
