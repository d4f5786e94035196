// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYVideoView: a player view's states and callbacks over its manager; it renders nothing.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.Map;

public abstract class GSYVideoView extends FrameLayout implements GSYMediaPlayerListener {

    public static final int CURRENT_STATE_NORMAL = 0;

    public static final int CURRENT_STATE_PREPAREING = 1;

    public static final int CURRENT_STATE_PLAYING = 2;

    public static final int CURRENT_STATE_PAUSE = 5;

    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;

    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;

    protected int mPlayPosition = -22;

    protected long mSeekOnStart = -1;

    protected long mCurrentPosition;

    protected boolean mIfCurrentIsFullscreen = false;

    protected boolean mPauseBeforePrepared = false;

    protected boolean mHadPrepared = false;

    protected boolean mReleaseWhenLossAudio = true;

    protected boolean mNeedShowWifiTip = true;

    protected boolean mShowPauseCover = false;

    protected Context mContext;

    protected String mUrl;

    protected String mOriginUrl;

    protected String mTitle;

    protected String mPlayTag = "";

    protected Map<String, String> mMapHeadData;

    protected VideoAllCallBack mVideoAllCallBack;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public abstract GSYVideoViewBridge getGSYVideoManager();

    protected void init(Context context) {
        mContext = context;
        View.inflate(context, getLayoutId(), this);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_AUTO_COMPLETE || state == CURRENT_STATE_ERROR) {
            mHadPrepared = false;
        }
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setLastState(state);
        }
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, null, title);
    }

    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, cachePath, mapHeadData, title);
    }

    protected boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mOriginUrl = url;
        // Here cacheWithPlay and cachePath are ignored and the url is kept as given, unlike the
        // library, which can play through its cache.
        mUrl = url;
        mMapHeadData = mapHeadData;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() != null && getGSYVideoManager().listener() == this;
    }

    protected void prepareVideo() {
        if (getGSYVideoManager().listener() != null) {
            getGSYVideoManager().listener().onCompletion();
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
        getGSYVideoManager().setListener(this);
        getGSYVideoManager().setPlayTag(mPlayTag);
        getGSYVideoManager().setPlayPosition(mPlayPosition);
        mPauseBeforePrepared = false;
        getGSYVideoManager().prepare(mUrl, mMapHeadData);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        mHadPrepared = true;
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
        getGSYVideoManager().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mSeekOnStart > 0) {
            getGSYVideoManager().seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        if (mPauseBeforePrepared) {
            onVideoPause();
            mPauseBeforePrepared = false;
        }
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mCurrentPosition = 0;
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
        if (!mIfCurrentIsFullscreen) {
            getGSYVideoManager().setLastListener(null);
        }
    }

    /**
     * The manager drops this view: playback of it has ended.
     */
    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        mCurrentPosition = 0;
        if (!mIfCurrentIsFullscreen) {
            getGSYVideoManager().setListener(null);
            getGSYVideoManager().setLastListener(null);
        }
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    /**
     * Nothing is decoded, so no video size ever arrives.
     */
    @Override
    public void onVideoSizeChanged() {
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        }
        if (getGSYVideoManager().isPlaying()) {
            setStateAndUi(CURRENT_STATE_PAUSE);
            mCurrentPosition = getGSYVideoManager().getCurrentPosition();
            getGSYVideoManager().pause();
        }
    }

    @Override
    public void onVideoResume() {
        onVideoResume(true);
    }

    @Override
    public void onVideoResume(boolean seek) {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE && mCurrentPosition >= 0) {
            if (seek) {
                getGSYVideoManager().seekTo(mCurrentPosition);
            }
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
            mCurrentPosition = 0;
        }
    }

    public void onVideoReset() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setVideoAllCallBack(VideoAllCallBack mVideoAllCallBack) {
        this.mVideoAllCallBack = mVideoAllCallBack;
    }

    /**
     * Kept for the caller; the stand-in takes no audio focus.
     */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    /**
     * Kept for the caller; the stand-in shows no wifi dialog.
     */
    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    /**
     * Kept for the caller; no frame is drawn, so there is no pause cover.
     */
    public void setShowPauseCover(boolean showPauseCover) {
        mShowPauseCover = showPauseCover;
    }
}
