// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoBaseManager: the shared playback state behind the player views.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.ClockMediaPlayer;
import com.shuyu.gsyvideoplayer.player.PlayerManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public abstract class GSYVideoBaseManager implements GSYVideoViewBridge {

    protected static final int HANDLER_PREPARE = 0;

    protected static final int HANDLER_RELEASE = 2;

    protected Context context;

    protected MediaHandler mMediaHandler;

    protected Handler mainThreadHandler;

    protected WeakReference<GSYMediaPlayerListener> listener;

    protected WeakReference<GSYMediaPlayerListener> lastListener;

    protected List<?> optionModelList;

    protected volatile PlayerManager playerManager;

    protected String playTag = "";

    protected int playPosition = -22;

    /**
     * Nothing in this stub sets the video size, so width and height stay 0, whereas the library
     * updates them when the player reports a size change.
     */
    protected int currentVideoWidth = 0;

    protected int currentVideoHeight = 0;

    protected int lastState;

    /**
     * Only reset here; the library updates it from the player's buffering progress.
     */
    protected int bufferPoint;

    /**
     * timeOut, needMute and needTimeOutOther are kept but never read in this stub, whereas the
     * library passes mute and time-out settings on to its player.
     */
    protected int timeOut = 8 * 1000;

    protected boolean needMute = false;

    protected boolean needTimeOutOther;

    /**
     * The library learns of the end from the player's own completion report; this stub polls its
     * clock instead, rescheduling itself for the milliseconds left (a 90000 ms source at 30000 ms
     * waits 60000 ms), so a source whose duration is 0 never completes.
     */
    private final Runnable completionCheck = new Runnable() {
        @Override
        public void run() {
            PlayerManager manager = playerManager;
            ClockMediaPlayer mediaPlayer = manager != null ? manager.getMediaPlayer() : null;
            if (mediaPlayer == null || !mediaPlayer.isPlaying() || mediaPlayer.getDuration() <= 0) {
                return;
            }
            long left = mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition();
            if (left > 0) {
                mainThreadHandler.postDelayed(this, left);
                return;
            }
            mediaPlayer.pause();
            if (listener() != null) {
                listener().onAutoCompletion();
            }
        }
    };

    protected void init() {
        HandlerThread mediaHandlerThread = new HandlerThread("GSYVideoBaseManager");
        mediaHandlerThread.start();
        mMediaHandler = new MediaHandler(mediaHandlerThread.getLooper());
        mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    protected void sendMessage(Message message) {
        mMediaHandler.sendMessage(message);
    }

    public PlayerManager getCurPlayerManager() {
        return playerManager;
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    @Override
    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    @Override
    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener == null ? null : new WeakReference<>(lastListener);
    }

    @Override
    public String getPlayTag() {
        return playTag;
    }

    @Override
    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    @Override
    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    @Override
    public int getLastState() {
        return lastState;
    }

    @Override
    public void setLastState(int lastState) {
        this.lastState = lastState;
    }

    @Override
    public void prepare(String url, Map<String, String> header) {
        Message msg = new Message();
        msg.what = HANDLER_PREPARE;
        msg.obj = new Object[]{url, header};
        sendMessage(msg);
    }

    @Override
    public void releaseMediaPlayer() {
        Message msg = new Message();
        msg.what = HANDLER_RELEASE;
        sendMessage(msg);
        playTag = "";
        playPosition = -22;
    }

    @Override
    public void start() {
        ClockMediaPlayer mediaPlayer = currentMediaPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.start();
            checkCompletion();
        }
    }

    @Override
    public void pause() {
        ClockMediaPlayer mediaPlayer = currentMediaPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(long time) {
        ClockMediaPlayer mediaPlayer = currentMediaPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(time);
            checkCompletion();
        }
    }

    @Override
    public boolean isPlaying() {
        PlayerManager manager = playerManager;
        return manager != null && manager.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        PlayerManager manager = playerManager;
        return manager != null ? manager.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        PlayerManager manager = playerManager;
        return manager != null ? manager.getDuration() : 0;
    }

    private ClockMediaPlayer currentMediaPlayer() {
        PlayerManager manager = playerManager;
        return manager != null ? manager.getMediaPlayer() : null;
    }

    private void checkCompletion() {
        mainThreadHandler.removeCallbacks(completionCheck);
        mainThreadHandler.post(completionCheck);
    }

    private void initVideo(String url, Map<String, String> header) {
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        if (playerManager != null) {
            playerManager.release();
        }
        PlayerManager manager = new PlayerManager();
        playerManager = manager;
        try {
            manager.initVideoPlayer(url, header);
            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener() != null) {
                        listener().onPrepared();
                    }
                }
            });
        } catch (Exception e) {
            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener() != null) {
                        listener().onError(1, 0);
                    }
                }
            });
        }
    }

    protected class MediaHandler extends Handler {

        MediaHandler(Looper looper) {
            super(looper);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_PREPARE:
                    Object[] model = (Object[]) msg.obj;
                    initVideo((String) model[0], (Map<String, String>) model[1]);
                    break;
                case HANDLER_RELEASE:
                    if (playerManager != null) {
                        playerManager.release();
                    }
                    bufferPoint = 0;
                    mainThreadHandler.removeCallbacks(completionCheck);
                    break;
            }
        }
    }
}
