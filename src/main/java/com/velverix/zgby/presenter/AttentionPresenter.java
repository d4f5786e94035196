/*
 * Drives a screen with two stacked lists inside one refresh layout. The followed list is paged by
 * mPageNo, and the recommendation list is loaded once per refresh. A pull-to-refresh resets paging
 * and reloads both lists. Load-more pages only the followed list. A follow or unfollow from either
 * list waits for the server, then flips the flag on every matching entity in both adapters. After
 * a new follow it reloads the followed list from page 1. The tip view shows an empty state only
 * when both adapters hold no data.
 */
package com.velverix.zgby.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velverix.zgby.activities.mine.about.AttentionActivity;
import com.velverix.zgby.activities.mine.about.AttentionAdapter;
import com.velverix.zgby.activities.mine.about.AttentionListAdapter;
import com.velverix.zgby.api.AttentionInterFace;
import com.velverix.zgby.beans.AttenCountRefre;
import com.velverix.zgby.beans.AttentionChannelEntity;
import com.velverix.zgby.beans.AttentionEntity;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.PaginationList;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.model.AttenModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.MediaUtil;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.views.refresh.CustomRefreshHeader;
import com.velverix.zgby.views.refresh.CustomRefreshLoadMore;

import java.util.List;

/**
 * Presenter for the follows screen: the media the user follows (paged) above the recommended
 * media grouped by channel. Both lists can follow or unfollow.
 */
public class AttentionPresenter extends BasePresenter<AttentionActivity, AttenModel> {

    /**
     * Used as the page size for both requests; recommendations always ask for page 1, so at most
     * one page of channels is shown.
     */
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout mSmartRefreLayout;
    private RecyclerView mRecyclerViewAttentions;
    private AttentionListAdapter mAttentionAdapter;
    private AttentionAdapter mRecommendAdapter;
    /**
     * Next page of followed media to request. Refresh and a new follow set it back to 1, load-more
     * raises it, and a failed load-more lowers it again.
     */
    private int mPageNo = 1;
    private final SkinManager skinManager;

    /**
     * mModel must be set here because every request method calls it; skinManager supplies the
     * empty and error drawables.
     */
    public AttentionPresenter(AttentionActivity view) {
        super(view);
        mModel = new AttenModel();
        skinManager = SkinManager.getInstance(view);
    }

    /**
     * initRecycle has to run first: both loads and their callbacks dereference the adapters and
     * the refresh layout it creates.
     */
    public void init() {
        initRecycle();
        getAttentions();
        getRecommends();
    }

    private void initRecycle() {
        mSmartRefreLayout = mView.getmSmartRefreLayout();
        mRecyclerViewAttentions = mView.getRecyclerViewAttentions();
        RecyclerView recyclerView = mView.getRecyclerView();

        mRecyclerViewAttentions.setLayoutManager(new LinearLayoutManager(mView));
        // Both lists sit inside the same refresh layout and have nested scrolling turned off.
        mRecyclerViewAttentions.setNestedScrollingEnabled(false);
        // Starts with no data; getAttentions fills it.
        mAttentionAdapter = new AttentionListAdapter(mView, null);
        mAttentionAdapter.setCallBack(new AttentionInterFace() {
            @Override
            public void onClickAtten(int position) {
                setFollowMeida(mAttentionAdapter.getItem(position));
            }
        });
        mRecyclerViewAttentions.setAdapter(mAttentionAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(mView));
        recyclerView.setNestedScrollingEnabled(false);
        mRecommendAdapter = new AttentionAdapter(mView, null);
        mRecommendAdapter.setItemCallBack(new AttentionAdapter.ItemCallBack() {
            @Override
            public void atten(int position, int finalI) {
                // A recommendation row is a channel, and finalI indexes the media inside that
                // channel's list.
                setFollowMeida(mRecommendAdapter.getItem(position).getMediaCertificationVoList().get(finalI));
            }

            @Override
            public void item(int adapterPosition, int finalI) {
            }
        });
        recyclerView.setAdapter(mRecommendAdapter);

        mSmartRefreLayout.setRefreshHeader(new CustomRefreshHeader(mView));
        mSmartRefreLayout.setRefreshFooter(new CustomRefreshLoadMore(mView));
        mSmartRefreLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Only the followed list is paged, so only it resets; recommendations are simply
                // fetched again.
                mPageNo = 1;
                getAttentions();
                getRecommends();
            }
        });
        mSmartRefreLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is raised before the request; the failure callbacks undo this if
                // the page does not arrive.
                mPageNo++;
                getAttentions();
            }
        });
    }

    private void stopLoadStatus() {
        mSmartRefreLayout.finishRefresh();
        mSmartRefreLayout.finishLoadmore();
    }

    /**
     * Page mPageNo of the followed media: page 1 replaces the list, later pages are appended.
     */
    public void getAttentions() {
        // The page is captured at request time, so each callback knows which page it answers even
        // if mPageNo changes first.
        final int pageNum = mPageNo;
        AbstractSubscriberListener<HttpResult<PaginationList<AttentionEntity>>> callback = new AbstractSubscriberListener<HttpResult<PaginationList<AttentionEntity>>>() {
            @Override
            public void onSuccess(HttpResult<PaginationList<AttentionEntity>> result) {
                super.onSuccess(result);
                PaginationList<AttentionEntity> attentions = result.getData();
                if (attentions != null && attentions.getList() != null) {
                    if (pageNum == 1) {
                        mAttentionAdapter.setNewData(attentions.getList());
                    } else {
                        mAttentionAdapter.addData(attentions.getList());
                    }
                    // Load-more stays enabled only while the server reports a further page.
                    mSmartRefreLayout.setEnableLoadmore(attentions.isHasNextPage());
                } else if (pageNum == 1) {
                    mAttentionAdapter.setNewData(null);
                    mSmartRefreLayout.setEnableLoadmore(false);
                }
                // The followed list is collapsed when empty, so the recommendations move up.
                mRecyclerViewAttentions.setVisibility(mAttentionAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
                showEmptyIfNothing();
                stopLoadStatus();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Undoes the load-more increment so the next load-more asks for the same page. For
                // example, page 3 fails, mPageNo goes from 3 to 2, and the next load-more requests
                // 3 again. No change is made when a refresh has already reset mPageNo, because it
                // no longer equals pageNum.
                if (pageNum > 1 && mPageNo == pageNum) {
                    mPageNo--;
                }
                // With items already shown, a toast reports the error; only an empty list switches
                // the tip view to its failure state.
                if (mAttentionAdapter.getData().size() > 0) {
                    ToastUtils.showBlackToast(msg, 1000);
                } else if (mView.getmTipView() != null) {
                    mView.getmTipView().handlerFailure(mSmartRefreLayout, msg, skinManager.getSkinDrawable("empty_common2x"));
                }
                stopLoadStatus();
            }

            @Override
            public void onNetWorkError(Throwable e) {
                super.onNetWorkError(e);
                if (pageNum > 1 && mPageNo == pageNum) {
                    mPageNo--;
                }
                if (mAttentionAdapter.getData().size() <= 0 && mView.getmTipView() != null) {
                    mView.getmTipView().handlerNetwork(mSmartRefreLayout, skinManager.getSkinDrawable("empty_common2x"));
                }
                stopLoadStatus();
            }

            @Override
            public void onCancel() {
                // Only the spinners are stopped; page number and data are kept.
                stopLoadStatus();
            }
        };
        ProgressSubscriber<HttpResult<PaginationList<AttentionEntity>>> progressSubscriber =
                new ProgressSubscriber<>(callback, mView, false);
        mModel.getAttenList(progressSubscriber, pageNum, PAGE_SIZE, mView.getUserAndMediaId().getUserId());
    }

    /**
     * The refresh and load-more indicators are finished only by getAttentions' callbacks, never
     * here.
     */
    private void getRecommends() {
        AbstractSubscriberListener<HttpResult<PaginationList<AttentionChannelEntity<AttentionEntity>>>> callback = new AbstractSubscriberListener<HttpResult<PaginationList<AttentionChannelEntity<AttentionEntity>>>>() {
            @Override
            public void onSuccess(HttpResult<PaginationList<AttentionChannelEntity<AttentionEntity>>> result) {
                super.onSuccess(result);
                PaginationList<AttentionChannelEntity<AttentionEntity>> recommends = result.getData();
                // A null payload clears the recommendation list.
                mRecommendAdapter.setNewData(recommends == null ? null : recommends.getList());
                showEmptyIfNothing();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
        ProgressSubscriber<HttpResult<PaginationList<AttentionChannelEntity<AttentionEntity>>>> progressSubscriber =
                new ProgressSubscriber<>(callback, mView, false);
        mModel.getRecommends(progressSubscriber, 1, PAGE_SIZE, mView.getUserAndMediaId().getUserId());
    }

    private void showEmptyIfNothing() {
        // Both adapters must be empty for the empty tip; otherwise it is hidden. A null tip view
        // is skipped in both branches.
        if (mAttentionAdapter.getData().size() <= 0 && mRecommendAdapter.getData().size() <= 0
                && mView.getmTipView() != null) {
            mView.getmTipView().handlerEmptyResult(mSmartRefreLayout, "暂无关注", skinManager.getSkinDrawable("empty_common2x"));
        } else if (mView.getmTipView() != null) {
            mView.getmTipView().hide(mSmartRefreLayout);
        }
    }

    /**
     * Follows or unfollows by the entity's current state, which flips only after the server
     * agrees. The same media can be in both lists, so both are redrawn.
     */
    private void setFollowMeida(final AttentionEntity attentionEntity) {
        // The followed flag is read from the entity before it is changed, so it must be computed
        // before setAtten runs at step 785.
        AbstractSubscriberListener<HttpResult<Boolean>> callback = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                super.onSuccess(result);
                EventBusHelper.post(new AttenCountRefre());
                // The new state is the opposite of the state sent with the request. For example,
                // an entity with isAtten true was unfollowed, so followed becomes false.
                boolean followed = !attentionEntity.isAtten();
                setAtten(mAttentionAdapter.getData(), attentionEntity.getId(), followed);
                // The same media id can appear in several channels, and every match is updated.
                for (AttentionChannelEntity<AttentionEntity> channel : mRecommendAdapter.getData()) {
                    setAtten(channel.getMediaCertificationVoList(), attentionEntity.getId(), followed);
                }
                attentionEntity.setAtten(followed);
                mAttentionAdapter.notifyDataSetChanged();
                mRecommendAdapter.notifyDataSetChanged();
                // A new follow joins the followed list at the top after a reload.
                if (followed) {
                    mPageNo = 1;
                    getAttentions();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Only codes 400 and 500 get a toast; other failures show nothing here and leave
                // the entity's state as it was.
                if ("400".equals(code)) {
                    ToastUtils.showBlackToast("请求参数有误！");
                } else if ("500".equals(code)) {
                    ToastUtils.showBlackToast("系统错误！");
                }
            }
        };
        ProgressSubscriber<HttpResult<Boolean>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        // The request carries the entity's current follow flag, which is the state before the
        // toggle.
        mModel.setFollowMeida(MediaUtil.requestFollow(attentionEntity.getId(), attentionEntity.getMediaName(), attentionEntity.isAtten()), progressSubscriber);
    }

    /**
     * Matches by id. A null mediaId matches nothing, and every entity with an equal id is set,
     * duplicates included.
     */
    private void setAtten(List<AttentionEntity> list, String mediaId, boolean atten) {
        for (AttentionEntity entity : list) {
            if (mediaId != null && mediaId.equals(entity.getId())) {
                entity.setAtten(atten);
            }
        }
    }
}
