/*
 * Draws a pill-shaped badge around a short count: setText turns the number into the label,
 * onMeasure sizes the view from that label and the font, and onDraw fills a rounded rectangle
 * whose end radius is half the height and centres the text in it.
 */
package com.velverix.zgby.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Red badge with the unread count; counts above 99 show "99+".
 */
public class MessageNumView extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private String mText = "";

    public MessageNumView(Context context) {
        this(context, null);
    }

    public MessageNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageNumView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        mBgPaint.setColor(Color.parseColor("#ff0000"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(10 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(int num) {
        mText = num > 99 ? "99+" : String.valueOf(num);
        // The width depends on the label length, so a new layout pass is needed as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public String getText() {
        return mText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        int height = (int) (fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom() + 4;
        // Width is never below height, so one digit gets a circle; longer labels add half the
        // height as side room: font height 12 gives height 16, and a 20px label gives 20 + 8 = 28.
        int width = Math.max(height, (int) mTextPaint.measureText(mText) + height / 2 + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mBgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so this baseline puts the middle of the glyph box on the view's
        // vertical centre.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mText, getWidth() / 2f, baseline, mTextPaint);
    }
}
