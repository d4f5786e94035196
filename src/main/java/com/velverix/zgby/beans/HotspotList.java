/*
 * Wraps one page of items as a list of HotspotListBean plus a hasNextPage flag. Each bean carries
 * the item's strings as set, along with two extra fields, grey and currentPlayerPositon, kept in
 * the same object as the content data. Both classes are Serializable, so a page, these two extra
 * fields included, goes through Java serialization as a whole.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;
import java.util.List;

public class HotspotList implements Serializable {
    /**
     * Null until set; setList stores the given reference, so the caller and this object share one
     * list.
     */
    private List<HotspotListBean> list;
    /**
     * A primitive boolean, so an unset value reads as false.
     */
    private boolean hasNextPage;

    public List<HotspotListBean> getList() {
        return list;
    }

    public void setList(List<HotspotListBean> list) {
        this.list = list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public static class HotspotListBean implements Serializable {
        /**
         * All ids here are strings, so equality checks between beans need equals, not ==.
         */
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
        /**
         * Stored as strings, so any format passes; numeric use needs parsing by the caller.
         */
        private String videoTimeLength;
        private String audioTimeLength;
        /**
         * Kept as the exact string given; no URL check is applied.
         */
        private String infoShareURL;
        /**
         * Defaults to false and changes only through setGrey; no other field affects it.
         */
        private boolean grey;
        /**
         * A long that defaults to 0, so an item whose position was never set reads as 0; it
         * changes only through setCurrentPlayerPositon.
         */
        private long currentPlayerPositon;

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

        public boolean isGrey() {
            return grey;
        }

        public void setGrey(boolean grey) {
            this.grey = grey;
        }

        /**
         * Returns the long as stored; no bounds check keeps it non-negative or within any length.
         */
        public long getCurrentPlayerPositon() {
            return currentPlayerPositon;
        }

        public void setCurrentPlayerPositon(long currentPlayerPositon) {
            this.currentPlayerPositon = currentPlayerPositon;
        }
    }
}
