/*
 * Screen for binding a mobile number with a verification code, using an AccountBindPresenter.
 * onCreate reads the type extra, colours the views from the skin manager, disables the bind button
 * and routes number edits to onCodeChanged. Code edits reach onCodeChanged through the binding
 * class, so an edit in either field asks the presenter to re-check both values. The send and bind
 * clicks pass the number, the code and type to the presenter, and the getters expose the send
 * label, bind button and two bound colours.
 */
package com.velverix.zgby.activities.login;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.presenter.AccountBindPresenter;
import com.velverix.zgby.util.NetworkUtils;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.views.MobileEditText;

public class BindMobileActivity extends BaseActivity<AccountBindPresenter> {

    /**
     * Number edits go to the same handler as code edits, so the presenter re-checks both fields
     * whichever one changed.
     */
    MobileEditText.OnTextChanged listener = new MobileEditText.OnTextChanged() {
        @Override
        public void onTextChanged(MobileEditText editText, String dispText) {
            onCodeChanged();
        }
    };



    /**
     * BindMobileActivity_ViewBinding assigns these views and the two colours, and onCreate uses
     * them right after super.onCreate, so binding must have run by then.
     */
    LinearLayout mLinearLayout;
    LinearLayout linear_content;
    View view_line;
    EditText etCode;
    MobileEditText etMoblie;
    TextView tvSend;
    Button btnBind;
    private String type;
    int colorGray, colorBlue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type comes from the intent's "data" extra and is passed unchanged to both presenter
        // requests; it is null when the extra is absent.
        this.type = this.getIntent().getStringExtra("data");
        TitleBarUtils.setTitleBar(this, "绑定手机号");
        TitleBarUtils.setBackground(this);
        mLinearLayout.setBackgroundColor(mSkinManager.getColor("background"));
        ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"),30,linear_content);
        view_line.setBackgroundColor(mSkinManager.getColor("segmentation"));
        etMoblie.setHintTextColor(mSkinManager.getColor("textField_placeholder"));
        etCode.setHintTextColor(mSkinManager.getColor("textField_placeholder"));
        etMoblie.setTextColor(mSkinManager.getColor("tip_text"));
        etCode.setTextColor(mSkinManager.getColor("tip_text"));
        ShareDrawableUtils.gradual(mSkinManager.getColor("button_disable"),100,btnBind);
        btnBind.setTextColor(mSkinManager.getColor("button_text"));
        // The button starts disabled, and the only place in this class that enables it is the
        // offline branch of onBtnLoginClicked.
        btnBind.setEnabled(false);
        this.etMoblie.setListener(this.listener);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected AccountBindPresenter createPresenter() {
        return new AccountBindPresenter(this);
    }

    public void onTvSendClicked() {
        this.mPresenter.sendVerfyCode(this.etMoblie.getMobile(), this.type);
    }

    /**
     * When a connection exists, the button is disabled before the request so further taps cannot
     * send a second bind. When offline, nothing is sent and the button stays usable.
     */
    public void onBtnLoginClicked() {
        if (NetworkUtils.isNetConnected(this)) {

            btnBind.setEnabled(false);
            this.mPresenter.requestBindMobile(this.etMoblie.getMobile(), this.etCode.getText().toString(), this.type);
        } else {
            btnBind.setEnabled(true);

        }
    }

    public void onCodeChanged() {
        this.mPresenter.changeSendBtnStatus(this.etMoblie.getMobile(), this.etCode.getText().toString());
    }



    public TextView getTvSend() {
        return tvSend;
    }

    public Button getBtnBind() {
        return btnBind;
    }

    public int getColorGray() {
        return this.colorGray;
    }

    public int getColorBlue() {
        return this.colorBlue;
    }

    @Override
    protected void onPause() {
        // peekDecorView returns null when the window has no decor yet, and then there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//强制隐藏键盘
        }
        super.onPause();
    }
}
