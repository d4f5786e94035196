/*
 * Shows the outcome of the user's media authentication request and acts on it. The status comes
 * from the intent parameter if it is present; otherwise a loading spinner starts and
 * AuthFourPresenter fetches it. The result then arrives in onGetDataSuccess, which also copies it
 * into Session, or in onGetDataError. Either path calls setResultShow, which stops the spinner and
 * chooses the screen for the status value. The btn_try click either leaves for AuthConfirmActivity
 * or fetches the status again, and back navigation always goes to HomePageActivity.
 */
package com.velverix.zgby.activities.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.beans.auth.AuthMessageResponsebean;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.AuthFourPresenter;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.AnimatorUtil;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.TitleBarUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 等待审核和审核结果
 */

public class AuthFourActivity extends BaseActivity<AuthFourPresenter> implements IGetData {

    View fakeStatusBar;
    ImageView btnLeft;
    RelativeLayout relaBtnLeft;
    TextView tvTitle;
    ImageButton btnRight1;
    LinearLayout llRightBtn;
    TextView tbTvRight1;
    LinearLayout llRightText;
    LinearLayout layoutTitle;
    LinearLayout llAuthProgress;
    RelativeLayout rlProgress;
    ImageView ivResult;
    TextView tvResult;
    TextView tvSubTitle;
    TextView btnTry;
    AutoLinearLayout llNoNetwork;
    ImageView ivLoading;
    AutoRelativeLayout rlLoading;
    ImageView ivProgress;
    LinearLayout rlParent;

    /**
     * Starts as an empty string and later holds the status text, such as "TO_AUDIT", "FAILING" or
     * "PASS", that setResultShow and onViewClicked branch on.
     */
    String authResult = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing intent parameter gives null here, and TextUtils.isEmpty treats null the same
        // as an empty string, so initResult then requests the status.
        authResult = (String) getIntentParam();
        initTitle();
        initResult();
        initNightView();
    }

    /**
     * 标题的设置
     */
    private void initTitle() {
        TitleBarUtils.setTitleBar(this, "申请认证", new TitleBarUtils.Callback() {
            @Override
            public void onClickBtnLeft() {
                onBackPressed();
            }
        });
    }

    /**
     * 初始化部分
     */
    private void initResult() {
        // No status was passed in, so fetch it; otherwise the passed status is shown right away
        // and no request is made.
        if (TextUtils.isEmpty(authResult)) {
            requestAuthResult();
        } else {
            setResultShow();
        }
    }

    /**
     * 请求审核结果
     */
    private void requestAuthResult() {
        setLoading();
        mPresenter.requestAuthResult();
    }

    /**
     * showLoading
     */
    private void setLoading() {
        // The null check covers a call made while the views are not bound, for example a retry
        // after unbind.
        if (ivLoading != null) {
            ivLoading.setVisibility(View.VISIBLE);
            AnimatorUtil.viewRotationLoading(ivLoading, (long) 500);
        }
    }

    private void stopAnimotion() {
        if (ivLoading != null) {
            ivLoading.setVisibility(View.GONE);
            // rlLoading is hidden together with the spinner. AnimatorUtil.stopAnimationLoading is
            // called even when ivLoading is null.
            rlLoading.setVisibility(View.GONE);
        }
        AnimatorUtil.stopAnimationLoading();
    }

    /**
     * 展示获取到的认证结果
     */
    private void setResultShow() {
        stopAnimotion();
        // For "TO_AUDIT" only the spinner is stopped, so the layout stays as it was inflated.
        if (!"TO_AUDIT".equals(authResult)) {
            if ("FAILING".equals(authResult)) {
                ivResult.setImageResource(R.drawable.auth_fail);
                tvResult.setText("请在信息中查看具体原因");
                btnTry.setText("去修改");
            } else if ("PASS".equals(authResult)) {
                // A passed audit skips this screen: the activity opens AuthConfirmActivity and
                // finishes.
                IntentUtils.gotoActivity(this, AuthConfirmActivity.class);
                finish();
            } else {
                ivResult.setImageDrawable(mSkinManager.getSkinDrawable("empty_comment2x"));
                tvResult.setText("内容加载失败，请稍后再试");
                tvSubTitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_auth_four;
    }

    @Override
    protected AuthFourPresenter createPresenter() {
        return new AuthFourPresenter(this);
    }

    @Override
    public void onGetDataSuccess(Object data, String requestName) {
        if (requestName.equals("requestAuthResult")) {
            // If data is null, authResult keeps its earlier value, so the screen shows that
            // earlier status again.
            if (data != null) {
                AuthMessageResponsebean authMessageRequestbean = (AuthMessageResponsebean) data;
                authResult = authMessageRequestbean.getStatus();
                Session.authMediaResult = authMessageRequestbean.getStatus();
            }
            setResultShow();
        }
    }

    @Override
    public void onGetDataError(String requestName) {
        // Errors are not told apart by request name; the current authResult is shown again, which
        // after a first failed fetch is the load-failure view.
        setResultShow();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_try) {
            // After a failure the button opens AuthConfirmActivity so the details can be changed;
            // in every other state it fetches the status again.
            if ("FAILING".equals(authResult)) {
                IntentUtils.gotoActivity(this, AuthConfirmActivity.class);
                finish();
            } else {
                requestAuthResult();
            }
        }
    }

    /**
     * 切换夜间模式
     */
    @Subscribe
    public void changeHotTheme(Integer theme) {
        // Called through EventBus when the theme changes; the theme value is ignored and all skin
        // colours are read again from SkinManager.
        initNightView();
    }

    /**
     * 初始化夜间主题
     */
    private void initNightView() {
        TitleBarUtils.setBackground(this);
        // mSkinManager is set here before the colour lookups on the lines below use it.
        mSkinManager = SkinManager.getInstance(this);
        tvTitle.setTextColor(mSkinManager.getColor("navbar_text"));
        rlParent.setBackgroundColor(mSkinManager.getColor("background"));
        // Fills ivProgress with a gradient between the auth_start and auth_end colours, and fills
        // llAuthProgress with the single colour auth_bg.
        ShareDrawableUtils.gradual(new int[]{mSkinManager.getColor("auth_start"), mSkinManager.getColor("auth_end")}, 100, ivProgress);
        ShareDrawableUtils.gradual(mSkinManager.getColor("auth_bg"), 100, llAuthProgress);
    }

    //滑动返回
    @Override
    protected void swipeBackSlide() {
        super.swipeBackSlide();
        // A swipe-back also leads to HomePageActivity after the base class has handled the slide.
        IntentUtils.gotoActivity(this, HomePageActivity.class);
    }

    //按连虚拟出的back键
    @Override
    public void onBackPressed() {
        // super is not called, so back never returns to the previous screen; it always goes to
        // HomePageActivity.
        IntentUtils.gotoActivity(this, HomePageActivity.class);
    }
}
