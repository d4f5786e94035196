/*
 * Drives one channel's news list in a fragment. It wires a recycler view and a pull-to-refresh
 * layout, fetches pages through MainModel, merges each response into the adapter and saves the
 * adapter's list to a per-channel cache file. init must run before any other method, since it
 * builds the adapter and listeners they all use; it then starts a refresh, or shows the cached
 * list when offline. A refresh asks for the newest items, a load-more asks for items older than
 * the last row, and onSuccess merges both, keeping pinned top hot items first and dropping
 * duplicates. Tapping close opens a reason dialog whose choice is sent to the server before the
 * row is removed.
 */
package com.velverix.zgby.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zhy.autolayout.utils.AutoUtils;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.login.LoginActivity;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.adapter.ChannelNewsAdapter;
import com.velverix.zgby.beans.Channel;
import com.velverix.zgby.beans.ChannelNewsBean;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.MaskReason;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.beans.NewsDetail;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.eventbus.CompleteFresh;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.fragments.ChannelNewsFragment;
import com.velverix.zgby.model.MainModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.FileUtils;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.NetworkUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.events.QmkxClickListener;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.util.http.SubscriberListener;
import com.velverix.zgby.views.dlg.MaskContentDialog;
import com.velverix.zgby.views.recyclerview.ScrollSpeedRecyclerView;
import com.velverix.zgby.views.refresh.CustomRefreshHeader;
import com.velverix.zgby.views.refresh.CustomRefreshLoadMore;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道页面Presenter
 */
public class ChannelNewsPresenter extends BasePresenter<Activity, MainModel> {

    private ChannelNewsFragment mFragment;

    private Channel mChannel;

    /**
     * Reset to 1 on every refresh and incremented on each load-more; requests only tell page 1
     * apart from later pages, because later pages are fetched by a hot-time cursor, not by number.
     */
    private int mPageNo;

    private ScrollSpeedRecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ChannelNewsAdapter mAdapter;
    private CustomRefreshLoadMore smartRefreshLoadMore;
    private SkinManager mSkinManager;
    /**
     * Set true by the refresh listener; page-1 results then post a CompleteFresh event with the
     * number of items received.
     */
    private boolean InitPull=false;
    List<News> channelNewsList;
    /**
     * Holds a first page of fewer than 10 items until the next page arrives, so both are merged
     * and shown together.
     */
    List<News> channelPageOneNewsList;
    /**
     * Used here only to clear the isClick lock after a delay; the handler runs on the looper of
     * the thread that builds the presenter.
     */
    Handler handle = new Handler() {

    };

    //请求接口使用的时间戳，每次请求成功后赋值
    private long lastTimeStamp = 0;

    private boolean mIsPullFirst = true;
    boolean loadComp = false;
    /**
     * The pinned items from the last page-1 response; they are removed from the adapter before
     * each merge and put back at index 0, so they are never doubled and always lead the list.
     */
    private List<News> topHotNews = new ArrayList<>();


    /**
     * Starts at page 1 and builds the model and skin manager; the views and adapter stay unset
     * until init runs.
     */
    public ChannelNewsPresenter(ChannelNewsFragment fragment, Channel channel) {
        super(fragment.getActivity());
        mFragment = fragment;
        mChannel = channel;
        mPageNo = 1;
        mModel = new MainModel();
        mSkinManager = SkinManager.getInstance(mFragment.getActivity());
    }


    //初始化
    public void init() {
        // Both lists are replaced here, so calling init again drops any held-back first page.
        channelNewsList = new ArrayList<>();
        channelPageOneNewsList = new ArrayList<>();
        mRecyclerView = mFragment.getRecyclerView();
        mRefreshLayout = mFragment.getRefreshLayout();
        mAdapter = new ChannelNewsAdapter(mFragment.getActivity(), null);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The single-click check filters repeated taps before either branch runs.
                if (QmkxClickListener.singleClick()) {
                    if (view.getId() == R.id.tv_close) {
                        if (Session.isLogin()) {
                            maskNews(view, position);
                        } else {
                            IntentUtils.gotoActivity(mView, LoginActivity.class);
                        }
                    } else if (view.getId() == R.id.ll_item) {
                        // Blocks a second open for 1500 ms after a row is opened.
                        if (isClick) {
                            return;
                        }
                        List<News> list = mAdapter.getData();
                        // currentNews is recorded even when the type check below returns, so
                        // removeMaskNews compares against the last tapped row, opened or not.
                        currentNews = list.get(position);
                        Intent intent = new Intent(mFragment.getActivity(), NewsDetailActivity.class);
                        intent.putExtra("data", currentNews.getId());
                        intent.putExtra(CustomConstants.TO_NEWSDETAIL, 0);
                        if (TextUtils.isEmpty(currentNews.getType())) {
                            return;
                        }
                        // Types other than these three still start the detail screen, just without
                        // a view-type extra.
                        if (currentNews.getType().equals("IMAGE_TEXT") || currentNews.getType().equals("TEXT")) {
                            intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "INFO");
                        } else if (currentNews.getType().equals("VIDEO")) {
                            intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "VIDEO");
                        }
                        mFragment.getActivity().startActivity(intent);
                        //跳转到详情以后更改那个条目的状态
                        currentNews.setRead(true);
                        // Passing the adapter's own list back in rebinds the rows, so the tapped
                        // row can show its read state.
                        mAdapter.replaceData(list);
                        isClick = true;
                        handle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClick = false;
                            }
                        }, 1500);

                    }
                }
            }
        });
        mAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
            }
        });
        // A one-column grid lays rows out as a plain vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mView, 1));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setflingScale(0.7);
        smartRefreshLoadMore = new CustomRefreshLoadMore(mView);

        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mView));
        mRefreshLayout.setRefreshFooter(smartRefreshLoadMore);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                InitPull=true;
                mPageNo = 1;
                requestChannelNewsList(mChannel.getId(), mPageNo);
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number goes up before the loadComp check, so it advances even when no
                // request is made.
                mPageNo++;
                if (loadComp) {
                    smartRefreshLoadMore.setLoadmoreFinished(false);
                    // The delay is in milliseconds; a successful response also finishes load-more
                    // straight away.
                    mRefreshLayout.finishLoadmore(2000);
                } else {
                    requestChannelNewsList(mChannel.getId(), mPageNo);
                    mRefreshLayout.finishLoadmore(2000);
                }
            }
        });
        if (NetworkUtils.isNetConnected(mView)) {
            reload();
        } else {
            loadLocalCache();
        }

    }

    /**
     * autoRefresh plays the header animation and fires the refresh listener set in init, so a
     * reload is a page-1 request with InitPull set.
     */
    public void reload() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Resubmitting the same list makes every visible row bind again; before init the adapter is
     * null and nothing happens.
     */
    public void refreAdapterItemTheme() {
        if (mAdapter != null) {
            List<News> list = mAdapter.getData();
            mAdapter.replaceData(list);
        }
    }

    private News currentNews;
    private boolean isClick;
    /**
     * Only the last tapped row can be removed, and only when its id equals the given detail's id;
     * the adapter is rebound either way.
     */
    public void removeMaskNews(NewsDetail news) {
        List<News> list = mAdapter.getData();
        if (news.getId().equals(currentNews.getId())) {
            list.remove(currentNews);
        }
        mAdapter.replaceData(list);
    }

    private void maskNews(View view, int position) {
        // The item is read at tap time, so later changes to the list do not change which news is
        // masked.
        final News maskedNews = mAdapter.getData().get(position);
        // Posting to the view defers the work to the view's message queue, so the rectangle read
        // below comes from a settled layout.
        view.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                MaskContentDialog dlg = new MaskContentDialog(mFragment.getActivity(), Session.maskReasonList);
                dlg.setListener(new MaskContentDialog.OnClickButtonListener() {
                    @Override
                    public void onClick(Dialog dialog, String reason) {
                        // The item is the one captured when close was tapped.
                        News news = maskedNews;
                        requestMaskInfo(news, reason, position);
                    }
                });
                view.getGlobalVisibleRect(rect);
                float maskY = rect.bottom;
                int maskDlgHeight = AutoUtils.getPercentHeightSize(251);
                // The dialog's scaled height decides the side: if the row's bottom were 1700 px,
                // the scaled height 300 px and the screen 1920 px, 2000 exceeds 1920 and the
                // dialog opens above the row with the bottom-pointing background.
                if (maskY + maskDlgHeight > AutoLayoutConifg.getInstance().getScreenHeight()) {
                    dlg.setBackgroundImage(R.drawable.shape_mask_dlg_bottom_bg);
                    int maskHeight = AutoUtils.getPercentHeightSize(255);
                    dlg.showAt(rect.top - maskHeight);
                } else {
                    dlg.showAt(rect.bottom);
                }
            }
        });
    }

    public void requestChannelNewsList(final Integer channelId, final Integer pageNum) {
        SubscriberListener<HttpResult<ChannelNewsBean<News>>> callback = new SubscriberListener<HttpResult<ChannelNewsBean<News>>>() {
            @Override
            public void onSuccess(HttpResult<ChannelNewsBean<News>> httpResult) {
                Gson mGson = new Gson();
                mFragment.getTipView().hideLoadingView();
                // The success time becomes the lower bound for the next page-1 request.
                lastTimeStamp = System.currentTimeMillis();
                ChannelNewsBean<News> paginationList = httpResult.getData();
                if (paginationList != null && paginationList.getList() != null) {
                    // A null list leaves the previous response's list in place, and the merges
                    // below still use it.
                    channelNewsList = paginationList.getList();
                }
                if (paginationList != null) {
                    if (pageNum == 1) {
                        // Example: a refresh returning 6 items stores them here and asks for page
                        // 2 without showing anything; the page-2 branch then shows them.
                        if (channelNewsList != null && channelNewsList.size() < 10) {
                            channelPageOneNewsList = channelNewsList;
                            requestChannelNewsList(mChannel.getId(), 2);
                        } else {
                            if (InitPull){
                                EventBusHelper.post(new CompleteFresh(channelNewsList.size()));
                            }
                            if (topHotNews.size() != 0) {
                                mAdapter.getData().removeAll(topHotNews);
                            }
                            // New items go before the rows already shown, so a refresh adds its
                            // news at the top.
                            channelNewsList.addAll(mAdapter.getData());
                            if (topHotNews.size() != 0) {
                                channelNewsList.addAll(0, topHotNews);
                            }
                            mAdapter.setNewData(reSetList(channelNewsList));
                        }
                        // Runs after the merge above, so fresh top hot items replace the old ones
                        // at index 0 even when the first page was held back.
                        if (paginationList.getTopHotInfoList() != null && paginationList.getTopHotInfoList().size() > 0) {
                            if (topHotNews.size() >= 0) {
                                mAdapter.getData().removeAll(topHotNews);
                            }
                            topHotNews = paginationList.getTopHotInfoList();
                            mAdapter.getData().addAll(0, paginationList.getTopHotInfoList());
                            mAdapter.notifyDataSetChanged();
                        }
                    } else if (channelPageOneNewsList != null && channelPageOneNewsList.size() > 0) {
                        // Completes the held-back short first page: top hot items go first, then
                        // its items, then the shown items, then this page's, and the hold is cleared.
                        int shownCount = mAdapter.getData().size();
                        channelNewsList.addAll(0, mAdapter.getData());
                        channelNewsList.addAll(0, channelPageOneNewsList);
                        channelNewsList.removeAll(topHotNews);
                        channelNewsList.addAll(0, topHotNews);
                        mAdapter.setNewData(reSetList(channelNewsList));
                        channelPageOneNewsList.clear();
                        // The event carries how many rows the merge added after duplicates were
                        // dropped: 20 shown rows growing to 27 posts 7.
                        EventBusHelper.post(new CompleteFresh(mAdapter.getData().size() - shownCount));
                    } else {
                        // For a plain load-more, shown rows come first and the new page is
                        // appended after them.
                        channelNewsList.addAll(0, mAdapter.getData());
                        mAdapter.setNewData(reSetList(channelNewsList));
                    }

                    // Saves the whole adapter list, top hot items included, whenever the response
                    // held data.
                    cacheNewsList();
                }
                else {
                    if (pageNum == 1) {
                        if (InitPull){
                            EventBusHelper.post(new CompleteFresh(0));
                        }
                        // An empty first response still fetches page 2, so the first screen can
                        // fill with older items.
                        requestChannelNewsList(mChannel.getId(), 2);
                    }
                }

                // The empty view is shown only after page 2, the last step of a first load, when
                // neither the response nor the adapter has any rows.
                if (pageNum == 2 && (paginationList == null || channelNewsList == null || channelNewsList.size() <= 0) && mAdapter.getData().size() <= 0) {
                    mFragment.getTipView().handlerEmptyResult(mRefreshLayout, "暂无资讯", mSkinManager.getSkinDrawable("empty_common2x"));
                } else {
                    mFragment.getTipView().hide(mRefreshLayout);
                }
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();

            }

            @Override
            public void onFailure(String code, String msg) {
                // The failure text is shown only when there is nothing on screen; otherwise the
                // shown rows stay and the empty-result handler gets the layout.
                if (mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
                    mFragment.getTipView().showEmptyResult("内容加载失败，请稍后再试", mSkinManager.getSkinDrawable("empty_comment2x"));
                } else {
                    mFragment.getTipView().handlerEmptyResult(mRefreshLayout, "暂无资讯", mSkinManager.getSkinDrawable("empty_common2x"));
                }
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
                mFragment.getTipView().hideLoadingView();
            }

            @Override
            public void onCancel() {
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
                mFragment.getTipView().hideLoadingView();
            }

            @Override
            public void onNetWorkError(Throwable e) {
                if (mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
                    mFragment.getTipView().showEmptyResult("内容加载失败，请稍后再试", mSkinManager.getSkinDrawable("empty_comment2x"));
                }
                // A CompleteFresh count of -2 marks a network failure for whoever listens for
                // refresh results.
                EventBusHelper.post(new CompleteFresh(-2));
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
                mFragment.getTipView().hideLoadingView();
            }
        };
        ProgressSubscriber<HttpResult<ChannelNewsBean<News>>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false, true, false);
        //第一次刷新时（lastTimeStamp为0）最大和最小时间均为当前时间戳
        long curr = System.currentTimeMillis();
        if (pageNum == 1) {
            // Page 1 passes the current time and the last success time, so a refresh 60 seconds
            // after the last success spans those 60 seconds.
            addToCompose(mModel.getInfomationListByChannelIdUp(channelId, curr, lastTimeStamp == 0 ? curr : lastTimeStamp, progressSubscriber));
        } else {
            if (mAdapter.getData().size() > 0) {
                // The last row's minimum hot time is the cursor for fetching older items.
                News lastNews = mAdapter.getData().get(mAdapter.getData().size() - 1);
                String hotTime = lastNews.getMinHotTime();
                addToCompose(mModel.getInfomationListByChannelIdDown(channelId, curr, hotTime, progressSubscriber));
            } else {
                // With no rows shown there is no cursor, so 0 and an empty string are passed.
                addToCompose(mModel.getInfomationListByChannelIdDown(channelId, 0, "", progressSubscriber));
            }
        }

    }

    /**
     * Drops later duplicates by equals while keeping first-seen order, e.g. [A, B, A, C] becomes
     * [A, B, C]. The given list is emptied, refilled and returned, so callers hold the same
     * object. Each contains call scans the new list, so time grows with the square of the size.
     */
    private List<News> reSetList(List<News> channelNewsList) {
        List<News> newList = new ArrayList<>();
        for (int i = 0; i < channelNewsList.size(); i++) {
            boolean isContains = newList.contains(channelNewsList.get(i));
            if (!isContains) {
                newList.add(channelNewsList.get(i));
            }
        }
        channelNewsList.clear();
        channelNewsList.addAll(newList);
        return channelNewsList;
    }

    private void loadLocalCache() {
        // Both finish calls stop any header or footer animation, since no request will end them.
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setVisibility(View.VISIBLE);
        List<News> cacheList = getCacheNewsList();

        if (cacheList != null && cacheList.size() != 0) {
            mAdapter.addData(cacheList);
            // Tells the adapter no more pages follow, since the cache is the whole offline list.
            mAdapter.loadMoreEnd();
        } else {
            mFragment.getTipView().showEmptyResult("没有网络连接，请稍后再试", mSkinManager.getSkinDrawable("empty_common2x"));
        }
    }

    public void requestMaskInfo(final News mNews, String content, final int position) {
        String infomationId = mNews.getId();
        // position is captured but not read; removal matches the news object by equals.
        AbstractSubscriberListener<HttpResult<MaskReason>> callback = new AbstractSubscriberListener<HttpResult<MaskReason>>() {
            @Override
            public void onSuccess(HttpResult<MaskReason> httpResult) {
                super.onSuccess(httpResult);
                List<News> list = mAdapter.getData();
                // Removal uses the item chosen when the dialog was opened.
                list.remove(mNews);
                mAdapter.replaceData(list);
            }

            //请求失败
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Codes other than 400 and 500 get only the base listener's handling.
                if ("400".equals(code)) {
                    // 错误的请求
                    ToastUtils.showBlackToast("请求参数有误！");
                } else if ("500".equals(code)) {
                    // 系统错误
                    ToastUtils.showBlackToast("系统错误！");
                }
            }
        };
        ProgressSubscriber<HttpResult<MaskReason>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        mModel.maskInfo(infomationId, content, progressSubscriber);
    }

    private void cacheNewsList() {  //缓存新闻内容
        List<News> list = mAdapter.getData();
        // Overwrites the previous file for this channel; the list is read back by getCacheNewsList
        // when offline.
        FileUtils.saveObject(mView, getCacheFileName(), list);
    }

    private List<News> getCacheNewsList() { //获得缓存的新闻内容
        Object obj = FileUtils.readObject(mView, getCacheFileName());
        if (obj != null) {
            // The cast is unchecked; the file is assumed to hold what cacheNewsList wrote. A
            // missing or unreadable file gives null, which loadLocalCache treats like an empty
            // list.
            return (List<News>) obj;
        }
        return null;
    }

    private String getCacheFileName() {
        // One cache file per channel id, shared by writes and reads.
        return "channel" + mChannel.getId();
    }
}
