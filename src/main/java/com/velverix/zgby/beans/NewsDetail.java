package com.velverix.zgby.beans;

import java.io.Serializable;
import java.util.List;

public class NewsDetail implements Serializable {
    private String id;
    private int channelId;
    private String title;
    private String content;
    private String type;
    private String source;
    private String publishTime;
    private String intro;
    private String videoUrl;
    private String videoTimeLength;
    private String infoDetailURL;
    private String infoShareURL;
    private Integer authorId;
    private String authorName;
    private String authorIcon;
    private String businessInfoType;
    private Boolean collection;
    private Boolean like;
    private long praiseCount;
    private long likeCount;
    private long collectCount;
    private Integer readCount;
    private Integer reviewerCount;
    private boolean atten;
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
}
