/*
 * An unbound Android service that drives playlist playback for the floating video player. It steps
 * backward or forward through the shared hotspot list in Session.playerBean, starts, pauses or
 * resumes the global GSYVideoManager, and mirrors each change to a MediaSessionManagerSecond.
 * onCreate publishes the instance through the static musicPlayService field, so other code calls
 * its methods directly. curPlayState decides whether startPlay resumes or sets up playback.
 * Failures while switching items close all floating windows.
 */
package com.velverix.zgby.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.velverix.zgby.beans.HotspotList;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.util.floatwindow.MyWindowManager;
import com.velverix.zgby.util.music.MediaSessionManagerSecond;

public class VideoPlayService extends Service {

    public static final int PLAT_STATE_NORAML = 0;
    public static final int PLAY_STATE_PLAYING = 1;
    public static final int PLAY_STATE_PAUSED = 2;

	
	/**
	 * Assigned in onCreate and stays null until the service has been created.
	 */
	public static VideoPlayService musicPlayService;
	/**
	 * Only handlePausePlay sets PAUSED and only startPlay sets PLAYING; startPlay reads this value
	 * to choose between resuming and setting up.
	 */
	public int curPlayState = PLAT_STATE_NORAML;
	private Handler refreshTimeHandler = new Handler();
    private boolean resetMusic;
    private MediaSessionManagerSecond mediaSessionManager;

	public VideoPlayService() {

	}

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; callers reach the service through musicPlayService instead.
        return null;
    }

   @Override
    public void onCreate() {
        super.onCreate();
        musicPlayService = this;
        mediaSessionManager = new MediaSessionManagerSecond(this);
        initMediaPlayer();
    }


    private void initMediaPlayer() {
        Log.e("MusicPlayService", "initMediaPlayer");
        resetMusic = false;
        curPlayState = PLAT_STATE_NORAML;
    }

	public void handleCurrentPrePlay() {
        try {
            // Steps back only from a position above 0, so on the first item nothing happens; from
            // position 3, item 2 is set up and played.
            if(Session.playerBean.getCurrentPositon() > 0){
                int positon = Session.playerBean.getCurrentPositon() - 1;
                Session.FloatVideoPlayer.setUpLazy(Session.playerBean.getHotspotListBeanList().get(positon).getLdFileUrl(), true, null,null, "这是title");
                Session.FloatVideoPlayer.startPlayLogic();
                // The new position is stored only after setup and start succeed; if either throws,
                // the position stays unchanged and the catch closes the floating windows.
                Session.playerBean.setCurrentPositon(positon);
                if (MyWindowManager.isWindowShowing()) {
                    MyWindowManager.updateWindowData(Session.playerBean.getHotspotListBeanList().get(positon).getCoverImageUrl());
                }

                mediaSessionManager.updatePlaybackState(true);
                mediaSessionManager.updateLocMsg();
            }
        } catch (Exception e) {
            LogUtils.e("调用了取消方法", "5555555");
            MyWindowManager.removeAllFloateWindow();
            e.printStackTrace();
        }
    }

	public void handleNextPlay(){
        try {
            // With 5 items, positions 0 to 3 advance by one; at position 4 the else branch runs,
            // and it marks the list finished and closes the windows only while a floating window
            // is showing.
            if(Session.playerBean.getCurrentPositon() < Session.playerBean.getHotspotListBeanList().size() - 1){
                int positon = Session.playerBean.getCurrentPositon() + 1;
                Session.FloatVideoPlayer.setUpLazy(Session.playerBean.getHotspotListBeanList().get(positon).getLdFileUrl(), true, null,null, "这是title");
                Session.FloatVideoPlayer.startPlayLogic();
                Session.playerBean.setCurrentPositon(positon);
                if (MyWindowManager.isWindowShowing()) {
                    MyWindowManager.updateWindowData(Session.playerBean.getHotspotListBeanList().get(positon).getCoverImageUrl());
                }

                mediaSessionManager.updatePlaybackState(true);
                mediaSessionManager.updateLocMsg();

            }else{
                if (MyWindowManager.isWindowShowing()) {
                    Log.e("VideoPlayService", "全部播放完成");
                    CustomConstants.isPlayAllHotMusic = true;
                    MyWindowManager.removeAllFloateWindow();
                }
            }
        } catch (Exception e) {
            Log.e("VideoPlayService", "全部播放完成");
            MyWindowManager.removeAllFloateWindow();
            e.printStackTrace();
        }
    }

    //暂停播放
    public void handlePausePlay() {
        Log.e("VideoPlayService", "handlePausePlay");
        try {
            // Pauses only when a player manager exists and is playing; otherwise curPlayState is
            // left as it was, so a later startPlay does not take the resume branch.
            if (GSYVideoManager.instance().getCurPlayerManager() != null
                    && (GSYVideoManager.instance().isPlaying())) {
                GSYVideoManager.onPause();
                curPlayState = PLAY_STATE_PAUSED;
                mediaSessionManager.updatePlaybackState(false);
            }
        } catch (Exception e) {
            Log.e("VideoPlayService", e.getMessage());
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

	public void startPlay() {
		if (GSYVideoManager.instance() != null) {
            CustomConstants.isKeepPlayHotspot = true;
			// When paused, playback resumes from where it stopped; otherwise the window cover is
			// refreshed for the current item, the session playlist is rebuilt, and the reported
			// state follows whether the player is actually playing.
			if (curPlayState == PLAY_STATE_PAUSED) {
                continuePlay();

                mediaSessionManager.updatePlaybackState(true);
            } else {
                try {
                    MyWindowManager.updateWindowData(Session.playerBean.getHotspotListBeanList().get(Session.playerBean.getCurrentPositon()).getCoverImageUrl());

                    mediaSessionManager.initPlayList();
                    if (GSYVideoManager.instance().isPlaying()){
                        mediaSessionManager.updatePlaybackState(true);
                    }else{
                        mediaSessionManager.updatePlaybackState(false);
                    }
                    mediaSessionManager.updateLocMsg();
                } catch (Exception e) {

                    LogUtils.e("调用了取消方法", "888888888");
                    MyWindowManager.removeAllFloateWindow();
                    e.printStackTrace();
                }
            }
            // Set even when the catch above ran and closed the windows.
            curPlayState = PLAY_STATE_PLAYING;
        }
	}

    private void continuePlay(){
        // Resumes the player held by the global GSYVideoManager rather than one owned by this
        // service.
        GSYVideoManager.onResume();
    }

    // 取消播放
    public void cancelPlay() {
        // Guards against a call made before onCreate has created the session manager.
        if (mediaSessionManager != null) {
            mediaSessionManager.cancel();
        }
    }

    // 继续播放
    public void resumePlay() {

        if (mediaSessionManager != null) {
            mediaSessionManager.prepare();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        refreshTimeHandler = null;
        // Releases the media session when the service stops.
        mediaSessionManager.release();
    }
}
