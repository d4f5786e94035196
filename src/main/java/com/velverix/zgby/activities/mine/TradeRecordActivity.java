/*
 * Shows a list screen. onCreate finds the tip view, refresh layout and recycler view, sets the
 * title bar and the skin background, and then hands control to TradeRecordPresenter. The presenter
 * reaches those three views through the getters.
 */
package com.velverix.zgby.activities.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.presenter.TradeRecordPresenter;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.views.TipView;

/**
 * 交易记录
 */
public class TradeRecordActivity extends BaseActivity<TradeRecordPresenter> {

    TipView mTipView;
    BGARefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTipView = (TipView) findViewById(R.id.tip_view);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recy_view);

        TitleBarUtils.setTitleBar(this, "交易记录");
        TitleBarUtils.setBackground(this);
        mRecyclerView.setBackgroundColor(mSkinManager.getColor("background"));
        // Both presenter calls come after the three views are assigned, because the presenter
        // reads them back through the getters below.
        mPresenter.initUI();
        mPresenter.loadData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trade_record;
    }

    @Override
    protected TradeRecordPresenter createPresenter() {
        return new TradeRecordPresenter(this);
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
