/*
 * Drives the search screens: combined hot and information search, information-only paging, video
 * search, the hot list, and title suggestions for typed text. All of these go through
 * SearchNewsAPI and mHttpMethods.toSubscriber, and each returns a Subscription. Every request that
 * carries a keyword sends it under "intro".
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.SearchNewsAPI;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class SearchNewsModel extends BaseModel<SearchNewsAPI> {
    public SearchNewsModel() {
        super(SearchNewsAPI.class);
    }
    public Subscription searchHotInformationList(String keyword, int pageNo, Observer observer){
        // Hot results are pinned to page 1 of 10, while pageNo advances only the information
        // results, e.g. pageNo 3 sends hotPageNum=1 and infoPageNum=3.
        Map<String, String> urlMap = getParams(new String[]{"intro","hotPageNum","hotPageSize","infoPageNum","infoPageSize"}, new Object[]{keyword,1,10,pageNo, 10});
        return mHttpMethods.toSubscriber(mAPI.searchInformationList(urlMap), observer);
    }
    public Subscription searchInformationList(String keyword, int pageNo, Observer observer){
        // Same endpoint as above, but no hot paging keys are sent.
        Map<String, String> urlMap = getParams(new String[]{"intro","infoPageNum","infoPageSize"}, new Object[]{keyword,pageNo, 10});
        return mHttpMethods.toSubscriber(mAPI.searchInformationList(urlMap), observer);
    }



    /***
     * 搜索视频
     * @param keyword
     * @param pageNo
     * @param observer
     * @return
     */
    public Subscription searchVedioList(String keyword, int pageNo, Observer observer){
        // Video search uses the plain pageNum and pageSize keys rather than the info-prefixed
        // ones.
        Map<String, String> urlMap = getParams(new String[]{"intro","pageNum","pageSize"}, new Object[]{keyword,pageNo, 10});
        return mHttpMethods.toSubscriber(mAPI.getVedioSearch(urlMap), observer);
    }
    public Subscription getHotList(Observer observer){
        return mHttpMethods.toSubscriber(mAPI.getHotInfomation(getEmptyParams()), observer);
    }

    public Subscription getLenovoInfo(Observer observer,String text) {
        Map<String, String> urlMap = getParams(new String[]{ "intro"}, new Object[]{text});
        return mHttpMethods.toSubscriber(mAPI.getLenovoTitles(urlMap),observer);
    }
}
