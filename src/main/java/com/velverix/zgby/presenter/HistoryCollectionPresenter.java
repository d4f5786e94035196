/*
 * Drives a paged list screen that shows either the user's collected items (mType 0) or their read
 * history (any other value), with pull-to-refresh, load-more, multi-select and deletion. initUI
 * must run first: it creates newsList and the adapter and takes the RecyclerView and refresh
 * layout from ReadHistoryActivity, and the request callbacks use all of these. Refresh resets
 * mPageNo to 1, and load-more advances it only while hasNext holds. Each result replaces or
 * extends the adapter data, and newsList is rebuilt from it. Checkbox clicks keep mSelectedList in
 * step with each item's checked flag, and the delete calls send the selected ids and then drop
 * those items locally.
 */
package com.velverix.zgby.presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.mine.ReadHistoryActivity;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.adapter.ChannelNewsAdapter;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.beans.PaginationList;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.model.HistoryCollectionModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.util.http.SubscriberListener;
import com.velverix.zgby.views.refresh.CustomRefreshHeader;
import com.velverix.zgby.views.refresh.CustomRefreshLoadMore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HistoryCollectionPresenter extends BasePresenter<ReadHistoryActivity, HistoryCollectionModel> {
    /**
     * 请求
     */
    private int mPageNo = 1;
    /**
     * 0 selects collections and any other value selects read history. It decides which request
     * requestHistoryCollectionList sends and which id getSelectedIds reads. It stays 0 until
     * setType is called.
     */
    private int mType;
    private ChannelNewsAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Copy of everything the adapter currently holds, rebuilt after every successful page load; it
     * is null until initUI runs.
     */
    private List<News> newsList;
    /**
     * Set from the last page's hasNextPage; load-more advances mPageNo only while this is true.
     */
    private boolean hasNext = true;
    /**
     * Used only by the two clear-all requests; the list requests send CustomConstants.DeviceCode
     * instead.
     */
    private String mDeviceId;
    private final SkinManager mSkinManager;
    /**
     * Items the user has ticked. Adding the same News object twice keeps a single entry, and
     * iteration follows the set's order, not the list's.
     */
    private Set<News> mSelectedList = new HashSet<>();

    public HistoryCollectionPresenter(ReadHistoryActivity view) {
        super(view);
        mModel = new HistoryCollectionModel();
        mSkinManager = SkinManager.getInstance(view);
    }

    public void setType(int type) {
        this.mType = type;
    }

    public List<News> getNewsList() {
        return newsList;
    }

    public Set<News> getmSelectedList() {
        return mSelectedList;
    }

    public void initUI() {
        newsList = new ArrayList<>();

        mRecyclerView = mView.getRecyclerView();
        mRefreshLayout = mView.getRefreshLayout();

        //设置刷新头部和加载更多底部
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mView));
        mRefreshLayout.setRefreshFooter(new CustomRefreshLoadMore(mView));

        mAdapter = new ChannelNewsAdapter(mView, null,false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The wrapper layout cannot be checked itself, so its first child is taken as the
                // CheckBox and toggled by hand before the selection is synced.
                if (view.getId() == R.id.ll_ck) {  //点击的是小View
                    LinearLayout ll_ck = (LinearLayout) view;
                    CheckBox ck = (CheckBox) ll_ck.getChildAt(0);
                    ck.setChecked(!ck.isChecked());
                    onCheckChanged(position, ck);
                } else if (view.getId() == R.id.ck) {
                    // A CheckBox flips its own state before its click listener runs, so here it is
                    // only synced, not toggled.
                    CheckBox ck = (CheckBox) view;
                    onCheckChanged(position, ck);
                } else if (view.getId() == R.id.ll_item) {  //点击的是item
                    // In edit mode a tap anywhere on the row toggles its checkbox instead of
                    // opening the detail page.
                    if (mAdapter.isEditableMode()) {
                        CheckBox ck = view.findViewById(R.id.ck);
                        ck.setChecked(!ck.isChecked());
                        onCheckChanged(position, ck);
                    } else {
                        //跳转详情页
                        Intent intent = new Intent(mView, NewsDetailActivity.class);
                        // The detail page gets the item id plus, by business type, a TO_NEWSDETAIL
                        // code (HOT 1, INFO 0, VIDEO 2) and a view type. An item matching none of
                        // the three types opens with the id alone.
                        intent.putExtra("data", mAdapter.getData().get(position).getId());
                        if (mAdapter.getData().get(position).getBusinessInfoType().equals("HOT")) {
                            //记录跳转到详情页的类型
                            intent.putExtra(CustomConstants.TO_NEWSDETAIL, 1);
                            //记录视频类型 VIDEO 跳转到小视频页面
                            if (mAdapter.getData().get(position).getType().equals("VIDEO")) {
                                intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "HOT_VIDEO");
                            } else if (mAdapter.getData().get(position).getType().equals("AUDIO")) {
                                intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "HOT_AUDIO");
                            }
                            //所有热搜的跳转类型最终都置为空
                            intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "");
                        } else if (mAdapter.getData().get(position).getBusinessInfoType().equals("INFO")) {
                            //记录跳转到详情页的类型
                            intent.putExtra(CustomConstants.TO_NEWSDETAIL, 0);
                            //记录视频类型 VIDEO 跳转到视频播放页面
                            if (mAdapter.getData().get(position).getType().equals("VIDEO")) {
                                intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "VIDEO");
                            }
                            //其他类型默认为info，跳转到资讯类详情页
                            else {
                                intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "INFO");
                            }
                        } else if (mAdapter.getData().get(position).getBusinessInfoType().equals("VIDEO")) {
                            //记录跳转到详情页的类型
                            intent.putExtra(CustomConstants.TO_NEWSDETAIL, 2);
                            //记录视频类型 VIDEO 跳转到视频播放页面
                            intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "VIDEO");
                        }
                        mView.startActivity(intent);
                    }
                }
            }
        });
        // A one-column grid lays the items out as a plain vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mView, 1));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1, so the success handler replaces the data
                // rather than appending to it.
                mPageNo = 1;
                loadData();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When there is no next page no request is sent, but the footer is still closed
                // after a 2000 ms delay so it does not keep spinning.
                if (hasNext) {
                    mPageNo++;
                    loadData();
                }
                mRefreshLayout.finishLoadmore(2000);
            }
        });
    }

    /**
     * Reads the checkbox's current state, already flipped by the caller or by the CheckBox itself.
     * It stores that state on the News item so the flag follows the data, then adds the item to
     * mSelectedList or removes it to match.
     */
    private void onCheckChanged(int position, CheckBox ck) {
        News bean = mAdapter.getData().get(position);
        boolean checked = ck.isChecked();
        bean.setChecked(checked);
        if (checked) {
            mSelectedList.add(bean);
        } else {
            mSelectedList.remove(bean);
        }
    }

    public void loadData() {
        requestHistoryCollectionList(mPageNo);
    }

    public ChannelNewsAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * The listener captures pageNum, so the callback chooses between replacing and appending by
     * the page that was requested, not by mPageNo when the reply arrives.
     */
    public void requestHistoryCollectionList(Integer pageNum) {
        SubscriberListener<HttpResult<PaginationList<News>>> subscriberListener = new SubscriberListener<HttpResult<PaginationList<News>>>() {
            @Override
            public void onSuccess(HttpResult<PaginationList<News>> httpResult) {
                PaginationList<News> paginationList = httpResult.getData();
                if (paginationList != null) {
                    //设置上拉、下拉功能开启
                    mRefreshLayout.setEnableRefresh(true);
                    mRefreshLayout.setEnableLoadmore(true);
                    // newsList is emptied and then refilled from the adapter's whole data set, not
                    // just this page: after a 10-item page 1 and a 10-item page 2 it holds 20
                    // items.
                    newsList.clear();
                    if (pageNum == 1) {
                        //如果是第一页，则清空原数据
                        mAdapter.setNewData(paginationList.getList());
                    } else {
                        //否则追加数据
                        mAdapter.addData(paginationList.getList());
                    }
                    //获得适配器中数据后，提交给全局
                    List<News> datas = mAdapter.getData();
                    newsList.addAll(datas);
                    hasNext = paginationList.isHasNextPage();
                    // Tells the view whether nothing is shown, judged by the adapter's total, so
                    // an empty later page after a full first page still reports false.
                    mView.onLoadNetFailureOrEmpty(mAdapter.getData().size() <= 0 ? true : false);
                } else {
                    hasNext = false;
                    mView.onLoadNetFailureOrEmpty(true);
                }
                // The empty-state screen appears only for a first page with no items; an empty
                // later page just hides the tip view and keeps both gestures on.
                if (pageNum <= 1 && (paginationList == null || paginationList.getList() == null || paginationList.getList().size() <= 0)) {
                    emptyResult();
                } else {
                    mView.getTipView().hide(mRefreshLayout);
                    //设置上拉、下拉功能开启
                    mRefreshLayout.setEnableRefresh(true);
                    mRefreshLayout.setEnableLoadmore(true);
                }
                // When the server reports no further page, loadMoreEnd marks the adapter's list as
                // finished.
                if (hasNext) {
                    //隐藏掉“数据加载中”的效果
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
                //关闭下拉刷新状态
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
                // Every outcome, including failure and cancel, posts message 1 two seconds later
                // so the handler hides the loading view.
                handler.sendMessageDelayed(handler.obtainMessage(1), 2000);
            }

            @Override
            public void onFailure(String code, String msg) {
                //关闭下拉刷新状态
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
                // After a failure both gestures stay off until a later successful load turns them
                // back on.
                mRefreshLayout.setEnableRefresh(false);
                mRefreshLayout.setEnableLoadmore(false);
                mView.onLoadNetFailureOrEmpty(true);
                mView.getTipView().handlerFailure(mRefreshLayout, msg, mSkinManager.getSkinDrawable("empty_common2x"));
                handler.sendMessageDelayed(handler.obtainMessage(1), 2000);
            }

            @Override
            public void onNetWorkError(Throwable e) {
                mView.onLoadNetFailureOrEmpty(true);
                //关闭下拉刷新状态
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
                //设置上拉、下拉功能关闭
                mRefreshLayout.setEnableRefresh(false);
                mRefreshLayout.setEnableLoadmore(false);
                mView.getTipView().handlerNetwork(mRefreshLayout, mSkinManager.getSkinDrawable("empty_common2x"));
                handler.sendMessageDelayed(handler.obtainMessage(1), 2000);
            }

            @Override
            public void onCancel() {
                // A cancelled request closes and disables the refresh layout the way a failure
                // does, but shows no tip message.
                mView.onLoadNetFailureOrEmpty(true);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.setEnableRefresh(false);
                mRefreshLayout.setEnableLoadmore(false);
                handler.sendMessageDelayed(handler.obtainMessage(1), 2000);
            }
        };
        ProgressSubscriber<HttpResult<PaginationList<News>>> httpSubscriber = new ProgressSubscriber<>(subscriberListener, mView, false);
        // mType chooses between the collection and read-history endpoints; both use the same
        // listener and page number.
        if (mType == 0) {
            //收藏
            addToCompose(mModel.getCollectionList(pageNum, CustomConstants.DeviceCode, httpSubscriber));
        } else {
            //阅读历史
            addToCompose(mModel.getReadHistoryList(pageNum, CustomConstants.DeviceCode, httpSubscriber));
        }

    }


    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the presenter. It ignores the message code and hides the tip view's loading indicator only
     * when a tip view exists.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mView.getTipView() != null) {
                mView.getTipView().hideLoadingView();
            }
        }
    };

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }


    public void clearCollection() {
        AbstractSubscriberListener<HttpResult<Boolean>> subscriberListener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> booleanHttpResult) {
                super.onSuccess(booleanHttpResult);
                // The adapter's backing list is emptied in place and passed back to replaceData so
                // the RecyclerView redraws. The empty state for the current mType is then shown.
                List<News> data = mAdapter.getData();
                data.clear();
                mAdapter.replaceData(data);
                emptyResult();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Only 400 and 500 get a fixed toast; any other code gets only the base listener's
                // handling.
                if ("400".equals(code)) {
                    ToastUtils.showBlackToast("请求参数有误！");
                } else if ("500".equals(code)) {
                    ToastUtils.showBlackToast("系统错误！");
                }
            }
        };
        ProgressSubscriber<HttpResult<Boolean>> httpSubscriber = new ProgressSubscriber<>(subscriberListener, mView, false);
        mModel.clearCollection(mDeviceId, httpSubscriber);
    }

    public void clearReadHistory() {
        AbstractSubscriberListener<HttpResult<Boolean>> subscriberListener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> booleanHttpResult) {
                super.onSuccess(booleanHttpResult);
                List<News> data = mAdapter.getData();
                data.clear();
                mAdapter.replaceData(data);
                emptyResult();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if ("400".equals(code)) {
                    ToastUtils.showBlackToast("请求参数有误！");
                } else if ("500".equals(code)) {
                    ToastUtils.showBlackToast("系统错误！");
                }
            }
        };
        ProgressSubscriber<HttpResult<Boolean>> httpSubscriber = new ProgressSubscriber<>(subscriberListener, mView, false);
        mModel.clearReadHistory(mDeviceId, httpSubscriber);
    }

    /**
     * Notifies the view through onCompleteClicked, then shows the empty tip with text and artwork
     * chosen by mType. It turns off refresh and load-more so an empty list cannot be pulled.
     */
    private void emptyResult() {
        mView.onCompleteClicked();
        if (mType == 0) {
            mView.getTipView().handlerEmptyResult(mRefreshLayout, "暂无收藏", mSkinManager.getSkinDrawable("empty_collection2x"));
        } else {
            mView.getTipView().handlerEmptyResult(mRefreshLayout, "暂无阅读历史", mSkinManager.getSkinDrawable("empty_read2x"));
        }
        //设置上拉、下拉功能关闭
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);
    }


    /**
     * 删除选中的阅读历史
     */
    public void removeReadHistoryById() {
        // With nothing selected no request is sent, and the user is prompted to pick records
        // instead.
        if (mSelectedList == null || mSelectedList.size() <= 0) {
            ToastUtils.showBlackToast("请选择记录");
            return;
        }
        AbstractSubscriberListener<HttpResult<Boolean>> subscriberListener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> booleanHttpResult) {
                super.onSuccess(booleanHttpResult);
                // Selected items are removed only after the server confirms; if none remain, the
                // screen switches to the empty state.
                List<News> data = removeSelected();
                mAdapter.replaceData(data);
                if (data.size() == 0) {
                    emptyResult();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if ("400".equals(code)) {
                    ToastUtils.showBlackToast("请求参数有误！");
                } else if ("500".equals(code)) {
                    ToastUtils.showBlackToast("系统错误！");
                }
            }
        };
        ProgressSubscriber<HttpResult<Boolean>> httpSubscriber = new ProgressSubscriber<>(subscriberListener, mView, false);
        // getSelectedIds reads mType, so read-history ids are sent only when the presenter's type
        // is non-zero.
        mModel.removeReadHistoryById(getSelectedIds(), httpSubscriber);
    }


    /**
     * 删除选中的收藏
     */
    public void removeCollectionById() {
        if (mSelectedList == null || mSelectedList.size() <= 0) {
            ToastUtils.showBlackToast("请选择记录");
            return;
        }
        AbstractSubscriberListener<HttpResult<Boolean>> subscriberListener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> booleanHttpResult) {
                super.onSuccess(booleanHttpResult);
                List<News> data = removeSelected();
                mAdapter.replaceData(data);
                if (data.size() == 0) {
                    emptyResult();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if ("400".equals(code)) {
                    ToastUtils.showBlackToast("请求参数有误！");
                } else if ("500".equals(code)) {
                    ToastUtils.showBlackToast("系统错误！");
                }
            }
        };
        ProgressSubscriber<HttpResult<Boolean>> httpSubscriber = new ProgressSubscriber<>(subscriberListener, mView, false);
        mModel.removeCollectionById(getSelectedIds(), httpSubscriber);
    }

    /**
     * Removes each selected item from the adapter's own list, clears the selection, and returns
     * that same list for replaceData.
     */
    private List<News> removeSelected() {
        List<News> data = mAdapter.getData();
        for (News n : mSelectedList) {
            data.remove(n);
        }
        mSelectedList.clear();
        return data;
    }


    /**
     * Joins each selected item's collection id (mType 0) or read-history id with commas and drops
     * the trailing comma: ids 12 and 15 give "12,15," and then "12,15". The order follows the
     * HashSet. An empty selection returns an empty string before deleteCharAt could fail on an
     * empty builder.
     */
    public String getSelectedIds() {
        if (mSelectedList == null || mSelectedList.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (News n : mSelectedList) {
            String id;
            if (mType == 0) {
                id = n.getCollectionId();
            } else {
                id = n.getReadHistoryId();
            }
            sb.append(id);
            sb.append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }
}
