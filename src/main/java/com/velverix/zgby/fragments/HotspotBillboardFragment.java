/*
 * Shows a paged list of hotspot billboards above a "today hot" list whose items play one after
 * another in an embedded player. loadData sets up both lists and asks the presenter for the first
 * billboard page and the today-hot items; every reply comes back through onGetDataSuccess or
 * onGetDataError, told apart by the request name string. When playback reaches the last today-hot
 * item, the item list of the billboard at isPlayTypePosition is fetched and appended to
 * todayHotList, so playback runs on into it. Hiding the fragment during playback copies the list
 * and index into Session.playerBean and the CustomConstants flags and moves playback to a floating
 * window. Showing it again moves playback back into the list.
 */
package com.velverix.zgby.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.hotspot.HotspotListActivity;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.activities.main.SearchActivity;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.adapter.HotspotBillboardAdapter;
import com.velverix.zgby.adapter.TodayHotAdapter;
import com.velverix.zgby.beans.HotspotBillboard;
import com.velverix.zgby.beans.HotspotList;
import com.velverix.zgby.beans.PlayerBean;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.eventbus.WindowManagerEvent;
import com.velverix.zgby.myinterface.HotspotBillboardInterface;
import com.velverix.zgby.presenter.HotspotBillboardFragmentPresenter;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.service.VideoPlayService;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.floatwindow.MyWindowManager;
import com.velverix.zgby.views.TipView;
import com.velverix.zgby.views.player.MyGSYSampleCallBack;
import com.velverix.zgby.views.refresh.CustomRefreshHeader;
import com.velverix.zgby.views.refresh.CustomRefreshLoadMore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 热点首页
 */
public class HotspotBillboardFragment extends BaseFragmentP<HotspotBillboardFragmentPresenter>
        implements IGetData, HotspotBillboardInterface {

    /**
     * loadData and initNightView use these views without null checks, so they must be assigned
     * before loadData runs.
     */
    TipView tipView;
    ImageView image_login,ivPlayer;
    LinearLayout layout_title,llHotBillboard;
    TextView tvTitle;
    SmartRefreshLayout mRefreshLayoutBillboard;
    RelativeLayout rlParent;
    RecyclerView rvHotspotBillboard, rvTodayHot;
    private HotspotBillboardAdapter hotspotBillboardAdapter;
    private TodayHotAdapter todayHotAdapter;
    private CustomRefreshHeader smartRefresh;
    private CustomRefreshLoadMore smartRefreshLoadMore;
    /**
     * Holds the next page to request, not the last one loaded: onGetDataSuccess raises it only
     * after a page reports that another page exists.
     */
    private int pageNum = 1;// 热点榜页码
    private boolean isHasNextPage = true;//是否存在下一页
    /**
     * Static, so every instance shares it and setIsPlayingPosition can change it from outside. It
     * indexes todayHotList, including items appended from billboards.
     */
    private static int isPlayingPosition = 0; //当前播放位置
    Handler handler = new Handler();
    private boolean isGotoPermission = false;//是否跳转权限管理界面
    private List<HotspotList.HotspotListBean> todayHotList; //今日热点数据
    private List<HotspotList.HotspotListBean> todayInitHotList; //保存不变的数据
    /**
     * requestList sets it for every page. It is cleared when a billboard reply arrives or when any
     * request other than requestHotspotList fails. Only page-1 requests check it, so two
     * overlapping first-page loads cannot start.
     */
    private volatile boolean isAlreadyFreshData = false;//是否正在刷新列表数据
    private List<HotspotBillboard.HotspotBillboardBean> hotspotBillboardBeanList; //热点数据
    /**
     * Holds the item list of the billboard fetched most recently; settingHotspotPlayerBean appends
     * it to todayHotList.
     */
    private List<HotspotList.HotspotListBean> hotspotListBeanList; //某条榜单数据
    private long mCurrTime = 0;//播放记录开始播放的时间
    /**
     * Set when today-hot comes back empty before any billboards are loaded. The next successful
     * page-1 billboard reply then fetches billboard 0's list.
     */
    private boolean isLoadingFaild=false; //热点是否加载失败
    /**
     * Index into hotspotBillboardBeanList of the next billboard whose items will be fetched for
     * continuous play. It is raised after each fetch, whether it succeeded or failed.
     */
    private int isPlayTypePosition=0; //播放子栏目的位置
    private long todayHotcurrentPosition=0;
    /**
     * Set when setIvPlayer pauses playback. A non-zero value makes the next play-all click resume
     * from this point through reStartNewPlay instead of restarting the item.
     */
    private long currentPosition = 0;
    private SkinManager mSkinManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void loadData() {
        // Lets changeHotTheme and setWindowManagerType receive posted events.
        EventBusHelper.registerEventBus(this);
        rvTodayHot.setVisibility(View.VISIBLE);
        // Installs the layout managers and the refresh listeners before any request can complete.
        initHotspotBillBoardList();
        tvTitle.setText("热点");
        // Runs before any today-hot adapter exists, so its adapter refresh step is skipped here.
        initNightView();
        retry();//错误重试
        // pageNum is 1 on first load, so this also marks a first-page load as in flight.
        requestList(pageNum);
        mPresenter.requestTodayHot(); //今日热点
        // These lists are created after the today-hot request is issued. onGetDataSuccess replaces
        // todayHotList but calls addAll on todayInitHotList, so that list must already exist when
        // a reply is handled.
        todayHotList=new ArrayList<>();
        todayInitHotList=new ArrayList<>();
        //禁用RecyclerView的嵌套滚动
        rvTodayHot.setNestedScrollingEnabled(false);
        rvHotspotBillboard.setNestedScrollingEnabled(false);
    }
    /**
     * Called on each today-hot reply, so a new TodayHotAdapter is built over the current
     * todayHotList every time. The player callback below drives the move from one item to the
     * next.
     */
    private void setAdapter() {
        todayHotAdapter = new TodayHotAdapter(getActivity(),false, todayHotList, this, new MyGSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                // When an item finishes, the next one starts.
                super.onAutoComplete(url, objects);
                Log.e("播放器", "onAutoComplete 播放下一个");
                //播放下一个
                setPlayNext();
            }
            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                Log.e("播放器", "onPlayError 播放出错isPlayingPosition" + isPlayingPosition);
                // A failed item is skipped the same way a finished one is, so one broken item does
                // not stop the sequence.
                setPlayNext();
            }
            //播放准备完成就开始记录播放
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                // 新播放一首，解除所有悬浮窗
                if (MyWindowManager.isWindowShowing()) {
                    clearPlayerBean();
                    MyWindowManager.removeAllFloateWindow();
                    isPlayTypePosition=0;
                }
                // Marks the start time of this item's play record.
                mCurrTime = System.currentTimeMillis();
                int position=GSYVideoManager.instance().getPlayPosition();
                    Log.e("播放器","onStartPrepared----"+position);
                    //把当前的播放的新闻置灰
                    if (isPlayingPosition < todayHotList.size()) {
                        todayHotList.get(isPlayingPosition).setGrey(true);
                    }
                    // When the current item is the last one, the next billboard's list is fetched
                    // and appended, so playback can continue. This requires
                    // hotspotBillboardBeanList to be loaded and isPlayTypePosition to be inside
                    // it, and the fetch is skipped otherwise.
                    if (isPlayingPosition==todayHotList.size()-1 && hotspotBillboardBeanList != null
                            && isPlayTypePosition < hotspotBillboardBeanList.size()){
                        //播放到最后一条时请求下一个榜单的数据
                        mPresenter.requestHotspotList(hotspotBillboardBeanList.get(isPlayTypePosition).getId(), 1);
                    }
                    // Once playback has moved into appended billboard items, this updates the
                    // billboard header.
                    getNextHot();
            }
            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
                // Resumes from the offset that onPauseComplete stored for this item; an offset of
                // 0 starts from the beginning. A position of -1 means no item is current, so
                // nothing is restored.
                int position=GSYVideoManager.instance().getPlayPosition();
                Log.e("播放器","onClickStartIcon "+position);
                if (position >= 0) {
                    if (!TextUtils.isEmpty(todayHotList.get(position).getCurrentPlayerPositon() + "") && todayHotList.get(position).getCurrentPlayerPositon() > 0) {
                        //注意空指针
                        GSYVideoManager.instance().getCurPlayerManager().getMediaPlayer().seekTo(todayHotList.get(position).getCurrentPlayerPositon());
                    }
                }
                mCurrTime = System.currentTimeMillis();
            }
            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                Log.e("播放器", "onClickStop----");
            }
            //开始
            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                mCurrTime = System.currentTimeMillis();
                LogUtils.e("播放器","onClickResume");
            }
            //暂停
            @Override
            public void onPauseComplete(int position, long duration) {
                super.onPauseComplete(position, duration);
                // Stores the callback's second value as this item's resume point, which
                // onClickStartIcon reads back.
                if (position >= 0) {
                    LogUtils.e("播放器","onPauseComplete");
                    todayHotList.get(position).setCurrentPlayerPositon(duration);
                    Log.e("播放器", position + "  @@@@  " + duration);
                }
            }
        });
        rvTodayHot.setAdapter(todayHotAdapter);
        // Opening a detail page pauses playback, resets the play-all icon, stops the list's player
        // through startNewPlay(-1), and then opens the item.
        todayHotAdapter.setItemClickListener(new TodayHotAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                GSYVideoManager.onPause();
                setImagePause();
                todayHotAdapter.startNewPlay(-1);
                toHotspotDetail(todayHotList.get(position).getId(), todayHotList.get(position).getType(), position);
            }
        });

    }

    /**
     * "VIDEO" and "AUDIO" choose the detail view type; any other type sends no view type extra.
     * The item is greyed after the launch so it shows as seen.
     */
    private void toHotspotDetail(String id, String type, int position) {
        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
        intent.putExtra("data", id);
        intent.putExtra(CustomConstants.TO_NEWSDETAIL, 1);
        if (type.equals("VIDEO")) {
            intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "HOT_VIDEO");
        } else if (type.equals("AUDIO")) {
            intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "HOT_AUDIO");
        }
        startActivity(intent);
        todayHotList.get(position).setGrey(true);
    }

    /**
     * Only the empty-result tap reloads; a network-error tap does nothing. The tip is shown only
     * for page 1, so pageNum is 1 when the reload runs.
     */
    private void retry() {
        tipView.setCallback(new TipView.Callback() {
            @Override
            public void onNetworkErrorClick() {

            }
            @Override
            public void onEmptyResultClick() {
                requestList(pageNum);
            }
        });
    }

    //初始化热点榜单数据
    private void initHotspotBillBoardList() {
        rvHotspotBillboard.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTodayHot.setLayoutManager(new LinearLayoutManager(getActivity()));
        smartRefreshLoadMore = new CustomRefreshLoadMore(getActivity());
        smartRefresh = new CustomRefreshHeader(getActivity());
        mRefreshLayoutBillboard.setRefreshHeader(smartRefresh);
        mRefreshLayoutBillboard.setRefreshFooter(smartRefreshLoadMore);
        mRefreshLayoutBillboard.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh restarts billboard paging and refetches today-hot. requestList
                // drops the request if a first-page load is still in flight.
                pageNum = 1;
                requestList(pageNum);
                mPresenter.requestTodayHot(); //今日热点
            }
        });
        mRefreshLayoutBillboard.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNum has already been raised to the next page by the previous reply.
                if (isHasNextPage){
                    requestList(pageNum);
                }
            }
        });
        // Load-more stays off until a reply reports that a next page exists.
        mRefreshLayoutBillboard.setEnableLoadmore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isKeepPlayHotspot is set by the two setting*PlayerBean methods. With isSetFloatWindow
        // on, playback resumes and the window is recreated directly; otherwise the
        // permission-checking path in floatKeepPlay runs.
        if (CustomConstants.isKeepPlayHotspot) {
            if (CustomConstants.isSetFloatWindow) {  //从新打开
                if (GSYVideoManager.instance().getCurPlayerManager() != null) {
                    // If the session has no list to play, there is nothing to resume.
                    if (Session.playerBean.getHotspotListBeanList() == null || Session.playerBean.getHotspotListBeanList().size() <= 0)
                        return;
                    GSYVideoManager.onResume();
                    starPlayHotspot();
                }
            } else {
                //弹出悬浮窗
                floatKeepPlay();
            }
        }
    }
    // 开始播放热点
    private void starPlayHotspot() {
        // The window and the service playback start only when both flags allow continued floating
        // play.
        if (CustomConstants.isKeepShowFloat && CustomConstants.isContinuePlayFloat) {
            MyWindowManager.createFloatWindow(HomePageActivity.getInstance());
            VideoPlayService.musicPlayService.startPlay();
        }
    }

    private void floatKeepPlay() {
        // Once the overlay settings screen has been opened, every later call returns at once;
        // nothing in this class clears the flag.
        if (isGotoPermission) {
            return;
        } else if (Build.VERSION.SDK_INT >= 23) {
            //6.0以上版本
            if (!Settings.canDrawOverlays(getActivity())) {
                // Shows a toast, then after 500 ms opens the overlay permission screen for this
                // package with request code 100. A failure to start that screen is caught, and the
                // flag is set either way.
                ToastUtils.showBlackToast("继续播放热点请允许悬浮窗权限", 500);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        try {
                            startActivityForResult(intent, 100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isGotoPermission = true;
                    }
                }, 500);
            } else {
                // With permission granted, work goes on only when a player exists and the session
                // holds a non-empty list.
                if (GSYVideoManager.instance().getCurPlayerManager() != null) {
                    if (Session.playerBean == null) {
                        return;
                    }
                    if (Session.playerBean.getHotspotListBeanList() == null || Session.playerBean.getHotspotListBeanList().size() <= 0)
                        return;
                    //如果已经开启了播放全部
                    if (CustomConstants.isPlayAllHotMusic) {
                        return;
                    }
                    //如果悬浮窗被关闭
                    if (CustomConstants.isRemoveFloatMusic) {
                        //如果悬浮窗在播放就重新播放
                        if (CustomConstants.removeFloatMusicIsPlaying) {
                            GSYVideoManager.onResume();
                            try {
                                MyWindowManager.rePlayFloat();
                            } catch (NullPointerException e) {
                                MyWindowManager.createFloatWindow(HomePageActivity.getInstance());
                                VideoPlayService.musicPlayService.startPlay();
                            }
                        }
                    } else {
                        starPlayHotspot();
                    }
                }
            }
            //6.0以下版本
        } else {
            // Below API 23 this path only requests the permission; no window is shown during this
            // call.
            if (ActivityCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.SYSTEM_ALERT_WINDOW) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW}, 1);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.e("今日热点",todayHotList.size()+"");
        // Showing the fragment again reloads billboard page 1 once the adapter exists, and
        // refetches today-hot only if it is still empty.
        if (!hidden && hotspotBillboardAdapter!=null) {
            pageNum = 1;
            requestList(pageNum);
        }
        if (!hidden && todayHotList.size()==0) {
            mPresenter.requestTodayHot(); //今日热点
        }
        LogUtils.e("播放器播放位置","=="+GSYVideoManager.instance().getPlayPosition());
        if (hidden) {
            // Hiding while the list's own player is playing hands playback to a floating window;
            // if a window already shows, nothing changes.
            if (GSYVideoManager.instance().isPlaying() && !MyWindowManager.isWindowShowing()) {
                if (CustomConstants.isSetFloatWindow) {  //从新打开
                    if (GSYVideoManager.instance().getCurPlayerManager() != null
                            && Session.playerBean.getHotspotListBeanList() != null
                            && Session.playerBean.getHotspotListBeanList().size() > 0) {
                        GSYVideoManager.onResume();
                        starPlayHotspot();
                    }
                } else {
                    // Fills the session with the today-hot data before floatKeepPlay reads it.
                    settingTodayHotPlayerBean();
                    //弹出悬浮窗
                    floatKeepPlay();
                }
                LogUtils.e("播放器播放位置","=="+GSYVideoManager.instance().getPlayPosition());
            }
        } else {
            // When a today-hot floating window shows, playback is taken back: the list resumes the
            // window's item, the manager's play index is synced to it, and then the windows are
            // removed.
            if (MyWindowManager.isWindowShowing() && CustomConstants.isTodayHotPlayFloat) {
                LogUtils.e("播放位置",Session.playerBean.getCurrentPositon()+"--"+GSYVideoManager.instance().getLastState());
                todayHotAdapter.reStartNewPlay(Session.playerBean.getCurrentPositon(),GSYVideoManager.instance().getLastState());
                GSYVideoManager.instance().setPlayPosition(Session.playerBean.getCurrentPositon());
                MyWindowManager.removeAllFloateWindow();
            }
        }
    }
    //设置今日热点悬浮窗
    private void settingTodayHotPlayerBean() {
        if (todayHotList != null && todayHotList.size() > 0) {
            CustomConstants.isKeepShowFloat = true;
            CustomConstants.isKeepPlayHotspot = true;
            CustomConstants.isPlayAllHotMusic = false;
            CustomConstants.isRemoveFloatMusic = false;
            CustomConstants.isContinuePlayFloat = true;
            CustomConstants.isTodayHotPlayFloat = true;
            try {
                if (Session.playerBean == null) {
                    Session.playerBean = new PlayerBean();
                }
                Session.playerBean.setCurrentPositon(GSYVideoManager.instance().getPlayPosition());
                Session.playerBean.setHotspotBillboardBean(null);
                Session.playerBean.setHotspotListBeanList(todayHotList);
                Session.FloatVideoPlayer = todayHotAdapter.getMyVideoPlayer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With nothing to play, the session's floating data is cleared instead.
            try {
                clearPlayerBean();        //今日热点为空时清除悬浮窗的数据
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //设置悬浮窗
    private void settingHotspotPlayerBean() {
        if (hotspotListBeanList != null && hotspotListBeanList.size() > 0) {
            CustomConstants.isKeepShowFloat = true;
            CustomConstants.isKeepPlayHotspot = true;
            CustomConstants.isPlayAllHotMusic = false;
            CustomConstants.isRemoveFloatMusic = false;
            CustomConstants.isContinuePlayFloat = true;
            CustomConstants.isTodayHotPlayFloat = true;
            //把榜单数据追加到今日热点列表末尾
            todayHotList.addAll(todayHotList.size(), hotspotListBeanList);
            try {
                if (Session.playerBean == null) {
                    Session.playerBean = new PlayerBean();
                }
                Session.playerBean.setCurrentPositon(0);
                Session.playerBean.setHotspotBillboardBean(hotspotBillboardBeanList.get(isPlayTypePosition));
                Session.playerBean.setHotspotListBeanList(todayHotList);
                Session.FloatVideoPlayer = todayHotAdapter.getMyVideoPlayer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A negative manager position means the manager has lost the current index, so it is restored
     * from isPlayingPosition before the index is raised.
     */
    private void setPlayNext(){
        if (GSYVideoManager.instance().getPlayPosition() < 0) {
            GSYVideoManager.instance().setPlayPosition(isPlayingPosition);
            isPlayingPosition++;
        } else {
            isPlayingPosition++;
            LogUtils.e("播放器", "执行一");
        }
        // In floating mode the service plays the next item and the manager index is synced to it.
        // Inline, the adapter finishes the current row and starts the one after the manager's
        // position. For example, position 2 scrolls to and starts item 3.
        if (MyWindowManager.isWindowShowing()){
            VideoPlayService.musicPlayService.handleNextPlay();
            GSYVideoManager.instance().setPlayPosition(isPlayingPosition);
            LogUtils.e("播放器", "执行一isWindowShowing" + GSYVideoManager.instance().getPlayPosition());
        }else {
            LogUtils.e("播放器", "执行一NEXT");
            todayHotAdapter.onCompletePlay();
            // In full screen, automatic moving to the next item is skipped.
            if (!GSYVideoManager.isFullState(getActivity())) {
                // Clears the finished item's resume offset so that replaying it starts at the
                // beginning.
                todayHotList.get(GSYVideoManager.instance().getPlayPosition()).setCurrentPlayerPositon(0);
                rvTodayHot.scrollToPosition(GSYVideoManager.instance().getPlayPosition() + 1);
                todayHotAdapter.startNewPlay(GSYVideoManager.instance().getPlayPosition() + 1);
            }
        }
    }

    //置灰下一条热点
    private void getNextHot() {
        LogUtils.e("看一下哈", isPlayTypePosition+"");
            if (isPlayingPosition > todayHotAdapter.getTodayHotListSize() - 1) {
                try {
                    hotspotBillboardAdapter.setIsPlayingPosition(isPlayTypePosition - 1);
                    // Shows the current title twice with spaces between, inside the billboard
                    // adapter.
                    hotspotBillboardAdapter.setTitleText(todayHotList.get(isPlayingPosition).getTitle() + "          " + todayHotList.get(isPlayingPosition).getTitle());
                    hotspotBillboardAdapter.notifyDataSetChanged();
                }catch (Exception e){

                }
            }
    }

    // 隐藏和关闭解除悬浮窗的数据
    private void clearPlayerBean() {
        // Of the floating flags, only isKeepShowFloat is cleared here. A session position of -1
        // marks that no item is current.
        CustomConstants.isKeepShowFloat = false;
        if (Session.playerBean == null) { //防止空指针
        } else {
            Session.playerBean.setCurrentPositon(-1);
            Session.playerBean.setHotspotBillboardBean(null);
            Session.playerBean.setHotspotListBeanList(null);
        }
    }

    //标记列表数据开始刷新，第一页正在刷新时直接返回
    private void requestList(int currentPageNum){
        // Only first-page loads are blocked while one is in flight; later pages always go through.
        if (currentPageNum==1 && isAlreadyFreshData){
            return;
        }
        isAlreadyFreshData = true;
        mPresenter.requestHotspotBillboard(currentPageNum);
    }

    /**
     * 搜索
     */
    public void search(){
        IntentUtils.gotoActivity(getContext(), SearchActivity.class);
    }
    //播放全部的点击事件
    public void setIvPlayer() {
        if (todayHotList.size() == 0) {
            ToastUtils.showBlackToast("暂无热点新闻");
            return;
        }
        if (MyWindowManager.isWindowShowing()){ //悬浮窗播放状态下，点击播放
            clearPlayerBean();
            MyWindowManager.removeAllFloateWindow();
            todayHotAdapter.startNewPlay(0);
            setImageIsplay();
            return;
        }
        int position=GSYVideoManager.instance().getPlayPosition();
        // Pausing saves the offset so the next click can resume there through reStartNewPlay.
        if (GSYVideoManager.instance().isPlaying()) {
            currentPosition=GSYVideoManager.instance().getCurrentPosition();
            GSYVideoManager.onPause();
            ivPlayer.setImageResource(R.mipmap.icon_play_pause);
            todayHotAdapter.notifyDataSetChanged();
            // While in appended billboard items, the billboard highlight is cleared but the
            // current title stays.
            if (isPlayingPosition > todayHotAdapter.getTodayHotListSize() - 1) {
                try {
                    hotspotBillboardAdapter.setIsPlayingPosition(-1);
                    hotspotBillboardAdapter.setTitleText(todayHotList.get(isPlayingPosition).getTitle());
                    hotspotBillboardAdapter.notifyDataSetChanged();
                }catch (Exception e){

                }
            }
        } else {
           // With no manager position, play starts at isPlayingPosition, or at 0 if that is
           // negative.
           if (position<0){
               if (isPlayingPosition>=0){
                   todayHotAdapter.startNewPlay(isPlayingPosition);
               }else {
                   todayHotAdapter.startNewPlay(0);
               }
           }else {

             if (currentPosition!=0){ //从上次暂停点继续播放
                 todayHotAdapter.reStartNewPlay(position,currentPosition);
             }else {
                 todayHotAdapter.startNewPlay(position);
             }
           }
            // The animated GIF marks the play-all button as playing; setImagePause puts back the
            // still icon.
            Glide.with(getActivity()).load(R.mipmap.icon_isplay).asGif().into(ivPlayer);
        }
    }
    public void setImagePause(){
        ivPlayer.setImageResource(R.mipmap.icon_play_pause);
    }

    public void setImageIsplay(){
        Glide.with(getActivity()).load(R.mipmap.icon_isplay).asGif().into(ivPlayer);
    }
    //跳转到具体的热点
    private void toHotspotList(HotspotBillboard.HotspotBillboardBean hotspotBillboardBean) {
        // Opens the billboard's own list screen with the selected billboard as data.
        IntentUtils.gotoActivityWithData(getActivity(), HotspotListActivity.class, hotspotBillboardBean);
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hotspot;
    }

    @Override
    protected HotspotBillboardFragmentPresenter createPresenter() {
        return new HotspotBillboardFragmentPresenter(this);
    }

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds ButterKnife to the view returned by the superclass.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //开启播放服务
        Intent intent = new Intent();
        intent.setClass(Session.app, VideoPlayService.class);
        Session.app.startService(intent);
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        //butterKnife 解绑
        unbinder.unbind();
    }

    /**
     * Any posted Integer event reapplies the skin; the value itself is ignored.
     */
    @Subscribe
    public void changeHotTheme(Integer integer){
        initNightView();
    }

    /**
     * Reads skin resources by name from SkinManager and refreshes the today-hot adapter, if one
     * exists, so its rows redraw in the new colours.
     */
    private void initNightView() {
        mSkinManager = SkinManager.getInstance(getContext());
        image_login.setImageDrawable(mSkinManager.getSkinDrawable("hot_title_icon"));
        tvTitle.setTextColor(mSkinManager.getColor("navbar_text"));
        ivPlayer.setImageDrawable(mSkinManager.getSkinDrawable("icon_play_pause"));
        mRefreshLayoutBillboard.setBackgroundColor(mSkinManager.getColor("background"));
        layout_title.setBackground(mSkinManager.getDrawable(R.drawable.navbar_bg2x));
        if (todayHotAdapter!=null){
            todayHotAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetDataSuccess(Object data, String requestName) {
        // Clearing the in-flight flag first lets refresh work again even when the reply is null.
        if (requestName.equals("requestHotspotBillboard")) {
            isAlreadyFreshData = false;
            HotspotBillboard hotspotBillboard = (HotspotBillboard) data;
            if (data != null) {
                isHasNextPage = hotspotBillboard.isHasNextPage();
                // pageNum still holds the page just requested, because it is raised only further
                // below. Page 1 replaces the list; later pages append to it.
                if (pageNum == 1) {
                    tipView.setVisibility(View.GONE);
                    hotspotBillboardBeanList = hotspotBillboard.getList();
                    mRefreshLayoutBillboard.finishRefresh();
                //请求热点数据失败，在成功后在请求热点数据(重试)
                   if (isLoadingFaild){
                       isLoadingFaild=false;
                       mPresenter.requestHotspotList(hotspotBillboardBeanList.get(0).getId(), 1);
                   }
                } else {
                    hotspotBillboardBeanList.addAll(hotspotBillboard.getList());
                    mRefreshLayoutBillboard.finishLoadmore();
                }
                // The adapter is created on the first reply only; later replies hand it the list
                // again and refresh it.
                if (hotspotBillboardAdapter == null) {
                    hotspotBillboardAdapter = new HotspotBillboardAdapter(getActivity(), hotspotBillboardBeanList);
                    rvHotspotBillboard.setAdapter(hotspotBillboardAdapter);
                    hotspotBillboardAdapter.setItemClickListener(new HotspotBillboardAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Opening a billboard stops all playback UI: the play-all icon, the
                            // highlight and the list's player.
                            setImagePause();
                            hotspotBillboardAdapter.setIsPlayingPosition(-1);
                            hotspotBillboardAdapter.notifyDataSetChanged();
                            if (todayHotAdapter!=null){
                                todayHotAdapter.startNewPlay(-1);
                            }
                            GSYVideoManager.onPause();
                            toHotspotList(hotspotBillboardBeanList.get(position));
                        }
                    });
                } else {
                    hotspotBillboardAdapter.updateList(hotspotBillboardBeanList);
                    hotspotBillboardAdapter.notifyDataSetChanged();
                }

                // For example, page 1 with more pages sets pageNum to 2 and turns load-more on.
                // Page 2 with no more pages leaves pageNum at 2 and turns load-more off.
                if (isHasNextPage) {
                    mRefreshLayoutBillboard.setEnableLoadmore(true);
                    pageNum++;
                } else {
                    mRefreshLayoutBillboard.setEnableLoadmore(false);
                }
            } else {
                // For a null reply, if today-hot has content, only the spinner stops; otherwise
                // the "no hotspot" tip (type 2) is shown.
                if (todayHotList!=null&&todayHotList.size()>0){
                    if (pageNum == 1) {
                        mRefreshLayoutBillboard.finishRefresh();
                    } else {
                        mRefreshLayoutBillboard.finishLoadmore();
                    }
                    return;
                }
                setTipViewOnError(2);
            }
        } else if (requestName.equals("requestTodayHot")) {
            // A null reply is ignored. Otherwise todayHotList is replaced by the reply's list and
            // the adapter is rebuilt over it.
            if (data != null) {
                tipView.setVisibility(View.GONE);
                HotspotList todayHots = (HotspotList) data;
                LogUtils.e("今日热点1",todayHots.toString());
                todayHotList = ((HotspotList) data).getList();
                todayInitHotList.addAll(todayHotList);
                setAdapter();
                // With no today items, continuous play starts from billboard 0's list. If
                // billboards are not loaded yet, that fetch waits for them through isLoadingFaild.
                if (todayHotList.size() ==0){
                    if (hotspotBillboardBeanList!=null && hotspotBillboardBeanList.size()>0){
                        isPlayTypePosition=0;
                        mPresenter.requestHotspotList(hotspotBillboardBeanList.get(isPlayTypePosition).getId(), 1);
                    }else {
                        isLoadingFaild=true;
                    }
                }else {
                    // Stores the original today-hot length, which getNextHot and setIvPlayer
                    // compare with isPlayingPosition to detect appended billboard items.
                    todayHotAdapter.setTodayHotListSize(todayHotList.size());
                }
            }
        } else if (requestName.equals("requestHotspotList")) {
            // On success, the items are appended and the cursor moves to the next billboard. On a
            // null reply, that billboard is skipped and the next one is fetched at once, until the
            // cursor reaches the end of the list.
            if (data != null) {
                LogUtils.e("看看播放状态",GSYVideoManager.instance().isPlaying()+"");
                HotspotList todayHots = (HotspotList) data;
                hotspotListBeanList = todayHots.getList();
                settingHotspotPlayerBean();
                isPlayTypePosition++;
            }else {
                isPlayTypePosition++;
                if (hotspotBillboardBeanList.size()>isPlayTypePosition){
                    mPresenter.requestHotspotList(hotspotBillboardBeanList.get(isPlayTypePosition).getId(), 1);
                }
            }
        }
    }

    @Override
    public void onGetDataError(String requestName) {
        if (requestName.equals("requestHotspotList")) {
            //跳过请求失败的子榜单，请求下一条
            isPlayTypePosition++;
            if (hotspotBillboardBeanList.size()>isPlayTypePosition){
                mPresenter.requestHotspotList(hotspotBillboardBeanList.get(isPlayTypePosition).getId(), 1);
            }
        } else {
            // Every other failure clears the in-flight flag. NET_STATUS 2 shows the no-network
            // tip; any other status shows the load-failure tip.
            isAlreadyFreshData = false;
            if (CustomConstants.NET_STATUS == 2) {
                setTipViewOnError(0);
            } else {
                setTipViewOnError(1);
            }
        }
    }

    /**
     * Only a page-1 failure shows the tip and clears the billboard list. Later pages only stop the
     * load-more spinner and keep the rows already shown.
     */
    private void setTipViewOnError(int type) {
        if (pageNum == 1) {
            tipView.setVisibility(View.VISIBLE);
            mRefreshLayoutBillboard.finishRefresh();
            switch (type) {
                case 0:
                    tipView.showEmptyResult("没有网络连接，请稍后再试", mSkinManager.getSkinDrawable("empty_common2x"));
                    break;
                case 1:
                    tipView.showEmptyResult("内容加载失败，请稍后再试", mSkinManager.getSkinDrawable("empty_comment2x"));
                    break;
                case 2:
                    tipView.showEmptyResult("暂无热点", mSkinManager.getSkinDrawable("empty_common2x"));
                    break;
            }
            // The list and the adapter are set in the same success branch, so a non-null list
            // means the adapter exists.
            if (hotspotBillboardBeanList != null) {
                hotspotBillboardBeanList.clear();
                hotspotBillboardAdapter.notifyDataSetChanged();
            }
        } else {
            tipView.setVisibility(View.GONE);
            mRefreshLayoutBillboard.finishLoadmore();
        }
    }



    /**
     * Lets other classes set the shared play index that setPlayNext and setIvPlayer continue from.
     */
    public static void setIsPlayingPosition(int isPosition){
        isPlayingPosition=isPosition;
    }

    @Subscribe
    public void setWindowManagerType(WindowManagerEvent hotisType) {
        // "1" shows the paused icon and greys the manager's current item; any other value,
        // including null, shows the playing GIF.
        if ("1".equals(hotisType.getHotisPlay())){
            setImagePause();
            todayHotAdapter.setTitleGray(GSYVideoManager.instance().getPlayPosition());
        }else {
            setImageIsplay();
        }
        LogUtils.e("播放器当前播放",(GSYVideoManager.instance().getPlayPosition())+"");
    }

}
