/*
 * Video player view that uses the MyGSYVideoManager singleton instead of the library's default
 * manager. It hides the bottom progress bar and the top bar, and adds a cover image, a duration
 * label and an audio thumbnail. During init it reads the global NET_STATUS. When that value is 1,
 * a one-time warning flag and a stored preference decide between showing a no-Wi-Fi overlay with a
 * continue button and starting playback at once. Fullscreen copies show the audio thumbnail with
 * the cover set earlier through setFullScreenCoverImage. On completion, a MyGSYSampleCallBack
 * receives the manager's last and current positions.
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
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.util.SPUtils;

public class MyTodayHotPlayer extends StandardGSYVideoPlayer {
    /**
     * Static, so each init replaces the instance shared by all players with one built from the
     * newest context.
     */
    private static SPUtils spUtils;

    private ImageView audioImage;
    private RelativeLayout mAudioThumbImageViewLayout;

    private String fullScreenUrl;
    private Bitmap fullScreenBitmap;
    private TextView tvVideoLong;

    ImageView mCoverImage;
    private RelativeLayout mCoverParent;
    protected boolean byStartedClick;
    /**
     * Held per instance. getRlNOWifi and the continue button act on this player's own overlay.
     */
    RelativeLayout rlNOWifi;
    private TextView tvContinuePlay;

    public RelativeLayout getRlNOWifi() {
        return rlNOWifi;
    }

    public TextView getTvContinuePlay() {
        return tvContinuePlay;
    }

    public MyTodayHotPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyTodayHotPlayer(Context context) {
        super(context);
    }

    public MyTodayHotPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_full;
    }

    @Override
    public void setVideoAllCallBack(VideoAllCallBack mVideoAllCallBack) {
        super.setVideoAllCallBack(mVideoAllCallBack);
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // initContext receives the application context, which outlives any single activity holding
        // this view.
        MyGSYVideoManager.instance().initContext(getContext().getApplicationContext());
        return MyGSYVideoManager.instance();
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        spUtils = new SPUtils(context);
        setViewShowState(mBottomProgressBar, GONE);
        setViewShowState(mTopContainer, GONE);

        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
        mCoverParent = (RelativeLayout) findViewById(R.id.thumb);
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == 0 || mCurrentState == 7)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }


        audioImage = (ImageView) findViewById(R.id.audioImage);
        mAudioThumbImageViewLayout = (RelativeLayout) findViewById(R.id.audioThumb);

        tvVideoLong = (TextView) findViewById(R.id.tvVideoLong);
        rlNOWifi = (RelativeLayout) findViewById(R.id.rlNOWifi);
        tvContinuePlay = (TextView) findViewById(R.id.tvContinuePlay);
        // The touch-consuming listener is attached only if the overlay is already visible from the
        // layout at this point; setUpWifiPlaystate may show the overlay later but does not add
        // that listener.
        if (rlNOWifi.getVisibility()==View.VISIBLE){
            rlNOWifi.setOnTouchListener(new OnTouchListener() {
                @Override public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        // Runs last so that rlNOWifi, tvContinuePlay and the base class's mStartButton are already
        // bound.
        setUpWifiPlaystate();
    }

    private void setUpWifiPlaystate() {
        // NET_STATUS 0 hides the overlay without starting playback; any value other than 0 or 1
        // leaves the overlay as the layout set it.
        if (CustomConstants.NET_STATUS == 0) {
            rlNOWifi.setVisibility(View.GONE);
        } else if (CustomConstants.NET_STATUS == 1) {
            // The first player that sees NET_STATUS 1 sets the global SP_WIFI_WARN flag and shows
            // the overlay; later players fall through to the stored preference instead.
            if (!CustomConstants.SP_WIFI_WARN){
                CustomConstants.SP_WIFI_WARN = true;
                rlNOWifi.setVisibility(View.VISIBLE);
                mStartButton.setVisibility(View.GONE);
            }else {
                // A stored SP_WIFI value of "2" keeps playback blocked behind the overlay; any
                // other value starts playback and hides it.
                if (spUtils.get(CustomConstants.SP_WIFI).equals("2")) { //如果设置是非wifi网络状态下 不允许播放
                    rlNOWifi.setVisibility(View.VISIBLE);
                    mStartButton.setVisibility(View.GONE);
                } else {
                    startPlayLogic();
                    rlNOWifi.setVisibility(View.GONE);
                }
            }

        }
        // The click listener is set for every network status, so the continue button works no
        // matter how the overlay came to be visible.
        tvContinuePlay.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // The overlay is hidden before playback continues: a paused player resumes, and
                // any other state runs startPlayLogic.
                rlNOWifi.setVisibility(GONE);
                // 5: 暂停状态
                if (getCurrentState() == 5) {
                    getCurrentPlayer().onVideoResume();
                } else {
                    getCurrentPlayer().startPlayLogic();
                }
            }
        });
    }
    /**
     * Glide loads into mCoverImage without changing its visibility, whereas the Bitmap overload
     * also makes it visible.
     */
    public void loadCoverImage(String url) {
        Glide.with(getContext().getApplicationContext())
             .load(url)
             .into(mCoverImage);
    }

    public void loadCoverImage(Bitmap bit) {
        mCoverImage.setVisibility(VISIBLE);
        mCoverImage.setImageBitmap(bit);
    }

    public void setCoverTime(String time) {
        tvVideoLong.setVisibility(VISIBLE);
        tvVideoLong.setText(time);
    }

    /**
     * Only stored here; resolveFullVideoShow uses the URL when no fullscreen bitmap has been set.
     */
    public void setFullScreenCoverImage(String url) {
        fullScreenUrl = url;
    }

    public void setFullScreenCoverImage(Bitmap bitmap) {
        fullScreenBitmap = bitmap;
    }

    @Override
    protected void resolveFullVideoShow(Context context, final GSYBaseVideoPlayer gsyVideoPlayer,
                                        FrameLayout frameLayout) {
        // The base class builds the fullscreen copy first; its audio thumbnail layout is then
        // shown and filled.
        super.resolveFullVideoShow(context, gsyVideoPlayer, frameLayout);
        Log.e("resolveFullVideoShow", "'");
        ((MyTodayHotPlayer) gsyVideoPlayer).mAudioThumbImageViewLayout.setVisibility(VISIBLE);

        // A bitmap set through setFullScreenCoverImage takes priority over the URL; with neither
        // set, Glide is given a null URL.
        if (fullScreenBitmap != null) {
            ((MyTodayHotPlayer)gsyVideoPlayer).audioImage.setImageBitmap(fullScreenBitmap);
        } else {
            Glide.with(getContext().getApplicationContext())
                 .load(fullScreenUrl)
                 .into(((MyTodayHotPlayer) gsyVideoPlayer).audioImage);
        }
    }

    public void loadAudioCoverImage(String url) {

        // Unlike loadCoverImage, this also shows the audio thumbnail layout, but only while
        // mCurrentState is -1, 0 or 7; the image itself is loaded in every state.
        if (mAudioThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == 0 || mCurrentState == 7)) {
            mAudioThumbImageViewLayout.setVisibility(VISIBLE);
        }
        Glide.with(getContext().getApplicationContext())
             .load(url)
             .into(audioImage);
    }

    @Override
    protected void initCover() {
        super.initCover();
    }

    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();
    }

    private MyTodayHotPlayer adapter;

    public void setAdapter(MyTodayHotPlayer adapter) {
        this.adapter = adapter;
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        int position = MyGSYVideoManager.instance().getPlayPosition();
        Log.e("播放器", "startPlayLogic " +position);
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        Log.e("播放器", "onVideoPause");
    }


    @Override
    public void onCompletion() {
        super.onCompletion();
        // Only a MyGSYSampleCallBack gets onPauseComplete, with the position saved at the
        // manager's last release and its current position; other callbacks get only the base
        // completion handling.
        if (mVideoAllCallBack instanceof MyGSYSampleCallBack){
           ((MyGSYSampleCallBack) mVideoAllCallBack).onPauseComplete(MyGSYVideoManager.instance().getLastPlayPosition(), MyGSYVideoManager.instance().getCurrentPosition());

        }
    }
}
