/*
 * Shows which phone number and which social accounts are bound to the user. Each onResume asks
 * AccountBindPresenter for the binding status. onSuccess writes the result into the mobile text
 * and into three icon and label rows, so the screen is refreshed each time the user comes back to
 * it.
 */
package com.velverix.zgby.activities.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.beans.BindStatus;
import com.velverix.zgby.presenter.AccountBindPresenter;
import com.velverix.zgby.util.QMKXStringUtils;
import com.velverix.zgby.util.TitleBarUtils;

public class AccountPrivacyActivity extends BaseActivity<AccountBindPresenter> {

    TextView tvMobile;
    TextView tvWeixin;
    ImageView ivWeixin;
    TextView tvQq;
    ImageView ivQq;
    TextView tvSina;
    ImageView ivSina;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_privacy;
    }

    @Override
    protected AccountBindPresenter createPresenter() {
        return new AccountBindPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarUtils.setTitleBar(this, "账号和隐私设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.requestBindStatus();
    }

    /**
     * The number is shown through safeMobile only when isBindMobile is true and the number is
     * non-empty; otherwise the text is cleared.
     */
    public void onSuccess(BindStatus bindStatus) {
        String mobile = bindStatus.getMobile();
        boolean bindMobile = bindStatus.isBindMobile();
        if (!bindMobile || TextUtils.isEmpty(mobile)) {
            tvMobile.setText("");    //未绑定
        } else {
            tvMobile.setText(QMKXStringUtils.safeMobile(mobile));   //已绑定
        }
        // The social icons are clickable only when a phone is bound, and each icon's selected
        // state marks whether that account is bound. For example, a bound phone with QQ unbound
        // gives a clickable, unselected QQ icon.
        ivSina.setClickable(bindMobile);
        tvSina.setText("新浪微博");
        ivSina.setSelected(bindStatus.isBindSina());
        ivQq.setClickable(bindMobile);
        ivQq.setSelected(bindStatus.isBindQQ());
        tvQq.setText("腾讯QQ");
        ivWeixin.setClickable(bindMobile);
        ivWeixin.setSelected(bindStatus.isBindWechat());
        tvWeixin.setText("微信");
    }
}
