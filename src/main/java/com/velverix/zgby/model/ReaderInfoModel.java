/*
 * Loads the user's reading info by type, pages through the reading rank list, and likes a rank
 * entry. All three go through ReaderInfoAPI and mHttpMethods.toSubscriber, and each returns a
 * Subscription.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.ReaderInfoAPI;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

/**
 * 阅读信息
 */
public class ReaderInfoModel extends BaseModel<ReaderInfoAPI> {
    public ReaderInfoModel() {
        super(ReaderInfoAPI.class);
    }

    /**
     * 获取个人阅读信息
     * @param type
     * @param observer
     * @return
     */
    public Subscription getReadInfo(String type,Observer observer) {
        Map<String, String> urlMap = getParams(new String[]{"type"}, new Object[]{type});
        return mHttpMethods.toSubscriber(mAPI.getReadInfo(urlMap), observer);
    }

    public Subscription getReadRank(Observer observer,int pageNum, int pageSize) {
        // Both page number and page size come from the caller here instead of a fixed 10.
        Map<String, String> urlMap = getParams(new String[]{"pageNum", "pageSize"}, new Object[]{pageNum,pageSize});
        return mHttpMethods.toSubscriber(mAPI.getReadRank(urlMap), observer);
    }

    public Subscription addLike(Observer observer, String rankId) {
        // The rankId argument is sent under the key "userReadStatisticsId".
        Map<String, String> urlMap = getParams(new String[]{"userReadStatisticsId"}, new Object[]{rankId});
        return mHttpMethods.toSubscriber(mAPI.addLike(urlMap), observer);
    }
}
