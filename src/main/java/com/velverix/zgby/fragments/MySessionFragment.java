/*
 * Shows a list of session items for one media id and page type. It reads both values from its
 * arguments and hands them to a MySessionFragmentPresenter, which loads and updates the list.
 * Session changes that arrive over EventBus are passed to the presenter only when the type rule in
 * onEventBus holds.
 */
package com.velverix.zgby.fragments;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.eventbus.SessionDataBean;
import com.velverix.zgby.presenter.MySessionFragmentPresenter;
import com.velverix.zgby.views.TipView;
import com.velverix.zgby.views.recyclerview.ScrollSpeedRecyclerView;

import org.greenrobot.eventbus.Subscribe;

public class MySessionFragment extends BaseFragment<MySessionFragmentPresenter> {

    ScrollSpeedRecyclerView mRecyclerView;

    SmartRefreshLayout mRefreshLayout;

    TipView mTipView;

    RelativeLayout root_view;

    /**
     * 自媒体ID
     */
    private long mediaId;
    /**
     * Page type, read from the "data1" argument. It is compared with incoming events and passed to
     * the presenter.
     */
    private String mType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mediaId = bundle.getLong("data");
            mType = bundle.getString("data1");
        }
    }

    @Subscribe
    public void onEventBus(SessionDataBean bean) {
        // Syncs only when the two types differ and one of them is empty. An own type of "" with an
        // event type of "a" syncs; "a" with "a" and "a" with "b" do not.
        if (!mType.equals(bean.getPageType()) && (mType.isEmpty() || bean.getPageType().isEmpty())){
            mPresenter.syncItem(bean);
        }
    }


    @Override
    protected void loadData() {
        mPresenter.init();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_news_list;
    }

    /**
     * The keys "data" and "data1" must match the ones onCreate reads, so change them together.
     */
    public static MySessionFragment newInstance(long mediaId, String mType) {
        Bundle args = new Bundle();
        args.putLong("data", mediaId);
        args.putString("data1", mType);
        MySessionFragment fragment = new MySessionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ScrollSpeedRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    protected MySessionFragmentPresenter createPresenter() {
        return new MySessionFragmentPresenter(this, mediaId, mType);
    }

    public TipView getTipView() {
        return mTipView;
    }


    /**
     * Boxes the primitive mediaId, so it never returns null. It returns 0 when no arguments were
     * set.
     */
    public Long getMediaId(){
        return mediaId;
    }

    public String getmType(){
        return mType;
    }
}
