package com.velverix.zgby.views.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.velverix.zgby.R;
import com.velverix.zgby.adapter.HotspotListAdapter;

/**
 * Player of the hot lists, drawn with rounded top corners. One player serves audio and video
 * items: an audio item keeps its cover (audioThumb) over the player while it plays. It runs on
 * the shared GSYVideoManager, which the floating window also drives.
 */
public class MyTopRadusVideoPlayer extends StandardGSYVideoPlayer {

    private ImageView mCoverImage;
    private ImageView mAudioImage;
    private RelativeLayout mAudioThumbLayout;
    private String mFullScreenUrl;
    private int mFullScreenPosition = -1;
    private HotspotListAdapter mAdapter;
    private boolean mIsVideo = true;

    private Path mClipPath;
    private RectF mClipRect;
    private float mRadius;

    public MyTopRadusVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyTopRadusVideoPlayer(Context context) {
        super(context);
    }

    public MyTopRadusVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_full;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
        mAudioImage = (ImageView) findViewById(R.id.audioImage);
        mAudioThumbLayout = (RelativeLayout) findViewById(R.id.audioThumb);
        mClipPath = new Path();
        mClipRect = new RectF();
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    public ImageView getCoverImage() {
        return mCoverImage;
    }

    public ImageView getAudioImage() {
        return mAudioImage;
    }

    public void setAdapter(HotspotListAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * false makes the player an audio player: the audio cover stays shown while it plays.
     */
    public void setVideo(boolean isVideo) {
        mIsVideo = isVideo;
        if (!isVideo && mAudioThumbLayout != null) {
            mAudioThumbLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Loads the video cover, unless the cover view has been rebound to another row meanwhile
     * (its R.id.thumbImage tag holds the row).
     */
    public void loadCoverImage(String url, int position) {
        Object tag = mCoverImage.getTag(R.id.thumbImage);
        if (tag == null || tag.equals(position)) {
            mCoverImage.setVisibility(VISIBLE);
            Glide.with(getContext().getApplicationContext()).load(url).into(mCoverImage);
        }
    }

    /**
     * Shows the audio cover and loads it, with the same row check on the R.id.audioImage tag.
     */
    public void loadAudioCoverImage(String url, int position) {
        if (mAudioThumbLayout != null) {
            mAudioThumbLayout.setVisibility(VISIBLE);
        }
        Object tag = mAudioImage.getTag(R.id.audioImage);
        if (tag == null || tag.equals(position)) {
            Glide.with(getContext().getApplicationContext()).load(url).into(mAudioImage);
        }
    }

    public void setFullScreenCoverImage(String url) {
        mFullScreenUrl = url;
    }

    /**
     * The list row to refresh when fullscreen playback ends.
     */
    public void setFullScreenPostion(int position) {
        mFullScreenPosition = position;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (mAudioThumbLayout != null) {
            boolean idle = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_AUTO_COMPLETE
                    || state == CURRENT_STATE_ERROR;
            mAudioThumbLayout.setVisibility(!mIsVideo || idle ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void resolveFullVideoShow(Context context, GSYBaseVideoPlayer gsyVideoPlayer, FrameLayout frameLayout) {
        super.resolveFullVideoShow(context, gsyVideoPlayer, frameLayout);
        MyTopRadusVideoPlayer full = (MyTopRadusVideoPlayer) gsyVideoPlayer;
        if (mFullScreenUrl != null && full.mCoverImage != null) {
            Glide.with(getContext().getApplicationContext()).load(mFullScreenUrl).into(full.mCoverImage);
        }
    }

    @Override
    public void onBackFullscreen() {
        super.onBackFullscreen();
        if (mAdapter != null && mFullScreenPosition >= 0) {
            mAdapter.notifyItemChanged(mFullScreenPosition);
        }
    }

    /**
     * A MyGSYSampleCallBack also hears the pause, with the playing row and the position reached.
     */
    @Override
    public void onVideoPause() {
        super.onVideoPause();
        if (mVideoAllCallBack instanceof MyGSYSampleCallBack) {
            ((MyGSYSampleCallBack) mVideoAllCallBack).onPauseComplete(GSYVideoManager.instance().getPlayPosition(),
                    GSYVideoManager.instance().getCurrentPosition());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        mClipRect.set(0, 0, getWidth(), getHeight() + mRadius);
        mClipPath.reset();
        // Extending the rect below the view leaves only the top corners rounded.
        mClipPath.addRoundRect(mClipRect, mRadius, mRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
