/*
 * Withdrawal screen that reads the balance and an optional mobile number from the launching
 * intent's "data" extra, lets the presenter offer amounts, and submits a withdrawal to the stored
 * pay account. The account is read on every resume as JSON from shared preferences under
 * PAYACCOUNT plus the user id, which is how a choice saved by WithdrawalSettingActivity reaches
 * this screen. The withdraw button stays disabled until a pay account exists and the presenter's
 * selectAmount is non-zero. String events from the event bus either close the screen or replace
 * the mobile number.
 */
package com.velverix.zgby.activities.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.activities.login.BindMobileActivity;
import com.velverix.zgby.activities.login.LoginActivity;
import com.velverix.zgby.beans.PayAccount;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.presenter.WithdrawalPresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.SharedPreferenceUtil;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.events.QmkxClickListener;
import com.velverix.zgby.views.CircleImageView;
import com.velverix.zgby.views.dlg.DrawNotEnoughDialog;

import org.greenrobot.eventbus.Subscribe;

/**
 * 提现
 *
 */
public class WithdrawalActivity extends BaseActivity<WithdrawalPresenter> implements IGetData {


  /**
   * All fourteen view fields are assigned by WithdrawalActivity_ViewBinding and must be bound by
   * the time super.onCreate returns, because initView uses them right after.
   */
  RecyclerView mRecyclerView;
  Button drawalBtn;
  public TextView candrawalTv;
  TextView settingTv;
  RelativeLayout accountRl;
  CircleImageView avatarIv;
  ImageView iconIv;
  TextView nameTv;
  LinearLayout setRl;
  LinearLayout llRoot;
  TextView lineTv;
  TextView moneyTagTv;
  ImageView accountIv;
  RelativeLayout setAccountRl;

  private DrawNotEnoughDialog drawNotEnoughDialog;
  /**
   * Only the text before the first comma of the extra; it is parsed with Double.valueOf only at
   * submit time.
   */
  private String balance;

  /**
   * Key prefix shared with WithdrawalSettingActivity; the user id is appended so each user keeps a
   * separate stored account.
   */
  public static final String PAYACCOUNT = "payAccount";

  /**
   * The second comma-separated part of the extra, or an 11-character event string; the set-account
   * row needs exactly 11 characters here before it opens the settings screen.
   */
  private String mobile;
  private PayAccount payAccount;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initTitle();
    initView();

    // For "12.50,m" balance becomes "12.50" and mobile "m"; for "12.50" the array has one element
    // and mobile stays null. A missing extra leaves data null, so split throws.
    String data = getIntent().getStringExtra("data");
    balance = data;
    String[] strings = data.split(",");

    balance = strings[0];
    if (strings.length > 1){
      mobile = strings[1];
    }

    candrawalTv.setHint("可提现 " + balance);

    mPresenter.initUI();

    mPresenter.getWithdrawalAmountList();
  }


  private void initTitle() {
    TitleBarUtils.setTitleBar(this, "提现");
    TitleBarUtils.setBackground(this);
  }

  private void initView(){

    llRoot.setBackgroundColor(mSkinManager.getColor("background"));
    ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"),30,setRl);

    lineTv.setBackgroundColor(mSkinManager.getColor("segmentation"));

    nameTv.setTextColor(mSkinManager.getColor("tip_text"));

    moneyTagTv.setTextColor(mSkinManager.getColor("tip_text"));
    candrawalTv.setTextColor(mSkinManager.getColor("tip_text"));
    candrawalTv.setHintTextColor(mSkinManager.getColor("textField_placeholder"));

    accountIv.setImageDrawable(mSkinManager.getSkinDrawable("more2x"));

    ShareDrawableUtils.gradual(mSkinManager.getColor("button_disable"),100,drawalBtn);
    drawalBtn.setTextColor(mSkinManager.getColor("button_text"));
    drawalBtn.setEnabled(false);
  }



  @Override protected void onResume() {
    super.onResume();
    // Runs on each return to the screen, so an account saved by the settings screen appears once
    // that screen finishes; an empty stored string leaves payAccount unchanged.
    if(Session.isLogin()){
      String picccount = (String) SharedPreferenceUtil.get(this,PAYACCOUNT+Session.user.getId(),"");
      if(!TextUtils.isEmpty(picccount)){
        payAccount = new Gson().fromJson(picccount,PayAccount.class);
        setAccount();
      }
    }else{
      // Opens the login screen without finishing this one.
      IntentUtils.gotoActivity(this,LoginActivity.class);
    }
  }



  @Override protected int getLayoutResId() {
    return R.layout.activity_withdrawal;
  }

  /**
   * Both buttons are gated by QmkxClickListener.singleClick; a tap for which it returns false does
   * nothing.
   */
  public void onViewClicked(View view) {
    if (QmkxClickListener.singleClick()) {

      switch(view.getId()){

        case R.id.rl_set_account:
          // Without an 11-character mobile the user is sent to bind a phone first; otherwise the
          // settings screen opens, passing the current pay type when an account is already set.
          if(TextUtils.isEmpty(mobile) || mobile.length()!=11 ){
            IntentUtils.gotoActivityWithDataString(WithdrawalActivity.this, BindMobileActivity.class, "BIND_WALLET_SEND_MOBILE");
          }else{
            if(payAccount!=null){
              IntentUtils.gotoActivityWithDataString(WithdrawalActivity.this, WithdrawalSettingActivity.class, payAccount.getPayType());
            }else{
              IntentUtils.gotoActivity(this, WithdrawalSettingActivity.class);

            }
          }
          break;
        case R.id.btn_drawal:
          if(payAccount !=null){
            if(!TextUtils.isEmpty(balance)){
              // selectAmount is 0 while no amount is picked. With balance "50" and selectAmount
              // 100 the not-enough dialog appears instead of a request; an empty balance makes the
              // tap do nothing.
              if(mPresenter.selectAmount == 0){
                ToastUtils.showBlackToast("请选金额");
              }else{
                if(Double.valueOf(balance)>=mPresenter.selectAmount){
                  mPresenter.saveWithdrawal(payAccount.getPayType(),mPresenter.selectAmount,payAccount.getThirdAccountId());
                }else{
                  // Created on first need and reused for later taps.
                  if (drawNotEnoughDialog == null) {
                    drawNotEnoughDialog = new DrawNotEnoughDialog(this);
                  }
                  drawNotEnoughDialog.show();
                }
              }
            }
          }else{
            ToastUtils.showBlackToast("请设置提现账户");
          }
      }
    }

  }




  //回到主页
  @Subscribe public void onEvent(String event) {
    // "home" closes the screen; any other string of length 11 is taken as the new mobile number.
    if (event.equals("home")) {
      finish();
    }
    if(event.length() == 11){
      mobile = event;
    }
  }

  /**
   * Disabled with the plain disabled colour unless both payAccount is set and selectAmount is
   * non-zero; only then does it get the start/end gradient.
   */
  public void setBtnState(){
    if(payAccount == null){
      drawalBtn.setEnabled(false);
      ShareDrawableUtils.gradual(SkinManager.getInstance(this).getColor("button_disable"),100,drawalBtn);
    }else{
      if(mPresenter.selectAmount == 0){
        drawalBtn.setEnabled(false);
        ShareDrawableUtils.gradual(SkinManager.getInstance(this).getColor("button_disable"),100,drawalBtn);
      }else{
        drawalBtn.setEnabled(true);
        int[] colors = { SkinManager.getInstance(this).getColor("button_nor_start"),  SkinManager.getInstance(this).getColor("button_nor_end") };
        ShareDrawableUtils.gradual(colors,100,drawalBtn);
      }
    }
  }

  @Override protected WithdrawalPresenter createPresenter() {
    return new WithdrawalPresenter(this);
  }

  @Override public void onGetDataSuccess(Object data, String requestName) {

  }

  @Override public void onGetDataError(String requestName) {

  }


  public RecyclerView getRecyclerView() {
    return mRecyclerView;
  }

  /**
   * Any pay type other than "ALIPAY" gets the WeChat icon; the placeholder text is hidden, the
   * account row shown, and the button state recomputed.
   */
  public void setAccount() {
    if(payAccount!=null){
      ImageLoaderUtils.showImage(this,avatarIv,payAccount.getIcon());
      nameTv.setText(payAccount.getNickName());
      if(payAccount.getPayType().equals("ALIPAY")){
        iconIv.setImageResource(R.drawable.ic_aliy);
      }else{
        iconIv.setImageResource(R.drawable.ic_wechat);
      }
      settingTv.setVisibility(View.GONE);
      accountRl.setVisibility(View.VISIBLE);
      setBtnState();
    }
  }





}
