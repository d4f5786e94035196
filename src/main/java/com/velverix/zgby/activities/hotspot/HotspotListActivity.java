/*
 * Shows a paged list of hotspot items with inline video playback, and decides what happens to a
 * playing video when the screen is left. The presenter loads pages into hotspotListBeanList, and
 * the adapter shares that list by reference. pageNum and isHasNextPage carry paging state between
 * the load-more delegate and onGetDataSuccess. Player callbacks and the scroll listener keep one
 * video going: the next item plays after one finishes, and the video is released when its item
 * scrolls away. On exit, either Session.playerBean receives the list and play position so a
 * floating window can continue, or it is cleared.
 */
package com.velverix.zgby.activities.hotspot;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.adapter.HotspotListAdapter;
import com.velverix.zgby.beans.HotspotBillboard;
import com.velverix.zgby.beans.HotspotList;
import com.velverix.zgby.beans.LocalMusicInfo;
import com.velverix.zgby.beans.PlayerBean;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.HotspotListPresenter;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.presenter.SharePresenter;
import com.velverix.zgby.service.MusicPlayService;
import com.velverix.zgby.service.VideoPlayService;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.util.SystemData;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.floatwindow.MyWindowManager;
import com.velverix.zgby.util.music.MusicController;
import com.velverix.zgby.util.music.MusicUtil;
import com.velverix.zgby.views.TipView;
import com.velverix.zgby.views.dlg.ConfirmDialog;
import com.velverix.zgby.views.recyclerview.QmkxRefreshViewHolder;

import java.util.List;

/**
 * 热点列表
 */
public class HotspotListActivity extends BaseActivity<HotspotListPresenter> implements IGetData {

    @BindView(R.id.rv_hotspot_list)
    RecyclerView rvHotspotList;
    @BindView(R.id.ll_hot_list)
    LinearLayout llHotList;
    @BindView(R.id.tip_view)
    TipView tipView;
    @BindView(R.id.mRefreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    private int hotspotListId;
    /**
     * Next page to request: starts at 1 and rises only after a successful load that reports more
     * pages. When it is 1, the result replaces the list instead of being appended.
     */
    private int pageNum = 1;
    /**
     * Set from each loaded page; the load-more delegate checks it before asking for another page.
     */
    private boolean isHasNextPage;
    private HotspotBillboard.HotspotBillboardBean hotspotBillboardBean;
    private HotspotListAdapter hotspotListAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The adapter gets this same list object, so pages appended here show up after
     * notifyDataSetChanged.
     */
    private List<HotspotList.HotspotListBean> hotspotListBeanList;
    private GSYSampleCallBack gSYSampleCallBack;
    /**
     * checkSelfPermissionCamera indexes this array by request code: 0 checks the first entry and 1
     * the second. Whenever a check fails, the whole array is requested.
     */
    String[] selfPermissions = new String[]{Manifest.permission.WAKE_LOCK,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Set to true after a successful load and false after a first-page error. When false,
     * warnFloatPlayer skips the confirm dialog and hands over playback directly.
     */
    private boolean isAlert = true;
    private boolean isFromFloat;
    private boolean isKeepFloatPlaying;
    /**
     * Adapter position of the video last seen playing during a scroll, or -1 before any. It stops
     * the idle handler from restarting the same item.
     */
    private int lastPlayItem = -1;
    /**
     * Set in onScrolled while a video plays, and cleared once the idle handler starts a new item.
     */
    private boolean isLastVideoPlay;
    /**
     * False between onPause and onResume. While false, data callbacks are dropped and auto-advance
     * goes to the floating-window service instead of the list.
     */
    private boolean isActivityActivated = true;
    /**
     * Runs the delayed retry of startNewPlay after an IllegalStateException.
     */
    Handler mHandler = new Handler();


    /**
     * Millisecond timestamp of the last start, prepare or resume. postDuration sends it along with
     * the item id.
     */
    private long mCurrTime = 0L;

    public long getCurrTime() {
        return mCurrTime;
    }

    public void setCurrTime(long currTime) {
        this.mCurrTime = currTime;
    }

    /**
     * Makes swipeBackSlide act only on its first call.
     */
    private boolean swipe = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initIntent must run before initTitle, because the title is read from
        // hotspotBillboardBean. initContent issues the first page request, whose answer arrives
        // later in onGetDataSuccess.
        initIntent();
        initTitle();
        initContent();

        mCurrTime = System.currentTimeMillis();


        Session.app.activity = this;

        // Index 0 checks WAKE_LOCK and index 1 checks READ_EXTERNAL_STORAGE. Either one may bring
        // up the request for both.
        checkSelfPermissionCamera(0);

        checkSelfPermissionCamera(1);

        MusicController.initMusicService();
        Session.app.scanMusic();

        sendCommandToService();
        matchWindow();

        retry();
        initNightView();


        // If a floating window is still up when the list opens, it is removed, the shared player
        // state is reset and video is paused, so only one player is active.
        if (MyWindowManager.isWindowShowing()) {
            LogUtils.e("调用了取消方法", "3333333333");
            //隐藏悬浮窗
            MyWindowManager.removeAllFloateWindow();
            clearPlayerBean();
            GSYVideoManager.onPause();
        }

    }

    private void initNightView() {
        TitleBarUtils.setBackground(this);
        mRefreshLayout.setBackgroundColor(mSkinManager.getColor("background"));
    }

    /**
     * Tapping the empty-result tip re-requests the current pageNum. Tapping the network-error tip
     * does nothing.
     */
    private void retry() {
        tipView.setCallback(new TipView.Callback() {
            @Override
            public void onEmptyResultClick() {
                mPresenter.requestHotspotList(hotspotListId, pageNum);
            }

            @Override
            public void onNetworkErrorClick() {
            }
        });
    }

    private void matchWindow() {
        // With on-screen navigation keys, the refresh layout gets a bottom margin equal to the
        // navigation bar height so its last rows stay visible.
        if (SystemData.hasSoftKeys(this)) {
            //如果具有虚拟按键，则需解决虚拟按键的遮挡问题
            int naviHeight = SystemData.getNaviHeight(this);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRefreshLayout.getLayoutParams();
            layoutParams.bottomMargin = naviHeight;
            mRefreshLayout.setLayoutParams(layoutParams);
        } else {
            LogUtils.e("==无虚拟按键==");
        }
    }

    private void initIntent() {
        // If no parameter came in, hotspotListId stays 0 and both float flags stay false.
        hotspotBillboardBean = (HotspotBillboard.HotspotBillboardBean) getIntentParam();
        if (hotspotBillboardBean != null) {
            hotspotListId = hotspotBillboardBean.getId();
            isFromFloat = hotspotBillboardBean.isFromFloat();
            isKeepFloatPlaying = hotspotBillboardBean.isFloatPlaying();
        }
    }

    private void initContent() {
        mPresenter.requestHotspotList(hotspotListId, pageNum);
        tipView.showLoadingView();
        linearLayoutManager = new LinearLayoutManager(this);
        rvHotspotList.setLayoutManager(linearLayoutManager);
        // Pull-down is disabled, so only load-more drives paging. The refresh callback just resets
        // pageNum.
        mRefreshLayout.setPullDownRefreshEnable(false);
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                pageNum = 1;
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false when there are no more pages tells the layout not to enter the
                // loading-more state. When true, endLoadingMore is called later by
                // onGetDataSuccess or setTipViewOnError.
                if (isHasNextPage) {
                    mPresenter.requestHotspotList(hotspotListId, pageNum);
                    return true;
                } else {
                    return false;
                }
            }
        });
        QmkxRefreshViewHolder refreshViewHolder = new QmkxRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        rvHotspotList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isLastVideoPlay) {
                    // Chooses the item to play once scrolling stops. If three or more rows are
                    // visible, the second visible row plays; otherwise the first does. For
                    // example, first=4 and last=7 gives 7-4=3, so item 5 plays; first=4 and last=5
                    // gives 1, so item 4 plays.
                    int playItem = (lastVisibleItem - firstVisibleItem) > 1 ? firstVisibleItem + 1 : firstVisibleItem;
                    if (lastPlayItem != playItem && !GSYVideoManager.isFullState(HotspotListActivity.this)) {
                        Log.e("滚动状态", "onScrolled");
                        hotspotListAdapter.startNewPlay(playItem);
                        isLastVideoPlay = false;
                    }

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Visible range is recorded on every scroll so the idle handler above can use it.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Acts only while the shared player is actually playing an item (position of 0 or
                // more). It remembers that item so the idle handler can compare against it.
                if (GSYVideoManager.instance().getPlayPosition() >= 0 && GSYVideoManager.instance().getCurPlayerManager().isPlaying()) {
                    isLastVideoPlay = true;
                    lastPlayItem = GSYVideoManager.instance().getPlayPosition();
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // The check on the play tag makes only videos started by this list's adapter
                    // get released here.
                    if (GSYVideoManager.instance().getPlayTag().equals("HotspotListAdapter")) {
                        // Once the playing item leaves the visible range, and the player is not
                        // full screen, all videos are released and the rows rebind to their idle
                        // state.
                        if ((position < firstVisibleItem || position > lastVisibleItem)) {
                            if (!GSYVideoManager.isFullState(HotspotListActivity.this)) {
                                Log.e("滚动状态", "onScrolled");
                                GSYVideoManager.releaseAllVideos();
                                hotspotListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    private void initTitle() {
        // The title-bar back button goes through the same exit path as the system back key.
        TitleBarUtils.setTitleBar(this, hotspotBillboardBean.getTitle(), new TitleBarUtils.Callback() {
            @Override
            public void onClickBtnLeft() {
                warnFloatPlayer();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hotspot_list;
    }

    @Override
    protected HotspotListPresenter createPresenter() {
        return new HotspotListPresenter(this);
    }

    @Override
    public void onGetDataSuccess(Object model, String requestName) {
        // While paused, a result is discarded without advancing pageNum, so the same page is asked
        // for again on the next request.
        if (!isActivityActivated) {
            return;
        }
        // Only list responses are handled here; other request names are ignored.
        if (requestName.equals("requestHotspotList")) {
            tipView.hideLoadingView();
            if (model != null) {
                tipView.setVisibility(View.GONE);
                isAlert = true;
                HotspotList hotspotList = (HotspotList) model;
                isHasNextPage = hotspotList.isHasNextPage();
                // The first page replaces the list reference. Later pages are appended in place,
                // and the loading-more state is ended.
                if (pageNum == 1) {
                    hotspotListBeanList = hotspotList.getList();
                } else {
                    hotspotListBeanList.addAll(hotspotList.getList());
                    mRefreshLayout.endLoadingMore();
                }
                // The adapter and player callbacks are built once, on the first successful page.
                // Later pages only notify the existing adapter.
                if (hotspotListAdapter == null) {

                    SharePresenter mSharePresenter = new SharePresenter(this);
                    gSYSampleCallBack = new GSYSampleCallBack() {
                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            GSYVideoManager.instance().getPlayPosition();
                            Log.e("hotspotListAdapter", "播放完成");
                            // Auto-advance: the finished item is marked complete, and if the
                            // screen is active and not full screen, the list scrolls to the next
                            // position and starts it. For example, finishing item 3 scrolls to and
                            // plays item 4.
                            hotspotListAdapter.onCompletePlay(GSYVideoManager.instance().getPlayPosition());
                            if (isActivityActivated) {
                                if (!GSYVideoManager.isFullState(HotspotListActivity.this)) {
                                    rvHotspotList.scrollToPosition(GSYVideoManager.instance().getPlayPosition() + 1);
                                    try {
                                        hotspotListAdapter.startNewPlay(GSYVideoManager.instance().getPlayPosition() + 1);
                                    } catch (IllegalStateException e) {
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                hotspotListAdapter.startNewPlay(GSYVideoManager.instance().getPlayPosition() + 1);
                                            }
                                        }, 500);
                                    }
                                }
                            } else {
                                // When the screen is not active, the next item is played by the
                                // video service, but only if a floating window is showing.
                                if (MyWindowManager.isWindowShowing()) {
                                    VideoPlayService.musicPlayService.handleNextPlay();
                                }
                            }
                        }

                        @Override
                        public void onStartPrepared(String url, Object... objects) {
                            super.onStartPrepared(url, objects);
                            mCurrTime = System.currentTimeMillis();
                            Log.e("onStartPrepared", url);
                            Log.e("hotspotListAdapter", "onStartPrepared");

                        }

                        @Override
                        public void onClickStartIcon(String url, Object... objects) {
                            super.onClickStartIcon(url, objects);
                            mCurrTime = System.currentTimeMillis();
                            Log.e("hotspotListAdapter", "onClickStartIcon");
                        }

                        @Override
                        public void onClickStop(String url, Object... objects) {
                            super.onClickStop(url, objects);
                            // Reports watch duration for the item being stopped, using its id, its
                            // channel id as a string, and the last start time.
                            int position = GSYVideoManager.instance().getPlayPosition();
                            mPresenter.postDuration(hotspotListBeanList.get(position).getId(),
                                    hotspotListBeanList.get(position).getChannelId() + "",
                                    mCurrTime);
                            Log.e("hotspotListAdapter", "onClickStop");
                        }

                        @Override
                        public void onClickResume(String url, Object... objects) {
                            super.onClickResume(url, objects);
                            mCurrTime = System.currentTimeMillis();
                            Log.e("hotspotListAdapter", "onClickResume");
                        }
                    };

                    hotspotListAdapter = new HotspotListAdapter(this, hotspotListBeanList, mSharePresenter, gSYSampleCallBack, mPresenter);
                    rvHotspotList.setAdapter(hotspotListAdapter);

                    hotspotListAdapter.setItemClickListener(new HotspotListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Playback is paused before the detail screen opens. startNewPlay gets
                            // -1, the same value lastPlayItem uses before any item has played.
                            GSYVideoManager.onPause();
                            hotspotListAdapter.startNewPlay(-1);
                            toHotspotDetail(hotspotListBeanList.get(position).getId(), hotspotListBeanList.get(position).getType());
                        }
                    });

                    // When opened from the floating window, the list scrolls to the saved
                    // position. If that window was playing, the saved item resumes at its stored
                    // player position.
                    if (isFromFloat) {
                        rvHotspotList.scrollToPosition(Session.playerBean.getCurrentPositon());
                        if (isKeepFloatPlaying) {
                            hotspotListAdapter.continuePlay(Session.playerBean.getCurrentPositon(), Session.playerBean.getHotspotListBeanList().get(Session.playerBean.getCurrentPositon()).getCurrentPlayerPositon());
                        }
                    }

                } else {
                    hotspotListAdapter.notifyDataSetChanged();
                }

                // pageNum moves forward only when more pages exist. After the last page it stays
                // put, so a retry requests that same page again.
                if (isHasNextPage) {
                    pageNum++;
                }

            } else {
                // A null model counts as an empty result and shows the no-hotspot tip.
                setTipViewOnError(2);
            }
        }
    }

    /**
     * Sends a duration for the item at the given position in the loaded list. The position must be
     * within the list.
     */
    public void postDuration(int position) {
        mPresenter.postDuration(hotspotListBeanList.get(position).getId(),
                hotspotListBeanList.get(position).getChannelId() + "",
                mCurrTime);
    }

    /**
     * Error codes map to tips: 0 means no network, 1 means loading failed and 2 means empty. On
     * the first page the tip is shown and isAlert is cleared. On later pages the tip is hidden and
     * only the loading-more state ends. Any exception while showing the tip is logged and
     * swallowed.
     */
    private void setTipViewOnError(int errorCode) {
        if (!isActivityActivated) {
            return;
        }
        if (tipView != null) {
            tipView.hideLoadingView();
        } else {
            return;
        }
        try {
            if (pageNum == 1) {
                tipView.setVisibility(View.VISIBLE);
                switch (errorCode) {
                    case 0:
                        tipView.showEmptyResult("没有网络连接，请稍后再试", mSkinManager.getSkinDrawable("empty_common2x"));
                        break;
                    case 1:
                        tipView.showEmptyResult("内容加载失败，请稍后再试", mSkinManager.getSkinDrawable("empty_comment2x"));
                        break;
                    case 2:
                        tipView.showEmptyResult("暂无热点", mSkinManager.getSkinDrawable("empty_common2x"));
                        break;
                    default:
                        break;
                }
                isAlert = false;
            } else {
                tipView.setVisibility(View.GONE);
                mRefreshLayout.endLoadingMore();
            }
        } catch (Exception e) {
            Log.e("setTipViewOnError", e.getMessage());
        }
    }

    private void toHotspotDetail(String id, String type) {
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("data", id);
        intent.putExtra(CustomConstants.TO_NEWSDETAIL, 1);
        // VIDEO becomes HOT_VIDEO and AUDIO becomes HOT_AUDIO. Any other type sends no view-type
        // extra.
        if (type.equals("VIDEO")) {
            intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "HOT_VIDEO");
        } else if (type.equals("AUDIO")) {
            intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "HOT_AUDIO");
        }
        startActivity(intent);
    }

    @Override
    public void onGetDataError(String requestName) {
        if (requestName.equals("requestHotspotList")) {
            setTipViewOnError(1);
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private void onBack() {
        // If the player was full screen, back only leaves full screen and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }

        warnFloatPlayer();


    }

    /**
     * With nothing playing, the shared player state is cleared and the screen closes. While
     * playing, the user is asked first, unless keep-playing is already set or the last first-page
     * load failed. In those cases the flags are set and playback is handed over at once.
     */
    private void warnFloatPlayer() {
        if (GSYVideoManager.instance().isPlaying()) {
            if (!CustomConstants.isKeepPlayHotspot && isAlert) {
                StringBuilder message = new StringBuilder();
                message.append("是否继续播放热点？");
                showConfirmDialog(message.toString());
            } else {
                CustomConstants.isPlayAllHotMusic = false;
                CustomConstants.isKeepShowFloat = true;
                CustomConstants.isRemoveFloatMusic = false;
                settingBaseOnPermission();
            }
        } else {
            clearPlayerBean();
            finish();
        }
    }


    private void settingBaseOnPermission() {
        // Overlay permission is checked with Settings.canDrawOverlays on Android M and above, and
        // with SYSTEM_ALERT_WINDOW below. Without it, video is paused instead of handed to a
        // floating window. The activity finishes either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(HotspotListActivity.this)) {
                settingPlayerBean();
            } else {
                GSYVideoManager.onPause();
            }
        } else {
            if (ActivityCompat.checkSelfPermission(HotspotListActivity.this, Manifest.permission.SYSTEM_ALERT_WINDOW) == PackageManager.PERMISSION_GRANTED) {
                settingPlayerBean();
            } else {
                GSYVideoManager.onPause();
            }
        }
        finish();
    }


    private void settingPlayerBean() {

        // With no loaded items there is nothing to hand over, so the shared state is cleared and
        // none of the flags below are changed.
        if (hotspotListBeanList == null || hotspotListBeanList.size() <= 0) {
            try {
                clearPlayerBean();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // These flags ask the next screens to keep the floating hotspot player showing and
        // playing.
        CustomConstants.isKeepShowFloat = true;
        CustomConstants.isKeepPlayHotspot = true;
        CustomConstants.isPlayAllHotMusic = false;
        CustomConstants.isRemoveFloatMusic = false;
        CustomConstants.isContinuePlayFloat = true;
        CustomConstants.isTodayHotPlayFloat = false;
        try {
            if (Session.playerBean == null) {
                Session.playerBean = new PlayerBean();
            }
            // Any list left in the shared bean is emptied before the current list reference, play
            // position and video player view are stored. Exceptions are printed and ignored.
            if (Session.playerBean.getHotspotListBeanList() != null) {
                if (Session.playerBean.getHotspotListBeanList().size() > 0) {
                    Session.playerBean.getHotspotListBeanList().clear();
                }
            }
            Session.playerBean.setCurrentPositon(GSYVideoManager.instance().getPlayPosition());
            Session.playerBean.setHotspotBillboardBean(hotspotBillboardBean);
            Session.playerBean.setHotspotListBeanList(hotspotListBeanList);
            Session.FloatVideoPlayer = hotspotListAdapter.getMyVideoPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns off the keep-showing flag and resets the shared bean to position -1 with no billboard
     * or list. The bean object itself stays in Session.
     */
    private void clearPlayerBean() {
        CustomConstants.isKeepShowFloat = false;
        if (Session.playerBean != null) {
            Session.playerBean.setCurrentPositon(-1);
            Session.playerBean.setHotspotBillboardBean(null);
            Session.playerBean.setHotspotListBeanList(null);
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.e("hotspot", "onPause");
        // Stops data callbacks and list auto-advance until the next onResume.
        isActivityActivated = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityActivated = true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showConfirmDialog(String message) {
        ConfirmDialog dlg = new ConfirmDialog(this, message);
        // The left button closes the screen and pauses video. The right button hands playback over
        // through allowPlayHot.
        dlg.setListener(new ConfirmDialog.OnClickButtonListener() {
            @Override
            public void onLeftClick(Dialog dialog, Button btnLeft) {
                finish();
                GSYVideoManager.onPause();
            }

            @Override
            public void onRightClick(Dialog dialog, Button btRight) {
                allowPlayHot();
            }
        });

        dlg.show();
    }

    private void allowPlayHot() {
        // Playback is handed over only on Android M and above, and is paused there without overlay
        // permission. Below M nothing is stored before finishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            settingPlayerBean();
            if (!Settings.canDrawOverlays(HotspotListActivity.this)) {
                GSYVideoManager.onPause();
            }
        }
        finish();
    }


    private void handleMusicControl() {
        // Play state 0 starts the first song in the play list, or shows a toast if the list is
        // empty. State 1 pauses and state 2 continues. Other values do nothing.
        switch (MusicPlayService.musicPlayService.curPlayState) {
            case 0:
                if (MusicUtil.getInstance().getPlayMusicList().size() > 0) {
                    updateCurMusic(MusicUtil.getInstance().getPlayMusicList().get(0));
                    startPlay(MusicUtil.getInstance().getPlayMusicList().get(0));
                } else {
                    ToastUtils.showBlackToast("暂无可播放歌曲");
                }
                break;
            case 1:
                MusicController.pausePlay();
                break;
            case 2:
                MusicController.continuePlay();
                break;
            default:
                break;
        }
    }

    @Override
    protected void swipeBackSlide() {
        super.swipeBackSlide();
        // A swipe may report several times; only the first continues. A playing video is handed
        // over as with the dialog's right button, and otherwise the shared state is cleared.
        if (swipe) {
            return;
        }
        swipe = true;
        if (GSYVideoManager.instance().isPlaying()) {
            allowPlayHot();
        } else {
            Log.e("swipeBackSlide", "clearPlayerBean");
            clearPlayerBean();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void startPlay(LocalMusicInfo localMusicInfo) {
        MusicController.startPlay(localMusicInfo.getSource());

    }

    private void updateCurMusic(LocalMusicInfo localMusicInfo) {
        MusicUtil.getInstance().setCurrPlayMusicInfo(localMusicInfo);
    }

    public void checkSelfPermissionCamera(int requestCode) {
        // Below Android M nothing is checked. The request code doubles as the index of the
        // permission to test.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, selfPermissions[requestCode])
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, selfPermissions, requestCode);
            }
        }
    }

    /**
     * Starts the video playback service on the application context held in Session, so it does not
     * depend on this activity.
     */
    private static void sendCommandToService() {
        Intent intent = new Intent();
        intent.setClass(Session.app, VideoPlayService.class);
        Session.app.startService(intent);
    }

}
