/*
 * Hosts the wallet screen and leaves filling the list to WalletPresenter, which reads the views
 * through the getters. The title bar gets a right-hand text that opens TradeRecordActivity, and
 * skin colours are applied to the bar text and the root. Data is loaded once in onCreate. It is
 * loaded again each time an EventBus String equal to WALLET_REFRESH reaches onEvent. On devices
 * with on-screen navigation keys, the list container gets a bottom margin equal to the navigation
 * bar height.
 */
package com.velverix.zgby.activities.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.presenter.WalletPresenter;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.SystemData;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.views.TipView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseActivity<WalletPresenter> {

    LinearLayout llRoot;
    TextView tvRight;
    TipView mTipView;
    BGARefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    FrameLayout frame_recycle;

    /**
     * 提现成功后 WithdrawalPresenter 发出的刷新事件
     */
    public static final String WALLET_REFRESH = "wrefresh";

    /**
     * The right text opens the trade record list. The left button goes through onBackPressed so
     * the normal back handling applies.
     */
    TitleBarUtils.Callback titleBarCallback = new TitleBarUtils.Callback() {
        @Override
        public void onClickRightText(TextView tv) {
            IntentUtils.gotoActivity(WalletActivity.this, TradeRecordActivity.class);
        }

        @Override
        public void onClickBtnLeft() {
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitle();
        initView();
        mPresenter.initUI();
        mPresenter.refreshData();
    }

    private void initTitle() {
        TitleBarUtils.setTitleBar(this, "我的钱包", R.drawable.btn_back, "交易记录", titleBarCallback);
        TitleBarUtils.setBackground(this);
        // The colour is set after setTitleBar, so the skin colour is the last one applied to the
        // right-hand text.
        tvRight.setTextColor(mSkinManager.getColor("navbar_text"));

        // The margin is added only when soft keys exist. For example, a navigation bar of 126 px
        // gives frame_recycle a 126 px bottom margin.
        if (SystemData.hasSoftKeys(this)) {
            int mNavigationHeight = SystemData.getNaviHeight(this);
            setContentMargin(mNavigationHeight, frame_recycle);
        }
    }

    private void initView() {
        llRoot.setBackgroundColor(mSkinManager.getColor("background"));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter(this);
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

    /**
     * Every String posted on the bus arrives here. Only the WALLET_REFRESH value reloads the data,
     * and any other string is ignored.
     */
    @Subscribe
    public void onEvent(String type) {
        if (type.equals(WALLET_REFRESH)) {
            mPresenter.refreshData();
        }
    }

    /**
     * Casts the current layout params to MarginLayoutParams, so the parent has to supply
     * margin-capable params or the cast throws ClassCastException. Calling setLayoutParams again
     * makes the view lay out with the new margin.
     */
    private void setContentMargin(int mNavigationHeight, ViewGroup viewGroup) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewGroup.getLayoutParams();
        layoutParams.bottomMargin = mNavigationHeight;
        viewGroup.setLayoutParams(layoutParams);
    }
}
