/*
 * Wraps the MainAPI calls behind the main feed: the channel list, mask reasons and masking an
 * item, read duration after the app was killed, channel item lists, unread messages and saving an
 * invite code. Three methods share mAPI.getInfomationListByChannelId and differ only in the keys
 * they send. Every method except saveInviteCode returns the Subscription from
 * mHttpMethods.toSubscriber.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.MainAPI;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class MainModel extends BaseModel<MainAPI> {
    public MainModel() {
        super(MainAPI.class);
    }

    public Subscription getChannelList(Observer observer) {
        Map<String, String> paramsMap = getEmptyParams();
        return mHttpMethods.toSubscriber(mAPI.getChannelList(paramsMap), observer);
    }

    public Subscription getMaskReason(Observer observer) {
        Map<String, String> paramsMap = getEmptyParams();
        return mHttpMethods.toSubscriber(mAPI.getMaskReason(paramsMap), observer);
    }

    public Subscription maskInfo(String infoId, String reason, Observer observer) {
        // Sends the item id under infomationId together with the reason text.
        String[] paramsName = {"infomationId", "reason"};
        Object[] paramsValue = {infoId, reason};
        Map<String, String> paramsMap = getParams(paramsName, paramsValue);
        return mHttpMethods.toSubscriber(mAPI.maskInfo(paramsMap), observer);
    }

    /**
     * 应用被杀后获取阅读时长
     *
     * @param observer
     * @return
     */
    public Subscription getKillAppReadDuration(Observer observer) {
        Map<String, String> paramsMap = getEmptyParams();
        return mHttpMethods.toSubscriber(mAPI.getKillAppReadDuration(paramsMap), observer);
    }

    /**
     * 获取对应不同频道签的数据集合-下拉
     *
     * @param channelId
     * @param currentTime
     * @param lastTime
     * @param observer
     */
    public Subscription getInfomationListByChannelIdPull(Integer channelId, long currentTime, long lastTime, Observer observer) {
        String[] paramsName = {"channelId", "timeStamp", "lastTimeStamp"};
        // The pull variant sends both timestamps and no type key. For currentTime 2000 and
        // lastTime 1000, the map holds channelId, timeStamp 2000 and lastTimeStamp 1000.
        Object[] paramsValue = {channelId, currentTime, lastTime};
        Map<String, String> paramsMap = getParams(paramsName, paramsValue);
        return mHttpMethods.toSubscriber(mAPI.getInfomationListByChannelId(paramsMap), observer);
    }

    /**
     * 获取对应不同频道签的数据集合（type 为 "1"）
     * @param channelId
     * @param currentTime
     * @param hotTiem
     * @param observer
     * @return
     */
    public Subscription getInfomationListByChannelIdUp(Integer channelId, long currentTime, long hotTiem, Observer observer) {
        String[] paramsName = {"channelId", "type"};
        // This variant's map holds only channelId and type set to the literal "1".
        Object[] paramsValue = {channelId, "1"};
        Map<String, String> paramsMap = getParams(paramsName, paramsValue);
        return mHttpMethods.toSubscriber(mAPI.getInfomationListByChannelId(paramsMap), observer);
    }

    /**
     * 获取对应不同频道签的数据集合（type 为 "0"）
     * @param channelId
     * @param currentTime
     * @param hotTiem
     * @param observer
     * @return
     */
    public Subscription getInfomationListByChannelIdDown(Integer channelId, long currentTime, String hotTiem, Observer observer) {
        String[] paramsName = {"channelId", "type"};
        // Same request as getInfomationListByChannelIdUp, except that type is the literal "0".
        Object[] paramsValue = {channelId, "0"};
        Map<String, String> paramsMap = getParams(paramsName, paramsValue);
        return mHttpMethods.toSubscriber(mAPI.getInfomationListByChannelId(paramsMap), observer);
    }

    /**
     * 获取是否有未读的评论或回复消息
     *
     * @param observer
     * @return
     */
    public Subscription getUnreadMessage(Observer observer) {
        Map<String, String> paramsMap = getEmptyParams();
        return mHttpMethods.toSubscriber(mAPI.getUnreadMessage(paramsMap), observer);
    }

    public void saveInviteCode(String loginType, String inviteCode, String inviteType, Observer observer) {
        // Uses the same three keys as LoginModel.saveInviteCode, but this call goes to MainAPI and
        // its Subscription is dropped.
        String[] paramsName = {"loginType", "inviteCode", "inviteType"};
        Object[] paramsValue = {loginType, inviteCode, inviteType};
        Map<String, String> paramsMap = getParams(paramsName, paramsValue);
        mHttpMethods.toSubscriber(mAPI.saveInviteCode(paramsMap), observer);
    }
}
