/*
 * Shows the task screen titled "任务". It sets the title and skin background, then lets
 * MissionPresenter set up and load the list, with the tip view, refresh layout and recycler
 * exposed through getters. Tapping the tip view after an empty result or a network error hides it
 * and requests the list again.
 */
package com.velverix.zgby.activities.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.presenter.MissionPresenter;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.views.TipView;

/**
 * 任务
 */
public class MissionActivity extends BaseActivity<MissionPresenter> {

    LinearLayout llRoot;
    TipView mTipView;
    BGARefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitle();
        initView();

        mTipView.setCallback(new TipView.Callback() {
            @Override
            public void onEmptyResultClick() {
                onNetworkErrorClick();
            }

            @Override
            public void onNetworkErrorClick() {
                mTipView.hide(mRefreshLayout);
                // The reload is posted on the tip view and starts 100 ms after the tip is hidden.
                mTipView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        mPresenter.getTaskList();
                    }
                }, 100L);
            }
        });

        // initUI runs before the first getTaskList call.
        mPresenter.initUI();
        mPresenter.getTaskList();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mission;
    }

    private void initTitle() {
        TitleBarUtils.setTitleBar(this, "任务");
        TitleBarUtils.setBackground(this);
    }

    private void initView() {
        llRoot.setBackgroundColor(mSkinManager.getColor("background"));
    }

    @Override
    protected MissionPresenter createPresenter() {
        return new MissionPresenter(this);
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
}
