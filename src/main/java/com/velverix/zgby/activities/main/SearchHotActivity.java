/*
 * Shows search results for a single keyword passed in the starting intent. It reads the keyword,
 * lets the base class set up, styles the title bar, root and list, and then starts
 * SearchHotPresenter with play. The presenter gets this activity and reads the keyword, list and
 * refresh layout back through the public getters.
 */
package com.velverix.zgby.activities.main;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.presenter.SearchHotPresenter;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.SkinUtil;
import com.velverix.zgby.util.TitleBarUtils;

public class SearchHotActivity extends BaseActivity<SearchHotPresenter> {
    private String keyWord;
    BGARefreshLayout refresh_layout;
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so getKeyWord already returns it while the base class runs
        // its setup.
        keyWord = getIntentStringParam();
        super.onCreate(savedInstanceState);
        TitleBarUtils.setTitleBar(this, keyWord);
        TitleBarUtils.setBackground(this);
        SkinUtil.setRootViewBg(this);
        ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), 30, mRecyclerView);
        mPresenter.play();
    }

    public BGARefreshLayout getRefresh_layout() {
        return refresh_layout;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_hot;
    }


    @Override
    protected SearchHotPresenter createPresenter() {
        return new SearchHotPresenter(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter cleanup runs only after the base class teardown.
        mPresenter.onDestorys();
    }
}
