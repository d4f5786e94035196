/*
 * Searches hot information for a keyword by sending it as "intro" with hotPageNum and a fixed
 * hotPageSize of 10. It returns the Subscription from mHttpMethods.toSubscriber.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.SearchHotAPI;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class SearchHotModel extends BaseModel<SearchHotAPI> {
    public SearchHotModel() {
        super(SearchHotAPI.class);
    }

    public Subscription searchHotInformationList(String keyword, int pageNo, Observer observer) {
        Map<String, String> urlMap = getParams(new String[]{"intro", "hotPageNum", "hotPageSize"}, new Object[]{keyword, pageNo, 10});
        return mHttpMethods.toSubscriber(mAPI.searchInformationList(urlMap), observer);

    }
}
