/*
 * A floating player bubble that mirrors GSYVideoManager playback with a progress ring, a rotating
 * album cover and a play/pause icon. A tap toggles playback through setPalyButton, which picks
 * playAudio or pauseAudio from the shared isPlay flag. A drag moves the window through
 * MyWindowManager and shows a cancel half-circle. On release, the finger position is tested
 * against two 45° pie slices of a circle of radius 520 centred on the bottom-right screen corner.
 * One slice reopens HotspotListActivity and the other stops playback and clears the Session state.
 * A release outside both slices snaps the bubble to a screen edge.
 */
package com.velverix.zgby.util.floatwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.hotspot.HotspotListActivity;
import com.velverix.zgby.beans.HotspotList;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.eventbus.WindowManagerEvent;
import com.velverix.zgby.service.VideoPlayService;
import com.velverix.zgby.util.AnimatorUtil;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.views.CircleImageView;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * 大悬浮窗口视图
 */
public class FloatWindowBigView extends LinearLayout {


    /**
     * Shows playback progress: duration and position are copied into it from the current media
     * player whenever playback is synced or resumed.
     */
    private CircleProgressImageView circleProgressView;

    CircleImageView civAlbum, civPlayButton;

    public static int viewWidth; //宽度

    public static int viewHeight; //高度

    public Context mContext; //上下文

    private boolean isPlay;  //是否是播放状态

    private boolean isComplete = false;

    //Touch_Down的坐标
    private float mDownX;
    private float mDownY;
    //Touch_Move的坐标
    private float mOnMoveX;
    private float mOnMoveY;
    //Touch_InView的坐标
    private float mInViewX;
    /**
     * Touch offset inside the view at ACTION_DOWN; it is subtracted from raw coordinates so the
     * same point of the bubble stays under the finger while dragging.
     */
    private float mInViewY;

    //屏幕宽高
    private final int screenWidth;
    private final int screenHeight;

    //大圆半径
    private final int mRadius;

    private Path path1;
    private RectF mRectF;

    private final Region backRegion;
    private final Region cancelRegion;


    public FloatWindowBigView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.item_float_window, this);
        circleProgressView = (CircleProgressImageView) findViewById(R.id.cp);

        civAlbum = (CircleImageView) findViewById(R.id.civAlbum);
        civPlayButton = (CircleImageView) findViewById(R.id.civPlayButton);
        civPlayButton.setImageResource(R.drawable.float_pause);
        civAlbum.setImageResource(R.drawable.view1);
        civAlbum.setBorderWidth(3);
        civAlbum.setBorderColor(Color.WHITE);


        WindowManager mWindowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        screenHeight = mWindowManager.getDefaultDisplay().getHeight();

        // Radius in pixels of the corner circle that both the pie regions and the snap threshold
        // in isTouchPieArea are based on.
        mRadius = 520;
        initRecf(mRadius);
        Path path1 = getPath(-180, 45);
        Path path2 = getPath(-135, 45);
        // Angles run clockwise from the positive x axis. From -180 to -135 is the slice next to
        // the bottom edge (back to app); from -135 to -90 is the slice next to the right edge
        // (cancel).
        backRegion = getRegion(path1);
        cancelRegion = getRegion(path2);


        //加载旋转动画
        AnimatorUtil.viewRotation(civAlbum, 10000l);

        //判断当前是否正在播放
        startPlay();
    }

    /**
     * 悬浮窗专辑设置
     */
    public void setCivAlbumView(final String path) {
        LogUtils.e("设置悬浮窗图片", path);
        Glide.with(mContext).load(path).error(R.drawable.view1).into(civAlbum);
    }

    /**
     * 是否需要播放音乐
     */
    public void resetProgress() {
        playAudio();
    }

    /**
     * 设置进度
     */
    public void startPlay() {
        if (GSYVideoManager.instance().getCurPlayerManager().isPlaying()) {
            circleProgressView.setDuration((int) GSYVideoManager.instance().getCurPlayerManager().getMediaPlayer().getDuration());
            circleProgressView.setProcess((int) GSYVideoManager.instance().getCurPlayerManager().getMediaPlayer().getCurrentPosition());
            circleProgressView.play();
            AnimatorUtil.continueAnimation();//动画恢复
            isPlay = true;
        }
    }

    /**
     * 播放音频，进行播放、进度、图片等操作
     */
    public void playAudio() {
        try {
            GSYVideoManager.onResume();
            // Duration and position are cast to int milliseconds before the ring is set.
            circleProgressView.setDuration((int) GSYVideoManager.instance().getCurPlayerManager().getMediaPlayer().getDuration());
            circleProgressView.setProcess((int) GSYVideoManager.instance().getCurPlayerManager().getMediaPlayer().getCurrentPosition());
            try {
                startAnimo();
            } catch (StackOverflowError error) {
                civPlayButton.setImageResource(0);
                startAnimo();
            }
            isPlay = true;
            CustomConstants.isContinuePlayFloat = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停音频进行播放、动画操作
     */
    public void pauseAudio() {
        // Does nothing unless the player reports it is playing, so isPlay and the icon stay
        // unchanged otherwise.
        if (GSYVideoManager.instance().getCurPlayerManager().getMediaPlayer().isPlaying()) {
            GSYVideoManager.onPause();
            isPlay = false;
            VideoPlayService.musicPlayService.handlePausePlay();
            stopAnimo();
            CustomConstants.isContinuePlayFloat = false;
        }
    }


    /**
     * 暂停动画
     */
    public void stopAnimo() {
        //如果是今日热点,需要发送状态
        if (CustomConstants.isTodayHotPlayFloat) {
            //发送暂停事件 设置悬浮窗按钮状态为暂停
            EventBusHelper.post(new WindowManagerEvent("1"));
        }
        isPlay = false;
        civPlayButton.setImageResource(R.drawable.float_play);
        AnimatorUtil.pauseAnimation();
    }

    /**
     * 开始动画
     */
    public void startAnimo() {
        //如果是今日热点,需要发送状态
        if (CustomConstants.isTodayHotPlayFloat) {
            //发送播放事件 设置悬浮窗按钮状态为播放
            EventBusHelper.post(new WindowManagerEvent("2"));
        }
        isPlay = true;
        civPlayButton.setImageResource(R.drawable.float_pause);
        AnimatorUtil.continueAnimation();
    }

    /**
     * 设置播放按钮
     */
    public void setPalyButton() {
        // isPlay, not the player's own state, decides the direction of the toggle.
        if (!isPlay) {
            playAudio();
        } else {
            pauseAudio();
        }
    }

    /**
     * 停止音频播放
     */
    private void stopAudio() {
        isPlay = false;
        isComplete = true;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps this view receiving the whole DOWN, MOVE, UP
        // sequence.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //获取相对屏幕的坐标，即以屏幕左上角为原点
                mDownX = event.getRawX();
                // Raw y minus the status bar height; if the height lookup fails it is 0 and y is
                // left uncorrected.
                mDownY = event.getRawY() - getStatusBarHeight(mContext);
                mOnMoveX = event.getRawX();
                mOnMoveY = event.getRawY() - getStatusBarHeight(mContext);

                mInViewX = event.getX();
                mInViewY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mOnMoveX = event.getRawX();
                mOnMoveY = event.getRawY() - getStatusBarHeight(mContext);

                //显示取消半圆
                MyWindowManager.showCancelFloatWindow();

                //更新浮动窗口位置参数
                upDateFloatBallLocation(mContext);
                // Each move recolours the cancel half-circle: "2" over the back slice, "1" over
                // the cancel slice, "0" elsewhere.
                if (isInRegion(backRegion, mOnMoveX, mOnMoveY)) {
                    //在回到应用区域
                    MyWindowManager.changeCancelView("2");
                } else
                    //进入取消区域!
                    if (isInRegion(cancelRegion, mOnMoveX, mOnMoveY)) {
                        MyWindowManager.changeCancelView("1");
                    } else {
                        MyWindowManager.changeCancelView("0");
                    }
                break;
            case MotionEvent.ACTION_UP:
                // A tap is only an exact match of the down and last move coordinates; any MOVE
                // event that changes them, even by one pixel, makes the release count as a drag.
                // The cancel window is hidden because a MOVE may already have shown it.
                if (mOnMoveX == mDownX && mOnMoveY == mDownY) {
                    //未移动视为点击，切换播放状态
                    MyWindowManager.hideCancelFloatWindow();
                    setPalyButton();
                } else {
                    isTouchPieArea();//触摸到饼图区域
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 触摸到扇形区域
     */
    private void isTouchPieArea() {

        if (isInRegion(backRegion, mOnMoveX, mOnMoveY)) {
            //在回到应用区域
            LogUtils.e("调用了取消方法", "1111111111111111");
            MyWindowManager.removeAllFloateWindow();

            // With no billboard bean the app is told to show the home hot page by posting the
            // string "hot", and playback is left running.
            if (Session.playerBean.getHotspotBillboardBean() == null) {
                //跳转到首页今日热点
                EventBus.getDefault().post("hot");
                return;
            }

            Session.playerBean.getHotspotBillboardBean().setFromFloat(true);
            // The playing state and current position are read before GSYVideoManager.onPause
            // below, so they record what was playing when the bubble was dropped.
            if (GSYVideoManager.instance().isPlaying()) {
                Session.playerBean.getHotspotBillboardBean().setFloatPlaying(true);
            } else {
                Session.playerBean.getHotspotBillboardBean().setFloatPlaying(false);
            }
            ((HotspotList.HotspotListBean) Session.playerBean.getHotspotListBeanList().get(Session.playerBean.getCurrentPositon())).setCurrentPlayerPositon(GSYVideoManager.instance().getCurrentPosition());
            IntentUtils.gotoActivityWithData(mContext, HotspotListActivity.class, Session.playerBean.getHotspotBillboardBean());
            GSYVideoManager.onPause();
        } else
            //进入取消区域!
            if (isInRegion(cancelRegion, mOnMoveX, mOnMoveY)) {
                LogUtils.e("调用了取消方法", "22222222222");
                MyWindowManager.removeAllFloateWindow();
                // Index -1 and null lists mark the Session as having no active playlist.
                Session.playerBean.setCurrentPositon(-1);
                Session.playerBean.setHotspotBillboardBean(null);
                Session.playerBean.setHotspotListBeanList(null);
                GSYVideoManager.onPause();
                VideoPlayService.musicPlayService.cancelPlay();

            } else {
                MyWindowManager.hideCancelFloatWindow();
                // Above the threshold the bubble snaps to the nearer side, else to x 0. Example:
                // on a 1080×1920 screen the threshold is 1920-520-160 = 1240, so a drop at (700,
                // 900) passes x 1080 and a drop at (700, 1300) passes x 0.
                if (mOnMoveY < (screenHeight - mRadius - 160)) {
                    if (mOnMoveX < (screenWidth / 2)) {
                        MyWindowManager.updateWindowLoaction(0, (int) (mOnMoveY - mInViewY));
                    } else {
                        MyWindowManager.updateWindowLoaction(screenWidth, (int) (mOnMoveY - mInViewY));
                    }
                } else {
                    MyWindowManager.updateWindowLoaction(0, (int) (mOnMoveY - mInViewY));
                }
            }
    }

    /**
     * 更新浮动窗口位置参数
     */
    private void upDateFloatBallLocation(Context context) {
        // The window's top-left corner is the finger position minus the in-view offset recorded at
        // ACTION_DOWN.
        int left = (int) (mOnMoveX - mInViewX);
        int top = (int) (mOnMoveY - mInViewY);
        MyWindowManager.updateWindowLoaction(left, top);
    }


    /**
     * 获得状态栏高度
     */
    private static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        if (statusBarHeight == 0) {
            try {
                // Reads the internal dimension id by reflection on every call; any failure is
                // printed and leaves the result at 0.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * 初始化大圆半径
     *
     * @param mRadius 大圆半径
     */
    public void initRecf(int mRadius) {
        mRectF = new RectF();
        // Square of side 2·mRadius centred on the bottom-right corner. Example: 1080×1920 with
        // radius 520 gives left 560, top 1400, right 1600, bottom 2440, centre (1080, 1920).
        mRectF.left = screenWidth - mRadius;
        mRectF.top = screenHeight - mRadius;
        mRectF.right = screenWidth + mRadius;
        mRectF.bottom = screenHeight + mRadius;
    }

    /**
     * 获得大圆扇形区域
     *
     * @param startAngle 起始角度
     * @param angle      扇形的角度
     */
    public Path getPath(int startAngle, int angle) {
        Path path = new Path();
        // Starting at the centre makes arcTo join the centre to the arc start with a line, so the
        // filled path is a pie slice rather than a thin arc.
        path.moveTo(mRectF.centerX(), mRectF.centerY());
        path.arcTo(mRectF, startAngle, angle);
        return path;
    }


    public Region getRegion(Path path) {
        Region re = new Region();
        RectF rectF = new RectF();
        path.computeBounds(rectF, true); // 计算path的边界
        // Region.setPath needs a clip region; the path's bounds, truncated to ints, serve as the
        // clip so the whole slice is kept.
        re.setPath(path, new Region((int) rectF.left, (int) rectF.top,
                (int) rectF.right, (int) rectF.bottom));
        return re;
    }

    /**
     * 是否在该区域
     *
     * @param region 区域判断
     * @param x      x点坐标
     * @param y      y点坐标
     */
    public boolean isInRegion(Region region, float x, float y) {
        // Coordinates are truncated to int before the test; a null region never matches.
        return region != null && region.contains((int) x, (int) y);
    }

}
