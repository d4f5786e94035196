/*
 * Draws a ring around the image, with a faint full circle and a coloured arc. The arc is the share
 * of mDuration reached by mProcess. The values can be set directly, or play() starts a loop that
 * polls the shared GSYVideoManager every TICK milliseconds and copies its duration and position.
 * The loop keeps rescheduling itself until the view is detached. After that, play() must be called
 * again to resume updates.
 */
package com.velverix.zgby.util.floatwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Image with a ring around it that shows how far playback has got. After play() the ring follows
 * the shared player's position until the view is detached.
 */
public class CircleProgressImageView extends ImageView {

    /**
     * Polling interval in milliseconds for the playback loop.
     */
    private static final long TICK = 500;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mStrokeWidth;
    private int mDuration;
    private int mProcess;
    private boolean mPlaying;

    public CircleProgressImageView(Context context) {
        this(context, null);
    }

    public CircleProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The ring is 3dp wide at any screen density. Both paints use this width.
        mStrokeWidth = 3 * context.getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(mStrokeWidth);
        mBgPaint.setColor(Color.parseColor("#40000000"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#1a6fc4"));
    }

    public void setDuration(int duration) {
        mDuration = duration;
        invalidate();
    }

    public void setProcess(int process) {
        mProcess = process;
        invalidate();
    }

    /**
     * Removing any pending tick first keeps repeated play() calls from running two loops at once.
     */
    public void play() {
        mPlaying = true;
        removeCallbacks(mTick);
        post(mTick);
    }

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            GSYVideoManager manager = GSYVideoManager.instance();
            // While the player is paused, the ring keeps its last values but the loop goes on. A
            // duration that is not positive leaves any earlier value, set by setDuration, in
            // place.
            if (manager.isPlaying()) {
                long duration = manager.getDuration();
                if (duration > 0) {
                    mDuration = (int) duration;
                }
                mProcess = (int) manager.getCurrentPosition();
                invalidate();
            }
            if (mPlaying) {
                postDelayed(this, TICK);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPlaying = false;
        removeCallbacks(mTick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring sits in the largest centred square, inset by half the stroke so the stroke
        // stays inside the view. For a 100x60 view with a 3px stroke, size is 60 and the rect is
        // (21.5, 1.5, 78.5, 58.5).
        float half = mStrokeWidth / 2;
        float size = Math.min(getWidth(), getHeight());
        mRect.set((getWidth() - size) / 2 + half, (getHeight() - size) / 2 + half,
                (getWidth() + size) / 2 - half, (getHeight() + size) / 2 - half);
        canvas.drawArc(mRect, 0, 360, false, mBgPaint);
        // Without a known duration only the background circle is drawn. The sweep starts at 12
        // o'clock, and progress past the duration is clamped to a full circle. For example, 30000
        // of 120000 ms sweeps 90 degrees.
        if (mDuration > 0) {
            float sweep = 360f * Math.min(mProcess, mDuration) / mDuration;
            canvas.drawArc(mRect, -90, sweep, false, mProgressPaint);
        }
    }
}
