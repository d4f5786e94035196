/*
 * Reports to the server that an advertisement was skipped, passing the advert id through the
 * model. The callback only defers to the base listener, so the activity receives no result.
 */
package com.velverix.zgby.presenter;

import com.velverix.zgby.activities.start.AdvertisingActivity;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.model.AdvertisingModel;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

public class AdvertisingPresenter extends BasePresenter<AdvertisingActivity,AdvertisingModel>{
    public AdvertisingPresenter(AdvertisingActivity view) {
        super(view);
        mModel = new AdvertisingModel();
    }

    public void statisAdverSkip(String advertId){
        AbstractSubscriberListener<HttpResult<Boolean>> callback = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                super.onSuccess(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }

        };
        ProgressSubscriber<HttpResult<Boolean>> progressSubscriber = new ProgressSubscriber<>(callback, mView,false,false,false);
        // The request runs through the model with the progress subscriber as its listener; the
        // Boolean result is not read.
        mModel.statisticsAdvertising(progressSubscriber,advertId);
    }
}
