/*
 * Lets the user pick Alipay or WeChat as the withdrawal account, asking the presenter to start
 * authorization when the tapped one is not bound yet. A pay type in the "data" extra preselects a
 * checkbox, and the presenter's aliyCount and wechatCount supply the account object when a bound
 * row is tapped. Confirm saves the chosen account as JSON under WithdrawalActivity.PAYACCOUNT plus
 * the user id, which WithdrawalActivity reads on resume, and then closes the screen.
 */
package com.velverix.zgby.activities.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.beans.PayAccount;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.presenter.WithdrawalSettingPresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.SharedPreferenceUtil;
import com.velverix.zgby.util.SystemData;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.events.QmkxClickListener;
import com.velverix.zgby.views.CircleImageView;

/**
 * 提现设置
 */

public class WithdrawalSettingActivity extends BaseActivity<WithdrawalSettingPresenter> implements IGetData {


  LinearLayout llRoot;
  public RelativeLayout aliyRl;
  public ImageView aliyIcon;
  public CircleImageView aliyAvatar;
  public TextView aliyName;
  public TextView aliyBound;
  public RelativeLayout wechatRl;
  public ImageView wechatIcon;
  public CircleImageView wechatAvatar;
  public TextView wechatName;
  public TextView wechatBound;
  Button confirmBtn;
  public CheckBox aliyCb;
  TextView lineTv;
  LinearLayout setRl;
  public CheckBox wechatCb;


  /**
   * A non-empty value here is enough on its own to enable confirm, even before any row is tapped.
   */
  public String payType;
  /**
   * Null until a bound row is tapped; while null, confirm writes nothing and the stored account
   * stays as it was.
   */
  public PayAccount payAccount;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initTitle();
    initView();


    if (getIntent() != null) {
      payType = getIntent().getStringExtra("data");
      if(!TextUtils.isEmpty(payType)){
        // Any non-empty value other than "ALIPAY" checks WeChat; "ALIPAY" or no value leaves the
        // checkboxes as the layout set them.
        if (!payType.equals("ALIPAY")) {
          aliyCb.setChecked(false);
          wechatCb.setChecked(true);
        }
      }
    }

    setBtnState();

    // The account list is requested after the button state is set, so the button reflects only the
    // intent until a row is tapped.
    mPresenter.getPayAccountList();

  }

  @Override protected int getLayoutResId() {
    return R.layout.activity_withdrawal_setting;
  }

  private void initTitle() {
    TitleBarUtils.setTitleBar(this, "提现设置");
    TitleBarUtils.setBackground(this);
  }

  private void initView(){
    llRoot.setBackgroundColor(mSkinManager.getColor("background"));
    ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"),30,setRl);
    lineTv.setBackgroundColor(mSkinManager.getColor("segmentation"));

    aliyName.setTextColor(mSkinManager.getColor("tip_text"));
    wechatName.setTextColor(mSkinManager.getColor("tip_text"));
    aliyBound.setTextColor(mSkinManager.getColor("des_text"));
    wechatBound.setTextColor(mSkinManager.getColor("des_text"));


  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_aliy:
        // The label "去绑定" marks an unbound account: tapping starts authorization if the client app
        // is installed; otherwise the tap selects that account and unchecks the other box.
        if(aliyBound.getText().toString().equals("去绑定")){
          if(SystemData.isAlipayInstalled(this)){
            mPresenter.getInitRequestParams();
          }else{
            ToastUtils.showBlackToast("您还没有安装支付宝客户端！",1000,430);
          }
        }else{
          aliyCb.setChecked(true);
          wechatCb.setChecked(false);
          payAccount = mPresenter.aliyCount;
          setBtnState();
        }
        break;
      case R.id.rl_wechat:
        if(wechatBound.getText().toString().equals("去绑定")){
          if(SystemData.isWeixinInstall(this)){
            mPresenter.wechatAuthorize();
          }else{
            ToastUtils.showBlackToast("您还没有安装微信客户端！",1000,430);
          }
        }else{
          aliyCb.setChecked(false);
          wechatCb.setChecked(true);
          payAccount = mPresenter.wechatCount;
          setBtnState();
        }
        break;
      case R.id.btn_confirm:
        if(QmkxClickListener.singleClick() ){
          // With a pay type from the intent and no row tapped, confirm just finishes, so
          // WithdrawalActivity keeps the account it already had.
          if(TextUtils.isEmpty(payType) && payAccount==null){
            ToastUtils.showBlackToast("请绑定一个提现账号");
          }else{
            if(payAccount!=null){
              String picccount = new Gson().toJson(payAccount);
              // Session.user must be non-null here, since its id is part of the key.
              SharedPreferenceUtil.put(this,WithdrawalActivity.PAYACCOUNT+ Session.user.getId(),picccount);
            }
            finish();
          }
        }

        break;
    }
  }

  public void setBtnState(){
    // Uses the same condition as the confirm handler, so the enabled state and the click check
    // agree.
    if(TextUtils.isEmpty(payType) && payAccount==null){
      confirmBtn.setEnabled(false);
      ShareDrawableUtils.gradual(SkinManager.getInstance(this).getColor("button_disable"),100,confirmBtn);
    }else{


        confirmBtn.setEnabled(true);
        int[] colors = { SkinManager.getInstance(this).getColor("button_nor_start"),  SkinManager.getInstance(this).getColor("button_nor_end") };
        ShareDrawableUtils.gradual(colors,100,confirmBtn);

    }
  }

  @Override protected WithdrawalSettingPresenter createPresenter() {
    return new WithdrawalSettingPresenter(this);
  }

  @Override public void onGetDataSuccess(Object data, String requestName) {
    // Only the "amountList" request shows a toast; results for any other request name are ignored.
    if(requestName.equals("amountList")){
      ToastUtils.showBlackToast("提交成功");
    }
  }

  @Override public void onGetDataError(String requestName) {
    if(requestName.equals("amountList")){
      ToastUtils.showBlackToast("提交失败");
    }
  }
}
