/*
 * Runs the launch screen's three startup requests: the app's init configuration, a guest login,
 * and the advertisement to cache for a later launch. Each one uses a ProgressSubscriber built with
 * three false flags. The init result reaches StartAppActivity under "getInitAppInfo". The guest is
 * stored in the shared Session before the activity saves it. The ad is written to local storage
 * rather than returned to the screen.
 */
package com.velverix.zgby.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.velverix.zgby.activities.start.StartAppActivity;
import com.velverix.zgby.beans.AdverBean;
import com.velverix.zgby.beans.Guest;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.InitApp;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.model.InitAppModel;
import com.velverix.zgby.util.ImageDownLoadImage;
import com.velverix.zgby.util.SPUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

/**
 * Presenter for the launch screen: init config, the guest account, and the ad shown on the next
 * launch.
 */
public class InitAppPresenter extends BasePresenter<StartAppActivity, InitAppModel> {

    public InitAppPresenter(StartAppActivity view) {
        super(view);
        mModel = new InitAppModel();
    }

    public void getInitAppInfo() {
        AbstractSubscriberListener<HttpResult<InitApp>> listener = new AbstractSubscriberListener<HttpResult<InitApp>>() {
            @Override
            public void onSuccess(HttpResult<InitApp> result) {
                super.onSuccess(result);
                // A success with no data calls neither onGetDataSuccess nor onGetDataError, so the
                // activity gets no callback in that case.
                if (result.getData() != null) {
                    mView.onGetDataSuccess(result.getData(), "getInitAppInfo");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // onNetWorkError is not overridden, so this presenter reports no network error to
                // the activity for this call.
                mView.onGetDataError("getInitAppInfo");
            }
        };
        ProgressSubscriber<HttpResult<InitApp>> subscriber = new ProgressSubscriber<>(listener, mView, false, false, false);
        mModel.getInitAppInfoModel(subscriber);
    }

    public void getGuest() {
        AbstractSubscriberListener<HttpResult<Guest>> listener = new AbstractSubscriberListener<HttpResult<Guest>>() {
            @Override
            public void onSuccess(HttpResult<Guest> result) {
                super.onSuccess(result);
                if (result.getData() != null) {
                    // Session is set first, so code reached from saveGuestInfo already sees the
                    // guest.
                    Session.guest = result.getData();
                    mView.saveGuestInfo(result.getData());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed guest login leaves Session.guest unchanged.
                super.onFailure(code, msg);
            }
        };
        ProgressSubscriber<HttpResult<Guest>> subscriber = new ProgressSubscriber<>(listener, mView, false, false, false);
        mModel.guestLogin(subscriber);
    }

    /**
     * Caches the ad for the next launch: the whole envelope as JSON under "advertising_json" and
     * the picture as /qmkx/advertising/advertising.png. Without an ad both are removed, so the next
     * launch goes straight to the home page.
     */
    public void getAdvertising() {
        AbstractSubscriberListener<HttpResult<AdverBean>> listener = new AbstractSubscriberListener<HttpResult<AdverBean>>() {
            @Override
            public void onSuccess(HttpResult<AdverBean> result) {
                super.onSuccess(result);
                SPUtils spUtils = new SPUtils(mView);
                ImageDownLoadImage downLoadImage = new ImageDownLoadImage(mView);
                AdverBean adverBean = result.getData();
                // An ad counts only if it has a non-empty picture URL; otherwise the cached ad is
                // cleared.
                if (adverBean != null && !TextUtils.isEmpty(adverBean.getPictureUrl())) {
                    // The whole HttpResult envelope is stored, not just the AdverBean, so a reader
                    // must parse it as the envelope.
                    spUtils.set("advertising_json", new Gson().toJson(result));
                    downLoadImage.savePicture(adverBean.getPictureUrl());
                } else {
                    // An empty string, rather than a removed key, marks that there is no ad.
                    spUtils.set("advertising_json", "");
                    try {
                        // Any exception while deleting the picture is only printed, so this
                        // callback still returns normally.
                        downLoadImage.deleteSingleFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
        ProgressSubscriber<HttpResult<AdverBean>> subscriber = new ProgressSubscriber<>(listener, mView, false, false, false);
        mModel.getAdvertising(subscriber);
    }
}
