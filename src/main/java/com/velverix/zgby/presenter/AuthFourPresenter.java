/*
 * Sends one request for the logged-in user's certification result and hands the outcome to an
 * IGetData callback. The two constructors accept either an activity or a fragment implementing
 * that interface. The activity is always the presenter's view and the owner of the progress
 * subscriber, even when a fragment receives the callbacks.
 */
package com.velverix.zgby.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.auth.AuthMessageResponsebean;
import com.velverix.zgby.model.AuthFourModel;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

/**
 * Fetches the media certification of the logged-in user. The result goes to the screen or
 * fragment that created the presenter, under "requestAuthResult".
 */
public class AuthFourPresenter extends BasePresenter<FragmentActivity, AuthFourModel> {

    private IGetData mCallback;

    /**
     * The intersection bound makes the compiler require the activity to implement IGetData.
     */
    public <T extends FragmentActivity & IGetData> AuthFourPresenter(T view) {
        super(view);
        mCallback = view;
        mModel = new AuthFourModel();
    }

    public <T extends Fragment & IGetData> AuthFourPresenter(T fragment) {
        // getActivity() returns null for a fragment that is not attached, so it must be attached
        // when the presenter is built.
        super(fragment.getActivity());
        mCallback = fragment;
        mModel = new AuthFourModel();
    }

    public void requestAuthResult() {
        AbstractSubscriberListener<HttpResult<AuthMessageResponsebean>> callback = new AbstractSubscriberListener<HttpResult<AuthMessageResponsebean>>() {
            @Override
            public void onSuccess(HttpResult<AuthMessageResponsebean> result) {
                super.onSuccess(result);
                mCallback.onGetDataSuccess(result.getData(), "requestAuthResult");
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Only codes 400 and 500 get a toast; every failure still reports an error to the
                // callback.
                if ("400".equals(code)) {
                    ToastUtils.showBlackToast("请求参数有误！");
                } else if ("500".equals(code)) {
                    ToastUtils.showBlackToast("系统错误！");
                }
                mCallback.onGetDataError("requestAuthResult");
            }

            @Override
            public void onNetWorkError(Throwable e) {
                super.onNetWorkError(e);
                mCallback.onGetDataError("requestAuthResult");
            }
        };
        ProgressSubscriber<HttpResult<AuthMessageResponsebean>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        // The handle returned by the model is passed to addToCompose.
        addToCompose(mModel.requestAuthResult(progressSubscriber));
    }
}
