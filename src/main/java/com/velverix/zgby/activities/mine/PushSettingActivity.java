/*
 * Shows two check boxes that turn push alerts and push news on or off, and keeps them in step with
 * the user's settings through a presenter. On create it sets the title, applies the skin colours,
 * installs the check-box listeners and then asks the presenter for the current settings. The reply
 * arrives in onGetDataSuccess, which sets both boxes. Each toggle sends a one-key JSON object back
 * through the presenter.
 */
package com.velverix.zgby.activities.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.beans.PushSetting;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.presenter.PushSettingPresenter;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.TitleBarUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PushSettingActivity extends BaseActivity<PushSettingPresenter> implements IGetData {


    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.linear_mode)
    LinearLayout linearMode;
    @BindView(R.id.tv_pushalerts)
    TextView pushalertsTv;
    @BindView(R.id.tv_pushnews)
    TextView pushnewsTv;
    @BindView(R.id.cb_pushnews)
    CheckBox pushnewsCb;
    @BindView(R.id.cb_pushalerts)
    CheckBox pushalertsCb;
    @BindView(R.id.line_view)
    View lineView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        initView();
        initListener();
        // The listeners are already installed at this point, so when the loaded settings set the
        // boxes, each box whose state actually changes also fires its listener and sends a save
        // request.
        mPresenter.getUserSettingsList();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_push_setting;
    }

    private void initTitle() {
        TitleBarUtils.setTitleBar(this, "推送设置");
        TitleBarUtils.setBackground(this);
    }


    private void initView() {
        llRoot.setBackgroundColor(mSkinManager.getColor("background"));
        // 背景
        ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), 30,
                linearMode);
        pushalertsTv.setTextColor(mSkinManager.getColor("tip_text"));
        pushnewsTv.setTextColor(mSkinManager.getColor("tip_text"));
        lineView.setBackgroundColor(mSkinManager.getColor("segmentation"));
    }

    private void initListener() {

        pushalertsCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Map<String, String> map = new HashMap<>();
                // The payload carries only this one key, for example {"pushAlerts":"CLOSE"} when
                // the box is cleared, so the other setting is never sent with it.
                map.put("pushAlerts", b ? "OPEN" : "CLOSE");
                JSONObject jsonObject = new JSONObject(map);
                mPresenter.saveUserSettings(jsonObject.toString());
            }
        });
        pushnewsCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Map<String, String> map = new HashMap<>();
                map.put("pushNews", b ? "OPEN" : "CLOSE");
                JSONObject jsonObject = new JSONObject(map);
                mPresenter.saveUserSettings(jsonObject.toString());
            }
        });

    }

    @Override
    protected PushSettingPresenter createPresenter() {
        return new PushSettingPresenter(this);
    }

    @Override
    public void onGetDataSuccess(Object data, String requestName) {

        // Only the settings-list reply is handled, and any other request name is ignored. A box
        // ends up checked only when its value is exactly OPEN, so CLOSE or any other value leaves
        // it clear.
        if (requestName.equals("getUserSettingsList")) {
            PushSetting mPushSetting = (PushSetting) data;
            pushalertsCb.setChecked(mPushSetting.getPushAlerts().equals("OPEN"));
            pushnewsCb.setChecked(mPushSetting.getPushNews().equals("OPEN"));
        }

    }

    @Override
    public void onGetDataError(String requestName) {

    }

}
