/*
 * Records a share of an item and fetches the share picture through ShareAPI. Each call goes to
 * mHttpMethods.toSubscriber, and no Subscription is returned to the caller.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.ShareAPI;

import java.util.Map;

import rx.Observer;

public class ShareModel extends BaseModel<ShareAPI> {
    public ShareModel() {
        super(ShareAPI.class);
    }

    //保存分享记录
    public void saveInfomationShare(String id, String type, Observer observer) {
        // id and type map to "infomationId" and "businessInfoType", the same pair the like and
        // collection calls use.
        Map<String, String> urlMap = getParams(new String[]{"infomationId", "businessInfoType"}, new Object[]{id, type});
        mHttpMethods.toSubscriber(mAPI.saveInfomationShare(urlMap), observer);
    }

    public void getSharePic(Observer observer) {
        Map<String, String> urlMap = getParams(new String[]{""}, new Object[]{});
        mHttpMethods.toSubscriber(mAPI.getSharePic(urlMap), observer);

    }
}
