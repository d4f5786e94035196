/*
 * Shows a status panel in place of list content: a loading spinner, a network-error notice or an
 * empty-result message, each with an image and text. init inflates include_no_network into the
 * view and styles the retry text for the current skin. The show methods fill in the image and
 * texts, make the panel visible and record in mStatus which state is shown, and onViewClicked uses
 * that value to call the matching Callback method. The handler methods pair a show method with a
 * BGARefreshLayout or SmartRefreshLayout, ending its refresh and load-more and usually hiding it;
 * hide reverses this.
 */
package com.velverix.zgby.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.AnimatorUtil;

/**
 * des:各种空状态提示信息(如无网络,无数据等)
 */

public class TipView extends AutoLinearLayout {
    ImageView mIv;
    TextView mTvTitle;
    TextView mTvSubTitle;
    TextView mTvTry;
    AutoLinearLayout mLlNoNetwork;
    ImageView mIvLogo;
    RelativeLayout rlLoading;
    ImageView ivLoading;
    /**
     * 0 after a network-error show and 1 after an empty-result show. It starts at 0, so a click
     * before any show counts as a network error.
     */
    private int mStatus;
    private Context mContext;

    private Callback mCallback;

    public TipView(Context context) {
        super(context);
        init(context);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Called from every constructor. removeAllViews comes first, so a second call replaces the
     * content instead of adding a second copy. The retry text gets the day style when SKIN_TYPE is
     * "theme_day" and the night style for any other value.
     */
    public void init(Context context) {
        removeAllViews();
        mContext = context;
        View view = inflate(context, R.layout.include_no_network, null);
        ButterKnife.bind(this, view);
        if (SkinManager.SKIN_TYPE.equals("theme_day")) {
            mTvTry.setBackground(mContext.getResources().getDrawable(R.drawable.shape_search_keyword_bg));
            mTvTry.setTextColor(Color.parseColor("#9c9c9c"));
        } else {
            mTvTry.setBackground(mContext.getResources().getDrawable(R.drawable.shape_search_keyword_bg_night));
            mTvTry.setTextColor(Color.parseColor("#999999"));
        }
        addView(view);
    }

    /**
     * 加载中
     */
    public void showLoadingView() {
        // The background is read from the skin's "background" colour on each call, so the loading
        // panel follows a skin change made after init. The whole TipView is made visible as well
        // as the loading panel.
        rlLoading.setBackgroundColor(SkinManager.getInstance(getContext()).getColor("background"));
        this.setVisibility(View.VISIBLE);
        rlLoading.setVisibility(View.VISIBLE);
        AnimatorUtil.viewRotationLoading(this.ivLoading, 500L);
    }

    /**
     * 加载结束
     */
    public void hideLoadingView() {
        Log.e("hideLoadingView", "");
        // Stops the AnimatorUtil rotation and clears any view animation on this view, the spinner
        // and its panel before hiding the panel.
        AnimatorUtil.stopAnimationLoading();
        clearAnimation();
        ivLoading.clearAnimation();
        rlLoading.clearAnimation();
        try {
            // The hide is posted to rlLoading's message queue, so the panel goes GONE on the UI
            // thread after the current work; View.post may be called from any thread.
            rlLoading.post(new Runnable() {
                @Override
                public void run() {
                    rlLoading.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            Log.e("hideLoadingView", "" + e.getMessage());
        }
    }

    /**
     * 显示网络出错信息
     *
     * @param resourceId
     */
    public void showNetworkError(int resourceId) {
        // -1 means no image was given, and the no_net image is used instead. The title text is set
        // but left INVISIBLE, so only the subtitle shows while the title keeps its space.
        mStatus = 0;
        if (-1 != resourceId) {
            mIv.setImageResource(resourceId);
        } else {
            mIv.setImageResource(R.drawable.no_net);
        }
        mTvTitle.setVisibility(View.INVISIBLE);
        mTvTitle.setText(R.string.no_network_tip);
        mTvSubTitle.setText(R.string.no_network_sub_tip);
        this.setVisibility(View.VISIBLE);
    }

    /**
     * 显示网络异常
     *
     * @param resourceId
     */
    public void showNetworkError(Drawable resourceId) {
        mStatus = 0;
        // A null Drawable also falls back to no_net.
        if (null != resourceId) {
            mIv.setImageDrawable(resourceId);
        } else {
            mIv.setImageResource(R.drawable.no_net);
        }
        mTvTitle.setVisibility(View.INVISIBLE);
        mTvTitle.setText(R.string.no_network_tip);
        mTvSubTitle.setText(R.string.no_network_sub_tip);
        this.setVisibility(View.VISIBLE);
    }

    /**
     * 无数据显示
     *
     * @param msg
     * @param resourceId
     */
    public void showEmptyResult(String msg, Drawable resourceId) {
        // Empty state: the title is GONE so it takes no space, msg becomes the subtitle, and a
        // null Drawable falls back to no_reply.
        mStatus = 1;

        if (null != resourceId) {
            mIv.setImageDrawable(resourceId);
        } else {
            mIv.setImageResource(R.drawable.no_reply);
        }
        mTvTitle.setVisibility(View.GONE);
        mTvSubTitle.setText(msg);
        this.setVisibility(View.VISIBLE);
    }

    /**
     * 无数据显示
     *
     * @param msg
     * @param resourceId
     */
    public void showEmptyResult(String msg, int resourceId) {
        mStatus = 1;

        // -1 selects the default no_reply image.
        if (-1 != resourceId) {
            mIv.setImageResource(resourceId);
        } else {
            mIv.setImageResource(R.drawable.no_reply);
        }
        mTvTitle.setVisibility(View.GONE);
        mTvSubTitle.setText(msg);
        this.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing without a callback. Otherwise it dispatches on mStatus, so the same click
     * serves as a retry after a network error and as the empty-state action.
     */
    public void onViewClicked() {
        if (null != mCallback) {
            if (mStatus == 0) {
                mCallback.onNetworkErrorClick();
            } else if (mStatus == 1) {
                mCallback.onEmptyResultClick();
            }
        }
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Reverses a handler call: shows the refresh layout again and sets this panel GONE. The
     * SmartRefreshLayout overload below does the same.
     */
    public void hide(BGARefreshLayout refreshLayout) {
        refreshLayout.setVisibility(VISIBLE);
        this.setVisibility(GONE);
    }

    public void hide(SmartRefreshLayout refreshLayout) {
        refreshLayout.setVisibility(VISIBLE);
        this.setVisibility(GONE);
    }

    /**
     * Hides the layout, then ends both its refresh and its load-more, so neither indicator keeps
     * running while the layout is hidden.
     */
    private void stopGoneRefreshLayout(BGARefreshLayout refreshLayout) {
        refreshLayout.setVisibility(GONE);
        stopRefreshLayout(refreshLayout);
    }

    public void stopRefreshLayout(BGARefreshLayout refreshLayout) {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    public void handlerNetwork(BGARefreshLayout refreshLayout, int resourceId) {
        showNetworkError(resourceId);
        stopGoneRefreshLayout(refreshLayout);
    }

    /**
     * Only shows the error; no refresh layout is touched.
     */
    public void handlerNetwork(Drawable resourceId) {
        showNetworkError(resourceId);
    }

    public void handlerNetwork(BGARefreshLayout refreshLayout, Drawable resourceId) {
        showNetworkError(resourceId);
        stopGoneRefreshLayout(refreshLayout);
    }

    /**
     * SmartRefreshLayout version: the layout is hidden, its refresh and load-more are finished,
     * and the error is shown.
     */
    public void handlerNetwork(SmartRefreshLayout refreshLayout, Drawable resourceId) {
        showNetworkError(resourceId);
        refreshLayout.setVisibility(GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }


    /**
     * e is not read; this behaves the same as the overload without it, as does the Drawable
     * overload below.
     */
    public void handlerNetwork(BGARefreshLayout refreshLayout, Throwable e, int resourceId) {
        showNetworkError(resourceId);
        stopGoneRefreshLayout(refreshLayout);
    }

    public void handlerNetwork(BGARefreshLayout refreshLayout, Throwable e, Drawable resourceId) {
        showNetworkError(resourceId);
        stopGoneRefreshLayout(refreshLayout);
    }

    /**
     * A failure uses the empty-result look and sets mStatus to 1, so a click goes to
     * onEmptyResultClick, not onNetworkErrorClick.
     */
    public void handlerFailure(BGARefreshLayout refreshLayout, String errorMsg, int resourceId) {
        stopGoneRefreshLayout(refreshLayout);
        showEmptyResult(errorMsg, resourceId);
    }

    public void handlerFailure(BGARefreshLayout refreshLayout, String errorMsg, Drawable resourceId) {
        stopGoneRefreshLayout(refreshLayout);
        showEmptyResult(errorMsg, resourceId);
    }

    public void handlerFailure(SmartRefreshLayout refreshLayout, String errorMsg, Drawable resourceId) {
        refreshLayout.setVisibility(GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        showEmptyResult(errorMsg, resourceId);
    }

    public void handlerEmptyResult(BGARefreshLayout refreshLayout, String errorMsg, int resourceId) {
        stopGoneRefreshLayout(refreshLayout);
        showEmptyResult(errorMsg, resourceId);
    }

    public void handlerEmptyResult(SmartRefreshLayout refreshLayout, String errorMsg, int resourceId) {
        refreshLayout.setVisibility(GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        showEmptyResult(errorMsg, resourceId);
    }

    public void handlerEmptyResult(BGARefreshLayout refreshLayout, String errorMsg, Drawable resourceId) {
        stopGoneRefreshLayout(refreshLayout);
        showEmptyResult(errorMsg, resourceId);
    }

    /**
     * Unlike the other SmartRefreshLayout handlers, this one finishes refresh and load-more
     * without hiding the layout, so the list and the panel can both be visible.
     */
    public void handlerEmptyResult(SmartRefreshLayout refreshLayout, String errorMsg, Drawable resourceId) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        showEmptyResult(errorMsg, resourceId);
    }

    public void handlerEmptyResult(String errorMsg, Drawable resourceId) {
        // Hides the retry text first. None of the show methods make it visible again, so it stays
        // hidden for later states on this view.
        mTvTry.setVisibility(GONE);
        showEmptyResult(errorMsg, resourceId);
    }

    /**
     * Which method runs is decided by mStatus at the time of the click.
     */
    public interface Callback {
        //网络异常后重试
        void onNetworkErrorClick();

        //空状态下的点击
        void onEmptyResultClick();
    }
}
