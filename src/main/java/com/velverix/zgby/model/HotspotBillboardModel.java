/*
 * Builds HotspotBillboardAPI requests for the billboard list, today's hot items, a channel's hot
 * list and a read record. Each is passed with its observer to mHttpMethods.toSubscriber, and the
 * returned Subscription is discarded.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.HotspotBillboardAPI;

import java.util.Map;

import rx.Observer;

public class HotspotBillboardModel extends BaseModel<HotspotBillboardAPI> {
    public HotspotBillboardModel() {
        super(HotspotBillboardAPI.class);
    }

    public void getHotspotBillboardModel(int pageNum, int pageSize, Observer observer) {
        String[] paramsName = {"pageNum", "pageSize"};
        // Here the page size comes from the caller instead of the fixed 10 used by the other paged
        // models.
        Object[] paramsValue = {pageNum, pageSize};
        Map<String, String> ParamsMap = getParams(paramsName, paramsValue);
        mHttpMethods.toSubscriber(mAPI.getHotspotBillboard(ParamsMap), observer);
    }

    public void getTodayHot(Observer observer) {
        Map<String, String> ParamsMap = getEmptyParams();
        mHttpMethods.toSubscriber(mAPI.getTodayHot(ParamsMap), observer);
    }

    public void getHotspotListModel(int channelId, int pageNum, int pageSize, Observer observer) {
        // The channel id is sent under the key id, ahead of the paging keys.
        String[] paramsName = {"id", "pageNum", "pageSize"};
        Object[] paramsValue = {channelId, pageNum, pageSize};
        Map<String, String> ParamsMap = getParams(paramsName, paramsValue);
        mHttpMethods.toSubscriber(mAPI.getHotspotList(ParamsMap), observer);
    }

    public void saveReadInformation(String id, String deviceId, String businessInfoType, Observer observer){
        // The id argument goes out under infomationId, the same key that MainModel.maskInfo uses
        // for an item.
        String[] paramsName = {"infomationId", "deviceId", "businessInfoType"};
        Object[] paramsValue = {id, deviceId, businessInfoType};
        Map<String, String> ParamsMap = getParams(paramsName, paramsValue);
        mHttpMethods.toSubscriber(mAPI.saveReadInformation(ParamsMap), observer);
    }
}
