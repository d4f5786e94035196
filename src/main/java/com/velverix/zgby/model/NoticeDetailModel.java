/*
 * Requests one notice's detail by sending its id and mediaId through NoticeDetailAPI. The call and
 * the Observer go to mHttpMethods.toSubscriber, and the Subscription is returned so the caller can
 * cancel it.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.NoticeDetailAPI;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

/**
 * description:通知详情Model
 *
 */
public class NoticeDetailModel extends BaseModel<NoticeDetailAPI> {
    public NoticeDetailModel() {
        super(NoticeDetailAPI.class);
    }
    public Subscription requestNoticeDetail(Observer observer,long id,long mediaId) {
        Map<String, String> urlMap = getParams(new String[]{"id","mediaId"}, new Object[]{id,mediaId});
        return mHttpMethods.toSubscriber(mAPI.requestNoticeDetail(urlMap), observer);
    }
}
