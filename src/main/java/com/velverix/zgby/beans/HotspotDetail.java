package com.velverix.zgby.beans;

import java.io.Serializable;

public class HotspotDetail implements Serializable {
    private String id;
    private String channelId;
    private String type;
    private String title;
    private String intro;
    private String content;
    private String publishTime;
    private String source;
    private String ldFileUrl;
    private String coverImageUrl;
    private String videoTimeLength;
    private String audioTimeLength;
    private String infoShareURL;
    private Boolean collection;
}
