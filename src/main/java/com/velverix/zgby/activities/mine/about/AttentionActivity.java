/*
 * Shows the follow screen with two recycler views, a refresh layout and a tip view, set up here
 * and filled through AttentionPresenter. onCreate reads the UserAndMediaId passed in the intent,
 * applies the skin, and installs the title-bar and tip-view callbacks. Only then does it call
 * mPresenter.init(). The getters expose the views and that id.
 */
package com.velverix.zgby.activities.mine.about;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.beans.UserAndMediaId;
import com.velverix.zgby.presenter.AttentionPresenter;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.SkinUtil;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.views.TipView;

public class AttentionActivity extends BaseActivity<AttentionPresenter> {

    RecyclerView recyclerView, recyclerViewAttentions;
    SmartRefreshLayout mSmartRefreLayout;
    TipView mTipView;

    private UserAndMediaId userAndMediaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent parameter is cast unchecked, so the starter must pass a UserAndMediaId or
        // this throws ClassCastException; a null parameter just leaves the field null.
        userAndMediaId = (UserAndMediaId) getIntentParam();
        SkinUtil.setRootViewBg(this);
        TitleBarUtils.setBackground(this);
        // Gives the attentions list a view_background fill with corner radius 30.
        ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), 30, recyclerViewAttentions);
        setListener();
        // init is called last, once the views are coloured and both callbacks are set.
        mPresenter.init();
    }

    private void setListener() {

        // The left button closes the screen; the right text label 添加关注 opens AddAttentionActivity.
        TitleBarUtils.setTitleBar(this, "关注", R.drawable.btn_back, "添加关注", new TitleBarUtils.Callback() {
            @Override
            public void onClickBtnLeft() {
                super.onClickBtnLeft();
                finish();
            }

            @Override
            public void onClickRightText(TextView tv) {
                super.onClickRightText(tv);
                IntentUtils.gotoActivity(AttentionActivity.this, AddAttentionActivity.class);
            }
        });

        mTipView.setCallback(new TipView.Callback() {
            @Override
            public void onEmptyResultClick() {
                onNetworkErrorClick();
            }

            @Override
            public void onNetworkErrorClick() {
                // Both the empty and the error tap end here: the tip view is hidden through
                // hide(mSmartRefreLayout), and getAttentions is posted 100 ms later on the view's
                // main-thread queue.
                mTipView.hide(mSmartRefreLayout);
                mTipView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getAttentions();
                    }
                }, 100);
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_attention;
    }

    @Override
    protected AttentionPresenter createPresenter() {
        return new AttentionPresenter(this);
    }

    public SmartRefreshLayout getmSmartRefreLayout() {
        return mSmartRefreLayout;
    }

    public TipView getmTipView() {
        return mTipView;
    }

    public RecyclerView getRecyclerViewAttentions() {
        return recyclerViewAttentions;
    }

    public UserAndMediaId getUserAndMediaId() {
        return userAndMediaId;
    }
}
