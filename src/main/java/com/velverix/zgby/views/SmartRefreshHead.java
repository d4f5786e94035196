/*
 * Draws the pull-down header for a SmartRefreshLayout from view_refresh_header_normal1, showing an
 * arrow while the user drags and a spinning image once the drag is released. The library drives it
 * through RefreshHeader callbacks. onPullingDown calls changeToPullDown, which hides and stops the
 * spinner and replays a short rotation on the arrow. onReleasing calls changeToRefreshing, which
 * hides the arrow and starts the endless spin. The rotations are built once in initAnimation and
 * reused on every call.
 */
package com.velverix.zgby.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.velverix.zgby.R;

/**
 * 自定义刷新头(适用于SmartRefreshLayout)
 */

public class SmartRefreshHead extends LinearLayout implements RefreshHeader {
    private TextView mHeaderStatusTv;
    private ImageView mHeaderArrowIv;
    private ImageView mHeaderChrysanthemumIv;
    private Context mContext;

    private RotateAnimation mUpAnim;
    private RotateAnimation mDownAnim;
    private RotateAnimation mHeaderChrysanthemumAd;

    /**
     * Only this constructor creates the animations and inflates the layout. The other constructors
     * set none of the view or animation fields, so the two change methods need a header built
     * through this one. initAnimation runs first so the animations exist before any callback
     * arrives.
     */
    public SmartRefreshHead(Context context) {
        super(context);
        initAnimation();
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_refresh_header_normal1, null);
        mHeaderStatusTv = (TextView) headerView.findViewById(R.id.tv_normal_refresh_header_status);
        mHeaderArrowIv = (ImageView) headerView.findViewById(R.id.iv_normal_refresh_header_arrow);
        mHeaderChrysanthemumIv = (ImageView) headerView.findViewById(R.id.iv_normal_refresh_header_chrysanthemum);
        setGravity(Gravity.CENTER_HORIZONTAL);
        addView(headerView);
    }

    public SmartRefreshHead(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SmartRefreshHead(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Every rotation pivots on the centre of the view it runs on (0.5 of its own width and
     * height). The spinner turns a full 360 degrees every 450 ms, and a repeat count of -1
     * (Animation.INFINITE) keeps it turning until it is cancelled or cleared.
     */
    private void initAnimation() {
        mUpAnim = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF,
                .5f, Animation.RELATIVE_TO_SELF, .5f);
        mUpAnim.setDuration(450);
        mUpAnim.setFillAfter(true);
        mDownAnim = new RotateAnimation(-360, 0, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        mUpAnim.setDuration(450);
        mUpAnim.setFillAfter(true);
        mHeaderChrysanthemumAd = new RotateAnimation(-360, 0, Animation.RELATIVE_TO_SELF,
                .5f, Animation.RELATIVE_TO_SELF, .5f);
        mHeaderChrysanthemumAd.setRepeatCount(-1);
        mHeaderChrysanthemumAd.setDuration(450);
        mHeaderChrysanthemumAd.setRepeatMode(-1);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
        // The library calls this as the drag offset changes, and each call restarts the arrow
        // rotation from the beginning.
        changeToPullDown();
    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
        // Fires as the header moves after the finger lifts, so the spinner replaces the arrow from
        // release onward.
        changeToRefreshing();
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int headerHeight, int extendHeight) {

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Returns 0 without touching the views, so the spinner keeps running until the next pull
        // calls changeToPullDown.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void onRefreshReleased(RefreshLayout layout, int headerHeight, int extendHeight) {

    }

    /**
     * 改变下拉状态
     */
    public void changeToPullDown() {
        // Stops the spinner in three ways: the image is hidden, its animation is detached, and the
        // shared animation object is cancelled.
        mHeaderChrysanthemumIv.setVisibility(View.INVISIBLE);
        mHeaderChrysanthemumIv.clearAnimation();
        mHeaderChrysanthemumAd.cancel();
        mHeaderArrowIv.setVisibility(View.VISIBLE);
        // The duration is set just before each start, so the arrow always turns for 150 ms.
        // Rotating from -360 to 0 ends the arrow at its starting angle.
        mDownAnim.setDuration(150);
        mHeaderArrowIv.startAnimation(mDownAnim);
    }

    /**
     * 刷新时
     */
    public void changeToRefreshing() {
        // The arrow animation is cleared before the arrow is hidden so no rotation keeps running
        // on an unseen view. INVISIBLE keeps the arrow's space in the layout.
        mHeaderArrowIv.clearAnimation();
        mHeaderArrowIv.setVisibility(View.INVISIBLE);
        mHeaderChrysanthemumIv.setVisibility(View.VISIBLE);
        mHeaderChrysanthemumIv.startAnimation(mHeaderChrysanthemumAd);
    }
}
