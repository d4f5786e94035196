/*
 * Shows the feedback list screen with a title-bar action for writing new feedback, and leaves
 * loading and refreshing the data to a FeedbackPresenter. onCreate styles the title bar and root
 * from the skin, wires the TipView retry callbacks, then asks the presenter to set up the UI and
 * load data. The presenter reaches the views through the getters below. A child screen that
 * returns RESULT_OK makes the presenter refresh the list.
 */
package com.velverix.zgby.activities.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.activities.login.LoginActivity;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.FeedbackPresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.events.QmkxClickListener;
import com.velverix.zgby.views.TipView;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> {

    /**
     * FeedbackActivity_ViewBinding fills these fields, and initTitle reads tvRight, so they must
     * already be bound when super.onCreate returns.
     */
    LinearLayout llRoot;
    TipView mTipView;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    TextView tvRight;

    /**
     * Set true when a retry shows the loading view; exposed through the accessors so other code
     * can read or reset it.
     */
    private boolean isShowLoading = false;

    public boolean isShowLoading() {
        return isShowLoading;
    }

    public void setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
    }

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

            // Both tip states retry the same way: hide the tip over the refresh layout, then after
            // 100 ms mark loading, show the loading view and reload.
            @Override
            public void onNetworkErrorClick() {
                mTipView.hide(mRefreshLayout);
                mTipView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isShowLoading = true;
                        mTipView.showLoadingView();
                        mPresenter.loadData();
                    }
                }, 100);

            }

        });

        // The first load starts here; later loads come from the retry callback or from refreshData
        // after a result.
        mPresenter.initUI();
        mPresenter.loadData();
    }

    private void initTitle() {
        TitleBarUtils.setTitleBar(this, "意见反馈");
        TitleBarUtils.setBackground(this);
        tvRight.setText("写反馈");
        tvRight.setTextColor(SkinManager.getInstance(this).getColor("navbar_text"));
        tvRight.setVisibility(View.VISIBLE);
    }

    private void initView() {
        llRoot.setBackgroundColor(mSkinManager.getColor("background"));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    /**
     * Reached through the binding's listener on tb_tv_right1; singleClick adds a second guard
     * against repeated taps.
     */
    public void onViewClicked(View view) {
        if (!QmkxClickListener.singleClick()) return;
        if (view.getId() == R.id.tb_tv_right1) {
            // A logged-in user opens the publish screen for a result with request code 1; anyone
            // else goes to login with no result expected.
            if (Session.isLogin())
                IntentUtils.gotoActivityForResult(this, PublishFeedbackActivity.class, 1);
            else IntentUtils.gotoActivity(this, LoginActivity.class);
        }
    }

    public TipView getTipView() {
        return mTipView;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child activity that finishes with RESULT_OK refreshes the list; the request code is
        // not examined.
        if (resultCode == RESULT_OK) mPresenter.refreshData();
    }
}
