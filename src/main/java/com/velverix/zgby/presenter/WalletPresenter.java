/*
 * Drives a wallet screen that has two parts: a header showing the gold total, the withdrawable
 * balance and a coin view of collectable gold entries, and below it a paged, pull-to-refresh
 * earnings ranking list. refreshData fetches the earning summary and restarts the list at page
 * one; load-more increments mPageNo and fetches the next page while hasNext is true. Collecting a
 * coin posts it to the model, updates the cached earningInfo and the header in place, then reloads
 * page one. initUI must run before any loader, because every response callback writes into the
 * header views, adapter and refresh layout it creates.
 */
package com.velverix.zgby.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.mine.MissionActivity;
import com.velverix.zgby.activities.mine.WalletActivity;
import com.velverix.zgby.activities.mine.WithdrawalActivity;
import com.velverix.zgby.adapter.WalletAdapter;
import com.velverix.zgby.beans.EarningGold;
import com.velverix.zgby.beans.EarningInfo;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.RankingListBean;
import com.velverix.zgby.beans.UserEarningList;
import com.velverix.zgby.model.WalletModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.PerfectClickListener;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.util.http.SubscriberListener;
import com.velverix.zgby.views.CustomLoadMoreView;
import com.velverix.zgby.views.GoldCoinView;
import com.velverix.zgby.views.recyclerview.QmkxRefreshViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WalletPresenter extends BasePresenter<WalletActivity,WalletModel>{
    private TextView allTv;
    private TextView monthTv;

    private BGARefreshLayout mRefreshLayout;
    private WalletAdapter mAdapter;
    /**
     * Page last requested; starts at 1, is reset to 1 by refreshList, is advanced before each
     * load-more, and is rolled back by the list failure handlers when that page fails.
     */
    private int mPageNo = 1;
    /**
     * Ranking type sent with every list request; the checkbox sets "ALL" when checked and "MONTH"
     * when unchecked.
     */
    private String mRaningType = "ALL";

    /**
     * Copied from the last page's hasNextPage, or set false when a response carried no data; while
     * false, load-more requests are refused.
     */
    private boolean hasNext = true;
    private SkinManager mSkinManager;

    TextView goldNumTv,drawNumTv,moreTv;
    GoldCoinView goldCoinView;
    LinearLayout emptyLl;
    /**
     * Summary from the last successful getEarningInfo; while it is null the withdraw button does
     * nothing. Collecting gold updates its amount and balance locally, without refetching.
     */
    public EarningInfo earningInfo;

    public WalletPresenter(WalletActivity view) {
        super(view);
        mModel = new WalletModel();
        mSkinManager = SkinManager.getInstance(view);
    }

    /**
     * Builds a single-column list and adds the wallet layout as the adapter header, so all header
     * views are looked up in the inflated header rather than in the activity.
     */
    public void initUI(){
        RecyclerView mRecyclerView = mView.getRecyclerView();
        mRefreshLayout = mView.getRefreshLayout();

        mAdapter = new WalletAdapter(mView,null);
        View headerView = View.inflate(mView, R.layout.header_wallet,null);
        mAdapter.addHeaderView(headerView);
        goldNumTv = headerView.findViewById(R.id.tv_gold_num);
        drawNumTv = headerView.findViewById(R.id.tv_draw_num);
        goldCoinView = headerView.findViewById(R.id.gold_coin_view);
        emptyLl = headerView.findViewById(R.id.ll_empty);
        moreTv = headerView.findViewById(R.id.tv_more);

        allTv = headerView.findViewById(R.id.tv_all);
        monthTv = headerView.findViewById(R.id.tv_month);
        TextView wallet = headerView.findViewById(R.id.tv_wallet);
        TextView income_list = headerView.findViewById(R.id.tv_income_list);
        wallet.setTextColor(mSkinManager.getColor("tip_text"));
        income_list.setTextColor(mSkinManager.getColor("tip_text"));

        CheckBox cbSwitch = headerView.findViewById(R.id.cb_switch);
        TextView rechargeTv = headerView.findViewById(R.id.tv_recharge);
        TextView drawTv = headerView.findViewById(R.id.tv_draw);


        rechargeTv.setOnClickListener(view -> {
        });

        // Switching the ranking type restarts the list at page one and highlights the label of the
        // active type.
        cbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    changeData("ALL");
                    allTv.setTextColor(mView.getResources().getColor(R.color.color_1a6fc4));
                    monthTv.setTextColor(mView.getResources().getColor(R.color.color_999999));
                }else{
                    changeData("MONTH");
                    allTv.setTextColor(mView.getResources().getColor(R.color.color_999999));
                    monthTv.setTextColor(mView.getResources().getColor(R.color.color_1a6fc4));
                }
            }
        });
        drawTv.setOnClickListener(v->{
            if(earningInfo!=null){
                // Balance and mobile are joined with a comma into one string extra; a balance of
                // 12.50, for example, gives a string beginning with "12.50,".
                IntentUtils.gotoActivityWithDataString(mView, WithdrawalActivity.class,earningInfo.getBalance()+","+earningInfo.getMobile());
            }
        });
        // Like taps on a ranking row are sent to the server; the adapter is told the outcome only
        // when the call succeeds.
        mAdapter.setOnLoveClickListener((holder,list, praiseType) -> saveUserEarningPraise(holder, list, praiseType));

        mRecyclerView.setLayoutManager(new GridLayoutManager(mView,1));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setEnableLoadMore(true);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        QmkxRefreshViewHolder mRefreshViewHolder = new QmkxRefreshViewHolder(mView,true);
        mRefreshLayout.setPullDownRefreshEnable(true);
        mRefreshLayout.setIsShowLoadingMoreView(true);
        mRefreshLayout.setRefreshViewHolder(mRefreshViewHolder);
        // Pull-down calls refreshData and reloads both the summary and the list. Loading more
        // returns false without making a request once hasNext is false, which tells the layout
        // that no further data exists.
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if(hasNext){
                    // The page number advances before the request; the list failure handlers step
                    // it back if this page fails.
                    ++ mPageNo;
                    loadData();
                    return true;
                }
                return false;
            }
        });
    }

    public void loadData(){
        getUserEarningList(mRaningType,mPageNo);
    }

    /**
     * Reloads the summary and the first list page as two independent requests.
     */
    public void refreshData(){
        getEarningInfo();
        refreshList();
    }

    public void refreshList(){
        mPageNo = 1;
        loadData();
    }

    private void changeData(String type){
        mRaningType = type;
        refreshList();
    }

    public WalletAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Fetches the earning summary, fills the header numbers and feeds the coin view. The coin view
     * shows the summary's gold entries five at a time, plus one extra TWOLEVEL entry when the
     * second-level total is positive.
     */
    public void getEarningInfo(){
        AbstractSubscriberListener<HttpResult<EarningInfo>> listener = new AbstractSubscriberListener<HttpResult<EarningInfo>>(){

            @Override
            public void onSuccess(HttpResult<EarningInfo> response) {
                super.onSuccess(response);
                earningInfo = response.getData();
                if(earningInfo!=null){
                    goldNumTv.setText(String.valueOf(earningInfo.getAmount()));
                    drawNumTv.setText(String.valueOf(earningInfo.getBalance()));
                    List<EarningGold> goldList = earningInfo.getEarningGoldList();
                    // A positive second-level total is appended as an extra entry built from that
                    // total and the type "TWOLEVEL"; a null or zero total adds nothing.
                    if(earningInfo.getTotalTwoLevelEarning()!=null && earningInfo.getTotalTwoLevelEarning()>0){
                        goldList.add(new EarningGold(earningInfo.getTotalTwoLevelEarning(),"TWOLEVEL"));
                    }
                    if(goldList.size()>0){

                        // getShowGoldList removes the shown entries from goldList, so goldList
                        // keeps only the entries still waiting to be shown.
                        goldCoinView.setEarningGoldList(getShowGoldList(goldList));
                        emptyLl.setVisibility(View.GONE);
                    }else{
                        emptyLl.setVisibility(View.VISIBLE);
                        moreTv.setOnClickListener(new PerfectClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                IntentUtils.gotoActivity(mView, MissionActivity.class);
                            }
                        });
                    }
                    // The listener captures this same goldList. Whenever the coin view reports a
                    // count of 0, the next batch of up to five is taken from what remains, so 12
                    // entries appear as batches of 5, 5 and 2, after which the empty prompt shows.
                    // Each click also claims that coin on the server.
                    goldCoinView.setOnGoldClickListener(((earningGold, count) -> {
                        addUserWalletGold(earningGold);
                        if(count==0){
                            if(goldList.size()>0){
                                goldCoinView.setEarningGoldList(getShowGoldList(goldList));
                            }else{
                                emptyLl.setVisibility(View.VISIBLE);
                                moreTv.setOnClickListener(new PerfectClickListener() {
                                    @Override
                                    protected void onNoDoubleClick(View v) {
                                        IntentUtils.gotoActivity(mView, MissionActivity.class);
                                    }
                                });
                            }

                        }
                    }));
                }
            }
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };

        ProgressSubscriber<HttpResult<EarningInfo>> progressSubscriber = new ProgressSubscriber<HttpResult<EarningInfo>>(listener,mView,false,false,false);
        mModel.getEarningInfo(progressSubscriber);
    }

    /**
     * Claims one gold entry on the server. This is reached only from the coin listener, which is
     * set up only when earningInfo is non-null. On success the amount grows by the entry's
     * goldAmount, and the balance becomes amount / 100 to two decimals: an amount of 1250 plus 30
     * gives 1280 and a balance of "12.80". The list is then reloaded from page one.
     */
    final void addUserWalletGold(EarningGold earningGold){
            AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>(){

                @Override
                public void onSuccess(HttpResult<Boolean> response) {
                    super.onSuccess(response);
                    earningInfo.setAmount(earningInfo.getAmount()+earningGold.getGoldAmount());
                    DecimalFormat df = new DecimalFormat("0.00");
                    String balance = df.format(earningInfo.getAmount()/ 100.0);
                    earningInfo.setBalance(balance);
                    goldNumTv.setText(String.valueOf(earningInfo.getAmount()));
                    drawNumTv.setText(balance);
                    refreshList();
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                }
            };

            ProgressSubscriber<HttpResult<Boolean>> progressSubscriber = new ProgressSubscriber<HttpResult<Boolean>>(listener,mView,false,false,false);
            mModel.addUserWalletGold(earningGold.getId(),earningGold.getType(),progressSubscriber);
    }

    // Moves at most five entries from the given list into the returned one.
    final List<EarningGold> getShowGoldList(List<EarningGold> goldList){
           List<EarningGold> showColdList= new ArrayList<>();
           if(goldList!=null && goldList.size()!=0){
               Iterator<EarningGold> it = goldList.iterator();
               for(int k = 0; it.hasNext() && k < 5; k++) {
                   showColdList.add(it.next());
                   it.remove();
               }
           }
           return showColdList;
    }

    /**
     * Requests one ranking page. The adapter's ranking type is set first, so rows render for the
     * requested type. Page 1 replaces the adapter data; later pages are appended.
     */
    private void getUserEarningList(String raningType,int pageNum){
        mAdapter.setRaningType(raningType);
        SubscriberListener<HttpResult<UserEarningList>> listener = new SubscriberListener<HttpResult<UserEarningList>>(){

            @Override
            public void onSuccess(HttpResult<UserEarningList> response) {
                UserEarningList userEarningList = response.getData();
                if (userEarningList!=null){

                    if (pageNum == 1) {
                        if (userEarningList.getList()!=null && userEarningList.getList().size()>0){

                            for(int i=0;i<userEarningList.getList().size();i++){
                                if(i==0){
                                    // Only the first row of page 1 gets item type 1; every other
                                    // row, including all rows of later pages, gets type 2.
                                    userEarningList.getList().get(i).setItemType(1);
                                }else{
                                    userEarningList.getList().get(i).setItemType(2);
                                }

                            }
                        }
                        mAdapter.setNewData(userEarningList.getList());
                    } else if (userEarningList.getList()!=null) {
                      for(RankingListBean rankingListBean:userEarningList.getList()) {
                          rankingListBean.setItemType(2);
                      }
                        mAdapter.addData(userEarningList.getList());
                        mAdapter.notifyDataSetChanged();
                    }
                    hasNext = userEarningList.isHasNextPage();
                }else {
                    // A response with no data at all ends paging and hides the layout's
                    // loading-more view.
                    hasNext = false;
                    mRefreshLayout.setIsShowLoadingMoreView(false);
                }
                // The empty tip appears only on the first page, when the data, its list or its
                // rows are missing; in all other cases the tip view is hidden.
                if(pageNum<=1&&(userEarningList==null||(userEarningList!=null&&userEarningList.getList()==null)||(userEarningList!=null&&userEarningList.getList()!=null&&userEarningList.getList().size()<=0))){
                    emptyResult();
                }else{
                    mView.getTipView().hide(mRefreshLayout);
                }
                // Tells the adapter whether more pages may follow, then stops both the refresh and
                // the load-more indicators.
                if(hasNext){
                    mAdapter.loadMoreComplete();
                }else{
                    mAdapter.loadMoreEnd();
                }
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();

            }

            @Override
            public void onFailure(String code, String msg) {
                // mPageNo is rolled back only while it still equals the failed page, so a refresh
                // that has since reset it to 1 is not overwritten. For example, page 3 failing
                // while mPageNo is 3 sets mPageNo to 2.
                if(pageNum>1&&mPageNo==pageNum){
                    mPageNo = pageNum - 1;
                }
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                // If rows are already shown, the error appears as a short toast; if the list is
                // empty, it becomes the full failure tip over the refresh layout.
                if(mAdapter.getData().size()>0){
                    ToastUtils.showBlackToast(msg,1000);
                }else{
                    if(mView.getTipView()!=null){
                        mView.getTipView().handlerFailure(mRefreshLayout, msg,mSkinManager.getSkinDrawable("empty_common2x"));
                    }
                }

            }

            @Override
            public void onNetWorkError(Throwable e) {
                if(pageNum>1&&mPageNo==pageNum){
                    mPageNo = pageNum - 1;
                }
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                // A network error shows the network tip only when the list is empty; otherwise the
                // visible rows stay as they are.
                if(mAdapter.getData().size()<=0&&mView.getTipView()!=null){
                    mView.getTipView().handlerNetwork(mRefreshLayout,e,mSkinManager.getSkinDrawable("empty_common2x"));
                }
            }

            @Override
            public void onCancel() {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        };
        ProgressSubscriber<HttpResult<UserEarningList>> progressSubscriber = new ProgressSubscriber<HttpResult<UserEarningList>>(listener,mView,false,false,false);
        mModel.getUserEarningList(raningType,pageNum,progressSubscriber);
    }

    /**
     * Sends a praise of praiseType for the row's id; on success the adapter updates that row's
     * holder with the returned boolean.
     */
    private void saveUserEarningPraise(BaseViewHolder holder,RankingListBean rankingListBean, String praiseType){
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>(){

            @Override
            public void onSuccess(HttpResult<Boolean> response) {
                super.onSuccess(response);
                mAdapter.onCheckedChanged(holder,rankingListBean,response.getData());
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
        ProgressSubscriber<HttpResult<Boolean>> progressSubscriber = new ProgressSubscriber<HttpResult<Boolean>>(listener,mView,false,false,false);
        mModel.saveUserEarningPraise(rankingListBean.getId(),praiseType,progressSubscriber);
    }

    /**
     * Shows the empty-result tip, with its fixed text and the skin's empty_common2x drawable, over
     * the refresh layout.
     */
    private void emptyResult(){
        mView.getTipView().handlerEmptyResult(mRefreshLayout, "暂无任务",mSkinManager.getSkinDrawable("empty_common2x"));
    }
}
