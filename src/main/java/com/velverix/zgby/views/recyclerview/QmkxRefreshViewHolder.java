/*
 * Supplies BGARefreshLayout with a pull-down header. The status text, arrow and spinner are found
 * once when the header is first inflated. The layout then calls the changeTo methods as the pull
 * moves between stages, and those methods swap the text and run one of three rotations on the
 * arrow or the spinner. getRefreshHeaderView must therefore run before any state change, or the
 * view fields are still null. The idle state and the pull scale are left without any effect.
 */
package com.velverix.zgby.views.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.velverix.zgby.R;

/**
 * Pull-down header of BGARefreshLayout in the app's look: an arrow that turns while pulling and a
 * turning spinner while refreshing, with a status text. The load-more footer is BGA's own.
 */
public class QmkxRefreshViewHolder extends BGARefreshViewHolder {

    /**
     * These views are null until getRefreshHeaderView inflates the header.
     */
    private TextView mHeaderStatusTv;
    private ImageView mHeaderArrowIv;
    private ImageView mHeaderChrysanthemumIv;
    private RotateAnimation mUpAnim;
    private RotateAnimation mDownAnim;
    private RotateAnimation mChrysanthemumAnim;

    /**
     * The status texts for pulling, ready to release, and loading.
     */
    private final String mPullDownRefreshText = "下拉刷新";
    private final String mReleaseRefreshText = "释放更新";
    private final String mRefreshingText = "加载中...";

    public QmkxRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
        // Animations are built in the constructor, so they exist before the layout can report any
        // state.
        initAnimation();
    }

    private void initAnimation() {
        // The up animation flips the arrow from 0 to -180 degrees about its centre in 150 ms, and
        // fillAfter keeps it flipped once it ends.
        mUpAnim = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mUpAnim.setDuration(150);
        mUpAnim.setFillAfter(true);
        // The down animation is the reverse turn, from -180 back to 0. Its duration changes
        // elsewhere: 0 at the end of a refresh, 150 again on the next pull.
        mDownAnim = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mDownAnim.setDuration(150);
        mDownAnim.setFillAfter(true);
        // The spinner makes a full turn every 450 ms and repeats without end; the linear
        // interpolator keeps its speed constant, with no easing at each turn.
        mChrysanthemumAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mChrysanthemumAnim.setDuration(450);
        mChrysanthemumAnim.setRepeatCount(Animation.INFINITE);
        mChrysanthemumAnim.setInterpolator(new LinearInterpolator());
    }

    @Override
    public View getRefreshHeaderView() {
        // The header is inflated only once; later calls return the same view and leave the found
        // views as they are.
        if (mRefreshHeaderView == null) {
            mRefreshHeaderView = View.inflate(mContext, R.layout.view_refresh_header_normal1, null);
            // -1 means no background was set. A drawable background is applied after the colour,
            // so it wins if both are set.
            if (mRefreshViewBackgroundColorRes != -1) {
                mRefreshHeaderView.setBackgroundResource(mRefreshViewBackgroundColorRes);
            }
            if (mRefreshViewBackgroundDrawableRes != -1) {
                mRefreshHeaderView.setBackgroundResource(mRefreshViewBackgroundDrawableRes);
            }
            mHeaderStatusTv = (TextView) mRefreshHeaderView.findViewById(R.id.tv_normal_refresh_header_status);
            mHeaderArrowIv = (ImageView) mRefreshHeaderView.findViewById(R.id.iv_normal_refresh_header_arrow);
            mHeaderChrysanthemumIv = (ImageView) mRefreshHeaderView.findViewById(R.id.iv_normal_refresh_header_chrysanthemum);
            mHeaderStatusTv.setText(mPullDownRefreshText);
        }
        return mRefreshHeaderView;
    }

    @Override
    public void handleScale(float scale, int moveYDistance) {
    }

    @Override
    public void changeToIdle() {
    }

    @Override
    public void changeToPullDown() {
        // Going back to pull-down stops the spinner and turns the arrow back to its rest position.
        mHeaderStatusTv.setText(mPullDownRefreshText);
        mHeaderChrysanthemumIv.clearAnimation();
        mHeaderChrysanthemumIv.setVisibility(View.INVISIBLE);
        mHeaderArrowIv.setVisibility(View.VISIBLE);
        // The duration is set back to 150 ms here because onEndRefreshing sets it to 0.
        mDownAnim.setDuration(150);
        mHeaderArrowIv.startAnimation(mDownAnim);
    }

    @Override
    public void changeToReleaseRefresh() {
        // Passing the release threshold flips the arrow upward with the 150 ms turn.
        mHeaderStatusTv.setText(mReleaseRefreshText);
        mHeaderChrysanthemumIv.clearAnimation();
        mHeaderChrysanthemumIv.setVisibility(View.INVISIBLE);
        mHeaderArrowIv.setVisibility(View.VISIBLE);
        mHeaderArrowIv.startAnimation(mUpAnim);
    }

    @Override
    public void changeToRefreshing() {
        // While refreshing, only the spinner is shown and it keeps turning until onEndRefreshing
        // clears it.
        mHeaderStatusTv.setText(mRefreshingText);
        // The arrow's own animation is cleared first, or it would keep drawing while hidden.
        mHeaderArrowIv.clearAnimation();
        mHeaderArrowIv.setVisibility(View.INVISIBLE);
        mHeaderChrysanthemumIv.setVisibility(View.VISIBLE);
        mHeaderChrysanthemumIv.startAnimation(mChrysanthemumAnim);
    }

    @Override
    public void onEndRefreshing() {
        // On end, the header goes back to the pull-down text with the spinner stopped and hidden.
        mHeaderStatusTv.setText(mPullDownRefreshText);
        mHeaderChrysanthemumIv.clearAnimation();
        mHeaderChrysanthemumIv.setVisibility(View.INVISIBLE);
        mHeaderArrowIv.setVisibility(View.VISIBLE);
        // A zero duration snaps the arrow back to rest at once, so it is in place for the next
        // pull without a visible turn.
        mDownAnim.setDuration(0);
        mHeaderArrowIv.startAnimation(mDownAnim);
    }
}
