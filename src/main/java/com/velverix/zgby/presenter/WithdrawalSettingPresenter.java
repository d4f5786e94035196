/*
 * Drives the withdrawal-settings screen: it loads the user's bound payout accounts, fills the
 * Alipay and WeChat rows on the view, and picks a default pay type when none is set. Alipay
 * binding runs in a chain. The auth info comes from the server, an AuthTask runs on a worker
 * thread, its result map goes back through MyHandler, and handleCalback checks it before sending
 * the auth code to bindAlipayAccount. WeChat binding goes through ShareSDK authorize, whose
 * listener reads the platform user data and calls bindWechatAccount. Every successful bind calls
 * getPayAccountList again, so the view and the aliyCount/wechatCount fields reflect the server.
 */
package com.velverix.zgby.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.AuthTask;
import com.velverix.zgby.activities.mine.WithdrawalSettingActivity;
import com.velverix.zgby.beans.AuthResult;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.PayAccount;
import com.velverix.zgby.model.WithdrawalModel;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawalSettingPresenter extends BasePresenter<WithdrawalSettingActivity, WithdrawalModel> {

    /**
     * Each field holds the last account of its kind seen in a fetched list and stays null until
     * such a list arrives.
     */
    public PayAccount aliyCount, wechatCount;
    /**
     * Tags the Message carrying the Alipay auth result so MyHandler can route it to handleCalback.
     */
    private static final int SDK_AUTH_FLAG = 1;

    public WithdrawalSettingPresenter(WithdrawalSettingActivity view) {
        super(view);
        mModel = new WithdrawalModel();
        // The no-argument Handler constructor binds to the constructing thread's Looper, so auth
        // results are delivered on that thread.
        mHandler = new MyHandler(this);
    }

    /**
     * 获取已绑定信息
     */
    public void getPayAccountList() {
        AbstractSubscriberListener<HttpResult<List<PayAccount>>> callback =
                new AbstractSubscriberListener<HttpResult<List<PayAccount>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<PayAccount>> result) {
                        super.onSuccess(result);
                        List<PayAccount> payAccountList = result.getData();
                        // A null or empty list leaves the view unchanged and skips setBtnState.
                        if (payAccountList != null && payAccountList.size() > 0) {
                            for (PayAccount payAccount : payAccountList) {
                                // Any pay type other than "ALIPAY" is treated as a WeChat account.
                                if (payAccount.getPayType().equals("ALIPAY")) {
                                    aliyCount = payAccount;
                                    ImageLoaderUtils.showImage(mView, mView.aliyAvatar, payAccount.getIcon());
                                    mView.aliyBound.setText("已绑定");
                                    mView.aliyIcon.setVisibility(View.VISIBLE);
                                    mView.aliyName.setText(payAccount.getNickName());

                                    // Alipay becomes the selection only when the view has no pay
                                    // type yet, so an existing choice is kept.
                                    if (TextUtils.isEmpty(mView.payType)) {
                                        mView.payType = payAccount.getPayType();
                                        mView.payAccount = aliyCount;
                                    }
                                } else {
                                    wechatCount = payAccount;
                                    ImageLoaderUtils.showImage(mView, mView.wechatAvatar, payAccount.getIcon());
                                    mView.wechatBound.setText("已绑定");
                                    mView.wechatIcon.setVisibility(View.VISIBLE);
                                    mView.wechatName.setText(payAccount.getNickName());

                                    // WeChat is preselected only when it is the sole account. With
                                    // [WECHAT, ALIPAY], size is 2, so this is skipped and the
                                    // Alipay branch selects Alipay. With [WECHAT] alone, WeChat is
                                    // selected and the checkboxes are flipped to it.
                                    if (TextUtils.isEmpty(mView.payType) && payAccountList.size() == 1) {
                                        mView.payType = payAccount.getPayType();
                                        mView.payAccount = wechatCount;
                                        mView.aliyCb.setChecked(false);
                                        mView.wechatCb.setChecked(true);
                                    }
                                }
                            }
                            // Runs once after every row is filled, so the button state sees the
                            // final payType.
                            mView.setBtnState();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                    }
                };
        ProgressSubscriber<HttpResult<List<PayAccount>>> progressSubscriber = new ProgressSubscriber<>(callback, mView,
                false, false, false);
        mModel.getPayAccountList(progressSubscriber);
    }

    /**
     * 获取支付宝认证参数
     */
    public void getInitRequestParams() {
        AbstractSubscriberListener<HttpResult<String>> callback = new AbstractSubscriberListener<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> result) {
                super.onSuccess(result);
                final String authInfo = result.getData();
                // An empty auth string ends the flow silently, with no toast.
                if (TextUtils.isEmpty(authInfo)) {
                    return;
                }
                // The auth call runs on a new thread. Its result map is posted to mHandler, so
                // handleCalback runs on the handler's thread rather than this worker.
                Runnable authRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 构造AuthTask 对象
                        AuthTask authTask = new AuthTask(mView);
                        // 调用授权接口，获取授权结果
                        Map<String, String> result = authTask.authV2(authInfo, true);

                        // MyHandler casts obj back to Map<String, String>, so this payload type
                        // must stay in step with that cast.
                        Message msg = new Message();
                        msg.what = SDK_AUTH_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread authThread = new Thread(authRunnable);
                authThread.start();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
        ProgressSubscriber<HttpResult<String>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false,
                false, false);
        mModel.getInitRequestParams(progressSubscriber);
    }

    /**
     * 调用微信授权Api
     */
    public void wechatAuthorize() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        // When ShareSDK returns no platform, the call does nothing and no callback fires.
        if (platform != null) {
            // Authorization results arrive in platformListener, which starts the WeChat bind.
            platform.setPlatformActionListener(platformListener);  //设置授权事件回调
            platform.SSOSetting(false);
            platform.authorize();
        }
    }

    /**
     * 绑定支付宝账号
     */
    private void bindAlipayAccount(String authCode) {
        AbstractSubscriberListener<HttpResult<Boolean>> callback = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                super.onSuccess(result);
                // Re-fetching the list is what shows the newly bound account on screen.
                getPayAccountList();
                ToastUtils.showBlackToast("支付宝绑定成功");
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.showBlackToast(msg);
            }
        };
        ProgressSubscriber<HttpResult<Boolean>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false,
                false, false);
        mModel.bindAlipayAccount(authCode, progressSubscriber);
    }

    /**
     * 绑定微信账号
     */
    private void bindWechatAccount(String openId, String nickName, String icon) {
        AbstractSubscriberListener<HttpResult<Boolean>> callback = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                super.onSuccess(result);
                // Unlike the Alipay path, success shows no toast and only refreshes the list.
                getPayAccountList();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.showBlackToast(msg);
            }
        };
        ProgressSubscriber<HttpResult<Boolean>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false,
                false, false);
        mModel.bindWechatAccount(openId, nickName, icon, progressSubscriber);
    }


    /**
     * Binding proceeds only when the status equals "9000" and the code equals "200". Any other
     * pair, including null values, which TextUtils.equals treats as unequal to these strings,
     * shows the failure toast.
     */
    public void handleCalback(AuthResult authResult) {
        if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(),
                "200")) {
            bindAlipayAccount(authResult.getAuthCode());
        } else {
            // 其他状态值则为授权失败
            ToastUtils.showBlackToast("支付宝绑定失败");
        }
    }


    private MyHandler mHandler;

    /**
     * Static and holding only a weak reference, so queued messages do not keep the presenter
     * alive; a message arriving after the presenter is collected is dropped.
     */
    public static class MyHandler extends Handler {
        WeakReference<WithdrawalSettingPresenter> weakReference;

        MyHandler(WithdrawalSettingPresenter presenter) {
            this.weakReference = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WithdrawalSettingPresenter presenter = weakReference.get();
            if (presenter != null) {
                switch (msg.what) {
                    // Messages with any other what value are ignored.
                    case SDK_AUTH_FLAG: {
                        @SuppressWarnings("unchecked")
                        AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                        presenter.handleCalback(authResult);
                        break;
                    }
                }
            }
        }
    }

    private PlatformActionListener platformListener = new PlatformActionListener() {
        @Override
        public void onError(Platform pf, int action, Throwable e) {
            // Errors are only printed; the user gets no toast.
            e.printStackTrace();
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> map) {
            // Only action 1 leads to binding; other completed actions are ignored.
            if (action == 1) {
                PlatformDb db = platform.getDb();
                // The platform user id is what bindWechatAccount sends as openId.
                String userId = db.getUserId();
                String nickName = db.getUserName();
                String userIcon = db.getUserIcon();
                bindWechatAccount(userId, nickName, userIcon);
            }
        }

        @Override
        public void onCancel(Platform pf, int action) {
            ToastUtils.showBlackToast("你已取消绑定");
        }
    };
}
