/*
 * Loads the user's trade records page by page and shows them grouped by month in a RecyclerView
 * inside a BGARefreshLayout. initUI must run first: it creates the adapter and installs the
 * refresh delegate. Pull-to-refresh resets the page and month, and load-more advances the page
 * while hasNext is true. Each response becomes a flat list where a month header precedes that
 * month's records, and each record gets a background type marking its place in the month. The
 * grouping state (month, monthItemNum, lastRecord) persists across pages, so a month split over
 * two pages stays one group.
 */
package com.velverix.zgby.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velverix.zgby.activities.mine.TradeRecordActivity;
import com.velverix.zgby.adapter.TradeRecordAdapter;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.TradeRecord;
import com.velverix.zgby.model.TradeRecordModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.util.http.SubscriberListener;
import com.velverix.zgby.views.recyclerview.QmkxRefreshViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TradeRecordPresenter extends BasePresenter<TradeRecordActivity, TradeRecordModel> {
    private TradeRecordAdapter mAdapter;
    private BGARefreshLayout mRefreshLayout;
    /**
     * Page currently requested; starts at 1 and is rolled back when a later page fails.
     */
    private int mPageNo = 1;
    private boolean hasNext = true;//是否有下一页
    /**
     * 0 means no month seen yet, so the first parsed record always starts a group, because the
     * months computed here run 1 to 12.
     */
    private int month = 0;//当前分组的月份
    private int monthItemNum = 0;//当前月份的item数量
    /**
     * Last record added across all pages; its bagType is rewritten when the next month begins.
     */
    private TradeRecord.ListBean lastRecord;
    private final SkinManager mSkinManager;//换肤管理者

    public TradeRecordPresenter(TradeRecordActivity view) {
        super(view);
        this.mModel = new TradeRecordModel();
        this.mSkinManager = SkinManager.getInstance(view);
    }

    /**
     * 初始化ui
     */
    public void initUI() {
        RecyclerView mRecyclerView = mView.getRecyclerView();
        mRefreshLayout = mView.getRefreshLayout();
        // The adapter starts with null data; the first successful page fills it through
        // setNewData.
        mAdapter = new TradeRecordAdapter(mView, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mView));
        mRecyclerView.setAdapter(mAdapter);
        QmkxRefreshViewHolder refreshViewHolder = new QmkxRefreshViewHolder(mView, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Reset page and month so the first page replaces the list and starts with a fresh
                // header.
                mPageNo = 1;
                month = 0;
                loadData();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false tells the layout there is nothing more to load; true means a
                // request has been started.
                if (hasNext) {
                    mPageNo++;
                    loadData();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 加载数据
     */
    public void loadData() {
        getUserTradeLogList(mPageNo);
    }

    public TradeRecordAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * pageNo is captured per request so the callbacks can tell whether it was the first page and
     * whether mPageNo still matches it.
     */
    private void getUserTradeLogList(final Integer pageNo) {
        SubscriberListener<HttpResult<TradeRecord>> listener = new SubscriberListener<HttpResult<TradeRecord>>() {
            @Override
            public void onSuccess(HttpResult<TradeRecord> tradeRecordHttpResult) {
                TradeRecord data = tradeRecordHttpResult.getData();
                if (data != null) {
                    // createTime must match yyyy-MM-dd HH:mm:ss; a record that fails to parse is
                    // skipped and leaves the grouping state untouched.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
                    List<TradeRecord.ListBean> list = new ArrayList<>();
                    Date date;
                    Calendar calendar = Calendar.getInstance();
                    for (TradeRecord.ListBean listBean : data.getList() != null ? data.getList() : new ArrayList<TradeRecord.ListBean>()) {
                        try {
                            date = format.parse(listBean.getCreateTime());
                            calendar.setTime(date);
                            // Calendar.MONTH is 0-based, hence the +1. Example: records dated May,
                            // May, April give header 5月, then May with bag 1 and May with bag 2.
                            // On the April record the second May record becomes bag 3, header 4月
                            // is added and the April record gets bag 1. A month holding a single
                            // record ends with bag 0.
                            if (calendar.get(Calendar.MONTH) + 1 != month) { //新的一个月
                                if (lastRecord != null) {//更新上一个月的最后一个item的背景
                                    if (monthItemNum == 1) {
                                        lastRecord.setBagType(0);
                                    } else {
                                        lastRecord.setBagType(3);
                                    }
                                }
                                month = calendar.get(Calendar.MONTH) + 1;
                                //月份显示
                                list.add(new TradeRecord.ListBean(1, month + "月"));
                                //重置当月item计数
                                monthItemNum = 0;
                            }
                            // Counting first lets bag 1 mark the month's first record and bag 2
                            // every later one. The last record of a month is only set to 0 or 3
                            // once a different month appears, so the newest record loaded keeps 1
                            // or 2.
                            monthItemNum++;
                            if (monthItemNum == 1) {
                                listBean.setBagType(1);
                            } else {
                                listBean.setBagType(2);
                            }
                            // Records use item type 2, while month headers are built with 1.
                            listBean.setItemType(2);
                            list.add(listBean);
                            //更新最后一个item
                            lastRecord = listBean;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // The first page replaces the adapter data, and later pages append to it.
                    if (pageNo == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    mAdapter.notifyDataSetChanged();
                    hasNext = data.isHasNextPage();
                } else {
                    // A null payload ends paging and hides the load-more view.
                    hasNext = false;
                    mRefreshLayout.setIsShowLoadingMoreView(false);
                }
                // The empty tip shows only when the first page brings no records; an empty later
                // page keeps the existing list.
                if (pageNo <= 1 && (data == null || data.getList() == null || data.getList().size() <= 0)) {
                    emptyResult();
                } else {
                    mView.getTipView().hide(mRefreshLayout);
                }
                // Mirrors hasNext into the adapter's own load-more state.
                if (hasNext) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
                // Both end calls run on every success, so whichever gesture started the request is
                // stopped.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }

            @Override
            public void onFailure(String codeKey, String message) {
                // Example: load-more raises mPageNo to 3 and page 3 fails, so mPageNo goes back to
                // 2 and the next load-more asks for page 3 again. If mPageNo has already moved on,
                // it is left alone.
                if (pageNo > 1 && mPageNo == pageNo) {
                    mPageNo--;
                }
                mView.getTipView().handlerFailure(mRefreshLayout, message, mSkinManager.getSkinDrawable("empty_common2x"));
            }

            @Override
            public void onNetWorkError(Throwable e) {
                if (pageNo > 1 && mPageNo == pageNo) {
                    mPageNo--;
                }
                mView.getTipView().handlerNetwork(mRefreshLayout, e, mSkinManager.getSkinDrawable("empty_common2x"));
            }

            @Override
            public void onCancel() {
                // Cancelling only stops the refresh indicators; page and grouping state are kept.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        };
        ProgressSubscriber<HttpResult<TradeRecord>> subscriber = new ProgressSubscriber<>(listener, mView,false);
        // The model starts the request with the subscriber, and the result is registered through
        // addToCompose.
        addToCompose(mModel.getUserTradeLogList(pageNo, subscriber));
    }

    /**
     * 空布局填充
     */
    private void emptyResult() {
        mView.getTipView().handlerEmptyResult(mRefreshLayout, "当前没有交易记录", mSkinManager.getSkinDrawable("empty_common2x"));
    }
}
