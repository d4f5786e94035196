/*
 * Shows a pull-to-refresh, paged feed of videos that play inline, and handles the response
 * callbacks for the list requests it makes through its presenter. A request goes out through
 * requestList and comes back in onGetDataSuccess or onGetDataError. Each reply either fills the
 * list, prepends newer items on refresh, or appends older items on load-more. All of these share
 * videoBeanList, pageNum, minHotTime and isHasNextPage. A scroll listener and player callbacks
 * share the singleton player manager to release, resume and auto-advance playback. Bus events from
 * the detail screen and other screens update single items, remove items or force a refresh.
 */
package com.velverix.zgby.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.activities.main.SearchActivity;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.adapter.VideoAdapter;
import com.velverix.zgby.beans.VideoList;
import com.velverix.zgby.beans.VideoList.VideoBean;
import com.velverix.zgby.beans.eventbus.UpdateVideo;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.eventbus.ForbiddenVideo;
import com.velverix.zgby.eventbus.VideoListEvent;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.presenter.SharePresenter;
import com.velverix.zgby.presenter.VideoFragmentPresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.util.floatwindow.MyWindowManager;
import com.velverix.zgby.util.popwindow.TitlePopUpWindowUtils;
import com.velverix.zgby.views.TipView;
import com.velverix.zgby.views.player.MyGSYSampleCallBack;
import com.velverix.zgby.views.player.MyGSYVideoManager;
import com.velverix.zgby.views.refresh.CustomRefreshHeader;
import com.velverix.zgby.views.refresh.CustomRefreshLoadMore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 热点视频
 */
public class VideoFragment extends BaseFragmentP<VideoFragmentPresenter> implements IGetData {

    /**
     * Bound in onCreateView and released in onDestroyView; the bound views below are valid only
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.layout_title)
    LinearLayout layout_title;
    @BindView(R.id.rvHotspotBillboard)
    RecyclerView rvHotspotBillboard;
    @BindView(R.id.mRefreshLayoutBillboard)
    SmartRefreshLayout mRefreshLayoutBillboard;
    @BindView(R.id.llHotBillboard)
    LinearLayout llHotBillboard;
    @BindView(R.id.rlParent)
    RelativeLayout rlParent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.image_login)
    ImageView image_login;
    @BindView(R.id.ivPlayer)
    ImageView ivPlayer;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tipView)
    TipView tipView;
    /**
     * Starts true so the first load-more is attempted; it is overwritten only by the first-load
     * and load-more replies, not by refreshes of a non-empty list.
     */
    boolean isHasNextPage = true;
    private boolean isShowFooterView;
    /**
     * Page index sent on load-more; every successful list reply while isHasNextPage is true
     * increments it, including refresh replies.
     */
    private int pageNum = 1;
    private VideoAdapter videoAdapter;
    private List<VideoBean> videoAllBeanList;
    private List<VideoBean> videoBeanList;
    private VideoList videoData;
    private CustomRefreshHeader smartRefresh;
    private CustomRefreshLoadMore smartRefreshLoadMore;
    private LinearLayoutManager linearLayoutManager;
    /**
     * handleMessage adds nothing, so the handler serves only to post the delayed scroll and
     * popup-dismiss runnables on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    /**
     * Set by onScrolled while a video is playing, and cleared once onScrollStateChanged has
     * started a replacement; it marks that a scroll began during playback.
     */
    private boolean isLastVideoPlay = false;
    /**
     * Adapter position of the item last opened in the detail screen; getUpdateFromDetail writes
     * back to this index.
     */
    private int jumpPositon = -1;
    private boolean isAutoPlay = false;
    private int lastVideoPlayPostion = -1;
    /**
     * Play position captured during the last scroll with playback, so the idle handler does not
     * restart the same item.
     */
    private int lastPlayItem = -1;
    /**
     * Cursor sent with each request, taken from the last item's getMinHotTime; it stays at its
     * previous value while the list is empty.
     */
    private String minHotTime = "";
    private SkinManager mSkinManager;
    private long currentPlayerPositon = -1;
    private boolean isKeepPlay = false;
    /**
     * Timestamp of the last start, prepare or resume, passed with the watch report in onClickStop.
     */
    private long mCurrTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData() {
        // The skin manager must be set before initNightView and setTipViewOnError read colours and
        // drawables from it.
        mSkinManager = SkinManager.getInstance(getContext());
        tvTitle.setText("视频");
        initHotspotBillBoardList();
        // Tapping the empty-state view re-enables refresh and goes through requestList; with an
        // empty list that turns into an auto refresh.
        tipView.setCallback(new TipView.Callback() {
            @Override
            public void onEmptyResultClick() {
                mRefreshLayoutBillboard.setEnableRefresh(true);
                requestList(pageNum);
            }

            @Override
            public void onNetworkErrorClick() {

            }
        });
        initNightView();
    }


    /**
     * Marks that a request comes from the refresh or load-more listener, so requestList should
     * send it instead of redirecting into autoRefresh.
     */
    private boolean isRefresh;

    /**
     * With items present, the cursor is taken from the last item and the request is sent. With no
     * items and no listener involved, it calls autoRefresh and returns. That fires onRefresh,
     * which sets isRefresh and calls back here with page 1, this time reaching the presenter with
     * the old cursor.
     */
    private void requestList(int currentPageNum) {
        if (videoBeanList != null && videoBeanList.size() > 0) {
            minHotTime = videoBeanList.get(videoBeanList.size() - 1).getMinHotTime();
            Log.e("loadminHotTime", minHotTime + "");
        } else {
            if (!isRefresh) {
                isRefresh = false;
                mRefreshLayoutBillboard.autoRefresh();
                return;
            }
        }
        // Reset after each sent request so the next direct call with an empty list is again routed
        // through autoRefresh.
        isRefresh = false;
        mPresenter.requestVideoList(currentPageNum, minHotTime);
    }


    /**
     * Re-applies every skinned colour and drawable; it is called on load and again on each theme
     * bus event, so it must stay idempotent.
     */
    private void initNightView() {
        image_login.setImageDrawable(mSkinManager.getSkinDrawable("hot_title_icon"));
        tvTitle.setTextColor(mSkinManager.getColor("navbar_text"));
        mRefreshLayoutBillboard.setBackgroundColor(mSkinManager.getColor("background"));
        layout_title.setBackground(mSkinManager.getDrawable(R.drawable.navbar_bg2x));
        ivSearch.setVisibility(View.GONE);
        ivPlayer.setVisibility(View.GONE);
    }

    private void initHotspotBillBoardList() {
        videoAllBeanList = new ArrayList<>();
        layout_title.setBackground(SkinManager.getInstance(getContext()).getDrawable(R.drawable.navbar_bg2x));
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvHotspotBillboard.setLayoutManager(linearLayoutManager);
        // Issued before the header, footer and listeners are attached; with an empty list this
        // calls autoRefresh on the layout right away.
        requestList(pageNum);
        smartRefreshLoadMore = new CustomRefreshLoadMore(getActivity());
        smartRefresh = new CustomRefreshHeader(getActivity());
        mRefreshLayoutBillboard.setRefreshHeader(smartRefresh);
        mRefreshLayoutBillboard.setRefreshFooter(smartRefreshLoadMore);
        mRefreshLayoutBillboard.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down always asks for page 1, but the cursor still comes from the current
                // last item when the list is non-empty.
                isRefresh = true;
                requestList(1);
            }
        });
        mRefreshLayoutBillboard.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When the last reply said there is no next page, the footer is closed at once
                // without a request.
                if (isHasNextPage) {
                    isRefresh = true;
                    requestList(pageNum);
                } else {
                    mRefreshLayoutBillboard.finishLoadmore();
                }
            }
        });

        // Stops a playing video once it scrolls out of view and, when scrolling stops, starts a
        // video on a visible item instead.
        rvHotspotBillboard.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int playItem;
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // For the item to play: with first=3 and last=6 it picks 4, the second visible
                // row; with first=3 and last=4 the gap is 1, so it picks 3.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isLastVideoPlay) {
                        playItem = firstVisibleItem;
                        if (lastVisibleItem - firstVisibleItem > 1) {
                            playItem = firstVisibleItem + 1;
                        }
                        // Skipped when the chosen item is the one that was playing or the player
                        // is full screen, so a full-screen video is not replaced.
                        if (lastPlayItem != playItem && !MyGSYVideoManager.isFullState(getActivity())) {
                            Log.e("滚动状态", "onScrolled");
                            videoAdapter.startNewPlay(playItem);
                            isLastVideoPlay = false;
                        }
                    }
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The visible range is stored on every scroll so the idle handler can use the last
                // values without querying the layout manager again.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Only reacts when the player manager has a current position and is actually
                // playing; a paused video is left alone.
                if ((MyGSYVideoManager.instance().getPlayPosition() >= 0)) {
                    if (MyGSYVideoManager.instance().getCurPlayerManager().isPlaying()) {
                        LogUtils.e("查看滑动", "========");
                        isLastVideoPlay = true;
                        lastPlayItem = MyGSYVideoManager.instance().getPlayPosition();
                        int position = MyGSYVideoManager.instance().getPlayPosition();
                        //正在播放的视频滑出屏幕且不是全屏时，释放播放器
                        if ((MyGSYVideoManager.instance().getPlayTag().equals("VideoAdapter")) &&
                                (position < firstVisibleItem || position > lastVisibleItem)) {

                            if (!MyGSYVideoManager.isFullState(getActivity())) {
                                Log.e("滚动状态", "onScrolled");
                                MyGSYVideoManager.releaseAllVideos();
                                // Refreshes all rows so the released item's view drops back to its
                                // idle state.
                                videoAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    private void setAdapter() {
        // Deduplicates before the adapter is built, so the adapter never receives repeated beans
        // from the first reply.
        videoBeanList = reSetList(videoBeanList);
        videoAdapter = new VideoAdapter(getActivity(), false, videoBeanList, new SharePresenter((BaseActivity) getActivity()), new MyGSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);

                int position = MyGSYVideoManager.instance().getPlayPosition();
                Log.e("播放器", "onAutoComplete " + position);
                // A negative position means no item owns the player, so there is nothing to
                // advance from.
                if (position < 0) {
                    return;
                }
                videoAdapter.onCompletePlay();
                // Outside full screen, it clears the finished item's saved offset to "0", scrolls
                // one row down and starts the next item; in full screen playback simply ends.
                if (!MyGSYVideoManager.isFullState(getActivity())) {
                    videoBeanList.get(MyGSYVideoManager.instance().getPlayPosition()).setCurrentVideoPostion("0");
                    rvHotspotBillboard.scrollToPosition(MyGSYVideoManager.instance().getPlayPosition() + 1);
                    videoAdapter.startNewPlay(MyGSYVideoManager.instance().getPlayPosition() + 1);
                }


            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                mCurrTime = System.currentTimeMillis();
                int position = MyGSYVideoManager.instance().getPlayPosition();
                //桌面浮动视频正在显示时，关闭浮窗并暂停播放
                if (MyWindowManager.isWindowShowing()) {
                    MyWindowManager.removeAllNoResume();
                    GSYVideoManager.onPause();
                }

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
                int position = MyGSYVideoManager.instance().getPlayPosition();
                Log.e("播放器", "onClickStartIcon " + position);

                if (position >= 0) {
                    // Resumes from the offset saved by onPauseComplete or by the detail screen;
                    // for example, a stored "15000" leads to seekTo(15000), while "0" or an empty
                    // value starts from the beginning.
                    if (!TextUtils.isEmpty(videoBeanList.get(position).getCurrentVideoPostion()) && Integer.parseInt(videoBeanList.get(position).getCurrentVideoPostion()) > 0) {
                        MyGSYVideoManager.instance().getCurPlayerManager().getMediaPlayer().seekTo(Integer.parseInt(videoBeanList.get(position).getCurrentVideoPostion()));
                    }
                }
                mCurrTime = System.currentTimeMillis();

            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                int position = MyGSYVideoManager.instance().getPlayPosition();
                if (position >= 0) {
                    // Reports the item's id and channel together with the start timestamp held in
                    // mCurrTime.
                    mPresenter.postDuration(videoBeanList.get(position).getId(), "" + videoBeanList.get(position).getChannelId(), mCurrTime);
                    Log.e("播放器fragment onClickStop", "" + position);
                }

            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                mCurrTime = System.currentTimeMillis();
            }

            @Override
            public void onPauseComplete(int position, long duration) {
                super.onPauseComplete(position, duration);
                // Saves the paused offset on the bean as a string so the next start icon click can
                // seek back to it.
                if (position >= 0) {
                    videoBeanList.get(position).setCurrentVideoPostion(duration + "");
                    Log.e("播放器", position + "  " + "@@@@" + "  " + duration);
                }


            }

        });
        rvHotspotBillboard.setAdapter(videoAdapter);
        // Remembers the tapped position before opening the detail screen, because the update event
        // that comes back only identifies the item through jumpPositon.
        videoAdapter.setItemClickListener(new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                jumpPositon = position;
                toHotspotList(position);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateFromDetail(UpdateVideo updateVideo) {
        Log.e("videopragment", updateVideo.infomationrReviewerCount);
        // Only applies after toHotspotList has set isToDetail. The reviewer count is raised but
        // never lowered, the read count goes up by one, a returned play offset is copied, and the
        // item is marked as read.
        if (isToDetail) {
            if (!TextUtils.isEmpty(updateVideo.infomationrReviewerCount)) {
                if (Integer.parseInt(updateVideo.infomationrReviewerCount) > videoBeanList.get(jumpPositon).getReviewerCount()) {
                    videoBeanList.get(jumpPositon).setReviewerCount(Integer.parseInt(updateVideo.infomationrReviewerCount));
                }
            }
            videoBeanList.get(jumpPositon).setReadCount(videoBeanList.get(jumpPositon).getReadCount() + 1);
            if (!TextUtils.isEmpty(updateVideo.currentVideoPostion)) {
                videoBeanList.get(jumpPositon).setCurrentVideoPostion(updateVideo.currentVideoPostion);
            }
            videoBeanList.get(jumpPositon).setGrey(true);
            videoAdapter.updateData(jumpPositon);
        }

    }

    private boolean isToDetail = false;


    @Override
    public void onResume() {
        super.onResume();
        Log.e("videopragment", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("VideoFragment", "onPause");
        // Leaving the screen pauses this list's video and records its position.
        pausePlayer();
    }

    private void toHotspotList(int position) {
        // Sets the flag so the detail screen's later UpdateVideo event is applied to jumpPositon.
        isToDetail = true;
        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
        intent.putExtra("data", videoBeanList.get(position).getId());
        // The detail screen is told it was opened from the video list (value 2) with view type
        // "VIDEO".
        intent.putExtra(CustomConstants.TO_NEWSDETAIL, 2);
        intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "VIDEO");
        getActivity().startActivity(intent);
    }


    public void search() {
        IntentUtils.gotoActivityWithDataString(getContext(), SearchActivity.class, "2");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment, such as on a tab switch, pauses playback the same way onPause does.
        if (hidden) {
            pausePlayer();
        } else {
            setUpPlayer();
        }
    }

    /**
     * 暂停播放
     */
    private void pausePlayer() {
        // Both the player manager and its media player must exist before pausing, and only a video
        // tagged by VideoAdapter is paused, so other screens' playback is not touched.
        if (MyGSYVideoManager.instance().getCurPlayerManager() != null && MyGSYVideoManager.instance().getCurPlayerManager().getMediaPlayer() != null) {

            if (MyGSYVideoManager.instance().getPlayTag().equals("VideoAdapter")) {
                MyGSYVideoManager.onPause();
                // The offset is read after pausing, so it holds the position where playback
                // stopped.
                currentPlayerPositon = MyGSYVideoManager.instance().getCurPlayerManager().getCurrentPosition();
                if (MyGSYVideoManager.instance().getPlayPosition() > 0) {
                    Log.e("videofragment", "播放");
                }
            }
        }

    }

    private void setUpPlayer() {
        if (MyGSYVideoManager.instance().getCurPlayerManager() != null) {
            MyGSYVideoManager.instance().getCurPlayerManager().getMediaPlayer();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_video;
    }

    @Override
    protected VideoFragmentPresenter createPresenter() {
        return new VideoFragmentPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds the views to the root view built by the base class; the returned
        // unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe
    public void changeHotTheme(Integer integer) {
        initNightView();
        if (videoAdapter != null)
            videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetDataSuccess(Object data, String requestName) {
        // A null reply shows the empty message through type 2; a non-null reply hides the tip view
        // and enables load-more.
        if (requestName.equals("requestVideoList")) {
            tipView.hideLoadingView();
            if (data == null) {
                setTipViewOnError(2);
                return;
            } else {
                mRefreshLayoutBillboard.setEnableLoadmore(true);
                tipView.setVisibility(View.GONE);

            }
            videoData = (VideoList) data;

            // While the footer is loading, the reply is treated as an older page and appended. The
            // list is deduplicated, the footer closed and the page flag updated, then the list is
            // nudged 300 px down after 300 ms to show the new rows.
            if (mRefreshLayoutBillboard.isLoading()) {
                Log.e("initVideoPlayer", "加载完成");
                videoBeanList.addAll(videoData.getList());
                videoBeanList = reSetList(videoBeanList);
                videoAdapter.notifyDataSetChanged();
                mRefreshLayoutBillboard.finishLoadmore();
                isHasNextPage = videoData.isHasNextPage();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rvHotspotBillboard.scrollBy(0, 300);
                    }
                }, 300);
            } else {
                // Outside load-more, a non-empty list receives the reply at its front, and an
                // empty list takes the reply as its contents.
                if (videoBeanList != null && videoBeanList.size() > 0) {
                    videoBeanList.addAll(0, videoData.getList());
                    videoBeanList = reSetList(videoBeanList);
                } else {
                    videoBeanList = videoData.getList();
                    videoBeanList = reSetList(videoBeanList);
                    isHasNextPage = videoData.isHasNextPage();
                    // A first page with fewer than 10 items triggers an immediate page-2 request
                    // and returns before finishRefresh. That reply comes back through the
                    // non-loading branch, where the list is non-empty, and is inserted at the
                    // front.
                    if (videoBeanList.size() < 10) {
                        mPresenter.requestVideoList(2, minHotTime);
                        return;
                    }
                }

                mRefreshLayoutBillboard.finishRefresh();
                if (videoAdapter != null) {
                    videoAdapter.notifyDataSetChanged();
                } else {
                    setAdapter();
                }
                // Both branches pass the total count on, with 0 giving the "no recommended
                // content" popup text.
                if (videoData.getTotalCount() != 0) {
                    showFreshResult(videoData.getTotalCount());
                } else {
                    showFreshResult(0);
                }
            }

            //判断是否还有数据，进行多次加载
            if (isHasNextPage) {
                pageNum++;
            } else {
                if (isShowFooterView) {

                }

            }
        }
    }

    /**
     * Keeps the first occurrence of each bean as judged by equals, for example [A, B, A, C]
     * becomes [A, B, C]. It rewrites the given list in place and returns that same object, so
     * callers keep the same list instance. Each contains check scans the new list, so the cost
     * grows with the square of the size.
     */
    private List<VideoBean> reSetList(List<VideoBean> list) {
        List<VideoBean> newList = new ArrayList<VideoBean>();
        boolean isContains = false;
        for (int i = 0; i < list.size(); i++) {
            isContains = newList.contains(list.get(i));
            if (!isContains) {
                newList.add(list.get(i));
            }
        }
        list.clear();
        list.addAll(newList);
        return list;
    }

    private void setTipViewOnError(int type) {
        // A failed load-more only closes the footer; the existing list stays on screen.
        if (mRefreshLayoutBillboard.isLoading()) {
            mRefreshLayoutBillboard.finishLoadmore();
            tipView.setVisibility(View.GONE);
        } else {
            // The full-screen tip view appears only on page 1 with no items. Type 0 shows the
            // no-network text, 1 the load-failure text and 2 the no-videos text, with refresh
            // enabled and load-more disabled so the user can pull or tap to retry.
            if (pageNum == 1 && (videoBeanList == null || videoBeanList.size() == 0)) {
                tipView.hideLoadingView();
                tipView.setVisibility(View.VISIBLE);
                mRefreshLayoutBillboard.setEnableRefresh(true);
                mRefreshLayoutBillboard.setEnableLoadmore(false);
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
            } else {
                // When items are already shown, a failure only shows the "no recommended content"
                // popup.
                showFreshResult(0);
            }
            mRefreshLayoutBillboard.finishRefresh();
        }

    }

    @Override
    public void onGetDataError(String requestName) {
        if (requestName.equals("requestVideoList")) {
            // A NET_STATUS of 2 selects the no-network message; any other value selects the
            // load-failure message.
            if (CustomConstants.NET_STATUS == 2) {
                setTipViewOnError(0);
            } else {
                setTipViewOnError(1);
            }
        }
    }

    //下拉刷新成功，提示更新多少条数据
    public void showFreshResult(int count) {
        // The popup is anchored to the title bar with the title's width and a height of 100, then
        // closed by the handler 2000 ms later.
        TitlePopUpWindowUtils.createView(getActivity(), layout_title, R.layout.item_pop_news_update, layout_title.getWidth(), 100, 0, 0);
        TextView tvPopContent = (TextView) TitlePopUpWindowUtils.getRootView().findViewById(R.id.tvPopContent);
        if (count == 0) {
            tvPopContent.setText("暂无推荐内容");
        } else {
            tvPopContent.setText("已为您推荐" + count + "条内容");
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TitlePopUpWindowUtils.dimissPop();
            }
        }, 2000);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaskNewsSuccess(ForbiddenVideo forbiddenVideo) {
        // Drops every item whose id matches the masked information id, then redraws the whole
        // list.
        for (int i = 0; i < videoBeanList.size(); i++) {
            if (forbiddenVideo.getInformationId().equals(videoBeanList.get(i).getId())) {
                videoBeanList.remove(i);
            }
        }
        videoAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReFreshList(VideoListEvent type) {
        // Only event type 1 triggers a refresh; other types are ignored by this fragment.
        if (type.getType() == 1) {
            mRefreshLayoutBillboard.autoRefresh();
        }
    }
}
