/*
 * Shows a paged list of the videos for the mediaId passed in, plays them inline through the shared
 * MyGSYVideoManager, and keeps the rows in step with the detail screen and with delete or
 * take-down events. loadData builds the list and wires pull-to-refresh and load-more to
 * requestList, which asks the presenter for page pageNum. onGetDataSuccess appends the page, hands
 * the list to the adapter and advances pageNum, while onGetDataError routes to the empty or error
 * tip. Player callbacks stamp start times, save resume offsets per item and report watched
 * duration through the presenter. EventBus subscriber methods patch rows after a return from
 * detail, after sync events, or when a video is masked.
 */
package com.velverix.zgby.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.adapter.VideoAdapter;
import com.velverix.zgby.beans.VideoList;
import com.velverix.zgby.beans.eventbus.SessionDataBean;
import com.velverix.zgby.beans.eventbus.UpdateVideo;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.eventbus.ForbiddenVideo;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.presenter.MyVideoFragmentPresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.views.TipView;
import com.velverix.zgby.views.player.MyGSYSampleCallBack;
import com.velverix.zgby.views.player.MyGSYVideoManager;
import com.velverix.zgby.views.refresh.CustomRefreshLoadMore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的视频
 */

public class MyVideoFragment extends BaseFragment<MyVideoFragmentPresenter> implements IGetData {

    private Unbinder unbinder;
    RecyclerView rvHotspotBillboard;//视频列表
    SmartRefreshLayout mRefreshLayoutBillboard;//刷新
    TipView tipView;//缺省图
    RelativeLayout rlParent;
    private List<VideoList.VideoBean> videoBeanList;//视频列表成员
    private LinearLayoutManager linearLayoutManager;//布局管理器
    /**
     * Starts at 1 and is raised after each successful list load. Pull-to-refresh resets it to 1.
     * requestList always sends the current value, so load-more fetches the next page.
     */
    private int pageNum = 1;//页数
    /**
     * Set in onScrolled while a player is playing. Checked when scrolling settles to decide
     * whether to start the item now in view.
     */
    private boolean isLastVideoPlay = false;//上次播放
    private long mediaId;
    /**
     * Stays -1 until a row is clicked. getUpdateFromDetail indexes videoBeanList with it.
     */
    private int jumpPositon = -1;//跳转详情位置
    /**
     * Set by toHotspotList. getUpdateFromDetail applies detail updates only while it is true.
     */
    private boolean isToDetail;//是否为跳转详情返回
    private SkinManager mSkinManager;//换肤
    private VideoAdapter videoAdapter;

    /**
     * Play position recorded during scrolling. The idle handler skips newPlay when the chosen item
     * equals it.
     */
    private int lastVideoPlayPostion = -1;
    /**
     * Wall-clock millis stamped on prepare, start click and resume. It is passed to postDuration
     * on stop or completion.
     */
    private long mCurrTime = 0L;//开始播放的时间


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read from the "data" argument that newInstance stores. It stays 0 when the fragment
            // has no arguments.
            mediaId = bundle.getLong("data");
        }
    }

    @Override
    protected void loadData() {
        // The list must exist before initHotspotBillBoardList runs, because setAdapter hands this
        // list to the adapter and requestList reads its size.
        videoBeanList = new ArrayList<VideoList.VideoBean>();
        mSkinManager = SkinManager.getInstance(getContext());
        initHotspotBillBoardList();
        tipView.setCallback(new TipView.Callback() {
            @Override
            public void onEmptyResultClick() {
                // Turns pull-to-refresh back on, since initHotspotBillBoardList disables it, then
                // retries from the empty-result tip.
                mRefreshLayoutBillboard.setEnableRefresh(true);
                requestList(false);
            }

            @Override
            public void onNetworkErrorClick() {
                requestList(false);
            }
        });
        initNightView();
    }


    public static MyVideoFragment newInstance(long mediaId) {
        Bundle args = new Bundle();
        args.putLong("data", mediaId);
        MyVideoFragment fragment = new MyVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void requestList(boolean isLoadMore) {
        // The loading spinner appears only for a first fill, meaning an empty list that is not a
        // load-more.
        if (videoBeanList.size() == 0 && !isLoadMore) {
            tipView.showLoadingView();
        }
        // The outcome comes back through onGetDataSuccess or onGetDataError under the name
        // "requestVideoList".
        mPresenter.requestVideoList(mediaId, pageNum);//拉取视频列表

    }

    private void initNightView() {
        mRefreshLayoutBillboard.setBackgroundColor(mSkinManager.getColor("background"));
    }

    /**
     * 初始化视频列表
     */
    private void initHotspotBillBoardList() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvHotspotBillboard.setLayoutManager(linearLayoutManager);
        CustomRefreshLoadMore smartRefreshLoadMore = new CustomRefreshLoadMore(getActivity());
        // A zero-height header plus disabled refresh makes the list load-more only until an empty
        // or error state enables refresh.
        mRefreshLayoutBillboard.setHeaderHeightPx(0);
        mRefreshLayoutBillboard.setEnableRefresh(false);
        mRefreshLayoutBillboard.setRefreshFooter(smartRefreshLoadMore);
        mRefreshLayoutBillboard.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // Uses a fresh list rather than clearing it. The adapter keeps the old rows until
                // onGetDataSuccess sees size 0 and swaps in the fetched page.
                videoBeanList = new ArrayList<VideoList.VideoBean>();
                requestList(false);
            }
        });
        mRefreshLayoutBillboard.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                requestList(true);
            }
        });
        rvHotspotBillboard.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // First and last visible positions are cached by onScrolled for use when the scroll
            // settles.
            int firstVisibleItem, lastVisibleItem, playItem;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isLastVideoPlay) {
                    // When more than two rows show, the second one is played, otherwise the first.
                    // For example, visible 3..6 gives 6-3=3>1, so item 4 plays; visible 3..4 gives
                    // item 3.
                    playItem = lastVisibleItem - firstVisibleItem > 1 ? firstVisibleItem + 1 : firstVisibleItem;
                    // In full screen nothing starts and isLastVideoPlay stays true, so the next
                    // idle state tries again.
                    if (!MyGSYVideoManager.isFullState(getActivity())) {
                        if (lastVideoPlayPostion != playItem) {
                            videoAdapter.newPlay(playItem);
                        }
                        isLastVideoPlay = false;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Marks that playback should carry on after scrolling only when the manager has a
                // current position and its player is playing.
                if (MyGSYVideoManager.instance().getPlayPosition() >= 0) {
                    if (MyGSYVideoManager.instance().getCurPlayerManager().isPlaying()) {
                        isLastVideoPlay = true;
                        lastVideoPlayPostion = MyGSYVideoManager.instance().getPlayPosition();
                    }
                }
            }
        });
        setAdapter();
        requestList(false);
    }

    private void setAdapter() {
        // The adapter receives the same list reference. Each callback maps player events to rows
        // through the manager's current play position.
        videoAdapter = new VideoAdapter(getActivity(), true, videoBeanList, mPresenter, mediaId, new MyGSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                int position = MyGSYVideoManager.instance().getPlayPosition();
                Log.e("播放器","onAutoComplete " + position);
                // A negative position means no row is being played, so nothing is reported.
                if (position < 0) {
                    return;
                }
                // Reports time watched since mCurrTime for the finished item before the adapter
                // ends its playback state.
                mPresenter.postDuration(videoBeanList.get(position).getId(), "" + videoBeanList.get(position).getChannelId(), mCurrTime);
                videoAdapter.onCompletePlay();
                //处理下一个自动播放
                if (!MyGSYVideoManager.isFullState(getActivity())) {
                    // Clears the finished item's saved offset so it restarts from zero, then
                    // scrolls to and starts the next row. For example, when item 2 ends, its
                    // offset becomes "0" and item 3 starts.
                    videoBeanList.get(MyGSYVideoManager.instance().getPlayPosition()).setCurrentVideoPostion("0");
                    rvHotspotBillboard.scrollToPosition(MyGSYVideoManager.instance().getPlayPosition() + 1);
                    videoAdapter.startNewPlay(MyGSYVideoManager.instance().getPlayPosition() + 1);
                }
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                mCurrTime = System.currentTimeMillis();
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
                int position = MyGSYVideoManager.instance().getPlayPosition();
                Log.e("播放器","onClickStartIcon " + position);
                // The resume offset is kept as text on the item. When it parses to a positive
                // number, the new playback seeks there instead of starting at zero.
                if (position >= 0 &&  !TextUtils.isEmpty(videoBeanList.get(position).getCurrentVideoPostion()) && Integer.parseInt(videoBeanList.get(position).getCurrentVideoPostion()) > 0){
                    MyGSYVideoManager.instance().getCurPlayerManager().getMediaPlayer().seekTo
                            (Integer.parseInt(videoBeanList.get(position).getCurrentVideoPostion()));
                }
                // Timing restarts after any seek, so the reported duration covers only this
                // session.
                mCurrTime = System.currentTimeMillis();
            }


            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                int position = MyGSYVideoManager.instance().getPlayPosition();
                if (position >= 0) {
                    // Reports watched time from the last stamp in mCurrTime for the stopped row.
                    mPresenter.postDuration(videoBeanList.get(position).getId(), "" + videoBeanList.get(position).getChannelId(), mCurrTime);
                    Log.e("播放器fragment onClickStop" ,position + "");
                }
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                mCurrTime = System.currentTimeMillis();
            }

            @Override
            public void onPauseComplete(int position,long currentDuration) {
                super.onPauseComplete(position,currentDuration);
                if (position >= 0) {
                    // Saves the pause point as text, which onClickStartIcon later reads back to
                    // seek.
                    videoBeanList.get(position).setCurrentVideoPostion(""+ currentDuration);
                    Log.e("播放器",position + "  @@@@  " + currentDuration);
                }
            }
        });
        rvHotspotBillboard.setAdapter(videoAdapter);
        videoAdapter.setItemClickListener(new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Records the clicked row before opening detail, so getUpdateFromDetail knows
                // which item to patch.
                jumpPositon = position;
                toHotspotList(position);
            }
        });

    }



    /**
     * 接受详情发过来的评论数等变更消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateFromDetail(UpdateVideo updateVideo) {
        Log.e("videopragment", updateVideo.infomationrReviewerCount);
        if (isToDetail) {

            // The reviewer count only ever rises. For example, if the row shows 5 and detail
            // reports 7, it becomes 7; if detail reports 3, it stays 5.
            if (!TextUtils.isEmpty(updateVideo.infomationrReviewerCount) && Integer.parseInt(updateVideo.infomationrReviewerCount) > videoBeanList.get(jumpPositon).getReviewerCount())
                videoBeanList.get(jumpPositon).setReviewerCount(Integer.parseInt(updateVideo.infomationrReviewerCount));

            // Each update event adds one to the row's read count.
            videoBeanList.get(jumpPositon).setReadCount(videoBeanList.get(jumpPositon).getReadCount() + 1);
            if (!TextUtils.isEmpty(updateVideo.currentVideoPostion))
                videoBeanList.get(jumpPositon).setCurrentVideoPostion(updateVideo.currentVideoPostion);
            // Flags the item grey and redraws only that row.
            videoBeanList.get(jumpPositon).setGrey(true);
            videoAdapter.updateData(jumpPositon);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops inline playback whenever the fragment pauses.
        pausePlayer();

    }

    public VideoAdapter getVideoAdapter() {
        return videoAdapter;
    }

    /**
     * 跳详情
     *
     * @param position 点击项序号
     */
    private void toHotspotList(int position) {
        isToDetail = true;
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
            // Detail receives the video id under "data", along with TO_NEWSDETAIL set to 2 and
            // view type "VIDEO".
            intent.putExtra("data", videoBeanList.get(position).getId());
            intent.putExtra(CustomConstants.TO_NEWSDETAIL, 2);
            intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "VIDEO");
            getActivity().startActivity(intent);
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            pausePlayer();
        }
    }

    private void pausePlayer() {
        // Pauses only when a player and its media player exist and the play tag is "VideoAdapter".
        // Playback owned by other tags is left running.
        if (MyGSYVideoManager.instance().getCurPlayerManager() != null && MyGSYVideoManager.instance().getCurPlayerManager().getMediaPlayer() != null && MyGSYVideoManager.instance().getPlayTag().equals("VideoAdapter")) {
            MyGSYVideoManager.onPause();
            if (MyGSYVideoManager.instance().getPlayPosition() > 0) {
                Log.e("videofragment","播放");
            }

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_video;
    }

    @Override
    protected MyVideoFragmentPresenter createPresenter() {
        return new MyVideoFragmentPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // Binds the view fields only when the base class returned a view. onDestroyView
            // releases them through unbinder.
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields after the view is gone.
        unbinder.unbind();
    }


    @Subscribe
    public void changeHotTheme(Integer type) {
        // A theme change reapplies the background colour and redraws every row.
        initNightView();
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onGetDataSuccess(Object data, String requestName) {
        // Results arriving after detach or while the activity finishes are ignored.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        switch (requestName) {
            case "requestVideoList":
                if (tipView != null) {
                    tipView.hideLoadingView();
                }
                if (data == null) {
                    // A null payload is treated as an empty result and shows the "暂无视频" tip (type
                    // 2).
                    setTipViewOnError(2);
                } else {
                    if (tipView != null) {
                        tipView.setVisibility(View.GONE);
                    }
                    VideoList dataList = ((VideoList) data);
                    // The first page adopts the returned list object, and later pages are appended
                    // to it. For example, 10 rows plus a page of 10 gives 20.
                    if (videoBeanList.size() > 0) {
                        videoBeanList.addAll(dataList.getList());
                    } else {
                        videoBeanList = dataList.getList();
                    }
                    mRefreshLayoutBillboard.finishLoadmore();
                    mRefreshLayoutBillboard.finishRefresh();
                    if (videoAdapter != null) {
                        videoAdapter.replaceData(videoBeanList);
                    }
                    // Advances only after non-null data, so a failed or empty load retries the
                    // same page.
                    pageNum++;
                }
                break;
            case "downMyPublishInfo":
                // For these two requests the payload is the row index.
                downItem((Integer) data, true);
                break;
            case "deleteMyPublishInfo":
                deleteItem((Integer) data, true);
                break;
            default:
                break;
        }
    }

    /**
     * 下架某项
     *
     * @param position  下架项序号
     * @param postEvent 是否向别处同步
     */
    private void downItem(int position, boolean postEvent) {
        if (postEvent) {
            // The id is read before the change and posted with business type 2, which syncItem
            // maps back to downItem. Callers from sync pass false so the event is not posted
            // again.
            String articleId = videoAdapter.getData().get(position).getId();
            EventBus.getDefault().post(new SessionDataBean(articleId, "VIDEO", 2));
        }
        // Marks the item "DOWN_SHELF" in place instead of removing it.
        videoBeanList.get(position).setStatus("DOWN_SHELF");
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * 删除某项
     *
     * @param position  删除项序号
     * @param postEvent 是否向别处同步
     */
    private void deleteItem(int position, boolean postEvent) {
        if (postEvent) {
            String articleId = videoAdapter.getData().get(position).getId();
            // Posted with business type 1, which syncItem maps to deleteItem.
            EventBus.getDefault().post(new SessionDataBean(articleId, "VIDEO", 1));
        }
        videoBeanList.remove(position);
        videoAdapter.getData().remove(position);
        videoAdapter.notifyDataSetChanged();
        // Once no rows remain, the list falls back to the "暂无视频" empty tip.
        if (videoAdapter.getData().size() == 0) {
            tipView.showEmptyResult("暂无视频", mSkinManager.getSkinDrawable("empty_common2x"));
        }
    }

    /**
     * 删除、下架同步
     *
     * @param sessionDataBean 接收的传递数据
     */
    @Subscribe
    public void onEventBus(SessionDataBean sessionDataBean) {
        // Only events whose page type is empty are synced.
        if (sessionDataBean.getPageType().isEmpty()) {
            syncItem(sessionDataBean);
        }
    }

    /**
     * 同步某个条目
     *
     * @param sessionDataBean 接收的传递数据
     */
    public void syncItem(SessionDataBean sessionDataBean) {
        if (videoAdapter != null) {
            for (int i = 0; i < videoAdapter.getData().size(); i++) {
                if (videoAdapter.getData().get(i).getId().equals(sessionDataBean.getArticleId())) {
                    // Business type 1 deletes the row and 2 takes it down. Both apply only
                    // locally, without re-posting.
                    if (sessionDataBean.getBusinessType() == 1) {
                        deleteItem(i, false);
                    } else if (sessionDataBean.getBusinessType() == 2) {
                        downItem(i, false);
                    }
                }
            }
        }
    }

    /**
     * 列表加载异常处理
     *
     * @param type 状态类型 0，无网络连接；1，内容加载失败；2，暂无视频
     */
    private void setTipViewOnError(int type) {
        // Before the views are bound there is nothing to update.
        if (mRefreshLayoutBillboard == null) {
            Log.e("Myvideofra", "mRefreshLayoutBillboard 为null");
            return;
        }
        tipView.hideLoadingView();
        setLodMoreViewShowState();
        // A failed load-more only closes the footer. A failed refresh on page 1 with no rows shows
        // the tip chosen by type and enables pull-to-refresh for retry.
        if (mRefreshLayoutBillboard.isLoading()) {
            mRefreshLayoutBillboard.finishLoadmore();
        } else {
            if (pageNum == 1) {
                if (videoBeanList == null || videoBeanList.size() == 0) {
                    mRefreshLayoutBillboard.setEnableRefresh(true);
                    switch (type) {
                        case 0:
                            tipView.showEmptyResult("没有网络连接，请稍后再试", mSkinManager.getSkinDrawable("empty_common2x"));
                            break;
                        case 1:
                            tipView.showEmptyResult("内容加载失败，请稍后再试", mSkinManager.getSkinDrawable("empty_comment2x"));
                            break;
                        case 2:
                            tipView.showEmptyResult("暂无视频", mSkinManager.getSkinDrawable("empty_common2x"));
                            break;
                    }
                }
            }
            mRefreshLayoutBillboard.finishRefresh();
        }
    }

    @Override
    public void onGetDataError(String requestName) {
        if (requestName.equals("requestVideoList")) {
            // NET_STATUS equal to 2 selects the no-connection message (type 0). Any other value
            // selects the load-failed message (type 1).
            if (CustomConstants.NET_STATUS == 2) {
                setTipViewOnError(0);
            } else {
                setTipViewOnError(1);
            }
        }
    }

    /**
     * 处理判断是否展示加载更多
     */
    public void setLodMoreViewShowState() {
        // The load-more footer is hidden while the list is empty and shown otherwise.
        if ((videoBeanList.size() == 0)) {
            if (mRefreshLayoutBillboard.getRefreshFooter() != null) {
                mRefreshLayoutBillboard.getRefreshFooter().getView().setVisibility(View.GONE);
            }
        } else {
            if (mRefreshLayoutBillboard.getRefreshFooter() != null) {
                mRefreshLayoutBillboard.getRefreshFooter().getView().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 收到屏蔽视频消息后更新ui
     *
     * @param forbiddenNews 被屏蔽的视频
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaskNewsSuccess(ForbiddenVideo forbiddenNews) {
        // Drops rows whose id matches the masked information id, then redraws the whole list.
        for (int i = 0; i < videoBeanList.size(); i++) {
            if (forbiddenNews.getInformationId().equals(videoBeanList.get(i).getId())) {
                videoBeanList.remove(i);
            }
        }
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the id boxed as a Long.
     */
    public Long getMediaId() {
        return mediaId;
    }
}
