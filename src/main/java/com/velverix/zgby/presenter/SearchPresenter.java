/*
 * Drives a search screen: it restores and saves a short keyword history, fetches keyword
 * suggestions as the user types, and runs paged searches. Results fill either a news list or a
 * video list, chosen by the activity's search type. init must run before any search, because it
 * builds the adapters, refresh delegate and text watcher that the request callbacks use. Each
 * search with a non-empty keyword records it in history and sends a model request. The callback
 * replaces or appends adapter data by mPageNo, updates mHasNext, and tells the activity whether to
 * show its empty state. A news search's first page may also carry a hot item, shown as a list
 * header with its own video player, which onDestroy pauses.
 */
package com.velverix.zgby.presenter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.main.SearchActivity;
import com.velverix.zgby.activities.main.SearchHotActivity;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.adapter.ChannelNewsAdapter;
import com.velverix.zgby.adapter.GridSearchHistoryAdapter;
import com.velverix.zgby.adapter.SearchThinkAdapter;
import com.velverix.zgby.adapter.SearchVideoAdapter;
import com.velverix.zgby.beans.HotspotList;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.beans.PaginationList;
import com.velverix.zgby.beans.SearchList;
import com.velverix.zgby.beans.VideoList;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.model.SearchNewsModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.FileUtils;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.KeyBoardUtils;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.util.http.SubscriberListener;
import com.velverix.zgby.views.ChangeSpacingTextView;
import com.velverix.zgby.views.player.MyVideoPlayer;
import com.velverix.zgby.views.recyclerview.QmkxRefreshViewHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as the search text watcher as well as the presenter, so typing in the keyword field drives
 * suggestion requests through afterTextChanged.
 */
public class SearchPresenter extends BasePresenter<SearchActivity, SearchNewsModel> implements TextWatcher {

    /**
     * Container of the history grid; hidden whenever there is no history or a search has just run.
     */
    private LinearLayout mLlHistory;

    /**
     * Next page to request; starts at 1, is reset to 1 for each new search, and is incremented
     * only after a page arrives that reports more pages.
     */
    private int mPageNo = 1;
    private RecyclerView mRecyclerView;

    private BGARefreshLayout mRefreshLayout;
    private ChannelNewsAdapter mAdapter;
    private SearchVideoAdapter videoAdapter;
    /**
     * Copied from the last response's next-page flag; gates load-more and decides whether mPageNo
     * advances.
     */
    private boolean mHasNext = true;
    private GridSearchHistoryAdapter mHistoryAdapter;
    /**
     * The shared history list: the grid reads it, item clicks index into it, and it is written to
     * storage after each search.
     */
    private LinkedList<String> mHistoryList = new LinkedList<>();
    private SearchThinkAdapter searchThinkAdapter;
    /**
     * Suggestion list; replaced by the server's list on each successful suggestion response, so
     * clicks read whatever list was last handed to the adapter.
     */
    private List lenoveList=new ArrayList();
    /**
     * Set only when load-more starts; it makes the next search skip hiding the keyboard, and each
     * search clears it again.
     */
    private boolean isLoad;
    private PaginationList<News> paginationList;
    /**
     * Hot section of the last news response; non-null counts as a result, so the empty state is
     * not shown for that response.
     */
    private PaginationList<HotspotList.HotspotListBean> hotSearchList;
    private VideoList paginationListVideo;
    /**
     * Created anew for each news response that has a hot section, and used by the header's click
     * handlers and by onDestroy.
     */
    private MyVideoPlayer myVideoPlayer;
    private RecyclerView think_recycler;

    /**
     * Only looks up views here; adapters, listeners and history are set up later by init.
     */
    public SearchPresenter(SearchActivity view) {
        super(view);
        mModel = new SearchNewsModel();
        mLlHistory = ButterKnife.findById(mView,R.id.ll_history);
        mRecyclerView=mView.getRecyView();
        mRefreshLayout=mView.getRefreshLayout();
        think_recycler=mView.getThink_recycler();
    }

    /**
     * 显示搜索历史栏目
     *
     * @param visible
     */
    public void setHistoryVisible(boolean visible) {
        // The history area and the divider are always shown or hidden together.
        mLlHistory.setVisibility(visible ? View.VISIBLE : View.GONE);
        mView.getSpliter().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * @description 初始化搜索查询列表
     */
    public void init() {
        // Restores the history saved under the same key that saveAndRefreshHistoryRecord writes;
        // on first run nothing is stored and the list stays empty.
        Object temp = FileUtils.readObject(mView, "search_history");
        if (null != temp) {
            mHistoryList.addAll((LinkedList<String>) temp);
        }
        // The callback runs after the adapter reports a deletion and hides the history area once
        // mHistoryList holds no entries.
        mHistoryAdapter = new GridSearchHistoryAdapter(mView, mHistoryList, new GridSearchHistoryAdapter.Callback() {
            @Override
            public void onDel(int pos) {
                if (mHistoryList == null || mHistoryList.size() == 0) {
                    setHistoryVisible(false);
                }
            }
        });

        GridView gvHistoryKeyword = mView.getGvHistoryKeyword();
        gvHistoryKeyword.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mHistoryList directly, which is the list the grid adapter
                // was given.
                String title = mHistoryList.get(position);
                // setEditText detaches the watcher while writing, so choosing a history entry does
                // not also fire a suggestion request.
                setEditText(title);
                mPageNo = 1;
                searchResult();
            }
        });
        gvHistoryKeyword.setAdapter(mHistoryAdapter);
        if (null == mHistoryList || mHistoryList.size() == 0) {
            setHistoryVisible(false);
        }

        // Hot list loading is independent of the keyword and starts as soon as the screen is set
        // up.
        requestHotList();

        mView.getEtKeyword().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // research resets the page to 1, so pressing search in the keyboard always
                    // starts a fresh search.
                    research();
                }
                // Returning false leaves the event to the default editor handling as well.
                return false;
            }
        });
        // Both adapters start with no data; only one is attached to the list, chosen below by
        // search type.
        mAdapter = new ChannelNewsAdapter(mView, null);
        videoAdapter=new SearchVideoAdapter(mView,null);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                //判断资讯位点击还是视频位点击事件
                if (view.getId()==R.id.ll_item){
                    // The item is marked read, then the same list is passed back to replaceData so
                    // the row redraws in its read state before the detail screen opens.
                    mAdapter.getData().get(i).setRead(true);
                    List<News> list = mAdapter.getData();
                    mAdapter.replaceData(list);
                    Intent intent = new Intent(mView, NewsDetailActivity.class);
                    intent.putExtra("data", mAdapter.getData().get(i).getId());
                    // Detail entries from the ordinary list carry 0 for this extra, while
                    // toHotspotDetail sends 1.
                    intent.putExtra(CustomConstants.TO_NEWSDETAIL,0);
                    // Maps the news type to a view type: IMAGE_TEXT and TEXT open as INFO, VIDEO
                    // as VIDEO; any other type adds no view-type extra.
                    if (mAdapter.getData().get(i).getType().equals("IMAGE_TEXT")||
                            mAdapter.getData().get(i).getType().equals("TEXT")){
                        intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "INFO");
                    }else if (mAdapter.getData().get(i).getType().equals("VIDEO")){
                        intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "VIDEO");
                    }
                    mView.startActivity(intent);

                }
            }
        });
        videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (view.getId()==R.id.ll_item){
                    videoAdapter.getData().get(i).setRead(true);
                    List<VideoList.VideoBean> list = videoAdapter.getData();
                    videoAdapter.replaceData(list);
                    // Video results open the detail screen through IntentUtils with only the id,
                    // unlike news items, which add the source and view-type extras.
                    IntentUtils.gotoActivityWithData(mView, NewsDetailActivity.class, videoAdapter.getData().get(i).getId());
                }

            }
        });
        mRecyclerView = mView.getRecyView();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mView, 1));
        // A search type of "1" selects the news adapter; any other value selects the video
        // adapter, matching the branch in searchResult.
        if (mView.getSEARCH_TYPE().equals("1")){
            mRecyclerView.setAdapter(mAdapter);
        }else {
            mRecyclerView.setAdapter(videoAdapter);
        }

        //支持下拉刷新和上拉加载更多的刷新器
        QmkxRefreshViewHolder holder = new QmkxRefreshViewHolder(mView, true);
        // The holder's flag is passed as true; the layout then supports both pull-down refresh and
        // pull-up loading.
        mRefreshLayout.setRefreshViewHolder(holder);
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                //刷新
                mPageNo = 1;
                // A pull-down resets to page 1 and empties the news adapter before the request, so
                // the response's replaceData starts from an empty list.
                mAdapter.getData().clear();
                if (mView.getSEARCH_TYPE().equals("1")){
                    searchResult();
                }else {
                    searchVedioResult();
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // While mHasNext is true this starts the next page and returns true; false tells
                // the layout there is nothing more to load.
                if (mHasNext) {
                    // Keeps the keyboard state unchanged during load-more; the search method
                    // resets this flag.
                    isLoad=true;
                    if (mView.getSEARCH_TYPE().equals("1")){
                        searchResult();
                    }else {
                        searchVedioResult();
                    }
                    return true;
                }
                return false;
            }
        });

        //start 联想词初始化
        LinearLayoutManager layoutManager = new LinearLayoutManager(mView);
        // The suggestion list is a vertical list laid over the results and shown only by the
        // activity's showThinkLayout.
        think_recycler.setLayoutManager(layoutManager);
        searchThinkAdapter = new SearchThinkAdapter(mView, lenoveList);
        think_recycler.setAdapter(searchThinkAdapter);
        searchThinkAdapter.setItemClickListener(new SearchThinkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Picking a suggestion fills the field without a new suggestion request and then
                // searches from page 1.
                setEditText((String) lenoveList.get(pos));
                mPageNo = 1;
                searchResult();
            }
        });
        //end 联想词初始化

        mView.getEtKeyword().addTextChangedListener(this);
    }

    /**
     * Entry point for a new search from the keyboard action; always starts from page 1.
     */
    public void research() {
        mPageNo = 1;
        searchResult();
    }

    /**
     * Keeps the history as most-recent-first with up to 4 entries. Example: with [a,b,c,d],
     * searching e drops d to give [e,a,b,c]; searching b then moves it to the front, giving
     * [b,e,a,c], with no entry dropped.
     */
    private void saveAndRefreshHistoryRecord(String title) {
        if (mHistoryList.contains(title)) {
            mHistoryList.remove(title);
        } else {
            if (mHistoryList.size() >= 4) {
                mHistoryList.removeLast();
            }
        }
        // The new or repeated keyword always goes to the front after any removal.
        mHistoryList.add(0, title);
        mHistoryAdapter.setData(mHistoryList);
        mHistoryAdapter.notifyDataSetChanged();
        //设置历史数据列表显示隐藏
        setHistoryVisible(false);
        //对搜索任务进行保存
        FileUtils.saveObject(mView, "search_history", mHistoryList);
    }

    /**
     * @description 编辑搜索历史
     */
    public void editSearchHistory() {
        // In edit mode the remove button gives way to the finish button, and the grid redraws with
        // its edit state.
        mView.getBtnRemove().setVisibility(View.GONE);
        mView.getTvFinish().setVisibility(View.VISIBLE);
        mHistoryAdapter.setEditMode(true);
        mHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * @description 结束编辑搜索历史
     */
    public void finishSearchHistory() {
        // Undoes editSearchHistory: restores the remove button, hides finish, and redraws the grid
        // in normal mode.
        mView.getBtnRemove().setVisibility(View.VISIBLE);
        mView.getTvFinish().setVisibility(View.GONE);
        mHistoryAdapter.setEditMode(false);
        mHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * 搜索栏目内容
     */
    public void searchResult() {
        // Same type test as in init, so the request matches the adapter attached to the list.
        if (mView.getSEARCH_TYPE().equals("1")){
            searchNorResult();
        }else {
            searchVedioResult();
        }

    }

    /**
     * Opens the detail screen for the hot header item with source 1; VIDEO maps to HOT_VIDEO,
     * AUDIO to HOT_AUDIO, and other types add no view-type extra.
     */
    private void toHotspotDetail(String id,String type){
        Intent intent = new Intent(mView, NewsDetailActivity.class);
        intent.putExtra("data", id);
        intent.putExtra(CustomConstants.TO_NEWSDETAIL,1);
        if (type.equals("VIDEO")){
            intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "HOT_VIDEO");
        }else if (type.equals("AUDIO")){
            intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "HOT_AUDIO");
        }
        mView.startActivity(intent);
    }
    public void searchNorResult() {
        // The keyboard is hidden for a new search but left alone during load-more, where isLoad
        // was set by the refresh delegate.
        if (!isLoad){
            KeyBoardUtils.hideSoftKeyBoard(mView);
        }
        think_recycler.setVisibility(View.GONE);
        isLoad=false;
        // The keyword is trimmed, so input made only of spaces counts as empty and only shows the
        // prompt toast.
        final String keyword = mView.getEtKeyword().getText().toString().trim();
        if (!TextUtils.isEmpty(keyword) && keyword.length() > 0) {
                // Every page request records the keyword, including load-more pages; a keyword
                // already in history just moves to the front.
                saveAndRefreshHistoryRecord(keyword);

                SubscriberListener<HttpResult<SearchList>> callback = new SubscriberListener<HttpResult<SearchList>>() {
                    @Override
                    public void onSuccess(HttpResult<SearchList> result) {
                        // The hot section is stored even when null, which the empty-state test
                        // below relies on.
                        hotSearchList = result.getData().getHotPage();
                        if(result.getData().getHotPage()!=null){
                            View view=View.inflate(mView,R.layout.search_hot_head_text,null);
                            LogUtils.e("看看啥的啊",mAdapter.getHeaderLayoutCount()+"");
                            // The last search's header is removed before this one is added. This
                            // keeps repeated searches from stacking headers.
                            mAdapter.removeAllHeaderView();
                            // Only the first item of the hot list fills the header; the header's
                            // title, intro, time and video all come from index 0.
                            if (mAdapter.getHeaderLayoutCount()<1){
                                mAdapter.addHeaderView(view);
                            }
                            final LinearLayout ll_item=(LinearLayout) view.findViewById(R.id.ll_item);
                            final ChangeSpacingTextView title=(ChangeSpacingTextView) view.findViewById(R.id.tv_title);
                            final TextView content=(TextView) view.findViewById(R.id.tv_content);
                            final TextView tv_data=(TextView) view.findViewById(R.id.tv_data);
                            final LinearLayout linear_action=(LinearLayout)view. findViewById(R.id.linear_action);
                            final TextView tv_action=(TextView) view.findViewById(R.id.tv_action);
                            final ImageView image_action=(ImageView) view.findViewById(R.id.image_action);
                            title.setText(result.getData().getHotPage().getList().get(0).getTitle());
                            content.setText(result.getData().getHotPage().getList().get(0).getIntro());
                            tv_data.setText(result.getData().getHotPage().getList().get(0).getPublishTime());
                            // Header colours come from the current skin, so the header matches the
                            // theme in use when the response arrives.
                            ShareDrawableUtils.gradual(SkinManager.getInstance(mView).getColor("view_background"),30,ll_item);
                            tv_data.setTextColor(SkinManager.getInstance(mView).getColor("des_text"));
                            content.setTextColor(SkinManager.getInstance(mView).getColor("des_text"));
                            title.setTextColor(SkinManager.getInstance(mView).getColor("tip_text"));
                            ll_item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opening the hot detail also resets the header video when it
                                    // is in state 2, and puts the button back to its play icon and
                                    // label.
                                    toHotspotDetail(result.getData().getHotPage().getList().get(0).getId(),result.getData().getHotPage().getList().get(0).getType());
                                    // 2: playing
                                    if (myVideoPlayer.getCurrentState()== 2){
                                        myVideoPlayer.onVideoReset();
                                        image_action.setImageResource(R.drawable.hotspot_play);
                                        tv_action.setText("播放");
                                    }
                                }
                            });
                            // A new player is built for each response's header, and the click
                            // handlers above and below use whichever player was created last.
                            myVideoPlayer = new MyVideoPlayer(mView);
                            myVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack(){
                                @Override
                                public void onAutoComplete(String url, Object... objects) {
                                    super.onAutoComplete(url, objects);
                                    // When playback ends the player is reset, so the next tap on
                                    // the action button finds it back in its start state and
                                    // begins playback again.
                                    myVideoPlayer.onVideoReset();
                                    tv_action.setText("播放");
                                }
                            });
                            // The player is prepared with the item's LD file URL and title but
                            // does not start until the action button is tapped.
                            myVideoPlayer.setUp(result.getData().getHotPage().getList().get(0).getLdFileUrl(), false,result.getData().getHotPage().getList().get(0).getTitle());
                            linear_action.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 5: paused, 2: playing, 0: normal
                                    if (myVideoPlayer.getCurrentState()== 5){
                                        myVideoPlayer.onVideoResume();
                                        image_action.setImageResource(R.drawable.hotspot_pause);
                                        tv_action.setText("暂停");
                                    }else if (myVideoPlayer.getCurrentState()== 2){
                                        myVideoPlayer.onVideoPause();
                                        image_action.setImageResource(R.drawable.hotspot_play);
                                        tv_action.setText("播放");
                                    }else if (myVideoPlayer.getCurrentState()==0){
                                        myVideoPlayer.getCurrentPlayer().startPlayLogic();
                                        image_action.setImageResource(R.drawable.hotspot_pause);
                                        tv_action.setText("暂停");
                                    }
                                }
                            });
                            TextView tv_more=(TextView)view. findViewById(R.id.tv_more);
                            tv_more.setTextColor(SkinManager.getInstance(mView).getColor("des_text"));
                            tv_more.setVisibility(View.VISIBLE);
                            // The more link opens the hot search screen with the same keyword
                            // captured for this request, and resets header playback in state 2
                            // first.
                            tv_more.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentUtils.gotoActivityWithDataString(mView, SearchHotActivity.class, keyword);
                                    if (myVideoPlayer.getCurrentState()== 2){
                                        myVideoPlayer.onVideoReset();
                                        image_action.setImageResource(R.drawable.hotspot_play);
                                        tv_action.setText("播放");
                                    }

                                }
                            });
                        }

                        paginationList = result.getData().getInfoPage();
                        if (paginationList!=null){
                            // Page 1 replaces the list and later pages append, so a pull-down or
                            // new search never mixes old and new results.
                            if (mPageNo == 1) {

                                mAdapter.replaceData(paginationList.getList());
                            } else {
                                mAdapter.addData(paginationList.getList());
                            }
                            mHasNext = paginationList.isHasNextPage();
                            mRefreshLayout.setIsShowLoadingMoreView(true);
                            mRefreshLayout.setPullDownRefreshEnable(true);
                        }else {
                            mHasNext=false;
                            mRefreshLayout.setIsShowLoadingMoreView(false);
                            mRefreshLayout.setPullDownRefreshEnable(false);
                        }

                        mAdapter.setEnableLoadMore(mHasNext);
                        if (mHasNext) {

                            // mPageNo only advances when more pages exist, so a load-more after
                            // the last page would ask for the same page again; mHasNext stops
                            // that.
                            mPageNo++;
                        }
                        // The empty state needs page 1 with no more pages, an empty or missing
                        // info list and no hot section. Example: page 1, no next page, empty list,
                        // null hot page → mPageNo stays 1 → empty state; with a next page, mPageNo
                        // becomes 2 and results show.
                        if (mPageNo <= 1&&(paginationList==null||paginationList.getList() == null || paginationList.getList().size() <= 0)&&hotSearchList==null) {
                            mView.showSearchResult(true, keyword);
                        } else {
                            mView.showSearchResult(false, keyword);
                        }
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtils.showBlackToast(msg);
                        // A server failure shows the empty state for this keyword as well as the
                        // message.
                        mView.showSearchResult(true, keyword);
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }

                    @Override
                    public void onCancel() {
                        // A cancel or network error only stops the refresh animations and leaves
                        // the current list and result view unchanged.
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }

                    @Override
                    public void onNetWorkError(Throwable e) {
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }

                };
                ProgressSubscriber<HttpResult<SearchList>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
                // Page 1 uses the hot search request, whose response can include the hot section;
                // later pages use the plain request, which feeds only the info list.
                if(mPageNo==1){
                    addToCompose(mModel.searchHotInformationList(keyword, mPageNo, progressSubscriber));
                }else {
                    addToCompose(mModel.searchInformationList(keyword, mPageNo, progressSubscriber));
                }
        } else {
            ToastUtils.showBlackToast("请输入关键字搜索",1000);
        }
    }
    /**
     * Video counterpart of searchNorResult with the same keyboard, history, paging and empty-state
     * rules, but it has no hot header and always uses the same request.
     */
    public void searchVedioResult() {
        if (!isLoad){
            KeyBoardUtils.hideSoftKeyBoard(mView);
        }
        think_recycler.setVisibility(View.GONE);
        isLoad=false;
        final String keyword = mView.getEtKeyword().getText().toString().trim();
        if (!TextUtils.isEmpty(keyword) && keyword.length() > 0) {
                saveAndRefreshHistoryRecord(keyword);

                SubscriberListener<HttpResult<VideoList>> callback = new SubscriberListener<HttpResult<VideoList>>() {
                    @Override
                    public void onSuccess(HttpResult<VideoList> result) {
                        // The whole response body is the page here; a null body disables load-more
                        // and pull-down refresh.
                        paginationListVideo = result.getData();
                        if (paginationListVideo!=null){
                            if (mPageNo == 1) {
                                videoAdapter.replaceData(paginationListVideo.getList());
                            } else {
                                videoAdapter.addData(paginationListVideo.getList());
                            }
                            mHasNext = paginationListVideo.isHasNextPage();
                            mRefreshLayout.setIsShowLoadingMoreView(true);
                            mRefreshLayout.setPullDownRefreshEnable(true);
                        }else {
                            mHasNext=false;
                            mRefreshLayout.setIsShowLoadingMoreView(false);
                            mRefreshLayout.setPullDownRefreshEnable(false);
                        }

                        videoAdapter.setEnableLoadMore(mHasNext);
                        if (mHasNext) {
                            mPageNo++;
                        }
                        // Same empty-state test as the news search, but without a hot section to
                        // consider.
                        if (mPageNo <= 1&&(paginationListVideo==null||paginationListVideo.getList() == null || paginationListVideo.getList().size() <= 0)) {
                            mView.showSearchResult(true, keyword);
                        } else {
                            mView.showSearchResult(false, keyword);
                        }
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtils.showBlackToast(msg);
                        mView.showSearchResult(true, keyword);
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }

                    @Override
                    public void onCancel() {
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }

                    @Override
                    public void onNetWorkError(Throwable e) {
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }

                };
                ProgressSubscriber<HttpResult<VideoList>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
                    // Unlike the news search, the video search makes no special request for page
                    // 1.
                    addToCompose(mModel.searchVedioList(keyword, mPageNo, progressSubscriber));

        } else {
            ToastUtils.showBlackToast("请输入关键字搜索",1000);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit with non-empty text requests suggestions for the full current text; clearing
        // the field hides suggestions and shows history.
        if (!TextUtils.isEmpty(mView.getEtKeyword().getText().toString())) {
            requestLenovoInfo(mView.getEtKeyword().getText().toString());

        } else {
            think_recycler.setVisibility(View.GONE);
            mView.showHis();
        }
    }

    /**
     * Sends one suggestion request per call; responses are applied as they arrive, each replacing
     * the whole suggestion list.
     */
    public void requestLenovoInfo(String keyword) {
        AbstractSubscriberListener<HttpResult<List<String>>> callback = new AbstractSubscriberListener<HttpResult<List<String>>>() {
            @Override
            public void onSuccess(HttpResult<List<String>> result) {
                super.onSuccess(result);
                // A null data body leaves the previous suggestions and layout untouched.
                if (result.getData() != null) {
                    lenoveList = result.getData();
                    // The adapter gets the new list along with the field's text at response time,
                    // which may be newer than the keyword that was requested.
                    searchThinkAdapter.setData(lenoveList,mView.getEtKeyword().getText().toString());
                    mView.showThinkLayout();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.showBlackToast(msg);
            }

        };
        // These suggestion requests go out without the dialog setup used for searches.
        ProgressSubscriber<HttpResult<List<String>>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false,false,false);
        addToCompose(mModel.getLenovoInfo(progressSubscriber, keyword));
    }

    public void requestHotList() {
        AbstractSubscriberListener<HttpResult<List<News>>> callback = new AbstractSubscriberListener<HttpResult<List<News>>>() {
            @Override
            public void onSuccess(HttpResult<List<News>> result) {
                super.onSuccess(result);
                ((SearchActivity) mView).onSuccessHotList(result.getData());
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.showBlackToast(msg);
            }

        };
        // The hot list request is sent once from init; its data is handed to the activity
        // unchanged.
        ProgressSubscriber<HttpResult<List<News>>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false,false,false,false);
        addToCompose(mModel.getHotList(progressSubscriber));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player exists only after a news response with a hot section arrived, hence the null
        // check; it is paused only when in state 2.
        if (myVideoPlayer!=null){
            // 2: playing
            if (myVideoPlayer.getCurrentState()== 2){
                myVideoPlayer.onVideoPause();
            }
        }


    }

    public void setEditText(String content) {
        // The watcher is removed before setText and added back after it, so filling the field from
        // history or a suggestion does not trigger afterTextChanged and a suggestion request.
        mView.getEtKeyword().removeTextChangedListener(this);
        mView.getEtKeyword().setText(content);
        // Puts the cursor after the last character of the new text.
        mView.getEtKeyword().setSelection(content.length());
        mView.getEtKeyword().addTextChangedListener(this);
    }
}
