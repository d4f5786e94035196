/*
 * Drives the reading-info screen: a header with a week/month duration line chart above a paged
 * ranking list, with likes. initUI must run first, because it creates the adapter, chart and
 * refresh delegate that every callback later uses. Pull-down refresh resets to page 1 and reloads
 * both chart and ranking, while load-more only advances mPageNo and fetches the next ranking page.
 * The header switch changes mType and reloads only the chart, and a like tap on a row sends
 * addLike, whose result goes back to the adapter.
 */
package com.velverix.zgby.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.mine.ReadInfotActivity;
import com.velverix.zgby.adapter.ReadAdapter;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.PaginationList;
import com.velverix.zgby.beans.RankingListBean;
import com.velverix.zgby.beans.ReadInfoStatistics;
import com.velverix.zgby.model.ReaderInfoModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.SortUtil;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.views.BrokenLineChart;
import com.velverix.zgby.views.CustomLoadMoreView;
import com.velverix.zgby.views.recyclerview.QmkxRefreshViewHolder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class ReadInfoPresenter extends BasePresenter<ReadInfotActivity,  ReaderInfoModel> {
    private BGARefreshLayout mRefreshLayout;
    private ReadAdapter mAdapter;
    private BrokenLineChart brokenlinechart;
    private String WEEK = "WEEK";
    private String MONTH = "MONTH";
    /**
     * Set from each ranking response; while false, load-more requests are refused.
     */
    private boolean hasNext = true;
    /**
     * Ascending candidate maxima for the chart's vertical axis; the index from SortUtil.getScope
     * picks one of these values.
     */
    private  int []mDurationScope = new int[]{2,4,6,8,10,12,14,16,18,20,24};
    /**
     * One-based ranking page, shared by refresh, load-more and the failure callbacks that step it
     * back.
     */
    private int mPageNo = 1;
   /**
    * Chart range sent to the model; it holds either WEEK or MONTH, and getReadInfo's labeling
    * compares against WEEK.
    */
   private String mType = WEEK;
    private SkinManager mSkinManager;

    public ReadInfoPresenter(ReadInfotActivity view) {
        super(view);
        mModel = new ReaderInfoModel();
        mSkinManager = SkinManager.getInstance(view);
    }
    public void initUI() {
        RecyclerView recyclerView = mView.getRecyclerView();
        mRefreshLayout = mView.getRefreshLayout();
        mAdapter = new ReadAdapter(mView, null);
        View headView = View.inflate(mView, R.layout.activity_readinfo_head, null);
        // The header is inflated standalone and handed to the adapter as a header view, so the
        // switch and chart scroll with the list.
        CheckBox  tb_switch = headView.findViewById(R.id.tb_switch);
        TextView tv_read_rank_title = headView.findViewById(R.id.tv_read_rank_title);

        tv_read_rank_title.setTextColor(SkinManager.getInstance(mView).getColor("tip_text"));
        TextView tv_read_duration = headView.findViewById(R.id.tv_read_duration);
        tv_read_duration.setText(String.format("阅读时长 ：%s分钟",mView.getReadDuration()));
        brokenlinechart = headView.findViewById(R.id.brokenlinechart);
        tb_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked switch means month view. Each toggle refetches only the chart, not the
                // ranking.
                if(isChecked){
                    mType = MONTH;
                }else{
                    mType = WEEK;
                }
                getReadInfo();
            }
        });
        mAdapter.addHeaderView(headView);
        mAdapter.setOnLoveClickListener(new ReadAdapter.OnLoveClickListener() {
            @Override
            public void loveClick(BaseViewHolder holder, RankingListBean item) {
                addLike(holder,item);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(mView, 1));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        QmkxRefreshViewHolder viewHolder = new QmkxRefreshViewHolder(mView, true);
        mRefreshLayout.setPullDownRefreshEnable(true);
        mRefreshLayout.setIsShowLoadingMoreView(true);
        mRefreshLayout.setRefreshViewHolder(viewHolder);
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                loadData();//刷新数据
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning true starts a load for the next page. Returning false when the server
                // reported no more pages stops load-more without a request.
                if (hasNext) {
                    mPageNo += 1;
                    getReadRanks();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public void loadData() {
        // Resets paging before both requests so the ranking callback replaces the list instead of
        // appending to it.
        mPageNo = 1;
        getReadInfo();
        getReadRanks();
    }

    public ReadAdapter getAdapter() {
        return mAdapter;
    }

    public void getReadInfo() {

        AbstractSubscriberListener<HttpResult<List<ReadInfoStatistics>>> subscriberListener = new AbstractSubscriberListener<HttpResult<List<ReadInfoStatistics>>>() {
            @Override
            public void onSuccess(HttpResult<List<ReadInfoStatistics>> t) {
                super.onSuccess(t);
                // A null or empty list leaves the chart as it was.
                if(t.getData()!=null&&t.getData().size()>0){
                    // The array grows by one per entry via copyOf, so it ends with exactly one
                    // duration per response item.
                    int[] arr = new int[0];
                    List<String> catatarr = new ArrayList<>();
                    GregorianCalendar ca = new GregorianCalendar();

                    for(int i=0;i<t.getData().size();i++){
                        arr = Arrays.copyOf(arr,arr.length+1);
                        arr[arr.length-1] = t.getData().get(i).getReadDuration();
                        // The hh pattern is 12-hour, which does not affect the day and month read
                        // below. A date that fails to parse still keeps its duration but adds no
                        // label.
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                        try {
                            Date date = format.parse(t.getData().get(i).getReadDate());
                            ca.setTime(date);
                            int date1 = ca.get(ca.DATE);
                            // The first point is labeled with month and day, for example "3月15日";
                            // later labels carry the day only.
                            if(i==0){
                                int mon = ca.get(ca.MONTH)+1;
                                catatarr.add(mon+"月"+date1+"日");
                            }else{
                                if(mType.equals(WEEK)){
                                    catatarr.add(date1+"");
                                }else{
                                    // In month view only every fifth index and the last one get a
                                    // label. With 30 points that is indices 0, 5, 10, 15, 20, 25
                                    // and 29, seven labels in all, so labels and points need not
                                    // match in count.
                                    if(i%5==0){
                                        catatarr.add(date1+"");
                                    }
                                    else if(i==t.getData().size()-1){
                                        catatarr.add(date1+"");
                                    }
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    String[] categorys = new String[catatarr.size()];
                    for(int i= 0;i<catatarr.size();i++){
                        categorys[i]=catatarr.get(i);
                    }
                   // The largest duration picks a scope index, and that mDurationScope value is
                   // passed to the chart as its upper bound.
                   int re= SortUtil.getScope(SortUtil.getMax(arr),mDurationScope);
                    brokenlinechart.setDate(arr,mDurationScope[re],categorys);
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        };
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(
                subscriberListener, mView, false, false, false);
        mModel.getReadInfo(mType, subscriber);
    }

    public void getReadRanks() {
        AbstractSubscriberListener<HttpResult<PaginationList<RankingListBean>>> subscriberListener = new AbstractSubscriberListener<HttpResult<PaginationList<RankingListBean>>>() {
            @Override
            public void onSuccess(HttpResult<PaginationList<RankingListBean>> t) {
                super.onSuccess(t);
                PaginationList<RankingListBean> data = t.getData();
                if(t.getData()!=null) {
                    if (data != null) {
                        // On the first page the top entry gets item type 1 and every other row
                        // type 2, so the adapter can draw the leader differently. The whole list
                        // is replaced.
                        if (mPageNo == 1) {
                            if(data.getList().size()>0){
                                for (int i=0;i<data.getList().size();i++){
                         if(i==0){
                             data.getList().get(i).setItemType(1);
                         }else {
                             data.getList().get(i).setItemType(2);
                         }
                                }
                            }
                            mAdapter.setData(data.getList());
                        } else {
                            // Later pages never contain the leader, so every appended row is type
                            // 2.
                            for (RankingListBean item :data.getList()){
                                item.setItemType(2);
                            }

                            mAdapter.addData(data.getList());
                            mAdapter.notifyDataSetChanged();
                        }
                        // The server's flag gates the next onBGARefreshLayoutBeginLoadingMore
                        // call.
                        hasNext = data.isHasNextPage();
                    } else {
                        hasNext = false;
                        mRefreshLayout.setIsShowLoadingMoreView(false);
                    }
                }
                // Both indicators are ended whatever the response held, so neither refresh nor
                // load-more stays spinning.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Undoes the load-more increment so the same page is asked for again next time;
                // page 1 is never lowered.
                if (mPageNo > 1) {
                    mPageNo -= 1;
                }
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                // With rows already on screen the error is only toasted; with an empty list the
                // tip view shows it over the refresh layout instead.
                if (mAdapter.getData().size() > 0) {
                    ToastUtils.showBlackToast(msg,1000);
                } else {
                    if (mView.getTipView() != null) {
                        mView.getTipView().handlerFailure(mRefreshLayout, msg,
                                mSkinManager.getSkinDrawable("empty_common2x")
                        );
                    }
                }
            }

            @Override
            public void onNetWorkError(Throwable e) {
                // Same page rollback as onFailure, but with no toast when rows exist; only an
                // empty list gets the network tip.
                if (mPageNo > 1) {
                    mPageNo -= 1;
                }
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                if ( mAdapter.getData().size() <= 0) {
                    if (mView.getTipView() != null) {
                        mView.getTipView().handlerNetwork(mRefreshLayout,e,
                                mSkinManager.getSkinDrawable("empty_common2x")
                        );
                    }
                }
            }

            @Override
            public void onCancel() {
                // A cancelled request only ends the indicators; mPageNo keeps any increment from
                // load-more.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        };
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(
                subscriberListener, mView, false, false, false);
        // Pages are requested ten rows at a time.
        mModel.getReadRank(subscriber, mPageNo,10);
    }
    public void addLike(BaseViewHolder holder, RankingListBean item) {
        AbstractSubscriberListener<HttpResult<Boolean>> subscriberListener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> t) {
                super.onSuccess(t);
                // The boolean the server returns is handed to the adapter together with the tapped
                // holder and item, and the adapter updates that row.
                mAdapter.onCheckedChanged(holder,item,t.getData());
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        };
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(
                subscriberListener, mView, false, false, false);
        mModel.addLike(subscriber,item.getId());
    }
}
