/*
 * Shows the add-follow screen: a tab strip, a pager and a tip view, coloured from the current
 * skin, with content loaded through AddAttentionPresenter. onCreate sets the title and colours,
 * then routes both tip-view taps to a delayed mPresenter.getChannels() retry. The public getters
 * expose the bound views.
 */
package com.velverix.zgby.activities.mine.about;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.presenter.AddAttentionPresenter;
import com.velverix.zgby.util.SkinUtil;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.views.TipView;

public class AddAttentionActivity extends BaseActivity<AddAttentionPresenter> {

    TabLayout tableLayout;
    ViewPager mViewpage;
    TipView mTipView;
    LinearLayout rela_table;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.velverix.zgby.util.TitleBarUtils.setTitleBar(this, "添加关注");
        com.velverix.zgby.util.TitleBarUtils.setBackground(this);
        SkinUtil.setRootViewBg(this);

        // These fields are assigned by AddAttentionActivity_ViewBinding, so that binding must have
        // run before this point or these calls throw NullPointerException. The strip and the tabs
        // share view_background, while the tip view uses background.
        rela_table.setBackgroundColor(mSkinManager.getColor("view_background"));
        tableLayout.setBackgroundColor(mSkinManager.getColor("view_background"));
        mTipView.setBackgroundColor(mSkinManager.getColor("background"));

        mTipView.setCallback(new TipView.Callback() {
            @Override
            public void onEmptyResultClick() {
                onNetworkErrorClick();
            }

            @Override
            public void onNetworkErrorClick() {
                // The tip view is hidden first, and getChannels is posted 100 ms later on the
                // view's main-thread queue, so the reload starts after this click handler has
                // returned.
                mTipView.setVisibility(View.GONE);
                mTipView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getChannels();
                    }
                }, 100);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addattention;
    }

    @Override
    protected AddAttentionPresenter createPresenter() {
        return new AddAttentionPresenter(this);
    }

    public TabLayout getTableLayout() {
        return tableLayout;
    }

    public ViewPager getmViewpage() {
        return mViewpage;
    }

    @Override
    public boolean isEnableSwipeLayout() {
        return false;
    }

    public TipView getmTipView() {
        return mTipView;
    }

    public LinearLayout getRela_table() {
        return rela_table;
    }
}
