/*
 * Lets the user pick exactly one article channel from a four-column grid. The picked channel id is
 * written into the screen's issue bean, which the screen keeps. initUI builds the grid and click
 * handling, and getChannel appends the server's channels to the adapter. setItemChecked keeps
 * single selection in the adapter's boolean array. It also sets the screen's skip flag, the
 * right-hand title color and the issue bean's channel id from whether anything is still selected.
 */
package com.velverix.zgby.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.publish.SetArticleClassifyActivity;
import com.velverix.zgby.adapter.SetArticleClassifyAdapter;
import com.velverix.zgby.beans.Channel;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.WithdrawalAmount;
import com.velverix.zgby.model.SetArticleClassModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.views.DensityUtil;
import com.velverix.zgby.views.recyclerview.GridItemDecoration;

import java.util.List;

public class SetArticleClassifyPresenter extends BasePresenter<SetArticleClassifyActivity, SetArticleClassModel> {
    /**
     * Position of the last tapped cell; -1 means none yet.
     */
    private int mLastCheckedPosition = -1;
    private SetArticleClassifyAdapter mAdapter;
    private SkinManager skinManager;

    public SetArticleClassifyPresenter(SetArticleClassifyActivity view) {
        super(view);
        mModel = new SetArticleClassModel();
        skinManager = SkinManager.getInstance(mView);
    }

    public void initUI() {
        RecyclerView recyclerView = mView.getRecyclerView();
        recyclerView.setLayoutManager(new GridLayoutManager(mView, 4));

        //item之间间隔
        RecyclerView.ItemDecoration itemDecoration = new GridItemDecoration(mView, DensityUtil.dip2px(mView.getApplicationContext(), 10), DensityUtil.dip2px(mView.getApplicationContext(), 10));
        recyclerView.addItemDecoration(itemDecoration);

        mAdapter = new SetArticleClassifyAdapter(mView, null);
        recyclerView.setAdapter(mAdapter);
        ((SetArticleClassifyAdapter) mAdapter).setOnItemClickListener((adapter1, view, position) -> {
            setItemChecked(position);
        });
    }

    private void setItemChecked(int position) {
        // Tapping a new cell marks it and unmarks the previous one, so at most one cell is true.
        // On the first tap the previous position is -1, so the false entry lands under key -1. For
        // example, tapping 2 and then 5 leaves 5 true and 2 false.
        if (mLastCheckedPosition != position) {
            mAdapter.getmBooleanArray().put(position, true);
            mAdapter.getmBooleanArray().put(mLastCheckedPosition, false);
        } else {
            // Tapping the same cell again toggles it, so a second tap on 5 clears the selection.
            boolean temp = mAdapter.getmBooleanArray().get(position);
            mAdapter.getmBooleanArray().put(position, !temp);
        }
        mLastCheckedPosition = position;
        mAdapter.notifyDataSetChanged();
        //当选中状态改变时，刷新右上角完成框的字体颜色
        if (mAdapter.getmBooleanArray().get(mLastCheckedPosition)) {
            mView.setSkipPage(true);
            TitleBarUtils.setTitleRightTextColor(mView, mView.getResources().getColor(R.color.color_0883e6));
            // The id is stored as a string built by concatenation, for example 7 becomes "7".
            mView.getIssueBean().setChannelId("" + mAdapter.getData().get(position).getId());
        } else {
            mView.setSkipPage(false);
            TitleBarUtils.setTitleRightTextColor(mView, mView.getResources().getColor(R.color.color_999999));
            mView.getIssueBean().setChannelId("");
        }
    }

    public void getChannel() {
        AbstractSubscriberListener<HttpResult<List<Channel>>> subscriberListener = new AbstractSubscriberListener<HttpResult<List<Channel>>>() {
            @Override
            public void onSuccess(HttpResult<List<Channel>> t) {
                super.onSuccess(t);
                if (t.getData() != null) {
                    // Channels are appended rather than replaced, so calling this twice would list
                    // them twice.
                    mAdapter.addData(t.getData());
                }
            }

            @Override
            public void onNetWorkError(Throwable e) {
                super.onNetWorkError(e);
                // A network error shows the network tip with the empty illustration, if the screen
                // has a tip view.
                if (mView.getmTipView() != null) {
                    mView.getmTipView().handlerNetwork(
                            skinManager.getSkinDrawable("empty_common2x")
                    );
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A server failure shows its message as an empty result, with the same
                // illustration.
                if (mView.getmTipView() != null) {
                    mView.getmTipView().handlerEmptyResult(msg,
                            skinManager.getSkinDrawable("empty_common2x")
                    );
                }
            }
        };
        ProgressSubscriber<HttpResult<List<WithdrawalAmount>>> subscriber = new ProgressSubscriber<>(
                subscriberListener, mView, false, false, false,false);
        mModel.getChannels(subscriber);
    }
}
