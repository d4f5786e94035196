/*
 * Sends HotspotListAPI requests for a channel's paged hot list and for reporting how long an item
 * was read, each routed to the caller's observer through mHttpMethods.toSubscriber.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.HotspotListAPI;

import java.util.Map;

import rx.Observer;

public class HotspotListModel extends BaseModel<HotspotListAPI> {
    public HotspotListModel() {
        super(HotspotListAPI.class);
    }

    public void getHotspotListModel(int channelId, int pageNum, int pageSize, Observer observer) {
        String[] paramsName = {"id", "pageNum", "pageSize"};
        Object[] paramsValue = {channelId, pageNum, pageSize};
        Map<String, String> ParamsMap = getParams(paramsName, paramsValue);
        mHttpMethods.toSubscriber(mAPI.getHotspotList(ParamsMap), observer);
    }

    public void upReadDuration(String infomationId, String channelId, String readDuration, Observer observer){
        // readDuration is taken as a String, so its unit and format are up to the caller.
        String[] paramsName = {"infomationId", "channelId", "readDuration"};
        Object[] paramsValue = {infomationId, channelId, readDuration};
        Map<String, String> ParamsMap = getParams(paramsName, paramsValue);
        mHttpMethods.toSubscriber(mAPI.upReadDuration(ParamsMap), observer);
    }
}
