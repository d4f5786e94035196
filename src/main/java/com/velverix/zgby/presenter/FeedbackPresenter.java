/*
 * Drives the feedback list screen. initUI wires the activity's RecyclerView and SmartRefreshLayout
 * to a FeedbackListAdapter. Pull-to-refresh and load-more go through refreshData or loadData into
 * requestFeedbackList, which sends the page counter mPageNo. The success callback replaces the
 * adapter data for page 1, appends it for later pages and updates hasNext, which decides whether
 * the next load-more sends a request at all. Deleting a row calls removeFeedbackById, which drops
 * the matching row on success and shows the empty view when the adapter becomes empty. initUI must
 * run before any request, because every callback uses mAdapter and mRefreshLayout.
 */
package com.velverix.zgby.presenter;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.mine.FeedbackActivity;
import com.velverix.zgby.adapter.FeedbackListAdapter;
import com.velverix.zgby.beans.Feedback;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.model.FeedbackModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.events.QmkxClickListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.util.http.SubscriberListener;
import com.velverix.zgby.views.refresh.CustomRefreshHeader;
import com.velverix.zgby.views.refresh.CustomRefreshLoadMore;

/**
 * <pre>
 *     desc   : 意见反馈 controller
 * </pre>
 */
public class FeedbackPresenter extends BasePresenter<FeedbackActivity, FeedbackModel> {

    /**
     * Page number sent with the next list request. It starts at 1, refreshData resets it to 1, and
     * only load-more increments it, and only while hasNext is true.
     */
    private int mPageNo = 1;
    private SmartRefreshLayout mRefreshLayout;
    private FeedbackListAdapter mAdapter;
    private final SkinManager mSkinManager;
    /**
     * Taken from isHasNextPage after each successful load, or set false when the response has no
     * data. While it is false, load-more neither changes the page nor sends a request.
     */
    private boolean hasNext = true;// 是否有下一页
    /**
     * Receives the message that each list callback posts with a 2000 ms delay, and only does so
     * while the activity reports that it is showing loading. The message code is not checked.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 会话未销毁才处理操作
            if (mView.getTipView() != null) {
                // 获取数据之后, 加载动画延迟2s隐藏
                mView.getTipView().hideLoadingView();
                mView.setShowLoading(false);
            }
        }
    };

    /**
     * Creates its own FeedbackModel. No views are touched until initUI.
     */
    public FeedbackPresenter(FeedbackActivity view) {
        super(view);
        mModel = new FeedbackModel();
        mSkinManager = SkinManager.getInstance(view);
    }

    /**
     * Stores the refresh layout and creates the adapter that all later callbacks use. The adapter
     * starts with null data, and the first list response fills it.
     */
    public void initUI() {
        RecyclerView mRecyclerView = mView.getRecyclerView();
        mRefreshLayout = mView.getRefreshLayout();
        mAdapter = new FeedbackListAdapter(mView, null);
        // A GridLayoutManager with a span count of 1 lays the items out as a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mView, 1));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mView));
        mRefreshLayout.setRefreshFooter(new CustomRefreshLoadMore(mView));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With no next page, the counter stays put and nothing is requested. The list
                // callback also disables load-more in that case.
                if (hasNext) {
                    mPageNo++;
                    loadData();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Taps are handled only when QmkxClickListener.singleClick() returns true.
                if (QmkxClickListener.singleClick()) {
                    switch (view.getId()) {
                        case R.id.tv_delete: // 删除
                            // Item i is the tapped row. Its id goes to the server, and the row
                            // with that id is removed after success.
                            Feedback.ListBean feedback = (Feedback.ListBean) baseQuickAdapter.getItem(i);
                            removeFeedbackById(feedback.getId(), i);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Requests whatever page mPageNo holds. For example, after a refresh followed by two
     * load-mores, it requests page 3.
     */
    public void loadData() {
        requestFeedbackList(mPageNo);
    }

    /**
     * Resetting the counter to 1 makes the response replace the list instead of appending to it.
     */
    public void refreshData() {
        mPageNo = 1;
        loadData();
    }

    public FeedbackListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * The callback captures pageNum, so replace-versus-append depends on the page this request
     * asked for, not on the current counter.
     */
    public void requestFeedbackList(final Integer pageNum) {
        SubscriberListener<HttpResult<Feedback>> callback = new SubscriberListener<HttpResult<Feedback>>() {
            @Override
            public void onSuccess(HttpResult<Feedback> result) {
                // Each outcome schedules the loading view to hide, but only while the activity
                // still reports that it is showing loading.
                if (mView.isShowLoading()) {
                    handler.sendMessageDelayed(handler.obtainMessage(1), 2000);
                }
                final Feedback feedback = result.getData();
                if (feedback != null) {
                    if (pageNum == 1) {
                        mAdapter.setNewData(feedback.getList());
                    } else {
                        mAdapter.addData(feedback.getList());
                    }
                    hasNext = feedback.isHasNextPage();
                } else {
                    hasNext = false;
                    mRefreshLayout.setEnableLoadmore(false);
                }

                // 数据为空并且不是加载更多
                if (pageNum <= 1 && (feedback == null || feedback.getList() == null || feedback.getList().size() <= 0)) {
                    emptyResult();
                } else {
                    mView.getTipView().hide(mRefreshLayout);
                }

                // The footer follows hasNext. loadMoreComplete plus enabling load-more allows
                // another page, and loadMoreEnd plus disabling it stops further requests.
                if (hasNext) {
                    mAdapter.loadMoreComplete();
                    mRefreshLayout.setEnableLoadmore(true);
                } else {
                    mAdapter.loadMoreEnd();
                    mRefreshLayout.setEnableLoadmore(false);
                }

                // Both animations are finished whichever gesture started the request, because the
                // callback does not know which one did.
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(String code, String msg) {
                if (mView.isShowLoading()) {
                    handler.sendMessageDelayed(handler.obtainMessage(1), 2000);
                }
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
                // A server error shows the failure tip with the server's message. The adapter
                // data, mPageNo and hasNext are left unchanged.
                mView.getTipView().handlerFailure(mRefreshLayout, msg, mSkinManager.getSkinDrawable("empty_common2x"));
            }

            @Override
            public void onNetWorkError(Throwable e) {
                if (mView.isShowLoading()) {
                    handler.sendMessageDelayed(handler.obtainMessage(1), 2000);
                }
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
                mView.getTipView().handlerNetwork(mRefreshLayout, mSkinManager.getSkinDrawable("empty_common2x"));
            }

            @Override
            public void onCancel() {
                if (mView.isShowLoading()) {
                    handler.sendMessageDelayed(handler.obtainMessage(1), 2000);
                }
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
            }
        };
        ProgressSubscriber<HttpResult<Feedback>> progressSubscriber = new ProgressSubscriber<HttpResult<Feedback>>(callback, mView, false);
        // The subscription returned by the model is passed to addToCompose from BasePresenter.
        addToCompose(mModel.getFeedbackList(pageNum, progressSubscriber));
    }

    /**
     * position is the adapter index at tap time. On success the row is looked up by id and
     * removed from its current index.
     */
    public void removeFeedbackById(final Integer id, final Integer position) {
        SubscriberListener<HttpResult<Boolean>> callback = new SubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                // If no row still carries the id when the response arrives, nothing is removed.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    Feedback.ListBean item = (Feedback.ListBean) mAdapter.getItem(i);
                    if (item != null && id.equals(item.getId())) {
                        mAdapter.remove(i);
                        break;
                    }
                }
                // After a removal that leaves getItemCount at 0, the empty view replaces the list.
                if (mAdapter.getItemCount() == 0) {
                    emptyResult();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                mView.getTipView().handlerFailure(mRefreshLayout, msg, mSkinManager.getSkinDrawable("empty_common2x"));
            }

            @Override
            public void onNetWorkError(Throwable e) {
                mView.getTipView().handlerNetwork(mRefreshLayout, mSkinManager.getSkinDrawable("empty_common2x"));
            }

            @Override
            public void onCancel() {
                // Cancelling leaves the list unchanged.
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
            }
        };
        ProgressSubscriber<HttpResult<Feedback>> progressSubscriber = new ProgressSubscriber<HttpResult<Feedback>>(callback, mView, false);
        addToCompose(mModel.removeFeedbackById(id, progressSubscriber));
    }

    /**
     * Shows the tip view with the empty-feedback text and skin drawable, and hides the refresh
     * layout completely.
     */
    private void emptyResult() {
        mView.getTipView().handlerEmptyResult(mRefreshLayout, "暂无意见反馈", mSkinManager.getSkinDrawable("empty_feedback"));
        mView.getTipView().setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
    }
}
