/*
 * Shows the list screen titled "发布榜" in the activity_wallet layout. After the title and skin
 * background are set, PublishListPresenter sets up and loads the list, using the tip view, refresh
 * layout and recycler exposed through getters. A String event equal to WALLET_REFRESH makes the
 * presenter refresh. On devices with on-screen navigation keys, the list frame gets a bottom
 * margin equal to the navigation bar height.
 */
package com.velverix.zgby.activities.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.presenter.PublishListPresenter;
import com.velverix.zgby.util.SystemData;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.views.TipView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 发布榜
 */
public class PublishListActivity extends BaseActivity<PublishListPresenter> {

    LinearLayout llRoot;
    FrameLayout frame_recycle;
    TipView mTipView;
    BGARefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    /**
     * The event string that onEvent matches before asking for a refresh.
     */
    public static final String WALLET_REFRESH = "wrefresh";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitle();
        initView();
        mPresenter.initUI();
        mPresenter.loadData();
    }

    private void initTitle() {
        TitleBarUtils.setTitleBar(this, "发布榜");
        TitleBarUtils.setBackground(this);

        // Devices without soft keys keep the margin from the layout.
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
    protected PublishListPresenter createPresenter() {
        return new PublishListPresenter(this);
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

    @Subscribe
    public void onEvent(String type) {
        // Any other string posted over EventBus is ignored.
        if (type.equals(WALLET_REFRESH)) {
            mPresenter.refreshData();
        }
    }

    private void setContentMargin(int mNavigationHeight, ViewGroup viewGroup) {
        // The cast needs frame_recycle's layout params to support margins; only the bottom margin
        // is overwritten, and setLayoutParams makes the change take effect.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewGroup.getLayoutParams();
        layoutParams.bottomMargin = mNavigationHeight;

        viewGroup.setLayoutParams(layoutParams);
    }
}
