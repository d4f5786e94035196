/*
 * Saves the user's channel selection, hides a post with a reason, and loads a channel's posts 10
 * per page; each call returns the Subscription.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.ChannelManageAPI;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class ChannelManageModel extends BaseModel<ChannelManageAPI> {

    public ChannelManageModel() {
        super(ChannelManageAPI.class);
    }

    public Subscription saveChannelList(Observer observer, String channelIds) {
        Map params;
        String[] key = {"ids"};
        // The channel ids are sent as one string under the key ids.
        Object[] value = {channelIds};
        params = this.getParams(key, value);
        return mHttpMethods.toSubscriber(mAPI.saveChannels(params),observer);
    }

    //屏蔽帖子
    public Subscription maskInfo(String id, String reason, Observer observer) {
        Map params;
        String[] key = {"infomationId","reason"};
        Object[] value = {id,reason};
        params = this.getParams(key, value);
        return mHttpMethods.toSubscriber(mAPI.maskInfo(params),observer);
    }

    public Subscription getInfomationListByChannelId(Integer channelId, Integer pageNum, Observer observer) {
        Map params;
        String[] key = {"channelId","pageNum","pageSize"};
        // getParams leaves a null channelId or pageNum out of the request rather than sending it
        // empty.
        Object[] value = {channelId, pageNum,10};
        params = this.getParams(key, value);
        return mHttpMethods.toSubscriber(mAPI.getInfomationListByChannelId(params),observer);
    }
}
