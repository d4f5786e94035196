/*
 * Draws the load-more footer for a SmartRefreshLayout, reusing the header layout
 * view_refresh_header_normal1 with the same arrow, spinner and status views. The library drives it
 * through RefreshFooter: onStartAnimator starts the spinner, onFinish clears both image
 * animations, and onStateChanged hides the status text when a pull-up begins. setLoadSuccess,
 * called from outside, stops all animation and leaves only the status text showing. initAnimation
 * builds the animations once, and every load cycle shares them.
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

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.velverix.zgby.R;

/**
 * 自定义加载更多
 */
public class SmartRefreshLoadMore extends LinearLayout implements RefreshFooter {
    private TextView mHeaderStatusTv;
    private ImageView mHeaderArrowIv;
    private ImageView mHeaderChrysanthemumIv;
    private Context mContext;

    private RotateAnimation mUpAnim;
    private RotateAnimation mDownAnim;
    private RotateAnimation mHeaderChrysanthemumAd;
    /**
     * Written only by setLoadSuccess; false until then.
     */
    private boolean loadSuccess = false;

    /**
     * Built the same way as the header. Only this constructor inflates the layout and creates the
     * animations, so any call to changeToRefreshing, onFinish or setLoadSuccess needs a footer
     * built here.
     */
    public SmartRefreshLoadMore(Context context) {
        super(context);
        initAnimation();
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_refresh_header_normal1, null);
        mHeaderStatusTv = (TextView) headerView.findViewById(R.id.tv_normal_refresh_header_status);
        mHeaderArrowIv = (ImageView) headerView.findViewById(R.id.iv_normal_refresh_header_arrow);
        mHeaderChrysanthemumIv = (ImageView) headerView.findViewById(R.id.iv_normal_refresh_header_chrysanthemum);
        setGravity(Gravity.CENTER_HORIZONTAL);
        addView(headerView);
    }

    public SmartRefreshLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLoadMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SmartRefreshLoadMore(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Clears both rotations first, so the spinner is not left running on a hidden image. It then
     * shows the status text and sets both images GONE so they take no space. The next pull-up that
     * reaches PullToUpLoad hides the status text again.
     */
    public void setLoadSuccess(boolean loadSuccess) {
        this.loadSuccess = loadSuccess;
        mHeaderArrowIv.clearAnimation();
        mHeaderChrysanthemumIv.clearAnimation();
        mHeaderStatusTv.setVisibility(View.VISIBLE);
        mHeaderArrowIv.setVisibility(View.GONE);
        mHeaderChrysanthemumIv.setVisibility(View.GONE);
    }

    /**
     * The spinner rotation makes a full turn every 450 ms around its own centre and repeats
     * without end (count -1) until it is cleared.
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
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onPullingUp(float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onPullReleasing(float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int headerHeight, int extendHeight) {
        // The footer gives no feedback while being dragged; the spinner only appears when the
        // library starts its loading animation.
        changeToRefreshing();
    }


    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Stops both rotations but leaves visibility as it was, so the spinner image may stay
        // visible, standing still.
        mHeaderArrowIv.clearAnimation();
        mHeaderChrysanthemumIv.clearAnimation();
        // Returns 0 whatever the success value; success is not read here.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean setLoadmoreFinished(boolean finished) {
        // Returns false for every value of finished, and does not store it.
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only PullToUpLoad is handled; every other state leaves the views as they are.
        switch (newState){
            case PullToUpLoad:
                mHeaderStatusTv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onLoadmoreReleased(RefreshLayout layout, int footerHeight, int extendHeight) {

    }

    /**
     * 刷新时
     */
    public void changeToRefreshing() {
        // Clears the arrow animation before hiding it, then shows the spinner and starts its
        // endless rotation.
        mHeaderArrowIv.clearAnimation();
        mHeaderArrowIv.setVisibility(View.INVISIBLE);
        mHeaderChrysanthemumIv.setVisibility(View.VISIBLE);
        mHeaderChrysanthemumIv.startAnimation(mHeaderChrysanthemumAd);
    }
}
