package com.velverix.zgby.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

/**
 * Plays one hot item's audio at a time with a MediaPlayer. It is a started service: callers reach
 * it through the static musicPlayService once onCreate has run.
 */
public class MusicPlayService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public static final int PLAT_STATE_NORAML = 0;
    public static final int PLAY_STATE_PLAYING = 1;
    public static final int PLAY_STATE_PAUSED = 2;

    public static MusicPlayService musicPlayService;
    public int curPlayState = PLAT_STATE_NORAML;
    private MediaPlayer mediaPlayer;
    private boolean prepared;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        musicPlayService = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    /**
     * Drops whatever was playing and starts source, a local path or a URL. Playback begins once
     * the player is prepared.
     */
    public void startPlay(String source) {
        try {
            prepared = false;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(source);
            mediaPlayer.prepareAsync();
            curPlayState = PLAY_STATE_PLAYING;
        } catch (Exception e) {
            Log.e("MusicPlayService", "startPlay " + e.getMessage());
            mediaPlayer.reset();
            curPlayState = PLAT_STATE_NORAML;
        }
    }

    public void pausePlay() {
        if (curPlayState == PLAY_STATE_PLAYING) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            curPlayState = PLAY_STATE_PAUSED;
        }
    }

    public void continuePlay() {
        if (curPlayState == PLAY_STATE_PAUSED) {
            curPlayState = PLAY_STATE_PLAYING;
            if (prepared) {
                mediaPlayer.start();
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // A pause that came while preparing keeps the player at the start until continuePlay.
        if (curPlayState == PLAY_STATE_PLAYING) {
            mp.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        curPlayState = PLAT_STATE_NORAML;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("MusicPlayService", "onError " + what + "," + extra);
        prepared = false;
        mp.reset();
        curPlayState = PLAT_STATE_NORAML;
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
        mediaPlayer = null;
        musicPlayService = null;
    }
}
