/*
 * Loads and saves the user's push settings through PushSettingModel, reporting each result to the
 * view through onGetDataSuccess with a tag naming the request. Saving sends all settings as one
 * string, and its failures reach the view through onGetDataError. Loading failures only show a
 * toast, and only for code "400".
 */
package com.velverix.zgby.presenter;

import com.velverix.zgby.activities.mine.PushSettingActivity;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.PushSetting;
import com.velverix.zgby.model.PushSettingModel;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

public class PushSettingPresenter extends BasePresenter<PushSettingActivity, PushSettingModel> {
    public PushSettingPresenter(PushSettingActivity view) {
        super(view);
        mModel = new PushSettingModel();
    }

    /**
     * settingsMap is a single String passed to the model unchanged. Any success payload, false or
     * null included, is forwarded to the view.
     */
    public void saveUserSettings(final String settingsMap) {
        AbstractSubscriberListener<HttpResult<Boolean>> subscriberListener = new AbstractSubscriberListener<HttpResult<Boolean>>(){
            @Override
            public void onSuccess(HttpResult<Boolean> stringHttpResult) {
                super.onSuccess(stringHttpResult);
                mView.onGetDataSuccess(stringHttpResult.getData(), "saveUserSettings");
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // The error callback carries only the tag, so the view learns that the save failed
                // but not why.
                mView.onGetDataError("saveUserSettings");
            }
        };

        ProgressSubscriber<HttpResult<Boolean>> subscriber = new ProgressSubscriber<>(subscriberListener, mView, false, false, false);
        mModel.saveUserSettings(settingsMap, subscriber);
    }

    /**
     * Fetches the stored settings and hands the PushSetting payload to the view as is. Failures
     * with codes other than "400" produce no toast here.
     */
    public void getUserSettingsList() {
        AbstractSubscriberListener<HttpResult<PushSetting>> subscriberListener = new AbstractSubscriberListener<HttpResult<PushSetting>>(){
            @Override
            public void onSuccess(HttpResult<PushSetting> stringHttpResult) {
                super.onSuccess(stringHttpResult);
                mView.onGetDataSuccess(stringHttpResult.getData(), "getUserSettingsList");
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if ("400".equals(code)) {
                    ToastUtils.showBlackToast(msg);
                }
            }
        };

        ProgressSubscriber<HttpResult<PushSetting>> subscriber = new ProgressSubscriber<>(subscriberListener, mView, false);
        mModel.getUserSettingsList(subscriber);
    }
}
