/*
 * Builds request parameters for the item detail screen and passes each NewsDetailAPI call, with
 * the caller's Observer, to mHttpMethods.toSubscriber. It covers loading the item, hotspot detail
 * and recommendations, paged comments and barrage, and comment totals. It also covers posting,
 * praising, reporting, shielding and deleting comments, and blacklisting users. For items, it
 * handles liking, collecting, following, reporting and masking, and records reads, video plays and
 * read duration. Most methods build a map from parallel key and value arrays; the three that take
 * a request bean convert it with HttpParamUtils.objectToMap instead. Only getMaskReason and
 * getReportReason return their Subscription; the rest discard it.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.NewsDetailAPI;
import com.velverix.zgby.beans.requestbean.AddCommentRequestBean;
import com.velverix.zgby.beans.requestbean.AttentionRequestBean;
import com.velverix.zgby.beans.requestbean.ReportRequestBean;
import com.velverix.zgby.util.HttpParamUtils;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class NewsDetailModel extends BaseModel<NewsDetailAPI> {
    public NewsDetailModel() {
        super(NewsDetailAPI.class);
    }

    /**
     * 获取文章详情
     *
     * @param infomationId
     */
    public void getNewsDtail(String infomationId, Observer observer) {
        // The item id is the only parameter; the detail arrives through the observer, and no
        // handle is returned for cancelling.
        Map<String, String> urlMap = getParams(new String[]{"infomationId"}, new Object[]{infomationId});
        mHttpMethods.toSubscriber(mAPI.getInfomationDetailById(urlMap), observer);
    }
    /**
     * 获取热点详情
     *
     */
    public void getHotspotDetail(String id, Observer observer) {
        Map<String, String> urlMap = getParams(new String[]{"id"}, new Object[]{id});
        mHttpMethods.toSubscriber(mAPI.getHotspotDetail(urlMap), observer);
    }

    /**
     * 搜索推荐
     *
     */
    public void getRecommentList(String intro, String type, Observer observer) {
        // intro and type are passed through unchanged as the two request keys.
        Map<String, String> urlMap = getParams(new String[]{"intro", "type"}, new Object[]{intro, type});
        mHttpMethods.toSubscriber(mAPI.getRecommentList(urlMap), observer);
    }

    /**
     * 获取评论
     *
     * @param infomationId
     * @param pageNo
     * @param pageSize
     * @param businessInfoType
     */
    public void getCommentList(String infomationId, int pageNo, int pageSize, String businessInfoType, Observer observer) {
        // Here the page size comes from the caller rather than a fixed 10, e.g. pageNo 1 with
        // pageSize 20 sends pageNum=1 and pageSize=20.
        Map<String, String> urlMap = getParams(new String[]{"infomationId", "pageNum", "pageSize", "businessInfoType"}, new Object[]{infomationId, pageNo, pageSize, businessInfoType});
        mHttpMethods.toSubscriber(mAPI.getReviewerListByInfomationId(urlMap), observer);
    }

    /**
     * 获取弹幕列表
     *
     * @param infomationId
     * @param businessInfoType
     */
    public void getBarrageList(String infomationId, int pageNo, int pageSize, String businessInfoType, Observer observer) {
        // Same four keys in the same order as getCommentList, so barrage and comments paginate
        // identically; only the endpoint differs.
        Map<String, String> urlMap = getParams(new String[]{"infomationId", "pageNum", "pageSize", "businessInfoType"}, new Object[]{infomationId, pageNo, pageSize, businessInfoType});
        mHttpMethods.toSubscriber(mAPI.getBarrageList(urlMap), observer);
    }

    /**
     * 评论总数
     *
     * @param infomationId
     * @param businessInfoType
     */
    public void getCommentTotalCount(String infomationId, String businessInfoType, Observer observer) {
        // Only the item id and its businessInfoType are sent; the total comes back through the
        // observer.
        Map<String, String> urlMap = getParams(new String[]{"infomationId", "businessInfoType"}, new Object[]{infomationId, businessInfoType});
        mHttpMethods.toSubscriber(mAPI.getReviewerTotalCountByInfomationId(urlMap), observer);
    }

    public void setComment(AddCommentRequestBean requestBean, Observer observer) {
        try {
            // If objectToMap throws IllegalAccessException, the comment is not posted, the trace
            // is printed, and the observer receives no callback.
            Map<String, String> map = HttpParamUtils.objectToMap(requestBean);
            mHttpMethods.toSubscriber(mAPI.saveComment(map), observer);
        } catch (IllegalAccessException e) {
            e.printStackTrace();

        }
    }

    public void setIsLike(String infomationId, String businessInfoType, Observer observer) {
        Map<String, String> urlMap = getParams(new String[]{"infomationId", "businessInfoType"}, new Object[]{infomationId, businessInfoType});
        // Sends the same two keys as setIsCollection below; only the endpoint differs.
        mHttpMethods.toSubscriber(mAPI.setLikeInformation(urlMap), observer);
    }

    public void setIsCollection(String infomationId, String businessInfoType, Observer observer) {
        Map<String, String> urlMap = getParams(new String[]{"infomationId", "businessInfoType"}, new Object[]{infomationId, businessInfoType});
        mHttpMethods.toSubscriber(mAPI.setCollection(urlMap), observer);
    }

    /**
     * 关注
     * requestBean
     */
    public void setFollowMeida(AttentionRequestBean requestBean, Observer observer) {
        try {
            // A failed bean conversion is caught here, so the follow request is skipped and
            // nothing but the printed trace shows it.
            Map<String, String> map = HttpParamUtils.objectToMap(requestBean);
            mHttpMethods.toSubscriber(mAPI.setFollowMeida(map), observer);
        } catch (IllegalAccessException e) {
            e.printStackTrace();

        }
    }


    /**
     * 点赞评论
     *
     * @param infomationReviewerId
     */
    public void setPraise(String infomationReviewerId, Observer observer) {
        // Praise, report and shield each send just the comment's infomationReviewerId under the
        // same key.
        Map<String, String> urlMap = getParams(new String[]{"infomationReviewerId"}, new Object[]{infomationReviewerId});
        mHttpMethods.toSubscriber(mAPI.setPraise(urlMap), observer);
    }

    /**
     * 举报评论
     *
     * @param infomationReviewerId
     */
    public void reportComments(String infomationReviewerId, Observer observer) {
        Map<String, String> urlMap = getParams(new String[]{"infomationReviewerId"}, new Object[]{infomationReviewerId});
        mHttpMethods.toSubscriber(mAPI.reportComments(urlMap), observer);
    }

    /**
     * 屏蔽评论
     *
     * @param infomationReviewerId
     */
    public void shieldingComments(String infomationReviewerId, Observer observer) {
        Map<String, String> urlMap = getParams(new String[]{"infomationReviewerId"}, new Object[]{infomationReviewerId});
        mHttpMethods.toSubscriber(mAPI.shieldingComments(urlMap), observer);
    }

    /**
     * 拉黑
     */
    public void toblackComments(String userId,Observer observer){
        // The blacklist call targets a user rather than a comment, so it sends userId alone.
        Map<String, String> urlMap = getParams(new String[]{"userId"}, new Object[]{userId});
        mHttpMethods.toSubscriber(mAPI.toblackComments(urlMap), observer);
    }

    /**
     * 删除评论
     *
     * @param ids
     */
    public void deleteComments(String ids, Observer observer) {
        // ids is a single string passed as is, so any joining of several ids is up to the caller.
        Map<String, String> urlMap = getParams(new String[]{"ids"}, new Object[]{ids});
        mHttpMethods.toSubscriber(mAPI.deleteComments(urlMap), observer);
    }

    /**
     * 举报资讯
     * @param requestBean
     * @param observer
     */
    public void reportInformation(ReportRequestBean requestBean, Observer observer) {
        try {
            // Conversion failure skips the report and leaves the observer uncalled.
            Map<String, String> map = HttpParamUtils.objectToMap(requestBean);
            mHttpMethods.toSubscriber(mAPI.reportInformation(map), observer);
        } catch (IllegalAccessException e) {
            e.printStackTrace();

        }
    }

    /**
     * 屏蔽资讯
     */
    public void forbiddenInformation(String ids,String reason,Observer observer) {
        // The ids argument is sent under the key "infomationId", alongside the reason text.
        Map<String, String> urlMap = getParams(new String[]{"infomationId", "reason"}, new Object[]{ids,reason});
        mHttpMethods.toSubscriber(mAPI.forbiddenInformation(urlMap), observer);
    }

    /**
     * 保存阅读记录
     * @param infomationId
     * @param deviceId
     * @param businessInfoType
     * @param observer
     */
    public void saveReadInformation(String infomationId,String deviceId,String businessInfoType,Observer observer) {
        // The caller's deviceId is sent with the item id and type as part of the read record.
        Map<String, String> urlMap = getParams(new String[]{"infomationId","deviceId","businessInfoType"}, new Object[]{infomationId,deviceId,businessInfoType});
        mHttpMethods.toSubscriber(mAPI.saveReadInformation(urlMap), observer);
    }

    /**
     * 播放视频添加点击量
     * @param infomationId
     * @param observer
     */
    public void saveVideoPlayCount(String infomationId,Observer observer) {
        // Only the item id is sent when a video play is counted.
        Map<String, String> urlMap = getParams(new String[]{"infomationId"}, new Object[]{infomationId});
        mHttpMethods.toSubscriber(mAPI.saveVideoPlayCount(urlMap), observer);
    }

    /**
     * 获取屏蔽原因
     *
     * @param observer
     * @return
     */
    public Subscription getMaskReason(Observer observer) {
        // The request carries no caller values, so getEmptyParams supplies the map; the returned
        // Subscription lets the caller cancel loading the reason list.
        Map<String, String> urlMap = getEmptyParams();
        return mHttpMethods.toSubscriber(mAPI.getMaskReason(urlMap), observer);
    }

    /**
     * 获取举报原因
     *
     * @param observer
     * @return
     */
    public Subscription getReportReason(Observer observer) {
        Map<String, String> urlMap = getEmptyParams();
        return mHttpMethods.toSubscriber(mAPI.getReportReason(urlMap), observer);
    }

    public void upReadDuration(String infomationId, String channelId, String readDuration, Observer observer) {
        // Uses the same three keys as the read-duration uploads in MySessionModel and VideoModel;
        // readDuration is passed as a string, not a number.
        Map<String, String> urlMap = getParams(new String[]{"infomationId", "channelId", "readDuration"}, new Object[]{infomationId, channelId, readDuration});
        mHttpMethods.toSubscriber(mAPI.upReadDuration(urlMap), observer);
    }
}
