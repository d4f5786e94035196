/*
 * Shows the personal-reading screen. onCreate applies the title, skin colours and navigation-bar
 * spacing, stores the reading duration passed in the intent, and wires the TipView retry
 * callbacks. It then asks a ReadInfoPresenter to build the UI and load data. The presenter is
 * created with this activity and can reach the list, refresh layout and tip view through the
 * public getters. Theme-change events re-run the same styling and redraw the list.
 */
package com.velverix.zgby.activities.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.jaeger.library.StatusBarUtil;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.presenter.ReadInfoPresenter;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.util.SystemData;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.views.TipView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 个人阅读
 */

public class ReadInfotActivity extends BaseActivity<ReadInfoPresenter> {
    LinearLayout root_view;
    TextView tvRight;
    TipView mTipView;
    BGARefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    TextView tv_invite;
    LinearLayout linear_bottom;

    private String mReadDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        StatusBarUtil.setLightMode(this);
        mReadDuration = getIntentStringParam();
        mTipView.setCallback(new TipView.Callback() {
            @Override
            public void onEmptyResultClick() {
                // An empty result gets the same handling as a network error, which is a retry of
                // the load.
                onNetworkErrorClick();
            }

            @Override
            public void onNetworkErrorClick() {
                mTipView.hide(mRefreshLayout);
                // The tip view is hidden first, and the reload is posted to run 100 ms later on
                // the tip view's message queue rather than immediately.
                mTipView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.loadData();
                    }
                }, 100);
            }
        });
        mPresenter.initUI();
        mPresenter.loadData();
    }

    private void init() {
        TitleBarUtils.setTitleBar(this, "个人阅读");
        TitleBarUtils.setBackground(this);
        // Colours are fetched from the skin manager by key, so calling init again after a theme
        // switch repaints these views with the new skin.
        root_view.setBackgroundColor(mSkinManager.getColor("background"));
        tv_invite.setBackgroundColor(mSkinManager.getColor("view_background"));
        tv_invite.setTextColor(mSkinManager.getColor("profile_text_des"));
        // On devices with on-screen navigation keys, the bottom bar gets a bottom margin equal to
        // the navigation bar height so it is not drawn beneath the keys. Otherwise only a log line
        // is written.
        if (SystemData.hasSoftKeys(this)) {
            int naviHeight = SystemData.getNaviHeight(this);
            setContentMargin(naviHeight, linear_bottom);
        } else {
            LogUtils.e("==无虚拟按键==");
        }
    }

    /*切换主题*/
    @Subscribe
    public void changeTheme(Integer change) {
        // The Integer payload is ignored. Any theme event re-applies the title, colours and margin
        // and rebinds every list row.
        init();
        mPresenter.getAdapter().notifyDataSetChanged();
    }

    public String getReadDuration() {
        return mReadDuration;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_readinfo;
    }

    @Override
    protected ReadInfoPresenter createPresenter() {
        return new ReadInfoPresenter(this);
    }

    public TipView getTipView() {
        return mTipView;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public BGARefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    public void onTvInvite() {
        IntentUtils.gotoActivity(this,InviteActivity.class);
    }

    //设置Margin
    private void setContentMargin(int imarginYHeight, ViewGroup p_view) {
        // The cast requires the view's parent to use layout params that support margins; otherwise
        // it throws ClassCastException. setLayoutParams is needed so the changed margin is applied
        // and a layout pass is requested.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) p_view.getLayoutParams();
        params.bottomMargin = imarginYHeight;
        p_view.setLayoutParams(params);
    }
}
