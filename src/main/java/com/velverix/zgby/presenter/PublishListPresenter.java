/*
 * Runs the publish ranking list screen. It wires a RecyclerView adapter and a pull-to-refresh
 * layout, pages through the ranking from PublishListModel, and sends like requests for single
 * items. mPageNo and hasNext hold the shared paging state: refresh resets the page to 1, load-more
 * raises it only while hasNext is true, and each response either sets hasNext again or rolls the
 * page back on failure. initUI must run before any load, because the callbacks use mAdapter and
 * mRefreshLayout, which it assigns. The TipView shows empty and error states when the list has no
 * rows and offers a retry.
 */
package com.velverix.zgby.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velverix.zgby.activities.mine.PublishListActivity;
import com.velverix.zgby.adapter.PublishListAdapter;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.PublishListBean;
import com.velverix.zgby.beans.PulishList;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.model.PublishListModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.util.http.SubscriberListener;
import com.velverix.zgby.views.CustomLoadMoreView;
import com.velverix.zgby.views.TipView;
import com.velverix.zgby.views.recyclerview.QmkxRefreshViewHolder;

public class PublishListPresenter extends BasePresenter<PublishListActivity, PublishListModel> {

    private PublishListAdapter mAdapter;
    private BGARefreshLayout mRefreshLayout;
    /**
     * Page number of the most recent request. It starts at 1, is raised by load-more, and is
     * lowered again when that page fails.
     */
    private int mPageNo = 1;
    /**
     * Whether the server reported another page. It starts true so the first load-more is allowed,
     * and it becomes false when a response carries no payload.
     */
    private boolean hasNext = true;
    private SkinManager mSkinManager;

    public PublishListPresenter(PublishListActivity view) {
        super(view);
        mModel = new PublishListModel();
        // The skin manager supplies the drawable used by the empty and error tips.
        mSkinManager = SkinManager.getInstance(view);
    }

    public void initUI() {

        RecyclerView recyclerView = mView.getRecyclerView();
        mRefreshLayout = mView.getRefreshLayout();

        // The adapter starts with no data; the first page arrives via setNewData and later pages
        // via addData. Like clicks are routed to saveMediaStatisticsPraise with the clicked holder
        // and bean.
        mAdapter = new PublishListAdapter(mView, null);
        mAdapter.setOnLoveClickListener((viewHolder, publishListBean) -> saveMediaStatisticsPraise(viewHolder, publishListBean));
        // A GridLayoutManager with span count 1 lays the items out in a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(mView, 1));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        QmkxRefreshViewHolder qmkxRefreshViewHolder = new QmkxRefreshViewHolder(mView, true);

        mRefreshLayout.setPullDownRefreshEnable(true);
        mRefreshLayout.setIsShowLoadingMoreView(true);
        mRefreshLayout.setRefreshViewHolder(qmkxRefreshViewHolder);
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                refreshData();

            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (hasNext) {
                    mPageNo++;
                    loadData();
                    return true;
                }
                return false;
            }
        });

        mView.getTipView().setCallback(new TipView.Callback() {
            @Override
            public void onEmptyResultClick() {
                onNetworkErrorClick();
            }
            @Override
            public void onNetworkErrorClick() {
                mView.getTipView().hide(mRefreshLayout);
                // Retry hides the tip and then, after a 100 ms delay, reloads whatever page
                // mPageNo holds. A tap on the empty-result tip retries the same way.
                mView.getTipView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 100);
            }
        });
    }


    /**
     * Loads the page held in mPageNo; callers set the page first, as refreshList and the load-more
     * handler do.
     */
    public void loadData(){
        getMediaReleaseRankingList(mPageNo);
    }


    public void refreshData() {
        refreshList();
    }

    private void refreshList() {
        // Resetting to page 1 makes the response replace the adapter's data rather than append to
        // it.
        mPageNo = 1;
       loadData();
    }

    public PublishListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * The callbacks capture pageNum, so each response is handled against the page it asked for
     * even if mPageNo has changed in the meantime.
     */
    private void getMediaReleaseRankingList(int pageNum) {
        SubscriberListener<HttpResult<PulishList>> subscriberListener = new SubscriberListener<HttpResult<PulishList>>() {

            @Override
            public void onSuccess(HttpResult<PulishList> stringHttpResult) {
                PulishList result = stringHttpResult.getData();
                if (result != null) {
                    // On page 1 only item 0 can get type 1, and only when the signed-in user has a
                    // media id equal to that item's; every other item gets type 2. For example,
                    // with user media id "m1" and a list whose first item has media id "m1", item
                    // 0 becomes type 1 and the rest type 2.
                    if (pageNum == 1) {
                        if (result.getList().size() > 0) {
                            for (int i = 0; i < result.getList().size(); i++) {
                                if (i == 0 && !TextUtils.isEmpty(Session.user.getMediaId()) && Session.user.getMediaId().equals(result.getList().get(i).getMediaId())) {
                                    result.getList().get(i).setItemType(1);
                                } else {
                                    result.getList().get(i).setItemType(2);
                                }
                            }
                        }
                        mAdapter.setNewData(result.getList());
                    } else {
                        // Every item on later pages is type 2, so within this code type 1 comes
                        // only from page 1.
                        for (PublishListBean rankingListBean:result.getList()){
                            rankingListBean.setItemType(2);
                        }
                        mAdapter.addData(result.getList());
                        mAdapter.notifyDataSetChanged();
                    }
                    hasNext = result.isHasNextPage();
                } else {
                    // A null payload ends paging and hides the load-more view.
                    hasNext = false;
                    mRefreshLayout.setIsShowLoadingMoreView(false);
                }


                // Only the first page decides between the empty tip and showing the list; later
                // pages always hide the tip.
                if (pageNum <= 1) {
                    if (result == null || result.getList() == null || result.getList().size() <= 0) {
                        emptyResult();
                    } else {
                        mView.getTipView().hide(mRefreshLayout);
                    }
                } else {
                    mView.getTipView().hide(mRefreshLayout);
                }

                // The adapter's load-more footer is set to more-to-come or to end depending on
                // hasNext, and after that both refresh indicators are stopped.
                if (hasNext) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();

            }
            @Override
            public void onFailure(String code, String msg) {
                // The page is rolled back only if it is the one this request raised and no refresh
                // has reset it. For example, a failed page 3 moves mPageNo from 3 to 2, so the
                // next load-more asks for page 3 again.
                if (pageNum > 1 && mPageNo == pageNum) {
                    mPageNo--;
                }
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                // With rows already on screen the error is shown as a toast; with none, the tip
                // view shows the failure with the empty drawable.
                if (mAdapter.getData().size() > 0) {
                    ToastUtils.showBlackToast(msg, 1000);
                } else {
                    if ( mView.getTipView() != null) {
                        mView.getTipView().handlerFailure(mRefreshLayout, msg, mSkinManager.getSkinDrawable("empty_common2x"));
                    }
                }

            }
            @Override
            public void onNetWorkError(Throwable e) {
                if (pageNum > 1 && mPageNo == pageNum) {
                    mPageNo--;
                }
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                // A network error shows nothing when rows are already displayed; it reaches the
                // tip view only for an empty list.
                if (mAdapter.getData().size() <= 0) {
                    if ( mView.getTipView() != null) {
                        mView.getTipView().handlerNetwork(mRefreshLayout, e, mSkinManager.getSkinDrawable("empty_common2x"));
                    }
                }
            }
            @Override
            public void onCancel() {
                // Cancel only stops the indicators and does not roll back mPageNo.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();

            }
        };
        ProgressSubscriber<HttpResult<PulishList>> progressSubscriber = new ProgressSubscriber<>(subscriberListener, mView, false, false, false);
        // A null or empty media id is sent as an empty string rather than null.
        if (TextUtils.isEmpty(Session.user.getMediaId())) {
            mModel.getMediaReleaseRankingList("", pageNum, progressSubscriber);
        } else {
            mModel.getMediaReleaseRankingList(Session.user.getMediaId(), pageNum, progressSubscriber);
        }
    }
    /**
     * 点赞
     */
    private void saveMediaStatisticsPraise(BaseViewHolder holder, PublishListBean publishListBean) {

        // Sends a like for the item's media id. On success the adapter updates the clicked row
        // with the returned Boolean; a failure leaves the row unchanged.
        AbstractSubscriberListener<HttpResult<Boolean>> subscriberListener = new AbstractSubscriberListener<HttpResult<Boolean>>(){

            @Override
            public void onSuccess(HttpResult<Boolean> stringHttpResult) {
                super.onSuccess(stringHttpResult);

                mAdapter.onCheckedChanged(holder, publishListBean,stringHttpResult.getData());
            }
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
        ProgressSubscriber<HttpResult<Boolean>> progressSubscriber = new ProgressSubscriber<>(subscriberListener, mView, false, false, false);

        mModel.saveMediaStatisticsPraise(publishListBean.getMediaId(), progressSubscriber);
    }
    private void emptyResult(){
        // Shows the empty tip with a fixed message and the skin's empty drawable, in place of the
        // list.
        mView.getTipView().handlerEmptyResult(mRefreshLayout, "暂无榜单", mSkinManager.getSkinDrawable("empty_common2x"));
    }
}
