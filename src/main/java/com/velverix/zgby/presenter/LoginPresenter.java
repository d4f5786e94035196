/*
 * Runs the login screen: a mobile number plus a 4-digit code typed into separate boxes, or
 * third-party sign-in through ShareSDK with WeChat, Weibo or QQ. Either path ends in
 * onLoginSuccess, which stores the user in Session, may bind an invite code, and reports the
 * account to Tencent's stat service. init must run first, because it fills mTvNumArr and etMoblie,
 * and the input, deletion and button-state methods all read them. userLonginType is set by each
 * login entry point and read later in onLoginSuccess to pick the reported account type. The
 * countdown timer is built in the constructor, started after a code is sent and cancelled in
 * onDestroy.
 */
package com.velverix.zgby.presenter;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.tencent.stat.StatMultiAccount;
import com.tencent.stat.StatService;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.login.LoginActivity;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.User;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.model.LoginModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.util.QMKXStringUtils;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.SystemData;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.util.popwindow.CommonDialogFragment;
import com.velverix.zgby.util.popwindow.EditSystemDialogFragmentHelper;
import com.velverix.zgby.util.popwindow.IDialogResultListener;
import com.velverix.zgby.views.LoginCodeEditTextView;
import com.velverix.zgby.views.MobileEditText;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginActivity, LoginModel> {
    /**
     * Countdown length in seconds; the timer runs 60 * 1000 = 60000 ms with a tick every 1000 ms.
     */
    private final int SECOND = 60;
    /**
     * Set when the fourth digit is typed while the agreement box is unchecked; changeSendBtnStatus
     * consumes it and starts the login animation once the button becomes enabled.
     */
    private boolean isCanLogin=false;
    /**
     * Login channel: 1 mobile, 2 WeChat, 3 Weibo, 4 QQ; any other value, including the default 0,
     * is reported as guest mode in onLoginSuccess. It keeps the value of the last attempt.
     */
    private int userLonginType;

    private MobileEditText etMoblie;
    /**
     * Code digit boxes from left to right; getVerfyCode joins their trimmed text in this order.
     */
    private LoginCodeEditTextView[] mTvNumArr;
    private CountDownTimer mCountDownTimer;
    /**
     * Handler on the constructing thread's looper, used for the delayed finish after an invite
     * code is saved.
     */
    Handler handler = new Handler();

    public LoginPresenter(LoginActivity view) {
        super(view);
        mModel = new LoginModel();
        // Created once here and started again by onSendVerfyCodeSuccess each time a code is sent.
        mCountDownTimer = new CountDownTimer(this.SECOND * 1000, 1000) {


            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks can still arrive after the activity is destroyed, so this guard keeps them
                // from touching its views.
                if (mView == null || mView.isDestroyed()) {
                    return;
                }
                // Integer division truncates the remaining time, so 59400 ms shows as "(59s)".
                String second = String.valueOf(millisUntilFinished / 1000);
                mView.getTvCountdown().setText(String.format("(%ss)", second));
            }

            @Override
            public void onFinish() {
                if (mView == null || mView.isDestroyed()) {
                    return;
                }

                // Shows the resend text again, hides the countdown and resets it to its starting
                // label for the next send.
                mView.getTvSend().setText(R.string.login_resend_code);
                mView.getTvSend().setVisibility(View.VISIBLE);
                mView.getTvCountdown().setVisibility(View.GONE);
                mView.getTvCountdown().setText("(60s)");
            }
        };
    }

    /**
     * Binds an invite code to the logged-in user. With isAutoSave true the code came from the
     * activity after login: success closes the screen, and a failure or network error falls back
     * to the manual dialog. With false it came from that dialog, so the outcome is only shown as a
     * toast.
     */
    public void saveInviteCode(String loginType, String inviteCode, String inviteType, boolean isAutoSave) {
        AbstractSubscriberListener<HttpResult<Boolean>> callback = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                super.onSuccess(result);
                // Clears the pending-invite flag; onLoginSuccess checks this same "NO" value.
                Session.user.setOpenInviteCodeStatus("NO");
                // Finishes the activity after one second whatever isAutoSave is, so the manual
                // path also closes after its toast.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mView.finish();
                    }
                }, 1000);

                if (isAutoSave) {
                    mView.finish();
                } else {
                    ToastUtils.showBlackToast("设置成功");
                }


            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if (isAutoSave) {
                    showEditSystemDialog();
                } else {
                    ToastUtils.showBlackToast(msg);
                }
            }

            @Override
            public void onNetWorkError(Throwable e) {
                if (isAutoSave) {
                    showEditSystemDialog();
                }
            }
        };
        ProgressSubscriber<HttpResult<Boolean>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        mModel.saveInviteCode(loginType, inviteCode, inviteType, progressSubscriber);
    }

    /**
     * Records on the server that the invite code was skipped. The local status becomes "NO" on
     * both success and failure, so this session does not offer the prompt again; a network error
     * leaves it unchanged.
     */
    public void updateInviteStatus() {
        AbstractSubscriberListener<HttpResult<Boolean>> callback = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                super.onSuccess(result);
                Session.user.setOpenInviteCodeStatus("NO");
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                Session.user.setOpenInviteCodeStatus("NO");
            }

            @Override
            public void onNetWorkError(Throwable e) {

            }
        };

        ProgressSubscriber<HttpResult<Boolean>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        mModel.updateInviteStatus(progressSubscriber);
    }


    /**
     * Must run before any digit input or deletion, because it sets mTvNumArr and etMoblie, which
     * the other methods use without null checks.
     */
    public void init() {

        mTvNumArr = mView.getTvNumArr();
        etMoblie = mView.getEtMoblie();

        // Delete keys are caught on a hidden edit text. Only ACTION_DOWN is consumed, so one press
        // removes one digit and the matching ACTION_UP falls through with false.
        mView.getEtHidden().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        onKeyDelete();
                        return true;
                    }
                }
                return false;
            }
        });

        etMoblie.setListener(new MobileEditText.OnTextChanged() {

            @Override
            public void onTextChanged(MobileEditText editText, String dispText) {
                // An empty number shows the third-party buttons in place of the code area; any
                // text does the reverse. The send button is enabled only when getMobile has
                // exactly 11 characters, so 10 digits keep it grey and disabled.
                if (TextUtils.isEmpty(etMoblie.getText().toString().trim())) {
                    mView.getLinear_login().setVisibility(View.GONE);
                    mView.getLinear_trd_login().setVisibility(View.VISIBLE);
                    mView.getIvDeletePhone().setVisibility(View.GONE);
                    mView.getTvSend().setTextColor(mView.getApplicationContext().getResources().getColor(R.color.color_999999));
                    mView.getTvSend().setEnabled(false);
                } else {
                    mView.getLinear_login().setVisibility(View.VISIBLE);
                    mView.getLinear_trd_login().setVisibility(View.GONE);
                    mView.getIvDeletePhone().setVisibility(View.VISIBLE);
                    if (etMoblie.getMobile().length() == 11) {
                        mView.getTvSend().setTextColor(mView.getApplicationContext().getResources().getColor(R.color.collection_font_check));
                        mView.getTvSend().setEnabled(true);
                    } else {
                        mView.getTvSend().setTextColor(mView.getApplicationContext().getResources().getColor(R.color.color_999999));
                        mView.getTvSend().setEnabled(false);
                    }
                }
                // The login button also depends on the number, so its state is checked again on
                // every edit.
                changeSendBtnStatus();
            }
        });
    }

    /**
     * Empties the right-most filled box. Scanning from the end, the first non-empty box is cleared
     * and focused, and isDeleted makes every earlier box skip. The error mark is cleared on every
     * box along the way. If all boxes are already empty, no text changes.
     */
    public void onKeyDelete() {
        boolean isDeleted = false;
        for (int i = mTvNumArr.length - 1; i >= 0; i--) {
            LoginCodeEditTextView tv = mTvNumArr[i];
            tv.setErrorStatus(false);
            // 已经删除或者当前Text为""，即继续向前一个输入框查找
            if (isDeleted || "".equals(tv.getText().toString().trim())) {
                continue;
            } else {
                isDeleted = true;
                tv.setText("");
                tv.setFocusStatus(true);
            }
        }
        changeSendBtnStatus();
    }



    /**
     * Puts one typed digit into the first empty box. After the loop, i is the index just filled,
     * or the array length if every box was full.
     */
    public void setText(String inputContent) {
        int i;
        for (i = 0; i < mTvNumArr.length; i++) {
            LoginCodeEditTextView tv = mTvNumArr[i];
            if ("".equals(tv.getText().toString().trim())) {
                // 如果当前输入框Text为空，则立即在当前输入框输入数字并跳出循环
                tv.setText(inputContent);
                tv.setFocusStatus(false);
                break;
            } else {
                tv.setFocusStatus(false);
            }
        }


        // Focus moves on only when another box follows; filling the last box (index 3 of four)
        // sets no new focus.
        if (i < mTvNumArr.length - 1) {
            mTvNumArr[i + 1].setFocusStatus(true);
        }
        if (checkSendBtnStatus()) {
            // i == 3 means the fourth box was just filled, which completes the code. If the
            // agreement is unchecked, isCanLogin is set and the method returns before
            // changeSendBtnStatus, so the animation waits until checking the box enables the
            // button.
            if(i==3){
                if(!mView.getCk().isChecked())
                {
                    isCanLogin=true;
                    ToastUtils.showBlackToast("请同意用户协议及隐私协议");
                    return ;
                }
                mView.startAnim();
            }else {
                isCanLogin=false;
            }
        }
        changeSendBtnStatus();
    }

    /**
     * Returns true only when the code has 4 characters and the number has 11. When the code is
     * complete, the first two branches also show a toast for a missing number or one of the wrong
     * length.
     */
    private boolean checkSendBtnStatus() {
        String mobile = etMoblie.getMobile();
        String code = getVerfyCode();
        if (TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code) && code.length() == 4) {
            ToastUtils.showBlackToast("请输入手机号");
            return false;
        } else if (mobile.length() != 11 && !TextUtils.isEmpty(code) && code.length() == 4) {//验证码已输入完成，手机号不正确
            ToastUtils.showBlackToast("请输入正确的手机号");
            return false;
        } else if (TextUtils.isEmpty(code) || code.length() != 4) { // 验证码没有输入完成
            return false;
        } else if (!mView.getCk().isChecked() && TextUtils.isEmpty(code) && code.length() == 4) {
            ToastUtils.showBlackToast("请同意用户协议及隐私协议");
            return false;
        } else {

            return true;
        }
    }

    /**
     * Enables login only with an 11-character number, a 4-character code and the agreement
     * checked. Colors come from the current skin: a disabled color, or a start/end gradient when
     * enabled. A pending isCanLogin is cleared here and starts the animation exactly once.
     */
    public void changeSendBtnStatus() {
        String mobile = etMoblie.getMobile();
        String code = getVerfyCode();
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11 || TextUtils.isEmpty(code) || code.length() != 4
                || !mView.getCk().isChecked()) {
            mView.getBtnLogin().setEnabled(false);
            ShareDrawableUtils.gradual(SkinManager.getInstance(mView).getColor("button_disable"), 100, mView.getBtnLogin());

        } else {
            mView.getBtnLogin().setEnabled(true);
            int[] colors = new int[]{SkinManager.getInstance(mView).getColor("button_nor_start"),
                    SkinManager.getInstance(mView).getColor("button_nor_end")};
            ShareDrawableUtils.gradual(colors, 100, mView.getBtnLogin());
            if(isCanLogin){
                isCanLogin=false;
                mView.startAnim();
            }
        }
    }

    /**
     * Empty boxes add nothing, so boxes "1","","3","" give "13"; callers rely on the length check
     * to spot an incomplete code.
     */
    public String getVerfyCode() {
        StringBuffer sb = new StringBuffer();
        for (TextView tv : mTvNumArr) {
            sb.append(tv.getText().toString().trim());
        }
        return sb.toString();
    }

    /**
     * Sends only when QMKXStringUtils.checkMobile accepts the number; otherwise it does nothing
     * and shows no message. "SEND_LOGIN" is passed to the model as the code purpose.
     */
    public void sendVerfyCode() {
        String mobile = etMoblie.getMobile();

        if (QMKXStringUtils.checkMobile(mobile)) {
            AbstractSubscriberListener<HttpResult<Boolean>> callback = new AbstractSubscriberListener<HttpResult<Boolean>>() {
                @Override
                public void onSuccess(HttpResult<Boolean> result) {
                    super.onSuccess(result);
                    onSendVerfyCodeSuccess();
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                    LogUtils.e(msg);
                    ToastUtils.showCustView(0, msg);
                }
            };
            ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
            mModel.sendVerfyCode(mobile, "SEND_LOGIN", progressSubscriber);
        }

    }

    /**
     * The code length is checked first, so a short code gets a toast; a number rejected by
     * checkMobile returns with no message.
     */
    public void loginMobile() {
        LogUtils.e("执行了几次呢"," sdfsd");
        String mobile = etMoblie.getMobile();
        String verfyCode = getVerfyCode();
        if (verfyCode.length() < 4) {
            ToastUtils.showBlackToast("请输入验证码");
            return;
        }
        if (QMKXStringUtils.checkMobile(mobile)
                && !TextUtils.isEmpty(verfyCode)
                && verfyCode.length() == 4) {
            AbstractSubscriberListener<HttpResult<User>> callback = new AbstractSubscriberListener<HttpResult<User>>() {
                @Override
                public void onSuccess(HttpResult<User> result) {
                    super.onSuccess(result);
                    mView.stopAnim();
                    // Setting the channel before onLoginSuccess makes the stat report use the
                    // phone number as the account ID.
                    userLonginType = 1;
                    onLoginSuccess(result, true);

                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                    // Marks every digit box as an error through onFailureByMobile; the next delete
                    // key clears the marks.
                    onLoginFailure(code, msg);
                    mView.stopAnim();
                }
            };

            ProgressSubscriber<HttpResult<User>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
            mModel.loginMobile(mobile, verfyCode, progressSubscriber);
        }

    }

    /**
     * 手机号登录失败时提示并标记验证码输入框
     *
     * @param code
     * @param msg
     */
    private void onLoginFailure(String code, String msg) {
        // Server code "101" is shown with a fixed message instead of the server's text.
        if ("101".equals(code)) {
            onFailureByMobile("帐号已禁用");
        } else {
            onFailureByMobile(msg);
        }
    }


    /**
     * Replaces Session.user with the returned user, keeps any existing Session.authorization, and
     * caches the user through the activity before deciding whether to close or bind an invite
     * code.
     */
    private void onLoginSuccess(HttpResult<User> result, boolean isMobileLogin) {
        Session.user = result.getData();

        //已有authorization时保留到新的登录user信息中
        if (!TextUtils.isEmpty(Session.authorization))
            Session.user.setAuthorization(Session.authorization);

        mView.cacheDiskUserInfo();



        //看是否需要绑定邀请码  老用户不用绑定
        if (result.getData().getOpenInviteCodeStatus() == null ||
                !result.getData().getOpenInviteCodeStatus().equals("NO")) {
            // A status that is null or anything other than "NO" means binding is still open. A
            // stored invitCode of exactly 6 trimmed characters is saved automatically as type
            // QRCODE; otherwise the screen closes without asking.
            if (!TextUtils.isEmpty(((LoginActivity) mView).invitCode) && ((LoginActivity) mView).invitCode.trim().length() == 6) {
                saveInviteCode(Session.user.getRegisterType(), ((LoginActivity) mView).invitCode, "QRCODE", true);
            } else {
                mView.finish();
            }
        } else {
            mView.finish();
        }

        // The stat account type follows userLonginType; mobile login reports the phone number,
        // every other case reports the user id.
        StatMultiAccount multiAcc ;
        if (this.userLonginType == 1) {
            multiAcc=new StatMultiAccount(StatMultiAccount.AccountType.PHONE_NO,Session.user.getMobile());
        } else if (this.userLonginType == 2) {
            multiAcc=new StatMultiAccount(StatMultiAccount.AccountType.OPEN_WEIXIN,Session.user.getId());
        } else if (this.userLonginType == 3) {
            multiAcc=new StatMultiAccount(StatMultiAccount.AccountType.OPEN_WEIBO,Session.user.getId());
        } else if(this.userLonginType == 4){
            multiAcc=new StatMultiAccount(StatMultiAccount.AccountType.OPEN_QQ,Session.user.getId());
        }
        else
        {
            multiAcc=new StatMultiAccount(StatMultiAccount.AccountType.GUEST_MODE,Session.user.getId());
        }
        // Last operation time in whole seconds, for example 12345678 ms gives 12345.
        long timeSenconds = System.currentTimeMillis() / 1000;
        multiAcc.setLastTimeSec(timeSenconds);//设置该账号最近一次的操作时间，单位为秒
        StatService.reportMultiAccount(mView, multiAcc);
    }

    /**
     * 手动输入邀请码
     */
    public void showEditSystemDialog() {
        try {
            EditSystemDialogFragmentHelper.showInviteCodeDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                @Override
                public void onDataResult(String result) {
                    if (result.equals("skip")) {
                        updateInviteStatus();
                        mView.finish();
                    } else {
                        saveInviteCode(Session.user.getRegisterType(), result, "INVITECODE", false);
                    }
                }
            }, true, new CommonDialogFragment.OnDialogCancelListener() {
                @Override
                public void onCancel() {
                    mView.finish();
                }
            });
        } catch (Exception e) {
            Log.e("showEditSystemDialog", e.getMessage());
        }
    }

    /**
     * Hides the send button and shows the countdown at "(60s)" before starting the timer; onFinish
     * brings the button back.
     */
    public void onSendVerfyCodeSuccess() {
        ToastUtils.showBlackToast("验证码已发送", 1000, 430);

        mView.getTvCountdown().setText("(60s)");
        mView.getTvCountdown().setVisibility(View.VISIBLE);
        mView.getTvSend().setText(R.string.login_resend_code);
        mView.getTvSend().setVisibility(View.GONE);
        mCountDownTimer.start();
    }

    /**
     * Shows a toast and sets the error state on every digit box; onKeyDelete clears that state.
     */
    public void onFailureByMobile(String msg) {
        ToastUtils.showCustView(0, msg);
        for (int i = mTvNumArr.length - 1; i >= 0; i--) {
            LoginCodeEditTextView tv = mTvNumArr[i];
            tv.setErrorStatus(true);
        }
    }

    /**
     * WeChat and Weibo need their client installed before authorization; loginQQ has no such
     * check.
     */
    public void loginWeixin() {
        if (SystemData.isWeixinInstall(mView)) {
            userLonginType = 2;
            Platform mPlatform = ShareSDK.getPlatform(Wechat.NAME);
            authorize(mPlatform);
        } else {
            ToastUtils.showBlackToast("您还没有安装微信客户端！", 1000, 430);
        }
    }

    public void loginSina() {
        if (SystemData.isWeiboInstalled(mView)) {
            userLonginType = 3;
            Platform mPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
            authorize(mPlatform);
        } else {
            ToastUtils.showBlackToast("您还没有安装新浪客户端！", 1000, 430);
        }
    }

    public void loginQQ() {
        userLonginType = 4;
        Platform mPlatform = ShareSDK.getPlatform(QQ.NAME);
        authorize(mPlatform);
    }

    /**
     * 发起第三方平台授权
     *
     * @param plat
     */
    private void authorize(Platform plat) {
        // Every platform uses the shared platformListener, which picks the model call by platform
        // name.
        plat.setPlatformActionListener(platformListener);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        // 发起授权
        plat.authorize();
    }

    /**
     * Receives ShareSDK authorization results. Only action 1 continues: the platform's stored user
     * id, token and icon go to the matching model call, and mAuthRequestCallback handles the
     * server reply. Errors are only logged, and a cancel shows a toast.
     */
    PlatformActionListener platformListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            throwable.printStackTrace();
            LogUtils.e(throwable);
        }

        @Override
        public void onComplete(Platform platform, final int action,
                               HashMap<String, Object> res) {
            // 授权完成
            if (action == 1) {

                PlatformDb platDB = platform.getDb();// 获取平台数据DB
                String uId = platDB.getUserId();// 获取用户ID
                String uToken = platDB.getToken();
                String icoUrl = platDB.getUserIcon();

                if (res != null) {
                    LogUtils.e(String.format("=====第三方登录信息：map=%s", res.toString()));
                } else {
                    LogUtils.e(String.format("=====第三方登录信息：map=null"));
                }

                LogUtils.e(String.format("=====第三方登录信息：userId=%s", uId));

                ProgressSubscriber<HttpResult<Void>> callback = new ProgressSubscriber<>(mAuthRequestCallback, mView, false);

                if (platform.getName().equals(Wechat.NAME)) {
                    mModel.loginWeixin(uId, uToken, icoUrl, callback);
                } else if (platform.getName().equals(SinaWeibo.NAME)) {
                    // Weibo login sends only the token.
                    mModel.loginSina(uToken, callback);
                } else if (platform.getName().equals(QQ.NAME)) {
                    mModel.loginQQ(uId, uToken, icoUrl, callback);
                }
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            ToastUtils.showBlackToast("你已取消登录！", 1000, 430);
        }


    };

    /**
     * Handles the server reply for third-party logins. On success it calls onLoginSuccess, which
     * uses the userLonginType set by loginWeixin, loginSina or loginQQ. On failure it shows a
     * toast and asks the activity to sign out of the third-party account.
     */
    AbstractSubscriberListener<HttpResult<User>> mAuthRequestCallback = new AbstractSubscriberListener<HttpResult<User>>() {
        @Override
        public void onSuccess(HttpResult<User> result) {
            super.onSuccess(result);
            LogUtils.e(result.getData().toString());
            onLoginSuccess(result, false);
        }

        @Override
        public void onFailure(String code, String msg) {
            super.onFailure(code, msg);
            ToastUtils.showBlackToast(msg, 1000, 430);
            mView.exitOtherAccount();
        }
    };

    /**
     * Cancels the countdown so no tick runs after destruction, then drops the reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = null;
    }
}
