/*
 * Fetches a media account's release ranking page by page and records a praise for that account.
 * Each call goes through PublishListAPI via mHttpMethods.toSubscriber, and each Subscription is
 * returned for cancellation.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.PublishListAPI;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class PublishListModel extends BaseModel<PublishListAPI> {
    public PublishListModel() {
        super(PublishListAPI.class);
    }

    /**
     * 获取排行
     * @param mediaId
     * @param pageNo
     * @param observer
     * @return
     */
    public Subscription getMediaReleaseRankingList(String mediaId, int pageNo, Observer observer) {
        // pageSize is fixed at 10, so callers page only by advancing pageNo; mediaId is a String
        // here rather than the long used in MySessionModel.
        Map<String, String> urlMap = getParams(new String[]{"mediaId", "pageNum", "pageSize"}, new Object[]{mediaId, pageNo, 10});
        return mHttpMethods.toSubscriber(mAPI.getMediaReleaseRankingList(urlMap), observer);
    }

    /**
     * 赞
     * @param mediaId
     * @param observer
     * @return
     */
    public Subscription saveMediaStatisticsPraise(String mediaId, Observer observer) {
        Map<String, String> urlMap = getParams(new String[]{"mediaId"}, new Object[]{mediaId});
        return mHttpMethods.toSubscriber(mAPI.saveMediaStatisticsPraise(urlMap), observer);
    }
}
