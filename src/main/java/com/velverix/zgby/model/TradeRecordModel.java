/*
 * Pages through the user's trade log ten entries at a time via TradeRecordAPI, returning the
 * Subscription so the caller can cancel the load.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.TradeRecordAPI;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class TradeRecordModel extends BaseModel<TradeRecordAPI> {
    public TradeRecordModel() {
        super(TradeRecordAPI.class);
    }
    public Subscription getUserTradeLogList(Integer pageNum, Observer observer){
        // pageNum is a boxed Integer, so a null value reaches getParams unchanged.
        Map<String, String> urlMap = getParams(new String[]{"pageNum", "pageSize"}, new Object[]{pageNum,10});
        return mHttpMethods.toSubscriber(mAPI.getUserTradeLogList(urlMap), observer);
    }
}
