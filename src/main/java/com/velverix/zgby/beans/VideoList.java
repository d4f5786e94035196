/*
 * Models one page of a video feed: paging flags and totals plus a list of VideoBean items, each
 * carrying display text, URLs, counters, like, collection and read state, a playback position and
 * optional pictures. Equality is value based at all three levels: VideoList compares its paging
 * fields and its list, the list comparison calls VideoBean.equals element by element and in order,
 * and VideoBean compares its pictureList through PictureListBean.equals, which looks only at
 * pictureUrl. Each class pairs equals with a hashCode over the same fields, so instances act
 * consistently in hash maps and sets as long as they are not changed while stored.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class VideoList implements Serializable {

    /**
     * This is the paging state as sent for this page; nothing here checks that pageNum stays
     * within totalPage or that hasNextPage agrees with it.
     */
    private boolean hasNextPage;
    private int pageNum;

    /**
     * Two pages are equal when the paging fields match and the lists are equal element by element,
     * which relies on VideoBean.equals. Either list may be null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoList videoList = (VideoList) o;
        // The primitive fields are compared before the list, so a mismatch in paging values
        // returns false without walking the list.
        return hasNextPage == videoList.hasNextPage &&
                pageNum == videoList.pageNum &&
                totalPage == videoList.totalPage &&
                totalCount == videoList.totalCount &&
                Objects.equals(list, videoList.list);
    }

    /**
     * Hashes the same five fields that equals compares, so two equal pages give equal hash codes.
     * Because every field has a setter, changing one after the page is put in a HashSet or used as
     * a HashMap key leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(hasNextPage, pageNum, totalPage, totalCount, list);
    }

    private int totalPage;
    private int totalCount;
    /**
     * The list may be null. getList returns this reference directly, so changes made through it
     * show up in this page and in its equality.
     */
    private List<VideoBean> list;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<VideoBean> getList() {
        return list;
    }

    public void setList(List<VideoBean> list) {
        this.list = list;
    }

    /**
     * One video entry. Every field has a setter and starts at its Java default (null, 0 or false);
     * isRead is also written out as false.
     */
    public static class VideoBean {

        private String id;
        private int channelId;
        private String title;
        private String content;
        private String videoUrl;
        private String type;
        private String source;
        /**
         * A raw Map with no type parameters. It is left out of equals and hashCode, so two beans
         * that differ only here are equal.
         */
        private Map recommendType;
        private String showType;
        private String publishTime;
        private boolean grey;
        private String infoDetailURL;
        private String infoShareURL;
        private int reviewerCount;//评论总数
        private boolean isRead = false;
        private int praiseCount;//点赞总数

        public String getMinHotTime() {
            return minHotTime;
        }

        public void setMinHotTime(String minHotTime) {
            this.minHotTime = minHotTime;
        }

        /**
         * Stored as text and left out of equals and hashCode.
         */
        private String minHotTime;//最小热时间

        public boolean isRead() {
            return isRead;
        }

        public void setRead(boolean read) {
            isRead = read;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public String getVideoTimeLength() {
            return videoTimeLength;
        }

        public void setVideoTimeLength(String videoTimeLength) {
            this.videoTimeLength = videoTimeLength;
        }

        /**
         * The length is text and takes part in equality, unlike the playback position below.
         */
        private String videoTimeLength;//视频时长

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

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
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

        public Map getRecommendType() {
            return recommendType;
        }

        public void setRecommendType(Map recommendType) {
            this.recommendType = recommendType;
        }

        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public boolean isGrey() {
            return grey;
        }

        public void setGrey(boolean grey) {
            this.grey = grey;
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

        public int getReviewerCount() {
            return reviewerCount;
        }

        public void setReviewerCount(int reviewerCount) {
            this.reviewerCount = reviewerCount;
        }

        public String getReadHistoryId() {
            return readHistoryId;
        }

        public void setReadHistoryId(String readHistoryId) {
            this.readHistoryId = readHistoryId;
        }

        //浏览的数量
        private int readCount;

        public int getReadCount() {
            return readCount;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        /**
         * currentVideoPostion is text and is left out of equals and hashCode, so updating playback
         * progress does not change the bean's equality or hash.
         */
        public String getCurrentVideoPostion() {
            return currentVideoPostion;
        }

        public void setCurrentVideoPostion(String currentVideoPostion) {
            this.currentVideoPostion = currentVideoPostion;
        }

        //记录当前视频进行到哪里了
        private String currentVideoPostion;

        /**
         * The list compares by List.equals: same size and, position by position, pictures with
         * equal URLs; a null list equals only another null.
         */
        public List<PictureListBean> getPictureList() {
            return pictureList;
        }

        public void setPictureList(List<PictureListBean> pictureList) {
            this.pictureList = pictureList;
        }

        //视频配图
        private List<PictureListBean> pictureList;

        public String getBusinessInfoType() {
            return businessInfoType;
        }

        public void setBusinessInfoType(String businessInfoType) {
            this.businessInfoType = businessInfoType;
        }

        //业务中分类标记
        private String businessInfoType;
        /**
         * like is a primitive flag that defaults to false, while collection below is a boxed
         * Boolean that stays null until set.
         */
        private boolean like;// 是否点赞

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public long getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(long collectCount) {
            this.collectCount = collectCount;
        }

        /**
         * readHistoryId is left out of equals and hashCode, so the same video seen under two
         * history entries still compares equal.
         */
        private String readHistoryId;//读取历史id
        /**
         * collectCount is a long, unlike the int counters above, and it takes part in equality.
         */
        private long collectCount;

        /**
         * Returns the Boolean as stored, so it may be null; unboxing it in a condition throws
         * NullPointerException when it is unset.
         */
        public Boolean getCollection() {
            return collection;
        }

        public void setCollection(Boolean collection) {
            this.collection = collection;
        }

        private Boolean collection;//是否收藏

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        private String status;



        /**
         * Compares the primitive fields first, then the reference fields with Objects.equals, so
         * null values are allowed. recommendType, readHistoryId, currentVideoPostion and
         * minHotTime are not compared.
         */
        @Override
        public boolean equals(Object o) {
            // Returns at once for the same object, and rejects null or any other runtime class, so
            // a subclass instance never equals a VideoBean.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            VideoBean videoBean = (VideoBean) o;
            return channelId == videoBean.channelId &&
                    grey == videoBean.grey &&
                    reviewerCount == videoBean.reviewerCount &&
                    isRead == videoBean.isRead &&
                    praiseCount == videoBean.praiseCount &&
                    readCount == videoBean.readCount &&
                    like == videoBean.like &&
                    collectCount == videoBean.collectCount &&
                    Objects.equals(id, videoBean.id) &&
                    Objects.equals(title, videoBean.title) &&
                    Objects.equals(content, videoBean.content) &&
                    Objects.equals(videoUrl, videoBean.videoUrl) &&
                    Objects.equals(type, videoBean.type) &&
                    Objects.equals(source, videoBean.source) &&
                    Objects.equals(showType, videoBean.showType) &&
                    Objects.equals(publishTime, videoBean.publishTime) &&
                    Objects.equals(infoDetailURL, videoBean.infoDetailURL) &&
                    Objects.equals(infoShareURL, videoBean.infoShareURL) &&
                    Objects.equals(videoTimeLength, videoBean.videoTimeLength) &&
                    Objects.equals(businessInfoType, videoBean.businessInfoType) &&
                    Objects.equals(status, videoBean.status) &&
                    Objects.equals(collection, videoBean.collection) &&
                    Objects.equals(pictureList, videoBean.pictureList);
        }

        /**
         * Covers exactly the 23 fields that equals compares, which keeps equal beans at equal hash
         * codes; a field added to one method must be added to the other. Objects.hash boxes each
         * value into an array on every call.
         */
        @Override
        public int hashCode() {
            return Objects.hash(id, channelId, title, content, videoUrl, type, source, showType, publishTime, grey, infoDetailURL, infoShareURL, reviewerCount, isRead, praiseCount, videoTimeLength, readCount, businessInfoType, like, collectCount, status, collection, pictureList);
        }

        /**
         * A picture attached to a video, with a URL and a remark; its identity is the URL alone.
         */
        public static class PictureListBean {
            private String pictureUrl;
            private String pictureRemark;

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }

            public String getPictureRemark() {
                return pictureRemark;
            }

            public void setPictureRemark(String pictureRemark) {
                this.pictureRemark = pictureRemark;
            }

            @Override
            public boolean equals(Object o) {
                // Only pictureUrl is compared, so two pictures with the same URL and different
                // remarks are equal, and a VideoBean's pictureList equality follows the same rule.
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                PictureListBean that = (PictureListBean) o;
                return pictureUrl.equals(that.pictureUrl);
            }

            /**
             * Hashes pictureUrl alone, matching equals; Objects.hash accepts a null URL.
             */
            @Override
            public int hashCode() {
                return Objects.hash(pictureUrl);
            }
        }



    }
}
