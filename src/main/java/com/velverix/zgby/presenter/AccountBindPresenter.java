/*
 * Drives account linking: binding or unbinding WeChat, Weibo and QQ through ShareSDK, binding a
 * mobile number with an SMS code, and loading the current bind status. A third-party bind runs
 * loginPlatform, then platformListener.onComplete, then an AccountBindModel call. Every bind or
 * unbind reply lands in bindRequestCallback, which calls requestBindStatus to refresh Session.user
 * and the view. The mobile flow calls sendVerfyCode, whose success starts a 60-second countdown,
 * and then requestBindMobile. The shared sending flag keeps the send label unclickable during the
 * countdown.
 */
package com.velverix.zgby.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.activities.login.BindMobileActivity;
import com.velverix.zgby.activities.mine.AccountPrivacyActivity;
import com.velverix.zgby.activities.mine.EditDataActivity;
import com.velverix.zgby.beans.BindStatus;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.model.AccountBindModel;
import com.velverix.zgby.model.LoginModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.util.QMKXStringUtils;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.SystemData;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Methods that touch the send label or bind button cast mView to BindMobileActivity, so they throw
 * ClassCastException when called from any other screen.
 */
public class AccountBindPresenter extends BasePresenter<BaseActivity, AccountBindModel> {

    /**
     * True from a successful code send until the countdown finishes or a send fails;
     * changeSendBtnStatus reads it to keep the send label locked.
     */
    private boolean sending;
    private final int SECOND = 60;
    private LoginModel mLoginModel;
    /**
     * Built once in the constructor and restarted on each successful send; onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;

    public AccountBindPresenter(BaseActivity view) {
        super(view);
        this.mModel = new AccountBindModel();
        this.mLoginModel = new LoginModel();
        // Runs SECOND * 1000 = 60000 ms with a tick every 1000 ms, so the label counts down
        // roughly one second per tick.
        this.countDownTimer = new CountDownTimer(SECOND * 1000, 1000) {
            @Override
            public void onTick(long l) {
                if (mView != null && !mView.isDestroyed()) {
                    // Integer division drops leftover milliseconds, e.g. 59400 ms left becomes
                    // "59" and shows as （59s）.
                    String count = String.valueOf(l / 1000);
                    ((BindMobileActivity) mView).getTvSend().setText(String.format("（%ss）", count));
                }
            }

            @Override
            public void onFinish() {
                ((BindMobileActivity) mView).getTvSend().setClickable(true);
                // Clearing the flag lets the next changeSendBtnStatus call make the label
                // clickable again.
                sending = false;
                if (mView != null && !mView.isDestroyed()) {
                    ((BindMobileActivity) mView).getTvSend().setText(R.string.bind_mobile_send_text);
                    ((BindMobileActivity) mView).getTvSend().setClickable(true);
                }
            }
        };
    }


    /**
     * Recomputes both controls from the current inputs: the bind button needs an 11-character
     * number and a non-empty code, and the send label needs an 11-character number and no
     * countdown running.
     */
    public void changeSendBtnStatus(String mobile, String sValue) {
        Button btnBind = ((BindMobileActivity) mView).getBtnBind();
        // Only length is checked here, e.g. a 10-digit number keeps the button disabled and grey
        // even with a code typed.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            btnBind.setEnabled(false);
            ShareDrawableUtils.gradual(SkinManager.getInstance(mView).getColor("button_disable"), 100, btnBind);
        } else {
            if (TextUtils.isEmpty(sValue)) {
                btnBind.setEnabled(false);
                ShareDrawableUtils.gradual(SkinManager.getInstance(mView).getColor("button_disable"), 100, btnBind);
            } else {
                btnBind.setEnabled(true);
                // Enabled state uses a two-colour gradient from the skin, start then end, while
                // disabled uses the single button_disable colour.
                int[] gradual = new int[2];
                gradual[0] = SkinManager.getInstance(mView).getColor("button_nor_start");
                gradual[1] = SkinManager.getInstance(mView).getColor("button_nor_end");
                ShareDrawableUtils.gradual(gradual, 100, btnBind);
            }
        }

        // While sending is true the label stays unclickable even with a valid number, which
        // prevents a second request during the countdown.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11 || sending) {
            ((BindMobileActivity) mView).getTvSend().setClickable(false);
        } else {
            ((BindMobileActivity) mView).getTvSend().setClickable(true);
        }
    }

    /**
     * Shared by every bind and unbind request; on success it re-fetches the bind status instead of
     * changing local state itself.
     */
    AbstractSubscriberListener bindRequestCallback = new AbstractSubscriberListener<HttpResult<Void>>() {
        @Override
        public void onSuccess(HttpResult<Void> result) {
            super.onSuccess(result);
            requestBindStatus();
        }

        @Override
        public void onFailure(String httpCode, String message) {
            super.onFailure(httpCode, message);
            ToastUtils.showBlackToast(message);
        }
    };

    /**
     * Unbinding reuses the bind endpoint with an empty identifier and the flag false; bind calls
     * in platformListener pass true.
     */
    public void unbindWechat() {
        ProgressSubscriber subscriber = new ProgressSubscriber<>(bindRequestCallback,mView,false);
        String tempMobile = Session.user.getMobile();
        mModel.bindWechat("", tempMobile, false, subscriber);
    }

    public void unbindSina() {
        ProgressSubscriber subscriber = new ProgressSubscriber<>(bindRequestCallback,mView,false);
        String tempMobile = Session.user.getMobile();
        mModel.bindSina("", tempMobile, false, subscriber);
    }

    public void unbindQQ() {
        ProgressSubscriber subscriber = new ProgressSubscriber(bindRequestCallback,mView,false);
        String tempMobile = Session.user.getMobile();
        // QQ takes three platform values, so its unbind passes three empty strings before the
        // mobile.
        mModel.bindQQ("","","",tempMobile,false,subscriber);
    }

    //绑定微信
    public void bindWeixin() {
        // WeChat and Weibo refuse to start without their client app, while bindQQ starts
        // authorization with no install check.
        if (SystemData.isWeixinInstall(mView)) {
            Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
            loginPlatform(weixin);
        } else {
            ToastUtils.showBlackToast("您还没有安装微信客户端！");
        }
    }

    //绑定新浪
    public void bindSina() {
        if (SystemData.isWeiboInstalled(mView)) {
            Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
            loginPlatform(sina);
        } else {
            ToastUtils.showBlackToast("您还没有安装新浪客户端！");
        }
    }

    //绑定QQ
    public void bindQQ() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        loginPlatform(qq);
    }

    PlatformActionListener platformListener = new PlatformActionListener() {

        // Errors are only printed and logged; the user sees no toast.
        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            throwable.printStackTrace();
            LogUtils.e(throwable);
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            LogUtils.e("授权信息:" + hashMap.toString());
            // Only the user-info action leads to a bind; completions of any other action are
            // logged and ignored.
            if (i == Platform.ACTION_USER_INFOR) {
                PlatformDb db = platform.getDb();
                String icon = db.getUserIcon();//获取用户头像
                String openId = db.getUserId();//获取用户唯一标识
                String token = db.getToken();
                ProgressSubscriber subscriber = new ProgressSubscriber(bindRequestCallback,mView,false);
                String tempMobile = Session.user.getMobile();
                // Each platform sends different fields: WeChat the user id, Weibo the token, and
                // QQ the token, user id and icon, all with the session mobile.
                if (platform.getName().equals(Wechat.NAME)) {
                    mModel.bindWechat(openId, tempMobile, true, subscriber);
                } else if (platform.getName().equals(SinaWeibo.NAME)) {
                    mModel.bindSina(token, tempMobile, true, subscriber);
                } else if (platform.getName().equals(QQ.NAME)) {
                    mModel.bindQQ(token, openId, icon,tempMobile, true, subscriber);
                }
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtils.showBlackToast("你已取消登录！");
        }
    };


    /**
     * Attaches the shared listener before showUser(null), which asks ShareSDK for the current
     * user's info; the result arrives in platformListener.
     */
    private void loginPlatform(Platform platform) {
        platform.setPlatformActionListener(platformListener);
        platform.showUser(null);
    }

    public void requestBindStatus() {
        AbstractSubscriberListener callback = new AbstractSubscriberListener<HttpResult<BindStatus>>() {
            @Override
            public void onSuccess(HttpResult<BindStatus> result) {
                super.onSuccess(result);
                BindStatus status = result.getData();
                // The session mobile is updated before the view callback, so the screen sees the
                // server's value in Session.user.
                Session.user.setMobile(status.getMobile());
                // Only these two screens get the status; on any other view the session update is
                // the only effect.
                if (mView instanceof AccountPrivacyActivity) {
                    ((AccountPrivacyActivity) mView).onSuccess(status);
                }
                if (mView instanceof EditDataActivity) {
                    ((EditDataActivity) mView).onSuccess(result.getData());
                }
            }

            @Override
            public void onFailure(String httpCode, String message) {
                super.onFailure(httpCode, message);
                ToastUtils.showBlackToast(message);
            }
        };
        ProgressSubscriber<HttpResult<Void>> subscriber = new ProgressSubscriber(callback, mView,false,false);
        mModel.getBindStatus(subscriber);
    }

    /**
     * Does nothing at all when checkMobile rejects the number, with no toast or button change.
     */
    public void requestBindMobile(String mobile, String verfyCode,String type) {
        Button btnBind = ((BindMobileActivity) mView).getBtnBind();
        if (QMKXStringUtils.checkMobile(mobile)) {
            AbstractSubscriberListener callback = new AbstractSubscriberListener<HttpResult<Void>>() {
                @Override
                public void onSuccess(HttpResult<Void> result) {
                    super.onSuccess(result);
                    Session.user.setMobile(mobile);
                    mView.cacheDiskUserInfo();
                    ToastUtils.showBlackToast("绑定成功！");
                    // Only the wallet bind flow broadcasts the new number on the EventBus; every
                    // successful bind stores it, caches user info and closes the screen.
                    if (type.equals("BIND_WALLET_SEND_MOBILE")){//钱包绑定手机号
                        EventBus.getDefault().post(mobile);
                    }
                    mView.finish();
                }

                @Override
                public void onFailure(String httpCode, String message) {
                    super.onFailure(httpCode, message);
                    ToastUtils.showBlackToast(message);
                    // The failure, network-error and cancel paths all re-enable the bind button so
                    // the user can retry.
                    btnBind.setEnabled(true);
                }

                @Override
                public void onNetWorkError(Throwable e) {
                    super.onNetWorkError(e);
                    btnBind.setEnabled(true);
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    btnBind.setEnabled(true);
                }
            };
            ProgressSubscriber subscriber = new ProgressSubscriber<HttpResult<Void>>(callback, mView, false);
            mModel.bindMobile(mobile, verfyCode,type, subscriber);
        }
    }

    public void sendVerfyCode(String mobile, String type) {
        if (QMKXStringUtils.checkMobile(mobile)) {
            TextView tvSend = ((BindMobileActivity) mView).getTvSend();
            // The label is locked and greyed before the request; a failure clears sending, and the
            // next changeSendBtnStatus call can unlock it.
            tvSend.setClickable(false);
            tvSend.setTextColor(((BindMobileActivity) mView).getColorGray());
            AbstractSubscriberListener callback = new AbstractSubscriberListener<HttpResult<Void>>() {
                @Override
                public void onSuccess(HttpResult<Void> result) {
                    super.onSuccess(result);
                    onSendVerfyCodeSuccess();
                }

                @Override
                public void onFailure(String httpCode, String message) {
                    super.onFailure(httpCode, message);
                    sending = false;
                    ToastUtils.showBlackToast(message);
                }
            };
            ProgressSubscriber subscriber = new ProgressSubscriber<>(callback, mView, false);
            mLoginModel.sendVerfyCode(mobile, type, subscriber);
        }
    }

    /**
     * Sets sending before starting the timer so changeSendBtnStatus keeps the label locked for the
     * whole countdown.
     */
    public void onSendVerfyCodeSuccess() {
        sending = true;
        ToastUtils.showBlackToast("验证码已发送");
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the label after the presenter is destroyed.
        countDownTimer.cancel();
    }
}
