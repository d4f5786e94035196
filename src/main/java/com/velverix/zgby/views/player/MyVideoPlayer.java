/*
 * Wraps a GSY standard player with a custom layout, cover and audio images, a duration label and a
 * no-wifi overlay that pauses playback until the user taps continue. init looks up the extra
 * views, registers the player with the hosting activity's network receiver, and sets the overlay
 * from the global CustomConstants flags and the saved SP_WIFI preference. Later network changes
 * arrive through onWifiChange, which tells the VideoAdapter given by setAdapter and pauses the
 * media player of MyGSYVideoManager. That singleton replaces GSYVideoManager for every call the
 * base player makes, and onCompletion reports its positions to a MyGSYSampleCallBack.
 */
package com.velverix.zgby.views.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.adapter.VideoAdapter;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.util.SPUtils;
import com.velverix.zgby.util.myinterface.VideoPlayerWifiListener;

public class MyVideoPlayer extends StandardGSYVideoPlayer implements VideoPlayerWifiListener {
    public MyVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * init later finds thumbImage, thumb, audioImage, audioThumb, tvVideoLong, rlNOWifi and
     * tvContinuePlay in this layout; rlNOWifi and tvContinuePlay are used without null checks, so
     * removing them from the layout breaks init.
     */
    @Override
    public int getLayoutId() {
        return R.layout.video_layout_full;
    }

    public RelativeLayout getRlNOWifi() {
        return rlNOWifi;
    }

    public TextView getTvContinuePlay() {
        return tvContinuePlay;
    }

    @Override
    public void setVideoAllCallBack(VideoAllCallBack mVideoAllCallBack) {
        super.setVideoAllCallBack(mVideoAllCallBack);
    }

    /**
     * The base player reaches its manager through this method, so all of its playback calls go to
     * the MyGSYVideoManager singleton; initContext runs with the application context on every
     * call, before the instance is returned.
     */
    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        MyGSYVideoManager.instance().initContext(getContext().getApplicationContext());
        return MyGSYVideoManager.instance();
    }

    ImageView mCoverImage; //视频封面
    private RelativeLayout mCoverParent;
    private ImageView audioImage; //纯音频背景图
    private RelativeLayout mAudioThumbImageViewLayout;

    private TextView tvVideoLong; //视频时长

    /**
     * Held per instance. onWifiChange acts on this player's own overlay, setNoWifiRelative on the
     * overlay of the current player (the fullscreen one while it shows).
     */
    RelativeLayout rlNOWifi;
    /**
     * Static, so each init replaces the one instance that all players share.
     */
    private static SPUtils spUtils;
    private TextView tvContinuePlay;

    private String fullScreenUrl;
    private Bitmap fullScreenBitmap;

    @Override
    protected void init(Context context) {
        // The super call must come first because it inflates the layout that the lookups below
        // rely on.
        super.init(context);
        // The context must be a BaseActivity, or this cast throws; without a receiver the player
        // gets no onWifiChange calls.
        if (((BaseActivity) context).networkConnectChangedReceiver != null) {
            ((BaseActivity) context).networkConnectChangedReceiver.initListener(MyVideoPlayer.this); //wifi监听
        }
        spUtils = new SPUtils(context);
        setViewShowState(mBottomProgressBar, View.GONE);
        setViewShowState(mTopContainer, View.GONE);
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
        mCoverParent = (RelativeLayout) findViewById(R.id.thumb);
        // The thumbnail layout is made visible only when mCurrentState is -1, 0 or 7 at init time.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 ||
                        mCurrentState == 0 ||
                        mCurrentState == 7)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        audioImage = (ImageView) findViewById(R.id.audioImage);
        mAudioThumbImageViewLayout = (RelativeLayout) findViewById(R.id.audioThumb);
        tvVideoLong = (TextView) findViewById(R.id.tvVideoLong);
        rlNOWifi = (RelativeLayout) findViewById(R.id.rlNOWifi);
        tvContinuePlay = (TextView) findViewById(R.id.tvContinuePlay);
        // The overlay swallows touches only if the layout already shows it when init runs; a later
        // change of visibility by setUpWifiPlaystate does not attach the listener.
        if (rlNOWifi.getVisibility() == VISIBLE) {
            rlNOWifi.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        // Has to run after rlNOWifi, tvContinuePlay and mStartButton are available, since it
        // changes their state.
        setUpWifiPlaystate();
    }

    public void setNoWifiRelative() {
        // The cast needs the current player, fullscreen or not, to be a MyVideoPlayer.
        RelativeLayout rlNOWifi = ((MyVideoPlayer) getCurrentPlayer()).rlNOWifi;
        if (rlNOWifi != null) {
            rlNOWifi.setVisibility(GONE);
        }
    }

    //wifi监听 播放器是否去播放视频
    private void setUpWifiPlaystate() {
        // With NET_STATUS 0 the overlay is hidden. With NET_STATUS 1 the first player to get here
        // pauses and shows the overlay, and it sets the global SP_WIFI_WARN flag, so later players
        // show the overlay only when the saved preference is "2". Any other status leaves the
        // overlay as the layout defines it.
        if (CustomConstants.NET_STATUS == 0) {
            rlNOWifi.setVisibility(GONE);
        } else if (CustomConstants.NET_STATUS == 1) {
            if (!CustomConstants.SP_WIFI_WARN) {
                onVideoPause();
                CustomConstants.SP_WIFI_WARN = true;
                rlNOWifi.setVisibility(VISIBLE);
                mStartButton.setVisibility(GONE);
            } else if (spUtils.get(CustomConstants.SP_WIFI).equals("2")) {
                rlNOWifi.setVisibility(VISIBLE);
                mStartButton.setVisibility(GONE);
            } else {
                rlNOWifi.setVisibility(GONE);
            }
        }
        // The check reads this player's state, but the resume or start goes to the current player;
        // state value 5 resumes, and every other state restarts through startPlayLogic.
        tvContinuePlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rlNOWifi.setVisibility(GONE);
                if (getCurrentState() == 5) {
                    getCurrentPlayer().onVideoResume();
                } else {
                    getCurrentPlayer().startPlayLogic();
                }
            }
        });
    }

    /**
     * Unlike the Bitmap overload, this one leaves the visibility of the cover view as it is.
     */
    public void loadCoverImage(String url) {
        Glide.with(getContext().getApplicationContext()).load(url).into(mCoverImage);
    }

    public void loadCoverImage(Bitmap bitmap) {
        mCoverImage.setVisibility(View.VISIBLE);
        mCoverImage.setImageBitmap(bitmap);
    }

    public void setCoverTime(String str) {
        tvVideoLong.setVisibility(VISIBLE);
        tvVideoLong.setText(str);
    }

    /**
     * Only stored; resolveFullVideoShow uses it when no fullscreen bitmap is set.
     */
    public void setFullScreenCoverImage(String url) {
        fullScreenUrl = url;
    }

    public void setFullScreenCoverImage(Bitmap bitmap) {
        fullScreenBitmap = bitmap;
    }

    @Override
    protected void resolveFullVideoShow(Context context, GSYBaseVideoPlayer gsyVideoPlayer, FrameLayout frameLayout) {
        super.resolveFullVideoShow(context, gsyVideoPlayer, frameLayout);
        Log.e("resolveFullVideoShow", "全屏");
        // A stored bitmap takes precedence over the URL; the image goes into the fullscreen
        // player's audio image, not this player's.
        if (fullScreenBitmap != null) {
            ((MyVideoPlayer) gsyVideoPlayer).audioImage.setImageBitmap(fullScreenBitmap);
        } else {
            Glide.with(getContext().getApplicationContext()).load(fullScreenUrl).into(((MyVideoPlayer) gsyVideoPlayer).audioImage);
        }
    }

    public void loadAudioCoverImage(String url) {
        // Uses the same state rule as init (-1, 0 or 7), but the image is loaded whatever the
        // state.
        if (mAudioThumbImageViewLayout != null &&
                (mCurrentState == -1 ||
                        mCurrentState == 0 ||
                        mCurrentState == 7)) {
            mAudioThumbImageViewLayout.setVisibility(VISIBLE);
        }
        Glide.with(getContext().getApplicationContext()).load(url).into(audioImage);

    }

    @Override
    protected void initCover() {
        super.initCover();

    }

    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();

    }

    private VideoAdapter adapter;

    private void stopPlayerOnWifiChange() {
        // Without an adapter nothing happens, not even the pause below.
        if (adapter == null) return;
        // The adapter is told first, with this player's play position; then the shared media
        // player is paused directly, and any exception is logged and dropped.
        adapter.freshOnWifiChange(getPlayPosition(), true);
        if (MyGSYVideoManager.instance().getCurPlayerManager() != null) {
            try {
                MyGSYVideoManager.instance().getCurPlayerManager().getMediaPlayer().pause();
            } catch (Exception e) {
                Log.e("myvideoplayer", "stopPlayerOnWifiChange");
            }
        }
    }

    public void setAdapter(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onWifiChange() {
        Log.e("MyVideoPlayer", "onNOWifi");
        // rlNOWifi is null until init has found it, so earlier calls are ignored.
        if (rlNOWifi == null) return;
        // The first change after start sets the global warn flag and always stops playback; after
        // that, playback stops only while the saved preference is "2".
        if (!CustomConstants.SP_WIFI_WARN) {
            CustomConstants.SP_WIFI_WARN = true;
            stopPlayerOnWifiChange();
        } else if (spUtils.get(CustomConstants.SP_WIFI).equals("2")) { //暂停播放
            stopPlayerOnWifiChange();
        }
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        int position = MyGSYVideoManager.instance().getPlayPosition();
        Log.e("播放器111", "startPlayLogic " + position);
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        Log.e("播放器111", "onVideoPause");
    }

    @Override
    public void onVideoReset() {
        super.onVideoReset();
        Log.e("播放器111", "onVideoReset");
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
        Log.e("播放器111", "onVideoResume");
    }

    @Override
    public void onVideoResume(boolean seek) {
        super.onVideoResume(seek);
        Log.e("播放器111", "onVideoResume  seek");
    }

    @Override
    public void onVideoSizeChanged() {
        super.onVideoSizeChanged();
        Log.e("播放器111", "onVideoSizeChanged");
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // Only callbacks of type MyGSYSampleCallBack get the last play position and the current
        // position from the shared manager.
        if (mVideoAllCallBack instanceof MyGSYSampleCallBack) {
            ((MyGSYSampleCallBack) mVideoAllCallBack).onPauseComplete(MyGSYVideoManager.instance().getLastPlayPosition(), MyGSYVideoManager.instance().getCurrentPosition());
        }
    }
}
