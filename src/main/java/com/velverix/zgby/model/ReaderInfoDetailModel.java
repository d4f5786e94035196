/*
 * Loads the user's per-channel reading duration through ReadInfoDetailApi with an empty parameter
 * map. It returns the Subscription from mHttpMethods.toSubscriber so the caller can cancel it.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.ReadInfoDetailApi;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

/**
 * 阅读明细
 */
public class ReaderInfoDetailModel extends BaseModel<ReadInfoDetailApi>{
    public ReaderInfoDetailModel() {
        super(ReadInfoDetailApi.class);
    }
    public Subscription getReadChanelDuration(Observer observer){
        Map<String, String> urlMap = getEmptyParams();
        return mHttpMethods.toSubscriber(mAPI.getReadChannel(urlMap), observer);
    }
}
