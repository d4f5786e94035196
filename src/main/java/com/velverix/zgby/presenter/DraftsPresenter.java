/*
 * Runs the drafts screen. It takes the list view and the refresh layout from the activity and
 * loads the current user's drafts page by page. Tapping edit opens the publishing screen filled
 * with the draft; tapping delete removes the draft after the server confirms. mPageNo is the
 * shared paging state: pull-to-refresh resets it to 1, load-more raises it before the request, and
 * failures roll it back. init must run initView before getDrafts, because the callbacks use the
 * adapter and the refresh layout created there.
 */
package com.velverix.zgby.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.publish.DraftsActivity;
import com.velverix.zgby.activities.publish.PublishArticleActivity;
import com.velverix.zgby.adapter.DraftsAdapter;
import com.velverix.zgby.beans.EditorDraftsBean;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.beans.PaginationList;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.model.DraftsModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.views.recyclerview.ScrollSpeedRecyclerView;
import com.velverix.zgby.views.refresh.CustomRefreshHeader;
import com.velverix.zgby.views.refresh.CustomRefreshLoadMore;

import java.util.Objects;

/**
 * 功能描述：草稿箱中间层
 */

public class DraftsPresenter extends BasePresenter<DraftsActivity,DraftsModel> {
    private DraftsAdapter mAdapter;//适配器
    private SmartRefreshLayout mSmartRefreLayout;//刷新加载
    private ScrollSpeedRecyclerView mRecyclerView;//列表
    /**
     * Page 1 replaces the adapter's data; higher pages are appended to it.
     */
    private int mPageNo = 1;  //当前页
    private SkinManager skinManager;

    public DraftsPresenter(DraftsActivity view) {
        super(view);
        mModel = new DraftsModel();
        skinManager = SkinManager.getInstance(mView);
    }

    public void init() {
        initView();
        getDrafts();
    }

    public void initView() {
        mRecyclerView = mView.getRecyclerView();
        mSmartRefreLayout = mView.getmSmartRefreLayout();
        // The adapter starts with no data; getDrafts fills it.
        mAdapter = new DraftsAdapter(mView, null);
        mRecyclerView.setflingScale(0.7);

        // A grid with a single column lays the drafts out as a vertical list.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mView, 1);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        //创建下拉刷新头布局和上拉脚布局
        CustomRefreshLoadMore refreshFooter = new CustomRefreshLoadMore(mView);
        mSmartRefreLayout.setRefreshHeader(new CustomRefreshHeader(mView));
        mSmartRefreLayout.setRefreshFooter(refreshFooter);
        mSmartRefreLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPageNo = 1;
                getDrafts();//草稿箱获取数据
            }
        });
        mSmartRefreLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request. If the request fails, the handlers lower
                // it again, so the same page is fetched on the next try: page 2 becomes 3, a
                // network error brings it back to 2.
                mPageNo++;
                getDrafts();
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        //设置子项点击监听
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_alter://修改
                        News news = mAdapter.getItem(position);
                        EditorDraftsBean editerDraftsBean = new EditorDraftsBean();
                        editerDraftsBean.setId(news.getId());
                        editerDraftsBean.setTitle(news.getTitle());
                        editerDraftsBean.setContent(news.getContent());
                        editerDraftsBean.setType(news.getType());
                        // The cover is the first picture only when the list is non-empty;
                        // otherwise the bean has no cover.
                        if (news.getPictureList() != null && news.getPictureList().size() > 0) {
                            editerDraftsBean.setCover(news.getPictureList().get(0).getPictureUrl());
                        }
                        IntentUtils.gotoActivityWithData(mView, PublishArticleActivity.class, editerDraftsBean, true);
                        break;
                    case R.id.tv_delete://删除
                        // requireNonNull throws if no item exists at this position. Session.user
                        // is dereferenced, so a user must be set.
                        deleteMyPublishInfo(position, Objects.requireNonNull(mAdapter.getItem(position)).getId(), Session.user.getMediaId());
                        break;
                }
            }
        });
    }

    public void getDrafts(){
        AbstractSubscriberListener<HttpResult<PaginationList<News>>> listener = new AbstractSubscriberListener<HttpResult<PaginationList<News>>>() {
            @Override
            public void onSuccess(HttpResult<PaginationList<News>> data) {
                super.onSuccess(data);
                // Loading indicators stop before the data is checked, so every success path ends
                // the spinner.
                stopLoadStatus();
                PaginationList<News> dataList = data.getData();
                if (dataList != null && dataList.getList() != null) {
                    if (mPageNo == 1) {
                        mAdapter.setNewData(dataList.getList());
                    } else {
                        mAdapter.addData(dataList.getList());
                    }
                }else {
                    // An empty result on page 1 shows the empty tip and turns off both refresh and
                    // load-more. An empty later page changes nothing.
                    if (mPageNo == 1){
                        mView.getmTipView().handlerEmptyResult("暂无数据",skinManager.getSkinDrawable("empty_common2x"));
                        mSmartRefreLayout.setEnableLoadmore(false);
                        mSmartRefreLayout.setEnableRefresh(false);
                    }
                }
            }

            @Override
            public void onNetWorkError(Throwable e) {
                if (mPageNo > 1) {
                    mPageNo--;
                }
                // The full-screen network tip appears only when the list is empty; existing items
                // stay visible otherwise.
                if (mAdapter.getData().size() <= 0) {
                    if (mView.getmTipView() != null) {
                        mView.getmTipView().handlerNetwork(mSmartRefreLayout,skinManager.getSkinDrawable("empty_common2x"));
                    }
                }
                stopLoadStatus();
            }

            @Override
            public void onFailure(String errCode, String msg) {
                super.onFailure(errCode, msg);
                if (mPageNo > 1) {
                    mPageNo--;
                }
                // With items already shown, only code "400" produces a toast. With no items, the
                // failure tip is placed over the refresh layout.
                if (mAdapter.getData().size() > 0) {//判断是否存在旧数据
                    if("400".equals(errCode)){
                        ToastUtils.showBlackToast(msg);
                    }
                } else {
                    if (mView.getmTipView() != null) {
                        mView.getmTipView().handlerFailure(mSmartRefreLayout, msg,skinManager.getSkinDrawable("empty_common2x"));
                    }
                }
                stopLoadStatus();
            }

            @Override
            public void onCancel() {
                // Stopping the load status on cancel keeps the refresh header and footer from
                // spinning on.
                super.onCancel();
                stopLoadStatus();
            }
        };
        ProgressSubscriber<HttpResult<PaginationList<News>>> subscriber = new ProgressSubscriber<>(listener,mView,false,false,false,false);
        // mPageNo is read when the request is sent, so it must already be updated by the refresh
        // or load-more listener.
        mModel.getDrafts(subscriber,mPageNo,Session.user.getMediaId());
    }

    /**
     * 删除自己的发布信息
     * @param position
     * @param id
     * @param meidaId
     */
    private void deleteMyPublishInfo(final int position, String id, String meidaId) {
        // The item is captured before the request and later removed by object, not by position, so
        // a shift in positions in the meantime does not remove the wrong row.
        final News news = mAdapter.getItem(position);
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> data) {
                super.onSuccess(data);
                // The draft is removed only when the server returns a non-null true. A false or
                // null result leaves the list unchanged.
                if (data.getData() != null && data.getData()){
                    mAdapter.getData().remove(news);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                super.onFailure(errCode, msg);
            }
        };
        ProgressSubscriber<HttpResult<Void>> subscriber = new ProgressSubscriber<>(listener,mView,false,false,false);
        mModel.deleteMyPublishInfo(id,meidaId, subscriber);
    }

    /**
     * Both refresh and load-more are finished, because the callers do not track which action
     * started the request.
     */
    private void stopLoadStatus() {
        mSmartRefreLayout.finishRefresh();
        mSmartRefreLayout.finishLoadmore();
    }
}
