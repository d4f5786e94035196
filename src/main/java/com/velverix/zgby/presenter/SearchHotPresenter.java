/*
 * Shows a paged list of hot search results for the screen's keyword, with pull-down refresh and
 * load-more. play must be called first: it builds the adapter and refresh delegate, then requests
 * page 1. mPageNo is shared by the delegate and the request callbacks. It is raised before a
 * load-more request and lowered back, never below 1, when that request fails, is cancelled or hits
 * a network error.
 */
package com.velverix.zgby.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velverix.zgby.activities.main.SearchHotActivity;
import com.velverix.zgby.adapter.SearchHotAdapter;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.SearchList;
import com.velverix.zgby.model.SearchHotModel;
import com.velverix.zgby.util.NetworkUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.util.http.SubscriberListener;
import com.velverix.zgby.views.CustomLoadMoreView;
import com.velverix.zgby.views.recyclerview.QmkxRefreshViewHolder;

public class SearchHotPresenter extends BasePresenter<SearchHotActivity,  SearchHotModel> {
    private  int mPageNo=1;
    private SearchHotAdapter mSearchHotAdapter;
    private RecyclerView mRecyclerView;
    private BGARefreshLayout refresh_layout;

    public SearchHotPresenter(SearchHotActivity view) {
        super(view);
        mModel = new SearchHotModel();
    }
    /**
     * The adapter is only created in init, so this relies on play having run.
     */
    public void onDestorys(){
        mSearchHotAdapter.onDestory();
    }
    /**
     *启动初始化
     */
    public void play() {
        init();
        requestList();
    }
    /**
     * 初始化视图
     */
    private void init() {
        refresh_layout = mView.getRefresh_layout();
        mRecyclerView = mView.getRecyclerView();
        LinearLayoutManager manager = new LinearLayoutManager(mView);
        mRecyclerView.setLayoutManager(manager);
        mSearchHotAdapter = new SearchHotAdapter(mView,null,mRecyclerView);
        mRecyclerView.setAdapter(mSearchHotAdapter);
        mSearchHotAdapter.setEnableLoadMore(true);
        refresh_layout.setPullDownRefreshEnable(true);
        QmkxRefreshViewHolder viewHolder = new QmkxRefreshViewHolder(mView, true);
        refresh_layout.setRefreshViewHolder(viewHolder);
        mSearchHotAdapter.setLoadMoreView(new CustomLoadMoreView());
        refresh_layout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // With no connection the refresh spinner is stopped at once and the page number
                // stays unchanged.
                if(NetworkUtils.isNetConnected(mView)){
                    mPageNo = 1;
                    requestList();
                }else{
                    refresh_layout.endRefreshing();
                }
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Advances the page before the request. Returning false is what this delegate
                // reports to the refresh layout; the list's own load-more view shows progress.
                mPageNo++;
                requestList();
                return false;
            }
        });
    }

    public void requestList(){
        SubscriberListener<HttpResult<SearchList>> subscriberListener =new SubscriberListener<HttpResult<SearchList>>() {
            @Override
            public void onSuccess(HttpResult<SearchList> t) {
                if(t.getData()!=null&&t.getData().getHotPage()!=null){

                    // Page 1 replaces the list, so a refresh drops earlier pages; any other page
                    // is appended.
                    if(mPageNo==1){
                        mSearchHotAdapter.setNewData(t.getData().getHotPage().getList());
                    }else{
                        mSearchHotAdapter.addData(t.getData().getHotPage().getList());
                    }
                }
               refresh_layout.endRefreshing();
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                ToastUtils.showBlackToast(msg);
                // Steps back the page a failed load-more had claimed, so the next attempt requests
                // the same page.
                if(mPageNo>1){ mPageNo--; }
                refresh_layout.endRefreshing();
            }

            @Override
            public void onCancel() {
                if(mPageNo>1){ mPageNo--; }
                refresh_layout.endRefreshing();
            }

            @Override
            public void onNetWorkError(Throwable e) {
                if(mPageNo>1){ mPageNo--; }
                refresh_layout.endRefreshing();
            }
        };
        ProgressSubscriber<HttpResult<SearchList>> subscriber = new ProgressSubscriber<>(
                subscriberListener, mView, false);
        // The keyword is read from the screen on every request, so refresh and load-more always
        // use its current value.
        mModel.searchHotInformationList(mView.getKeyWord(),mPageNo,subscriber);
    }
}
