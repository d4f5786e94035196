/*
 * Reports a click on an advertisement by sending its id as advertId in a signed request; getParams
 * leaves a null id out of the map.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.AdvertisingAPI;

import java.util.Map;

import rx.Observer;

public class AdvertisingModel extends BaseModel<AdvertisingAPI> {

    public AdvertisingModel() {
        super(AdvertisingAPI.class);
    }

    /**
     * 统计广告被点击次数
     * @param subs
     * @param advertId
     */
    public void statisticsAdvertising(Observer subs, String advertId) {
        Map params;
        String[] key = {"advertId"};
        Object[] value = {advertId};
        params = this.getParams(key, value);
        mHttpMethods.toSubscriber(mAPI.getAdvertis(params),subs);
    }
}
