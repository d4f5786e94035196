/*
 * Draws a line chart: horizontal gridlines with value labels on the left, category labels under
 * chosen points, then the polyline and a dot on each point. setDate stores the values, the maximum
 * and the labels and requests a redraw. onDraw derives the plot box from padding, the text width
 * of the maximum and fixed dp margins, spreads the points evenly across it and maps each value
 * linearly from the bottom gridline (0) to the top one (max).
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
 * Line chart of the reading durations of a week or a month. The y axis runs from 0 to the given
 * maximum. With one label per point every point is labelled; with fewer (the month view), the
 * labels go to every fifth point and the last label to the last point.
 */
public class BrokenLineChart extends View {

    /**
     * Number of intervals, so five gridlines are drawn: at 0, 1/4, 1/2, 3/4 and all of max.
     */
    private static final int Y_STEPS = 4;

    private int[] mValues = new int[0];
    private int mMax = 1;
    private String[] mCategories = new String[0];

    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mDensity;

    public BrokenLineChart(Context context) {
        this(context, null);
    }

    public BrokenLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrokenLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = context.getResources().getDisplayMetrics().density;
        mAxisPaint.setColor(Color.parseColor("#ffd8d8d8"));
        mAxisPaint.setStrokeWidth(mDensity);
        mLinePaint.setColor(Color.parseColor("#1a6fc4"));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * mDensity);
        mPointPaint.setColor(Color.parseColor("#1a6fc4"));
        mTextPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setTextSize(10 * mDensity);
    }

    public void setDate(int[] values, int max, String[] categories) {
        mValues = values == null ? new int[0] : values;
        // A non-positive max becomes 1, so the divisions in onDraw never divide by zero.
        mMax = max <= 0 ? 1 : max;
        mCategories = categories == null ? new String[0] : categories;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height defaults to 180 dp unless the parent's spec fixes or caps it; width always takes
        // the spec's size.
        int height = resolveSize((int) (180 * mDensity), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The left margin is the text width of the max value plus 6 dp of gap before the plot.
        float left = getPaddingLeft() + mTextPaint.measureText(String.valueOf(mMax)) + 6 * mDensity;
        float right = getWidth() - getPaddingRight() - 12 * mDensity;
        float top = getPaddingTop() + 10 * mDensity;
        float bottom = getHeight() - getPaddingBottom() - 20 * mDensity;
        float textHeight = mTextPaint.getTextSize();

        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= Y_STEPS; i++) {
            float y = bottom - (bottom - top) * i / Y_STEPS;
            canvas.drawLine(left, y, right, y, mAxisPaint);
            // The label value is max * i / 4; for example max 10 gives 0, 2.5, 5, 7.5 and 10.
            String label = formatStep(mMax * i / (float) Y_STEPS);
            // Adding a third of the text size to the baseline roughly centres the label on its
            // gridline.
            canvas.drawText(label, left - 4 * mDensity, y + textHeight / 3, mTextPaint);
        }

        int n = mValues.length;
        if (n == 0) {
            return;
        }
        // A single point sits at the left edge, since there is no gap to divide the width into.
        float stepX = n > 1 ? (right - left) / (n - 1) : 0;

        mTextPaint.setTextAlign(Paint.Align.CENTER);
        int labels = mCategories.length;
        for (int j = 0; j < labels; j++) {
            int index;
            if (labels >= n) {
                index = j;
            } else if (j == labels - 1) {
                index = n - 1;
            } else {
                // Example: 31 values and 7 labels put labels 0 to 5 at points 0, 5, 10, 15, 20 and
                // 25, and label 6 at point 30.
                index = Math.min(j * 5, n - 1);
            }
            // With more labels than points, labels past the last point are skipped, as are null
            // labels.
            if (index < n && mCategories[j] != null) {
                canvas.drawText(mCategories[j], left + stepX * index, bottom + textHeight + 6 * mDensity, mTextPaint);
            }
        }

        mPath.reset();
        for (int i = 0; i < n; i++) {
            float x = left + stepX * i;
            // Values above max are clamped to the top line; for example max 60 and value 30 land
            // halfway up. Negative values are not clamped and plot below the bottom line.
            float y = bottom - (bottom - top) * Math.min(mValues[i], mMax) / mMax;
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        canvas.drawPath(mPath, mLinePaint);
        for (int i = 0; i < n; i++) {
            float x = left + stepX * i;
            float y = bottom - (bottom - top) * Math.min(mValues[i], mMax) / mMax;
            canvas.drawCircle(x, y, 3 * mDensity, mPointPaint);
        }
    }

    private String formatStep(float value) {
        // Whole numbers print without a decimal; others round to one place, so 7.5 stays 7.5 and
        // 3.333 becomes 3.3.
        if (value == (int) value) {
            return String.valueOf((int) value);
        }
        return String.valueOf(Math.round(value * 10) / 10f);
    }
}
