/*
 * Keeps one shared video manager, built on the GSY base manager, that players reach through
 * instance(). The static helpers pass pause, resume and completion on to whichever listener the
 * manager holds at the time. tmpInstance builds a second manager that copies the singleton's
 * buffer, options, tag, video size, context, state and timeout fields but takes its own listener.
 * changeManager then installs such a manager as the singleton. Releasing the player saves the
 * outgoing play position before resetting it, so a later completion callback can read it. The
 * fullscreen checks look for the FULLSCREEN_ID view under the activity's content root.
 */
package com.velverix.zgby.views.player;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.velverix.zgby.R;

public class MyGSYVideoManager extends GSYVideoBaseManager {
    public static String TAG = "MyGSYVideoManager";

    public static final int FULLSCREEN_ID = R.id.full_id;

    public static final int SMALL_ID = R.id.small_id;

    /**
     * Shared singleton, created lazily by instance() and replaced by changeManager; both are
     * synchronized on the class.
     */
    private static MyGSYVideoManager videoManager;

    /**
     * 上次播放位置
     */
    private int lastPlayPosition;

    private MyGSYVideoManager() {
        init();
    }

    /**
     * 单例管理器
     */
    public static synchronized MyGSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new MyGSYVideoManager();
        }
        return videoManager;
    }

    /**
     * Reads every field from the current singleton, so videoManager must already be set by
     * instance() or changeManager; the new manager is not installed until it is passed to
     * changeManager.
     */
    public static synchronized MyGSYVideoManager tmpInstance(GSYMediaPlayerListener gsyMediaPlayerListener) {
        MyGSYVideoManager myGSYVideoManager = new MyGSYVideoManager();
        myGSYVideoManager.bufferPoint = videoManager.bufferPoint;
        // The option list is shared by reference between the two managers, so changes to it show
        // in both.
        myGSYVideoManager.optionModelList = videoManager.optionModelList;
        myGSYVideoManager.playTag = videoManager.playTag;
        myGSYVideoManager.currentVideoWidth = videoManager.currentVideoWidth;
        myGSYVideoManager.currentVideoHeight = videoManager.currentVideoHeight;
        myGSYVideoManager.context = videoManager.context;

        myGSYVideoManager.lastState = videoManager.lastState;
        myGSYVideoManager.playPosition = videoManager.playPosition;
        myGSYVideoManager.timeOut = videoManager.timeOut;
        myGSYVideoManager.needMute = videoManager.needMute;
        myGSYVideoManager.needTimeOutOther = videoManager.needTimeOutOther;
        myGSYVideoManager.setListener(gsyMediaPlayerListener);
        return myGSYVideoManager;
    }

    public static synchronized void changeManager(MyGSYVideoManager gsyVideoManager) {
        videoManager = gsyVideoManager;
    }

    /**
     * Returns true only when a FULLSCREEN_ID view exists under the activity content root; in that
     * case it also hides the navigation keys and tells the last listener to leave fullscreen.
     */
    public static boolean backFromWindowFull(Context context) {
        boolean backFrom = false;
        ViewGroup vp = (ViewGroup) (CommonUtil.scanForActivity(context)).findViewById(Window.ID_ANDROID_CONTENT);
        final View oldF = vp.findViewById(FULLSCREEN_ID);
        if (oldF != null) {
            backFrom = true;
            CommonUtil.hideNavKey(context);
            if (instance().lastListener() != null) {
                instance().lastListener().onBackFullscreen();
            }
        }
        return backFrom;
    }

    /**
     * 释放所有播放
     */
    public static void releaseAllVideos() {
        // The listener's completion callback runs before the release, so lastPlayPosition still
        // holds the value from the previous release at that moment.
        if (instance().listener() != null) {
            instance().listener().onCompletion();
        }
        instance().releaseMediaPlayer();
    }

    /**
     * 暂停播放
     */
    public static void onPause() {
        if (instance().listener() != null) {
            instance().listener().onVideoPause();
        }
    }

    /**
     * 恢复暂停
     */
    public static void onResume() {
        if (instance().listener() != null) {
            instance().listener().onVideoResume();
        }
    }

    /**
     * 释放底层播放器，但是不清楚 listener，并记录上次播放位置
     */
    @Override
    public void releaseMediaPlayer() {
        Message msg = new Message();
        // 释放消息
        msg.what = 2;
        this.sendMessage(msg);
        playTag = "";
        // Must come before playPosition is reset, otherwise getLastPlayPosition would return the
        // reset value instead of the position that was playing.
        lastPlayPosition = playPosition;
        playPosition = -25;
    }

    /**
     * 恢复暂停，seek 表示是否跳转
     */
    public static void onResume(boolean seek) {
        if (instance().listener() != null) {
            instance().listener().onVideoResume(seek);
        }
    }

    /**
     * 判断当前是否全屏状态
     */
    public static boolean isFullState(Activity mContext) {
        final GSYVideoPlayer gsyVideoPlayer;
        ViewGroup vp = (ViewGroup) (CommonUtil.scanForActivity(mContext)).findViewById(Window.ID_ANDROID_CONTENT);
        final View full = vp.findViewById(FULLSCREEN_ID);

        // Only the presence of the FULLSCREEN_ID view decides the result; if that view is not a
        // GSYVideoPlayer, the cast throws ClassCastException.
        if (full != null) {
            gsyVideoPlayer = (GSYVideoPlayer) full;
        } else {
            gsyVideoPlayer = null;
        }
        return gsyVideoPlayer != null;
    }

    /**
     * Position saved by the most recent releaseMediaPlayer; it is 0 until the first release.
     */
    public int getLastPlayPosition() {
        return lastPlayPosition;
    }
}
