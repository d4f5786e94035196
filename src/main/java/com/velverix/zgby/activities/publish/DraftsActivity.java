/*
 * A screen that lists saved drafts, with the loading handed to a DraftsPresenter. onCreate styles
 * the title bar and background and installs the tip view's retry callback. It may then finish the
 * entries held in Session.publishList, and finally asks the presenter to init. The public getters
 * give other classes the tip view, the refresh layout and the recycler view.
 */
package com.velverix.zgby.activities.publish;

import android.os.Bundle;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.DraftsPresenter;
import com.velverix.zgby.util.SkinUtil;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.views.TipView;
import com.velverix.zgby.views.recyclerview.ScrollSpeedRecyclerView;

public class DraftsActivity extends BaseActivity<DraftsPresenter> {

    @BindView(R.id.tip_view)
    TipView mTipView;
    @BindView(R.id.recycler_view)
    ScrollSpeedRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarUtils.setTitleBar(this, "草稿箱");
        TitleBarUtils.setBackground(this);
        SkinUtil.setRootViewBg(this);
        setListener();
        // Every entry of Session.publishList is finished, but only while the list holds more than
        // two. The size test is re-checked on each pass, so with two or fewer entries nothing is
        // finished.
        for (int i = 0; i < Session.publishList.size() && Session.publishList.size() > 2; i++)
            Session.publishList.get(i).finish();

        mPresenter.init();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_drafts;
    }

    @Override
    protected DraftsPresenter createPresenter() {
        return new DraftsPresenter(this);
    }

    private void setListener() {
        mTipView.setCallback(new TipView.Callback() {
            @Override
            public void onEmptyResultClick() {
                onNetworkErrorClick();
            }

            @Override
            public void onNetworkErrorClick() {
                mTipView.hide(mSmartRefreLayout);
                // getDrafts is posted to the tip view's queue to run 100 ms after hide has been
                // called, rather than at once.
                mTipView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getDrafts();
                    }
                }, 100);
            }
        });
    }

    public TipView getmTipView() {
        return mTipView;
    }

    public SmartRefreshLayout getmSmartRefreLayout() {
        return mSmartRefreLayout;
    }

    public ScrollSpeedRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
