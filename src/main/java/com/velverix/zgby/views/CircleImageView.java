/*
 * Shows its image clipped to the largest circle centred in the view, then strokes an optional ring
 * on top of it. The setters store the border width and colour and invalidate, and onDraw reads
 * them on every pass, so a change shows on the next frame with no other call.
 */
package com.velverix.zgby.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside the largest circle that fits it, with an optional border ring.
 */
public class CircleImageView extends ImageView {

    private final Path mClipPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBorderWidth = 0;
    private int mBorderColor = Color.BLACK;

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // Centre-crop fills the whole bounding box, so the circle cut from it has no empty area at
        // its edges.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mClipPath.reset();
        mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // Saving before the clip and restoring after the image keeps the clip off the border and
        // off anything drawn later on this canvas.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (mBorderWidth > 0) {
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // A stroke is centred on its path, so the radius is pulled in by half the width:
            // radius 30 with width 4 draws at 28 and covers 26 to 30, inside the clip circle.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
