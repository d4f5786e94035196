/*
 * Screen for channel management that gives BaseActivity its layout id and a ChannelManagePresenter
 * built with this activity. After super.onCreate, it switches the status bar to light mode and
 * runs init to set the title bar and a skin-based background.
 */
package com.velverix.zgby.activities.channel;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.jaeger.library.StatusBarUtil;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.presenter.ChannelManagePresenter;
import com.velverix.zgby.util.TitleBarUtils;

public class ChannelActivity extends BaseActivity<ChannelManagePresenter> {

    /**
     * init dereferences root_view, so it must be non-null before onCreate calls init.
     */
    RecyclerView mRecy;
    LinearLayout root_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init runs only after super.onCreate, so the base class's setup comes first.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightMode(this);
        init();
    }

    public RecyclerView getmRecy() {
        return mRecy;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_channel;
    }

    @Override
    protected ChannelManagePresenter createPresenter() {
        return new ChannelManagePresenter(this);
    }

    private void init() {
        TitleBarUtils.setTitleBar(this, "频道管理");
        TitleBarUtils.setBackground(this);
        // The background colour is looked up by the key "channel_bg" from mSkinManager.
        root_view.setBackgroundColor(mSkinManager.getColor("channel_bg"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
