/*
 * Drives the edit step of a certification. sendVertifyCode validates the mobile number, asks for
 * an SMS code and, on success, starts a 60-second countdown that hides the send link until it
 * ends. editAuthMessage submits the bean held in Session and, on success, records the audit state
 * in Session before telling the view. onDestroy cancels the timer.
 */
package com.velverix.zgby.presenter;

import android.os.CountDownTimer;
import android.view.View;

import com.velverix.zgby.activities.auth.AuthConfirmActivity;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.model.AuthConfirmModel;
import com.velverix.zgby.util.QMKXStringUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

/**
 * Edit of a media certification: the SMS code and the resubmit of
 * Session.authMessageEditRequestbean.
 */
public class AuthConfirmPresenter extends BasePresenter<AuthConfirmActivity, AuthConfirmModel> {

    /**
     * Countdown length in seconds: the timer runs for 60 000 ms and ticks every 1000 ms.
     */
    private static final int SECOND = 60;

    private CountDownTimer countDownTimer;

    public AuthConfirmPresenter(AuthConfirmActivity view) {
        super(view);
        mModel = new AuthConfirmModel();
        // While it runs the send link is hidden and the countdown shows the seconds left.
        countDownTimer = new CountDownTimer(SECOND * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // l is the remaining milliseconds, and integer division drops the fraction; for
                // example, l = 59 800 shows "59s".
                mView.getTvCountdown().setText(String.format("%ss", l / 1000));
            }

            @Override
            public void onFinish() {
                mView.getTvCountdown().setVisibility(View.GONE);
                mView.getTvSend().setVisibility(View.VISIBLE);
            }
        };
    }

    public void sendVertifyCode(String mobile) {
        // An invalid number is rejected before any request, so the send link stays clickable.
        if (!QMKXStringUtils.checkMobile(mobile)) {
            ToastUtils.showBlackToast("手机号格式不正确", 1000);
            return;
        }
        // Stops repeat taps while the request is pending. Success, failure and network error each
        // re-enable it.
        mView.getTvSend().setClickable(false);
        AbstractSubscriberListener<HttpResult<Boolean>> callback = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                super.onSuccess(result);
                mView.getTvSend().setClickable(true);
                ToastUtils.showBlackToast("验证码已发送");
                mView.getTvSend().setVisibility(View.GONE);
                mView.getTvCountdown().setVisibility(View.VISIBLE);
                // The countdown starts only after the server confirms sending.
                countDownTimer.start();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                mView.getTvSend().setClickable(true);
                if ("500".equals(code)) {
                    ToastUtils.showBlackToast("系统错误！");
                } else {
                    ToastUtils.showBlackToast(msg);
                }
            }

            @Override
            public void onNetWorkError(Throwable e) {
                super.onNetWorkError(e);
                mView.getTvSend().setClickable(true);
            }
        };
        ProgressSubscriber<HttpResult<Boolean>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        // The purpose constant is shared with AuthThreePresenter's own code request.
        mModel.sendVerfyCode(mobile, AuthThreePresenter.SEND_MEDIA_CERTIFICATION, progressSubscriber);
    }

    public void editAuthMessage() {
        AbstractSubscriberListener<HttpResult<Boolean>> callback = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                super.onSuccess(result);
                // Session is updated before the view is told, so code run by the view's success
                // handler already sees "TO_AUDIT".
                Session.authMediaResult = "TO_AUDIT";
                mView.onGetDataSuccess(result.getData(), "editAuthMessage");
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if ("500".equals(code)) {
                    ToastUtils.showBlackToast("系统错误！");
                } else {
                    ToastUtils.showBlackToast(msg);
                }
                // Every failure path, server error or network, reports "editAuthMessage" to the
                // view.
                mView.onGetDataError("editAuthMessage");
            }

            @Override
            public void onNetWorkError(Throwable e) {
                super.onNetWorkError(e);
                mView.onGetDataError("editAuthMessage");
            }
        };
        ProgressSubscriber<HttpResult<Boolean>> progressSubscriber = new ProgressSubscriber<>(callback, mView, true);
        mModel.editAuthMessage(Session.authMessageEditRequestbean, progressSubscriber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from touching the view after the
        // screen is destroyed.
        countDownTimer.cancel();
    }
}
