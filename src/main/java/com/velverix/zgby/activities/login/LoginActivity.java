/*
 * Phone-number login screen using a LoginPresenter. onCreate collects the four code boxes into
 * tvNumArr, initialises the presenter, asks for install info, and applies the skin colours. The
 * listener stores an invite code from that info in invitCode. Code characters typed into the
 * hidden field go to the presenter one per call, and a placeholder hint comes back when the field
 * loses focus with no code. Login runs either directly or through startAnim, which plays a frame
 * animation and posts AnimRunnable to switch to a rotation and call loginMobile. stopAnim and
 * onDestroy cancel that pending runnable.
 */
package com.velverix.zgby.activities.login;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetInfoListener;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.activities.mine.LoadWebViewActivity;
import com.velverix.zgby.beans.InitApp;
import com.velverix.zgby.presenter.LoginPresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.SharedPreferenceUtil;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.views.LoginCodeEditTextView;
import com.velverix.zgby.views.MobileEditText;

import lannebex.ShanYan;

public class LoginActivity extends BaseActivity<LoginPresenter> {

    EditText etHidden;
    MobileEditText etMoblie;
    Button btnLogin;
    LinearLayout linear_login, linear_trd_login, rootView;
    ImageView image_login_loading;
    ImageView ivDeletePhone, ivLoginLogo, ivWeixin, ivQq;
    LoginCodeEditTextView tvNum1, tvNum2, tvNum3, tvNum4;

    Animation operatingAnim;
    private LoginCodeEditTextView[] tvNumArr;

    String hiddenHint;
    CheckBox ck;
    TextView tvSend, tvCountdown;
    TextView tv_explain, tvAnd;
    View line;
    Handler handler = new Handler();

    private InitApp mInitApp;

    public String invitCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The array captures the box references at this moment, so the boxes must already be
        // assigned; getTvNumArr returns this same array, not a copy.
        this.tvNumArr = new LoginCodeEditTextView[]{this.tvNum1, this.tvNum2, this.tvNum3, this.tvNum4};
        this.mInitApp = this.getInitApp();
        this.mPresenter.init();
        // Install info is requested with the launching intent; the result arrives in listener,
        // which may set invitCode.
        ShareInstall.getInstance().getInfo(getIntent(), listener);
        shanYan = new ShanYan(this);
        shanYan.init();
        shanYan.initListener();
        night();
        // onDestroy and stopAnim pass this instance to removeCallbacks, so it must be the same
        // object that startAnim posts.
        animRunnable = new AnimRunnable();
        // The loading image starts unclickable, and stopAnim is the only method here that makes it
        // clickable.
        image_login_loading.setClickable(false);
    }

    private void night() {
        line.setBackgroundColor(mSkinManager.getColor("segmentation"));
        etMoblie.setHintTextColor(mSkinManager.getColor("textField_placeholder"));
        etHidden.setTextColor(mSkinManager.getColor("textField_placeholder"));
        etMoblie.setTextColor(mSkinManager.getColor("textField_text"));
        tv_explain.setTextColor(mSkinManager.getColor("tip_text"));
        tvAnd.setTextColor(mSkinManager.getColor("tip_text"));
        rootView.setBackgroundColor(mSkinManager.getColor("background"));
        ivLoginLogo.setImageDrawable(mSkinManager.getSkinDrawable("login_logo"));
        ivDeletePhone.setImageDrawable(mSkinManager.getSkinDrawable("delete_icon"));
        ShareDrawableUtils.gradual(SkinManager.getInstance(this).getColor("button_disable"), 100, getBtnLogin());

    }

    @Override
    protected void onResume() {
        super.onResume();
        ShareInstall.getInstance().init(getApplicationContext());

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to this running instance is checked through the same listener, so a
        // later invite code can replace invitCode.
        ShareInstall.getInstance().getInfo(intent, listener);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops it from touching views or calling the presenter
        // after the activity is destroyed.
        handler.removeCallbacks(animRunnable);
        super.onDestroy();
    }

    /**
     * Takes one character per call: for "5678" it passes "5" to the presenter and leaves "678" in
     * the field; for "5" it passes "5" and empties the field. The remaining characters are handled
     * only when this method runs again on the new text.
     */
    public void onEtHiddenChanged(Editable e) {
        String inputStr = e.toString();
        // Empty text and text equal to hiddenHint are skipped, so the restored placeholder is
        // never passed on as a code character.
        if (!TextUtils.isEmpty(inputStr) && !etHidden.getText().toString().equals(hiddenHint)) {
            if (inputStr.length() > 1) {
                String currentStr = inputStr.substring(0, 1);
                String otherStr = inputStr.substring(1, inputStr.length());
                mPresenter.setText(currentStr);
                etHidden.setText(otherStr);
            } else {
                mPresenter.setText(inputStr);
                etHidden.setText("");
            }
        }
    }

    /**
     * Gaining focus clears the placeholder and marks the first box as focused. Losing focus
     * restores the placeholder only when the presenter holds no code, and unmarks all four boxes
     * either way.
     */
    public void onEtHiddenFocusChange(View v, boolean focus) {
        if (focus && etHidden.getText().toString().equals(hiddenHint)) {
            etHidden.setText("");
            tvNum1.setFocusStatus(true);
        }
        if (!focus) {
            if (TextUtils.isEmpty(mPresenter.getVerfyCode())) {
                etHidden.setText(hiddenHint);
            }
            tvNum1.setFocusStatus(false);
            tvNum2.setFocusStatus(false);
            tvNum3.setFocusStatus(false);
            tvNum4.setFocusStatus(false);
        }
    }

    public void initHiddenHint() {
        etHidden.setText(hiddenHint);
    }

    public void onCkClicked() {
        mPresenter.changeSendBtnStatus();
    }

    /**
     * The box is toggled before the presenter is asked, so changeSendBtnStatus sees the new
     * checked state.
     */
    public void onCkPanelClicked() {
        ck.setChecked(!ck.isChecked());
        onCkClicked();
    }

    public void onTvSendClicked() {
        mPresenter.sendVerfyCode();
    }

    public void onLoginClicked() {
        // A tap on the login button does nothing unless the agreement box is checked.
        if (ck.isChecked()) {

            mPresenter.loginMobile();

        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_login:
                finish();
                break;
            case R.id.iv_delete_phone:
                etMoblie.setText("");
                break;
            case R.id.tv_privacy_agreement:
                // The extra is one string holding a page title and address separated by a comma.
                IntentUtils.gotoActivityWithData(this, LoadWebViewActivity.class, "隐私协议,https://agreements.example/privacy__agreement.html");
                break;
            case R.id.tv_user_agreement:
                IntentUtils.gotoActivityWithData(this, LoadWebViewActivity.class, "用户协议,https://agreements.example/user__agreement.html");
                break;
        }
    }

    public void onIvWeixinClicked() {

        ToastUtils.showBlackToast("功能暂未开放", 1000);

    }

    public void onImageLogin() {

        mPresenter.loginMobile();

    }

    private boolean checkAgreeItem() {
        if (ck.isChecked()) {
            return true;
        } else {
            ToastUtils.showBlackToast("请同意\"服务条款\"", 1000, 430);
            return false;
        }
    }

    public void onIvQqClicked() {
        ToastUtils.showBlackToast("功能暂未开放", 1000);
    }


    public LinearLayout getLinear_login() {
        return linear_login;
    }

    public MobileEditText getEtMoblie() {
        return etMoblie;
    }

    public EditText getEtHidden() {
        return etHidden;
    }

    public ImageView getIvDeletePhone() {
        return ivDeletePhone;
    }

    public LoginCodeEditTextView[] getTvNumArr() {
        return tvNumArr;
    }

    public TextView getTvSend() {
        return tvSend;
    }

    public TextView getTvCountdown() {
        return tvCountdown;
    }

    public Button getBtnLogin() {
        return btnLogin;
    }

    public CheckBox getCk() {
        return ck;
    }

    public LinearLayout getLinear_trd_login() {
        return linear_trd_login;
    }


    /**
     * Expects a JSON object string. An invite code is taken only when both inviteCode and time are
     * present and time differs from the inviteTime saved in preferences, and the new time is then
     * saved. Each time value therefore yields the code at most once. Example: with "t0" saved,
     * info with time "t1" sets invitCode and saves "t1", and a repeat with "t1" changes nothing.
     */
    private AppGetInfoListener listener = new AppGetInfoListener() {
        @Override
        public void onGetInfoFinish(String s) {
            if (!TextUtils.isEmpty(s)) {
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(s);
                JsonElement invitElement = jsonObject.get("inviteCode");
                if (invitElement != null) {
                    JsonElement timeElement = jsonObject.get("time");
                    if (timeElement != null) {
                        String time = timeElement.getAsString();
                        String spTime = (String) SharedPreferenceUtil.get(LoginActivity.this, "inviteTime", "");
                        if (!time.equals(spTime)) {
                            invitCode = invitElement.getAsString();
                            SharedPreferenceUtil.put(LoginActivity.this, "inviteTime", time);
                        }
                    }
                }
            }
        }
    };

    /**
     * Runs after the frame animation's full length. It stops that animation, switches the image to
     * the rotation loaded in frameAnimation, and only then starts the login request.
     */
    class AnimRunnable implements Runnable {

        @Override
        public void run() {
            animationDrawable.stop();
            image_login_loading.clearAnimation();
            image_login_loading.setAnimation(operatingAnim);
            image_login_loading.startAnimation(operatingAnim);
            mPresenter.loginMobile();
        }
    }

    AnimRunnable animRunnable;

    /**
     * animationDrawable and operatingAnim stay null until this runs, so AnimRunnable and stopAnim
     * depend on startAnim having called it; each call loads new instances.
     */
    public void frameAnimation() {
        animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.login_loading);
        image_login_loading.setImageDrawable(animationDrawable);
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
    }

    private AnimationDrawable animationDrawable;

    public void startAnim() {
        image_login_loading.clearAnimation();
        frameAnimation();
        //获取完整动画时长
        int duration = 300;
        // The delay is the sum of the frame durations plus 300 ms: three frames of 100 ms give 600
        // ms, so the runnable fires 300 ms after the last frame would end.
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            duration += animationDrawable.getDuration(i);
        }
        //发送异步操作
        handler.postDelayed(animRunnable, duration);
        animationDrawable.start();

    }

    /**
     * Cancels a pending AnimRunnable so loginMobile is not called from it, shows the success image
     * and makes the image clickable. animationDrawable must already have been set by startAnim.
     */
    public void stopAnim() {
        image_login_loading.setClickable(true);
        image_login_loading.setImageResource(R.drawable.login_succ_50);
        animationDrawable.stop();
        handler.removeCallbacks(animRunnable);//停止后删除
        image_login_loading.clearAnimation();
    }

    private ShanYan shanYan;
}
