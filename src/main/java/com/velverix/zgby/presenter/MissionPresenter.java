/*
 * Runs the mission list screen: initUI connects the view's RecyclerView and refresh layout to a
 * one-column adapter and reacts to taps on an item's action view, while getTaskList asks the model
 * for the missions and sends each outcome to the view's tip view. initUI must run before
 * getTaskList, because the request callbacks use mAdapter and mRefreshLayout, which are only
 * assigned in initUI. The request subscription is passed to the base presenter through
 * addToCompose.
 */
package com.velverix.zgby.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.mine.InviteActivity;
import com.velverix.zgby.activities.mine.MissionActivity;
import com.velverix.zgby.adapter.MissionListAdapter;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.Mission;
import com.velverix.zgby.model.MissionModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.events.QmkxClickListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.util.http.SubscriberListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MissionPresenter extends BasePresenter<MissionActivity, MissionModel> {

    private final SkinManager mSkinManager;
    //适配器
    private MissionListAdapter mAdapter;
    //刷新控件
    private BGARefreshLayout mRefreshLayout;

    public MissionPresenter(MissionActivity view) {
        super(view);
        mModel = new MissionModel();
        mSkinManager = SkinManager.getInstance(view);
    }

    public void initUI() {
        RecyclerView mRecyclerView = mView.getRecyclerView();
        mRefreshLayout = mView.getRefreshLayout();
        //初始化
        mAdapter = new MissionListAdapter(null);

        // A span count of 1 makes the grid a single column, one mission per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mView, 1));
        mRecyclerView.setAdapter(mAdapter);
        // Pull-down refresh and the load-more view are turned off, so gestures on this screen do
        // not reload or page the list.
        mRefreshLayout.setPullDownRefreshEnable(false);
        mRefreshLayout.setIsShowLoadingMoreView(false);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(QmkxClickListener.singleClick()) {
                    switch (view.getId()) {
                        case R.id.tv_do_mission:
                            // getItem can return null, for example for a position that is no
                            // longer in the data, so the null check skips the tap instead of
                            // crashing.
                            Mission mission = (Mission) adapter.getItem(position);
                            if(mission != null) {
                                // Mission id 4 always opens InviteActivity, whether or not it is
                                // complete; any other incomplete mission posts "home" on the
                                // EventBus and closes this screen, and a completed one does
                                // nothing.
                                if(mission.getId() == 4) {//邀请好友
                                    IntentUtils.gotoActivity(mView, InviteActivity.class);
                                } else {
                                    if(!mission.isComplete()) {
                                        // 通知首页
                                        EventBus.getDefault().post("home");
                                        mView.finish();
                                    }
                                }
                            }
                            break;
                        default:
                            break;

                    }
                }
            }
        });
    }

    public MissionListAdapter getAdapter() {
        return mAdapter;
    }

    public void getTaskList() {
        SubscriberListener<HttpResult<List<Mission>>> below =
                new SubscriberListener<HttpResult<List<Mission>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<Mission>> result) {
                        List<Mission> list = result.getData();
                        // Only null data counts as empty: an empty list still goes to setNewData
                        // and hides the tip, so zero missions show a blank list, not the empty
                        // message.
                        if (list != null) {
                            mAdapter.setNewData(list);
                            mView.getTipView().hide(mRefreshLayout);
                        } else {
                            emptyResult();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Failures and network errors use the same skinned drawable as the empty
                        // state.
                        mView.getTipView().handlerFailure(mRefreshLayout, msg, mSkinManager.getSkinDrawable("empty_common2x"));
                    }

                    @Override
                    public void onNetWorkError(Throwable e) {
                        mView.getTipView().handlerNetwork(mRefreshLayout, e, mSkinManager.getSkinDrawable("empty_common2x"));
                    }
                    
                    @Override
                    public void onCancel() {
                        // Both the refresh state and the loading-more state are ended so the
                        // layout is not left showing progress after a cancel.
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                };
        
        ProgressSubscriber<HttpResult<List<Mission>>> subscriber = new ProgressSubscriber<>(below, mView, false, true, false);
        addToCompose(mModel.getTaskList(subscriber));
    }

    private void emptyResult() {
        mView.getTipView().handlerEmptyResult(mRefreshLayout, "暂无任务", mSkinManager.getSkinDrawable("empty_common2x"));
    }

}
