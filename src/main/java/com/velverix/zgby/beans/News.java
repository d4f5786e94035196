/*
 * Serializable record for a feed item shared by news, jokes and videos. It carries text, media,
 * author details, counters and per-user flags, plus a nested picture list. Identity is narrower
 * than the data: equals and hashCode look only at id and channelId. So two items with the same
 * pair count as one in sets, map keys and list lookups, even when their titles, counts or flags
 * differ. Several fields are boxed (Integer, Boolean) and stay null when not set, while the
 * primitive ones default to 0 or false.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * des:首页新闻 || 段子 || 视频实体类
 */
public class News implements Serializable {

    /**
     * id and channelId together form the identity used by equals and hashCode. Changing either
     * while the item sits in a HashSet or is a HashMap key leaves it filed under its old hash, so
     * lookups then miss it.
     */
    private String id;
    /**
     * Boxed, so a missing channel stays null; in equals a null matches only another null.
     */
    private Integer channelId;
    private String title;
    private String content;
    private String videoUrl;
    private String type;
    private String source;
    /**
     * Raw Map with no key or value types. Whatever structure the source puts here is kept as it
     * is, and readers must cast the entries themselves.
     */
    private Map recommendType;
    private String showType;
    //发布时间
    private String publishTime;
    //文章跳转地址
    private String infoDetailURL;
    //分享时跳转地址
    private String infoShareURL;
    //评论个数
    private Integer reviewerCount;
    //播放次数
    private int videoPlayCount;
    //是否收藏
    private Boolean collection;
    //是否点赞
    private Boolean like;
    //视频时长
    private String videoTimeLength;
    //作者id
    private Integer authorId;
    //作者昵称
    private String authorName;
    //作者头像
    private String authorIcon;
    //简介
    private String intro;
    //历史记录编号
    private String readHistoryId;
    //收藏编号
    private String collectionId;
    //视频和短视频新热时间标记
    private String minHotTime;
    /**
     * Boxed like collection and like: a null here throws NullPointerException if it is unboxed
     * into a boolean, for example inside an if condition.
     */
    private Boolean limitForbidden;
    /**
     * Primitive UI-state flags, so an unset flag reads as false.
     */
    private boolean checked;
    private boolean isRead;
    private boolean grey;
    /**
     * The counters are primitive longs, so an absent count reads as 0 rather than null. By
     * contrast, videoPlayCount is an int, and reviewerCount and readCount are nullable Integers.
     */
    private long praiseCount;
    private long likeCount;
    private long collectCount;
    private String status;
    private String businessInfoType;
    private Integer readCount;
    /**
     * Its elements are Serializable, so the item serializes together with its pictures, as long as
     * the List implementation stored here is Serializable too.
     */
    private List<PictureListBean> pictureList;

    public Integer getReadCount() {
        return readCount;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public String getMinHotTime() {
        return minHotTime;
    }

    public void setMinHotTime(String minHotTime) {
        this.minHotTime = minHotTime;
    }

    public boolean isGrey() {
        return grey;
    }

    public void setGrey(boolean grey) {
        this.grey = grey;
    }

    /**
     * The field is called isRead, but the accessors are isRead() and setRead(), so bean-style
     * tools see the property under the name read.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * Can return null; see the note on the field.
     */
    public Boolean getLimitForbidden() {
        return limitForbidden;
    }

    public void setLimitForbidden(Boolean limitForbidden) {
        this.limitForbidden = limitForbidden;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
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

    public Integer getReviewerCount() {
        return reviewerCount;
    }

    public void setReviewerCount(Integer reviewerCount) {
        this.reviewerCount = reviewerCount;
    }

    public String getBusinessInfoType() {
        return businessInfoType;
    }

    public void setBusinessInfoType(String businessInfoType) {
        this.businessInfoType = businessInfoType;
    }

    public List<PictureListBean> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<PictureListBean> pictureList) {
        this.pictureList = pictureList;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public Map getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(Map recommendType) {
        this.recommendType = recommendType;
    }

    /**
     * Returns the boxed value, which can be null; unboxing it straight into a boolean then throws
     * NullPointerException.
     */
    public Boolean getCollection() {
        return collection;
    }

    public void setCollection(Boolean collection) {
        this.collection = collection;
    }

    public int getVideoPlayCount() {
        return videoPlayCount;
    }

    public void setVideoPlayCount(int videoPlayCount) {
        this.videoPlayCount = videoPlayCount;
    }

    /**
     * Follows the same nullable-Boolean rule as getCollection.
     */
    public Boolean getLike() {
        return like;
    }

    public void setLike(Boolean like) {
        this.like = like;
    }

    public String getVideoTimeLength() {
        return videoTimeLength;
    }

    public void setVideoTimeLength(String videoTimeLength) {
        this.videoTimeLength = videoTimeLength;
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

    public String getReadHistoryId() {
        return readHistoryId;
    }

    public void setReadHistoryId(String readHistoryId) {
        this.readHistoryId = readHistoryId;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public long getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public long getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(long collectCount) {
        this.collectCount = collectCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Static nested class, so a picture holds no reference to an enclosing News. It is
     * Serializable so that pictureList entries serialize along with the item.
     */
    public static class PictureListBean implements Serializable {

        private String pictureUrl;//图片地址
        private String pictureRemark;//图片备注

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
    }

    /**
     * Compares only id and channelId and treats two nulls as equal. For example, two items with id
     * "a" and a null channelId are equal whatever their titles or counts.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass() rather than instanceof, so an instance of a subclass never equals a
        // plain News, and equals stays symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        News news = (News) o;

        // Null-safe: a null id is equal only to another null id.
        if (id != null ? !id.equals(news.id) : news.id != null) return false;
        return channelId != null ? channelId.equals(news.channelId) : news.channelId == null;

    }

    /**
     * Built from the same two fields as equals, so equal items always share a hash code.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        // Example: id "a" (hash 97) and channelId 2 give 31 * 97 + 2 = 3009; with both fields null
        // the result is 0.
        result = 31 * result + (channelId != null ? channelId.hashCode() : 0);
        return result;
    }



    /**
     * Prints every field except readCount. Content is included in full, so the resulting string
     * can be long.
     */
    @Override
    public String toString() {
        return "News{" +
                "id='" + id + '\'' +
                ", channelId=" + channelId +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", type='" + type + '\'' +
                ", source='" + source + '\'' +
                ", recommendType=" + recommendType +
                ", showType='" + showType + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", infoDetailURL='" + infoDetailURL + '\'' +
                ", infoShareURL='" + infoShareURL + '\'' +
                ", reviewerCount=" + reviewerCount +
                ", videoPlayCount=" + videoPlayCount +
                ", collection=" + collection +
                ", like=" + like +
                ", videoTimeLength='" + videoTimeLength + '\'' +
                ", authorId=" + authorId +
                ", authorName='" + authorName + '\'' +
                ", authorIcon='" + authorIcon + '\'' +
                ", intro='" + intro + '\'' +
                ", readHistoryId='" + readHistoryId + '\'' +
                ", collectionId='" + collectionId + '\'' +
                ", minHotTime='" + minHotTime + '\'' +
                ", limitForbidden=" + limitForbidden +
                ", checked=" + checked +
                ", isRead=" + isRead +
                ", grey=" + grey +
                ", praiseCount=" + praiseCount +
                ", likeCount=" + likeCount +
                ", collectCount=" + collectCount +
                ", status='" + status + '\'' +
                ", businessInfoType='" + businessInfoType + '\'' +
                ", pictureList=" + pictureList +
                '}';
    }
}
