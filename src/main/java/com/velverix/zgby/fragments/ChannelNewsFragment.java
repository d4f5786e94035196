/*
 * Shows the news list for a single channel. newInstance stores the Channel in the arguments,
 * onCreate reads it back, and createPresenter hands it to ChannelNewsPresenter, which works on the
 * recycler view, refresh layout and tip view exposed by the getters. loadData applies the current
 * skin and then starts the presenter. EventBus handlers remove masked items and re-skin the page.
 * Taps on the tip view schedule a reload.
 */
package com.velverix.zgby.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.Channel;
import com.velverix.zgby.beans.NewsDetail;
import com.velverix.zgby.eventbus.MaskNewsEvent;
import com.velverix.zgby.presenter.ChannelNewsPresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.views.TipView;
import com.velverix.zgby.views.recyclerview.ScrollSpeedRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelNewsFragment extends BaseFragment<ChannelNewsPresenter>
{


    TipView mTipView;

    ScrollSpeedRecyclerView mRecyclerView;

    SmartRefreshLayout mRefreshLayout;

    RelativeLayout root_view;

    private Channel mChannel;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This expects the fragment to have been built through newInstance. Without arguments,
        // getArguments() returns null and this line throws NullPointerException. createPresenter
        // passes mChannel on, and mChannel is only set here.
        mChannel = (Channel) getArguments().getSerializable("data");
    }


    public void refreAdapterItemTheme()
    {
        mPresenter.refreAdapterItemTheme();
    }

    @Override
    protected void loadData()
    {

        // The integer is ignored by changeTheme. The call applies the skin's background and item
        // theme before the presenter starts.
        changeTheme(2);
        mPresenter.init();
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_news_list;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaskNewsSuccess(MaskNewsEvent event)
    {
        NewsDetail newsDetail = event.getNews();
        if (null != newsDetail)
        {
            // A masked item is removed only when its channel id matches this fragment's channel,
            // so fragments for other channels ignore the event.
            if (mChannel.getId().intValue() == newsDetail.getChannelId())
            {
                LogUtils.e("====onMaskNewsSuccess===");
                mPresenter.removeMaskNews(newsDetail);
            }
        }


    }

    /**
     * Any String posted on the bus lands here. A NewsDetail carrying just that id goes to the same
     * removal path as above, and no channel check is made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaskNewsNull(String eventId)
    {
        NewsDetail newsDetail = new NewsDetail();
        newsDetail.setId(eventId);
        mPresenter.removeMaskNews(newsDetail);

    }


    public static ChannelNewsFragment newInstance(Channel channel)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", channel);
        ChannelNewsFragment fragment = new ChannelNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    public ScrollSpeedRecyclerView getRecyclerView()
    {
        return mRecyclerView;
    }

    public SmartRefreshLayout getRefreshLayout()
    {
        return mRefreshLayout;
    }

    @Override
    protected ChannelNewsPresenter createPresenter()
    {
        return new ChannelNewsPresenter(this, mChannel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);


        // This relies on super.onCreateView having already bound mTipView.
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

                // The reload runs 100 ms after the tap, posted on the root view, rather than
                // inside the click callback.
                mRootView.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {

                        mPresenter.reload();
                    }
                }, 100);
            }
        });





        return rootView;
    }



    public TipView getTipView()
    {
        return mTipView;
    }


    /**
     * The Integer payload is unused. Each call repaints the root background from the skin's
     * "background" color and then re-themes the adapter items.
     */
    @Subscribe
    public void changeTheme(Integer position) {
        root_view.setBackgroundColor(SkinManager.getInstance(getContext()).getColor("background"));//黑夜，白天模式切换
        refreAdapterItemTheme();

    }



}
