/*
 * Drives a paged list of media notices inside a fragment. It wires the fragment's RecyclerView and
 * load-more layout to an adapter, then fetches pages through the session model and appends each
 * page's items. mPageNo and hasNext are shared between the layout delegate and the response
 * callback: success advances the page only when the server reports a next page, and a cleared
 * hasNext makes the delegate refuse further loads. Success, failure and network error each post a
 * ButtonShow event with the current page and a 0 or 1 flag. init must run before
 * requestMediaNoticeList, because the callback uses the adapter and refresh layout that init
 * creates.
 */
package com.velverix.zgby.presenter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.mine.media.NoticeDetailActivity;
import com.velverix.zgby.adapter.MediaNoticeListAdapter;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.MediaNotice;
import com.velverix.zgby.beans.PaginationList;
import com.velverix.zgby.beans.eventbus.ButtonShow;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.fragments.MediaNoticeListFragment;
import com.velverix.zgby.model.MySessionModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.events.QmkxClickListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.util.http.SubscriberListener;
import com.velverix.zgby.views.recyclerview.QmkxRefreshViewHolder;
import com.velverix.zgby.views.recyclerview.SpaceItemDecoration;

import java.io.Serializable;

@SuppressWarnings("rawtypes")
public class MediaNoticeListPresenter
        extends BasePresenter<FragmentActivity, MySessionModel> {
    /**
     * Page to request next. It starts at 1 and only grows after a successful response that reports
     * a next page, so a failed request leaves the same page to be fetched again.
     */
    private int mPageNo = 1;
    /**
     * Cleared when the server reports no next page or returns no body; the load-more delegate
     * reads it to decide whether to fetch.
     */
    private boolean hasNext = true;
    private MediaNoticeListAdapter mAdapter;
    private BGARefreshLayout mRefreshLayout;
    private final MediaNoticeListFragment mFragment;
    private final SkinManager mSkinManager;

    public MediaNoticeListPresenter(MediaNoticeListFragment mFragment) {
        // The fragment's activity becomes mView, which later builds the layout manager and starts
        // the detail screen.
        super(mFragment.getActivity());
        this.mFragment = mFragment;
        this.mModel = new MySessionModel();
        mSkinManager = SkinManager.getInstance(mFragment.getActivity());
    }

    public MediaNoticeListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 初始化
     */
    public void init() {
        RecyclerView mRecyclerView = mFragment.getRecylerView();
        mRefreshLayout = mFragment.getRefreshLayout();
        // The adapter starts with no items; data only arrives through addData in the response
        // callback.
        mAdapter = new MediaNoticeListAdapter(mFragment.getActivity(), null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mView));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(9));
        // Pull-down refresh is disabled here, but the delegate's refresh branch below still resets
        // paging whenever a refresh does begin.
        mRefreshLayout.setPullDownRefreshEnable(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // singleClick filters repeated taps; only the item root id is handled, and clicks
                // on other children fall through the switch.
                if (QmkxClickListener.singleClick())
                    switch (view.getId()) {
                        case R.id.rlNoticeItem:
                            Intent intent = new Intent(mFragment.getActivity(), NoticeDetailActivity.class);
                            // The tapped item is cast to Serializable, so adapter items must
                            // implement it or this throws ClassCastException.
                            intent.putExtra("MediaNotice", (Serializable) mAdapter.getData().get(position));
                            intent.putExtra("MediaId", mFragment.getMediaId());
                            mView.startActivity(intent);
                            break;
                    }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Paging is reset and old items are dropped before fetching; otherwise page 1
                // would be appended after stale rows.
                mPageNo = 1;
                mAdapter.getData().clear();
                requestMediaNoticeList();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // When no page remains, returning false means no load is started and no request
                // goes out.
                if (hasNext) {
                    requestMediaNoticeList();
                    return true;
                } else {
                    return false;
                }
            }
        });
        QmkxRefreshViewHolder holder = new QmkxRefreshViewHolder(mFragment.getContext(), true);
        mRefreshLayout.setRefreshViewHolder(holder);
        requestMediaNoticeList();
    }

    public void requestMediaNoticeList() {
        SubscriberListener<HttpResult<PaginationList<MediaNotice>>> callback = new SubscriberListener<HttpResult<PaginationList<MediaNotice>>>() {
            @Override
            public void onSuccess(HttpResult<PaginationList<MediaNotice>> data) {

                PaginationList<MediaNotice> paginationList = data.getData();
                if (paginationList != null) {
                    mAdapter.addData(paginationList.getList());
                    hasNext = paginationList.isHasNextPage();
                    //发送通知
                    EventBusHelper.post(new ButtonShow(mPageNo, 0));
                } else {
                    hasNext = false;
                }
                //显示无数据普通图
                if (mPageNo <= 1 && (paginationList == null || paginationList.getList() == null
                        || paginationList.getList().size() <= 0)) {
                    mFragment.getTipView().handlerEmptyResult(mRefreshLayout, "暂无消息",
                            mSkinManager.getSkinDrawable("empty_message2x"));
                    //发送通知
                    EventBusHelper.post(new ButtonShow(mPageNo, 1));
                } else {
                    mFragment.getTipView().hide(mRefreshLayout);
                }
                // Example: page 1 reports a next page, so mPageNo becomes 2 and the next load asks
                // for 2. If page 2 reports none, mPageNo stays 2 and loadMoreEnd marks the list
                // finished.
                if (hasNext) {
                    mPageNo += 1;
                } else {
                    mAdapter.loadMoreEnd();
                }
                // Both spinners are stopped, whichever gesture started the request.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }

            @Override
            public void onFailure(String code, String errorInfo) {
                // mPageNo is left unchanged here, so the next load asks for the same page again.
                Log.e("requestMediaNoticeList", errorInfo);
                //显示错误普通图
                if (null != mFragment.getTipView()) {
                    mFragment.getTipView().handlerFailure(mRefreshLayout, "暂无消息",
                            mSkinManager.getSkinDrawable("empty_message2x"));
                }
                //发送通知
                EventBusHelper.post(new ButtonShow(mPageNo, 1));
            }

            @Override
            public void onCancel() {
                // Cancel only stops the spinners and leaves the page number and list untouched.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }

            @Override
            public void onNetWorkError(Throwable e) {
                //显示错误网络图
                if (null != mFragment.getTipView()) {
                    mFragment.getTipView().handlerNetwork(mRefreshLayout, e,
                            mSkinManager.getSkinDrawable("empty_common2x"));
                }
                //发送通知
                EventBusHelper.post(new ButtonShow(mPageNo, 1));
            }
        };

        ProgressSubscriber<HttpResult<PaginationList<MediaNotice>>> progressSubscriber = new ProgressSubscriber<>(
                callback, mFragment.getContext(), false);
        // The current mPageNo is sent; paging state changes only inside the callback when the
        // response arrives.
        mModel.getMessageList(mPageNo, progressSubscriber);
    }
}
