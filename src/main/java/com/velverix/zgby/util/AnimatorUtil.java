/*
 * Starts and stops view animations through two static AnimatorSet slots and one shared frame
 * animation. initAnimator, viewRotation and viewZoom each end the current animatorSet and replace
 * it, so only the latest of these keeps running, and getAnimatorSet, pauseAnimation,
 * continueAnimation and stopAnimation act on that one. The loading rotation uses
 * animatorSetLoading instead, so those calls do not affect it; it is stopped with
 * stopAnimationLoading. Both stop methods also halt refreshingAnim.
 */
package com.velverix.zgby.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.velverix.zgby.R;

public class AnimatorUtil {
    private static AnimatorSet animatorSet = new AnimatorSet();
    private static AnimatorSet animatorSetLoading = new AnimatorSet();

    /**
     * 启动动画
     *
     * @param mInitX  x轴移动到的位置
     * @param mFinalX y轴动画起始位置，结束于0
     */
    public static AnimatorSet initAnimator(View imageView, Long Time, float mInitX, float mFinalX) {
        //设置图片x轴移动的动画
        ObjectAnimator animatorImageX = new ObjectAnimator();
        // Given a single value, translationX animates from the view's current offset to mInitX,
        // while translationY runs from mFinalX back to 0.
        animatorImageX = ObjectAnimator.ofFloat(imageView, "translationX", mInitX);
        ObjectAnimator animatorImageY = new ObjectAnimator();
        animatorImageY = ObjectAnimator.ofFloat(imageView, "translationY", mFinalX, 0);

        //将两动画添加到组合中，并且设置时间
        animatorSet.end();
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorImageX, animatorImageY);
        animatorSet.setDuration(Time);
        //启动动画
        animatorSet.start();
        return animatorSet;

    }

    private static AnimationDrawable refreshingAnim;

    /**
     * 加载圆形旋转动画
     *
     * @param Time      时间
     */
    public static void viewRotation(View imageView, long Time) {


        float mInitX = 0f, mFinalX = 360f;
        ObjectAnimator animatorImageX = new ObjectAnimator();
        animatorImageX = ObjectAnimator.ofFloat(imageView, "rotation", mInitX, mFinalX);
        // A repeat count of -1 repeats forever, and the linear interpolator keeps the speed even,
        // so Time is the length of one full 360-degree turn.
        animatorImageX.setRepeatCount(-1);
        //将动画添加到组合中，并且设置时间
        animatorSet.end();
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(animatorImageX);
        animatorSet.setDuration(Time);
        //启动动画
        animatorSet.start();
    }

    /**
     * 加载圆形旋转动画
     */
    public static void viewRotationLoading(View imageView, Long Time) {

        float mInitX = 0f, mFinalX = 360f;
        ObjectAnimator animatorImageX = new ObjectAnimator();
        animatorImageX = ObjectAnimator.ofFloat(imageView, "rotation", mInitX, mFinalX);
        animatorImageX.setRepeatCount(-1);
        //将动画添加到组合中，并且设置时间
        animatorSetLoading.setInterpolator(new LinearInterpolator());
        animatorSetLoading.play(animatorImageX);
        animatorSetLoading.setDuration(Time);
        //启动动画
        animatorSetLoading.start();
    }

    /**
     * Overload resolution is static: an argument typed as ImageView picks this frame-animation
     * version, while a View reference picks the rotation above. The cast requires
     * anim_pull_refreshing to inflate to an AnimationDrawable.
     */
    public static void viewRotationLoading(ImageView mImage, Long time) {

        mImage.setImageResource(R.drawable.anim_pull_refreshing);
        refreshingAnim = (AnimationDrawable) mImage.getDrawable();
        refreshingAnim.start();
    }

    public static AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    /**
     * 缩放动画，返回组合动画实例
     */
    public static AnimatorSet viewZoom(View imageView) {

        ObjectAnimator animatorImageX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.0F, 1.0F);
        ObjectAnimator animatorImageY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.0F, 1.0F);

        animatorSet.end();
        animatorSet = new AnimatorSet();
        // Both axes grow together from 0 to full size over 2000 ms, slowing toward the end.
        animatorSet.setDuration(2000);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(animatorImageX).with(animatorImageY);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * 渐变透明度的动画
     */
    public void viewGradual(View view) {

        // Five keyframes give four equal 1250 ms steps over 5000 ms. This animator belongs to
        // neither shared set, so the stop and pause methods do not affect it.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 1.0F, 0.1F, 1.0F, 0.5F, 1.0F);
        anim.setDuration(5000L);
        anim.start();

    }

    //停止动画
    public static void stopAnimation() {
        // end() jumps the set to its final values rather than leaving the view mid-animation.
        animatorSet.end();
        if (refreshingAnim != null && refreshingAnim.isRunning()) {
            refreshingAnim.stop();
        }
    }

    public static void stopAnimationLoading() {
        animatorSetLoading.pause();
        animatorSetLoading.end();
        animatorSetLoading.cancel();
        if (refreshingAnim != null && refreshingAnim.isRunning()) {
            refreshingAnim.stop();
        }
    }


    //暂停动画
    public static void pauseAnimation() {
        animatorSet.pause();
    }

    //继续播放已暂停的动画
    public static void continueAnimation() {
        animatorSet.resume();
    }

}
