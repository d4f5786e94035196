/*
 * Lists notices for one media id. newInstance stores the id in the arguments, onCreate reads it,
 * and the presenter reaches it through getMediaId along with the recycler view, refresh layout and
 * tip view getters. loadData starts the presenter and makes tip-view taps hide the tip and request
 * the list again after 100 ms.
 */
package com.velverix.zgby.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velverix.zgby.R;
import com.velverix.zgby.presenter.MediaNoticeListPresenter;
import com.velverix.zgby.views.TipView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 媒体客户端公告
 */

public class MediaNoticeListFragment extends BaseFragment<MediaNoticeListPresenter>
{

    RecyclerView mRecylerView;

    BGARefreshLayout mRefreshLayout;

    TipView mTipView;

    private long mediaId;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_notice_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, or without the "data" key, mediaId stays 0.
        if (null != bundle)
        {
            mediaId = bundle.getLong("data");

        }
    }

    @Override
    protected void loadData()
    {

        mPresenter.init();
        mTipView.setCallback(new TipView.Callback()
        {
            @Override
            public void onEmptyResultClick()
            {
                onNetworkErrorClick();
            }


            @Override
            public void onNetworkErrorClick()
            {
                // The tip is hidden in favor of the refresh layout before the list is requested
                // again 100 ms later.
                mTipView.hide(mRefreshLayout);
                mTipView.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mPresenter.requestMediaNoticeList();
                    }
                }, 100);
            }
        });
    }

    public static MediaNoticeListFragment newInstance(long mediaId)
    {
        Bundle bundle = new Bundle();
        bundle.putLong("data", mediaId);
        MediaNoticeListFragment fragment = new MediaNoticeListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * This handler does nothing with Integer events. It does give the class a subscriber method,
     * and EventBus register throws for a class with none.
     */
    @Subscribe
    public void onEventBus(Integer param)
    {
    }

    @Override
    protected MediaNoticeListPresenter createPresenter()
    {
        return new MediaNoticeListPresenter(this);
    }


    public RecyclerView getRecylerView()
    {
        return mRecylerView;
    }

    public BGARefreshLayout getRefreshLayout()
    {
        return mRefreshLayout;
    }

    public TipView getTipView()
    {
        return mTipView;
    }


    /**
     * The primitive id is boxed to Long on return.
     */
    public Long getMediaId() {
        return mediaId;
    }
}
