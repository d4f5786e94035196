/*
 * Drives a fragment's paged news list for one media id and type, loading pages through
 * MySessionModel and keeping pinned top-hot items at the head of page one. init builds the
 * adapter, recycler view and load-more footer, then starts the first load; every later load, tap
 * handler and sync relies on the adapter it creates, so init must run first. Item taps open the
 * detail screen, toggle collect or like, or open a status dialog whose take-down, delete and edit
 * actions call the model. Successful take-downs and deletes are posted on EventBus as
 * SessionDataBean, and syncItem applies such events without posting again.
 */
package com.velverix.zgby.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zhy.autolayout.utils.AutoUtils;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.activities.publish.PublishArticleActivity;
import com.velverix.zgby.adapter.MySessionNewsAdapter;
import com.velverix.zgby.beans.ChannelNewsBean;
import com.velverix.zgby.beans.EditorDraftsBean;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.beans.eventbus.SessionDataBean;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.fragments.MySessionFragment;
import com.velverix.zgby.model.MySessionModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.events.QmkxClickListener;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.util.http.SubscriberListener;
import com.velverix.zgby.views.TipView;
import com.velverix.zgby.views.dlg.ArticleStatusDialog;
import com.velverix.zgby.views.recyclerview.ScrollSpeedRecyclerView;
import com.velverix.zgby.views.recyclerview.SpaceItemDecoration;
import com.velverix.zgby.views.refresh.CustomRefreshLoadMore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MySessionFragmentPresenter extends BasePresenter<Activity, MySessionModel> {

    private MySessionFragment mFragment;
    private long mMediaId;
    private String mType;
    private MySessionNewsAdapter mAdapter;
    /**
     * Page number sent with the next request; starts at 1 and is incremented after each successful
     * response that leaves the list non-empty.
     */
    private int mPageNo;
    /**
     * Top-hot items currently at the head of the adapter list, kept so that they can be stripped
     * out before a new page one is merged in.
     */
    private List<News> topHotNews;
    private SkinManager mSkinManager;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Item most recently tapped, taken from the adapter list at the tapped position.
     */
    private News currentNews;
    /**
     * Set for 1500 ms after an item opens the detail screen, so repeated taps in that window do
     * not start it again.
     */
    private boolean isClick;

    public MySessionFragmentPresenter(MySessionFragment fragment, long mediaId, String type) {
        super(fragment.getActivity());
        this.mFragment = fragment;
        mMediaId = mediaId;
        mType = type;
        mPageNo = 1;
        mModel = new MySessionModel();
        topHotNews = new ArrayList<>();
        mSkinManager = SkinManager.getInstance(mFragment.getActivity());
        //初始化tips的点击回调
        mFragment.getTipView().setCallback(new TipView.Callback() {
            @Override
            public void onEmptyResultClick() {
                onNetworkErrorClick();
            }

            @Override
            public void onNetworkErrorClick() {
                getMediaInfomationList(false);
            }
        });
    }

    public void init() {
        ScrollSpeedRecyclerView mRecyclerView = mFragment.getRecyclerView();
        mRefreshLayout = mFragment.getRefreshLayout();
        mAdapter = new MySessionNewsAdapter(mFragment.getActivity(), mMediaId, null);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // QmkxClickListener.singleClick filters rapid taps before any branch runs, and
                // isClick below adds a second, longer guard for opening the detail screen.
                if(QmkxClickListener.singleClick()) {
                    List<News> list = mAdapter.getData();
                    currentNews = list.get(position);
                    if (view.getId() == R.id.tv_status) {
                        checkStatusDlg(view, position, currentNews.getStatus(), currentNews.getId());
                    } else if (view.getId() == R.id.ll_item) {
                        if (isClick) return;
                        if (mFragment.getActivity() != null) {
                            Intent intent = new Intent(mFragment.getActivity(), NewsDetailActivity.class);
                            intent.putExtra("data", currentNews.getId());
                            intent.putExtra(CustomConstants.TO_NEWSDETAIL, 0);
                            // IMAGE_TEXT and TEXT both open the text layout; any other type sends
                            // no view-type extra.
                            if (currentNews.getType().equals("IMAGE_TEXT") || currentNews.getType().equals("TEXT")) {
                                intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "INFO");
                            } else if (currentNews.getType().equals("VIDEO")) {
                                intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "VIDEO");
                            }
                            mFragment.getActivity().startActivity(intent);
                        }
                        currentNews.setRead(true);
                        // The same list is handed back after its item is marked read, so the
                        // adapter redraws the read state.
                        mAdapter.replaceData(list);
                        isClick = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClick = false;
                            }
                        }, 1500);
                    } else if (view.getId() == R.id.ll_collect) {
                        setCollection(currentNews.getId(), currentNews.getBusinessInfoType(), position);
                    } else if (view.getId() == R.id.ll_praise) {
                        setLikeInformation(currentNews.getId(), currentNews.getBusinessInfoType(), position);
                    }
                }
            }
        });
        // mView is the activity passed to the base presenter, used here as the context.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mView));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(8));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setflingScale(0.7);
        CustomRefreshLoadMore smartRefreshLoadMore = new CustomRefreshLoadMore(mView);
        // Pull-to-refresh is switched off and its header has zero height, so in practice items
        // arrive only through the first load, retries and the load-more footer.
        mRefreshLayout.setHeaderHeightPx(0);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setRefreshFooter(smartRefreshLoadMore);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Any refresh goes back to page one, which is merged with the items already shown.
                mPageNo = 1;
                getMediaInfomationList(false);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the page held in mPageNo; it is only advanced once a response is
                // processed.
                getMediaInfomationList(true);
            }
        });
        getMediaInfomationList(false);
    }

    /**
     * Shows the status dialog for one item; status and id are captured at tap time and decide
     * which dialog actions do anything.
     */
    private void checkStatusDlg(View view, int position, String status, String id) {
        // Posted to the view's queue so the dialog is built and placed on the UI thread after the
        // current tap has been handled.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (mFragment.getActivity() != null) {
                    Rect rect = new Rect();
                    ArticleStatusDialog dlg = new ArticleStatusDialog(mFragment.getActivity(), Session.maskReasonList);
                    dlg.setListener(new ArticleStatusDialog.OnClickButtonListener() {
                        @Override
                        public void onClick(Dialog dialog, String tag) {
                            switch (tag) {
                                case "下架":
                                    // Take-down is only sent for items that are up or waiting for
                                    // up-shelf review; for any other status this tag does nothing.
                                    if (status.equals("UP_SHELF") || status.equals("PUT_SHELF_WAIT_AUDIT")) {
                                        downMyPublishInfo(position, id);
                                    }
                                    break;
                                case "删除":
                                    if (status.equals("DOWN_SHELF")) {
                                        // Deletion is only allowed once an item is down; other
                                        // statuses only get a toast.
                                        deleteMyPublishInfo(position, id, mFragment.getMediaId());
                                    } else {
                                        ToastUtils.showBlackToast("下架后才能删除");
                                    }
                                    break;
                                case "编辑":
                                    if (status.equals("DOWN_SHELF")) {
                                        // The item is read by the position captured at tap time,
                                        // and its first picture, if any, becomes the draft cover.
                                        News news = mAdapter.getItem(position);
                                        if (news != null) {
                                            EditorDraftsBean editorDraftsBean = new EditorDraftsBean();
                                            editorDraftsBean.setId(news.getId());
                                            editorDraftsBean.setTitle(news.getTitle());
                                            editorDraftsBean.setContent(news.getContent());
                                            editorDraftsBean.setType(news.getType());
                                            if (news.getPictureList() != null && news.getPictureList().size() > 0) {
                                                editorDraftsBean.setCover(news.getPictureList().get(0).getPictureUrl());
                                            }
                                            // Editing reopens the item in the publish screen as a
                                            // draft bean built from its id, title, content, type
                                            // and cover.
                                            IntentUtils.gotoActivityWithData(mView, PublishArticleActivity.class, editorDraftsBean, true);
                                        }
                                    } else {
                                        ToastUtils.showBlackToast("下架后才能编辑");
                                    }
                                    break;
                            }
                        }
                    });
                    view.getGlobalVisibleRect(rect);
                    float top = rect.bottom;
                    // AutoUtils scales design sizes to the screen; 155 is the dialog height used
                    // only for this fit test.
                    int dlgHeight = AutoUtils.getPercentHeightSize(155);
                    // Drops the dialog below the item when it fits, otherwise shows it above it;
                    // for example, if the item's bottom edge is at 1800 on a 1920 screen and 155
                    // scales to 160, 1960 exceeds 1920, so it opens at the item's top minus the
                    // scaled 200.
                    if (top + dlgHeight > AutoLayoutConifg.getInstance().getScreenHeight()) {
                        dlg.showAt(rect.top - AutoUtils.getPercentHeightSize(200), rect.left);
                    } else {
                        dlg.showAt(rect.bottom + AutoUtils.getPercentHeightSize(5), rect.left);
                    }
                }
            }
        });
    }

    /**
     * Loads page mPageNo; isLoadMore only decides whether the full-screen loading tip appears, and
     * page one versus later pages is chosen from mPageNo inside the callback.
     */
    private void getMediaInfomationList(boolean isLoadMore) {
        // The loading tip is shown only for a first or retry load into an empty list, not under
        // the load-more footer.
        if (mAdapter.getData().size() == 0 && !isLoadMore) {
            mFragment.getTipView().showLoadingView();
        }
        SubscriberListener<HttpResult<ChannelNewsBean<News>>> callback = new SubscriberListener<HttpResult<ChannelNewsBean<News>>>() {
            @Override
            public void onSuccess(HttpResult<ChannelNewsBean<News>> result) {
                mFragment.getTipView().hideLoadingView();
                ChannelNewsBean<News> paginationList = result.getData();
                if (paginationList != null) {
                    // Merging page one: old top-hot items are removed, the items already shown are
                    // appended after the new page, and the old top-hot items go back in front. For
                    // example, with [H1, A, B] shown, new list [C] and new top-hot [H2], the steps
                    // give [C, A, B], then [H1, C, A, B], and the block below swaps H1 for H2 to
                    // give [H2, C, A, B].
                    if (mPageNo == 1) {
                        if (paginationList.getList() != null) {
                            if (topHotNews.size() != 0) {
                                mAdapter.getData().removeAll(topHotNews);
                            }
                            paginationList.getList().addAll(mAdapter.getData());
                            if (topHotNews.size() != 0) {
                                paginationList.getList().addAll(0, topHotNews);
                            }
                            mAdapter.setNewData(paginationList.getList());
                        }
                        // New top-hot items replace the old ones at the head; when the response
                        // has none, the old ones stay in place from the merge above.
                        if (paginationList.getTopHotInfoList() != null && paginationList.getTopHotInfoList().size() > 0) {
                            if (topHotNews.size() >= 0) {
                                mAdapter.getData().removeAll(topHotNews);
                            }
                            topHotNews = paginationList.getTopHotInfoList();
                            mAdapter.getData().addAll(0, paginationList.getTopHotInfoList());
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Later pages are appended at the end without touching the top-hot items.
                        mAdapter.addData(paginationList.getList());
                    }
                }
                // The empty tip appears only when the response brought no list items and nothing
                // at all is shown; otherwise the next page is queued, even when this response was
                // empty.
                if ((paginationList == null || paginationList.getList() == null || paginationList.getList().size() == 0) && mAdapter.getData().size() == 0) {
                    mFragment.getTipView().handlerEmptyResult(mRefreshLayout, "暂无资讯", mSkinManager.getSkinDrawable("empty_common2x"));
                } else {
                    mFragment.getTipView().hide(mRefreshLayout);
                    mPageNo++;
                }
                // Each callback path ends by updating the footer and stopping both load
                // indicators, so the layout never keeps spinning after a response.
                setLodMoreViewShowState();
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure, the error tip replaces the list only when it has nothing to show;
                // with items already on screen, they stay and only the indicators are stopped.
                if (mAdapter.getData().size() <= 0) {
                    mFragment.getTipView().showEmptyResult("内容加载失败，请稍后再试", mSkinManager.getSkinDrawable("empty_comment2x"));
                }
                setLodMoreViewShowState();
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
                mFragment.getTipView().hideLoadingView();
            }

            @Override
            public void onCancel() {
                // A cancelled request changes neither the list nor the page number.
                setLodMoreViewShowState();
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
                mFragment.getTipView().hideLoadingView();
            }

            @Override
            public void onNetWorkError(Throwable e) {
                if (mAdapter.getData().size() <= 0) {
                    mFragment.getTipView().showEmptyResult("没有网络连接，请稍后再试", mSkinManager.getSkinDrawable("empty_common2x"));
                }
                setLodMoreViewShowState();
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
                mFragment.getTipView().hideLoadingView();
            }
        };
        // The subscription returned by the model is passed to addToCompose along with the
        // presenter's other requests.
        ProgressSubscriber<HttpResult<ChannelNewsBean<News>>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        addToCompose(mModel.getMediaInfomationList(mMediaId, mType, mPageNo, progressSubscriber));
    }

    /**
     * Hides the load-more footer while the list is empty and shows it otherwise, so an empty
     * screen shows only the tip view.
     */
    private void setLodMoreViewShowState() {
        if (mAdapter.getData().size() == 0) {
            if (mRefreshLayout.getRefreshFooter() != null) {
                mRefreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
            }
        } else {
            if (mRefreshLayout.getRefreshFooter() != null) {
                mRefreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Toggles the collect state of the item at position; the server's returned boolean is the new
     * state, and the count moves by one in that direction.
     */
    public void setCollection(String infomationId, String businessInfoType, int position) {
        AbstractSubscriberListener<HttpResult<Boolean>> callback = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                super.onSuccess(result);
                // The item is found by the position captured at tap time, not by id.
                News news = mAdapter.getItem(position);
                if (news != null) {
                    boolean isCollect = result.getData();
                    news.setCollection(isCollect);
                    if (isCollect) {
                        news.setCollectCount(news.getCollectCount() + 1);
                    } else {
                        news.setCollectCount(news.getCollectCount() - 1);
                    }
                    mAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = null;
        // A subscriber is only created for a logged-in session; otherwise the model receives null
        // and no callback here can run.
        if (Session.isLogin()) {
            progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        }
        mModel.setIsCollection(infomationId, businessInfoType, progressSubscriber);
    }

    /**
     * Toggles like the same way as collect, but always passes a subscriber, with no login check
     * here.
     */
    private void setLikeInformation(String infomationId, String businessInfoType, int position) {
        AbstractSubscriberListener<HttpResult<Boolean>> callback = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                super.onSuccess(result);
                News news = mAdapter.getItem(position);
                if (news != null) {
                    boolean isLike = result.getData();
                    news.setLike(isLike);
                    if (isLike) {
                        news.setLikeCount(news.getLikeCount() + 1);
                    } else {
                        news.setLikeCount(news.getLikeCount() - 1);
                    }
                    mAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false, false, false);
        mModel.setIsLike(infomationId, businessInfoType, progressSubscriber);
    }

    /**
     * Deletes an item on the server; on success the item is looked up again by id, because the
     * list may have changed while the dialog was open.
     */
    private void deleteMyPublishInfo(int position, String ids, Long mediaId) {
        AbstractSubscriberListener<HttpResult<Boolean>> callback = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                super.onSuccess(result);
                int index = indexOfArticle(ids);
                if (index >= 0) {
                    // Passing true also broadcasts the deletion to other session lists.
                    deleteItem(index, true);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false, false, false);
        mModel.deleteMyPublishInfo(ids, mediaId, progressSubscriber);
    }

    /**
     * Applies a change posted by another list: business type 1 removes the matching item, 2 marks
     * it down; any other type is ignored.
     */
    public void syncItem(SessionDataBean sessionDataBean) {
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getId().equals(sessionDataBean.getArticleId())) {
                    if (sessionDataBean.getBusinessType() == 1) {
                        // false applies the change here without posting another event.
                        deleteItem(i, false);
                    } else if (sessionDataBean.getBusinessType() == 2) {
                        downItem(i, false);
                    }
                }
            }
        }
    }

    /**
     * Marks the item down locally and, when isPostEvent is true, first posts its id with this
     * fragment's type and business type 2.
     */
    private void downItem(int position, boolean isPostEvent) {
        if (isPostEvent) {
            String articleId = mAdapter.getData().get(position).getId();
            EventBus.getDefault().post(new SessionDataBean(articleId, mFragment.getmType(), 2));
        }
        mAdapter.getData().get(position).setStatus("DOWN_SHELF");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the item locally, posting business type 1 first when isPostEvent is true, and shows
     * the empty tip once the last item is gone.
     */
    private void deleteItem(int position, boolean isPostEvent) {
        if (isPostEvent) {
            String articleId = mAdapter.getData().get(position).getId();
            EventBus.getDefault().post(new SessionDataBean(articleId, mFragment.getmType(), 1));
        }
        mAdapter.getData().remove(position);
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getData().size() == 0) {
            mFragment.getTipView().handlerEmptyResult(mRefreshLayout, "暂无资讯", mSkinManager.getSkinDrawable("empty_common2x"));
        }
    }

    /**
     * Linear search by id over the adapter list; returns -1 when no item matches, and id itself
     * must be non-null.
     */
    private int indexOfArticle(String id) {
        List<News> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (id.equals(data.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Takes an item down on the server, then re-finds it by id and marks it down locally with an
     * event posted.
     */
    private void downMyPublishInfo(int position, String ids) {
        AbstractSubscriberListener<HttpResult<Boolean>> callback = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                super.onSuccess(result);
                int index = indexOfArticle(ids);
                if (index >= 0) {
                    downItem(index, true);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false, false, false);
        mModel.downMyPublishInfo(ids, progressSubscriber);
    }
}
