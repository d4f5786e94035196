/*
 * Draws a radar chart: a web of four concentric polygons with one spoke per value, a filled and
 * outlined polygon whose corners sit on the spokes at value divided by the largest value, and a
 * text label beyond each spoke end. refreUI swaps in new values and labels and invalidates; onDraw
 * works out all the geometry on each pass from the view size, with pointX and pointY turning a
 * radius and an angle into screen coordinates.
 */
package com.velverix.zgby.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Radar chart of the reading minutes per channel: one axis per slot, the web scaled to the largest
 * value, and each axis labelled with its channel name (a null name leaves the axis unlabelled).
 */
public class CreditScoreView extends View {

    /**
     * Number of web rings; ring k sits at k/4 of the full radius.
     */
    private static final int LAYERS = 4;

    private float[] mData = new float[5];
    private String[] mTitles = new String[5];

    private final Paint mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mDensity;

    public CreditScoreView(Context context) {
        this(context, null);
    }

    public CreditScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreditScoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = context.getResources().getDisplayMetrics().density;
        mWebPaint.setColor(Color.parseColor("#ffd8d8d8"));
        mWebPaint.setStyle(Paint.Style.STROKE);
        mWebPaint.setStrokeWidth(mDensity);
        mAreaPaint.setColor(Color.parseColor("#661a6fc4"));
        mLinePaint.setColor(Color.parseColor("#1a6fc4"));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * mDensity);
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(12 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Keeps references to the given arrays, so later writes into them show on the next draw; the
     * axis count follows data's length, not titles'.
     */
    public void refreUI(float[] data, String[] titles) {
        mData = data;
        mTitles = titles;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mData.length;
        // A polygon needs at least three corners, so fewer values draw nothing at all.
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Three text heights are kept free around the web for the labels: a 300px square with 24px
        // text leaves a radius of 150 - 72 = 78.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 3 * mTextPaint.getTextSize();
        if (radius <= 0) {
            return;
        }
        // Spokes are evenly spaced: five values put them 72 degrees apart.
        double angle = 2 * Math.PI / count;

        for (int layer = 1; layer <= LAYERS; layer++) {
            float r = radius * layer / LAYERS;
            mPath.reset();
            for (int i = 0; i < count; i++) {
                float x = pointX(cx, r, angle * i);
                float y = pointY(cy, r, angle * i);
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPath.close();
            canvas.drawPath(mPath, mWebPaint);
        }
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, pointX(cx, radius, angle * i), pointY(cy, radius, angle * i), mWebPaint);
        }

        float max = 0;
        for (float v : mData) {
            max = Math.max(max, v);
        }
        // Values are scaled so the largest reaches the outer ring; negatives count as zero, and
        // when no value is above zero the data polygon is skipped, which also avoids dividing by
        // zero.
        if (max > 0) {
            mPath.reset();
            for (int i = 0; i < count; i++) {
                float r = radius * Math.max(mData[i], 0) / max;
                float x = pointX(cx, r, angle * i);
                float y = pointY(cy, r, angle * i);
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPath.close();
            canvas.drawPath(mPath, mAreaPaint);
            canvas.drawPath(mPath, mLinePaint);
        }

        // Labels sit 1.2 text heights past the outer ring; adding a third of the text size to y
        // lowers the baseline so the text looks centred on that point.
        float textR = radius + mTextPaint.getTextSize() * 1.2f;
        // Titles past the value count are ignored, and a shorter titles array leaves the remaining
        // axes bare.
        for (int i = 0; i < count && i < mTitles.length; i++) {
            if (mTitles[i] == null) {
                continue;
            }
            float x = pointX(cx, textR, angle * i);
            float y = pointY(cy, textR, angle * i) + mTextPaint.getTextSize() / 3;
            canvas.drawText(mTitles[i], x, y, mTextPaint);
        }
    }

    // Axis 0 points straight up; the others follow clockwise.
    private float pointX(float cx, float r, double a) {
        return (float) (cx + r * Math.sin(a));
    }

    private float pointY(float cy, float r, double a) {
        return (float) (cy - r * Math.cos(a));
    }
}
