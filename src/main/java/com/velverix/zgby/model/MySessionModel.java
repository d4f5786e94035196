/*
 * Builds request parameters for a user's own media account screens and hands each MySessionAPI
 * call, with the caller's Observer, to mHttpMethods.toSubscriber. These screens cover
 * certification info, statistics, published article and video lists, the message list,
 * read-duration upload, likes, collections, follows, and deleting or taking down published items.
 * Most methods build a String map from parallel key and value arrays matched by index and then
 * subscribe in one step. Methods that return the Subscription let the caller cancel; the void ones
 * drop that handle. Each list request here fixes pageSize at 10.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.MySessionAPI;
import com.velverix.zgby.beans.requestbean.AttentionRequestBean;
import com.velverix.zgby.util.HttpParamUtils;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class MySessionModel extends BaseModel<MySessionAPI> {
    public MySessionModel() {
        super(MySessionAPI.class);
    }

    public Subscription getMediaCertificationInfo(String userId, Observer observer) {
        Map<String, String> urlMap = getParams(new String[]{"userId"}, new Object[]{userId});
        return mHttpMethods.toSubscriber(mAPI.getMediaCertificationInfo(urlMap), observer);
    }

    public Subscription getUserInfoStatistics(long mediaId, long userId, Observer observer) {
        Map<String, String> urlMap = getParams(new String[]{"mediaId", "userId"}, new Object[]{mediaId, userId});
        return mHttpMethods.toSubscriber(mAPI.getUserInfoStatistics(urlMap), observer);
    }

    public Subscription getMediaInfomationList(long mediaId,String infomationStatus, int pageNo, Observer observer) {
        // The status string is sent under the key "type" and pageSize is pinned to 10, so the
        // caller only advances pageNo, e.g. pageNo 3 sends pageNum=3 and pageSize=10.
        Map<String, String> urlMap = getParams(new String[]{"mediaId","type", "pageNum","pageSize"}, new Object[]{mediaId,infomationStatus,pageNo,10});
        return mHttpMethods.toSubscriber(mAPI.getMediaInfomationList(urlMap), observer);
    }
    /**
     *获取媒体号视频列表
     *
     * @param mediaId 媒体号ID
     * @param infomationStatus 类型
     * @param pageNo         页码
     */
    public Subscription getMediaVideoList(long mediaId, String infomationStatus, int pageNo, Observer observer) {
        // Uses the same four keys in the same order as getMediaInfomationList, so both lists page
        // the same way; only the endpoint differs.
        Map<String, String> urlMap = getParams(new String[]{"mediaId","type","pageNum","pageSize"}, new Object[]{mediaId,infomationStatus,pageNo,10});
        return mHttpMethods.toSubscriber(mAPI.getMediaVideoList(urlMap),observer);
    }
    public Subscription upReadDuration(String infomationId, String channelId, String readDuration, Observer observer){
        Map<String, String> urlMap = getParams(new String[]{"infomationId","channelId","readDuration"},new Object[]{infomationId,channelId,readDuration});
        return mHttpMethods.toSubscriber(mAPI.upReadDuration(urlMap),observer);
    }

    /**
     *获取消息列表
     */
    public Subscription getMessageList(int mPageNo, Observer observer){
        Map<String, String> urlMap = getParams(new String[]{"pageNum","pageSize"}, new Object[]{mPageNo, 10});
        // The message list is fetched through the API's getMediaNoticeList call, ten entries per
        // page.
        return mHttpMethods.toSubscriber(mAPI.getMediaNoticeList(urlMap),observer);

    }

    public void setIsLike(String infomationId, String businessInfoType, Observer observer) {
        Map<String, String> urlMap = getParams(new String[]{"infomationId", "businessInfoType"}, new Object[]{infomationId, businessInfoType});
        // The Subscription from toSubscriber is dropped, so the caller has no handle to cancel the
        // like request; the result reaches only the observer.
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
            // objectToMap turns the bean's fields into request parameters; if it throws
            // IllegalAccessException, only the stack trace is printed, no request is sent, and the
            // observer gets no callback.
            Map<String, String> map = HttpParamUtils.objectToMap(requestBean);
            mHttpMethods.toSubscriber(mAPI.setFollowMeida(map), observer);
        } catch (IllegalAccessException e) {
            e.printStackTrace();

        }
    }
    public void deleteMyPublishInfo(String ids, Long mediaId,Observer observer){
        // mediaId is a boxed Long, so a null value is handed to getParams unchanged.
        Map<String, String> urlMap = getParams(new String[]{"ids","mediaId"}, new Object[]{ids,mediaId});
        mHttpMethods.toSubscriber(mAPI.deleteMyPublishInfo(urlMap), observer);
    }
    public void downMyPublishInfo(String ids,Observer observer){
        // Unlike deleteMyPublishInfo, take-down sends only the ids string, with no mediaId.
        Map<String, String> urlMap = getParams(new String[]{"ids"},new Object[]{ids});
        mHttpMethods.toSubscriber(mAPI.downMyPublishInfo(urlMap),observer);
    }
}
