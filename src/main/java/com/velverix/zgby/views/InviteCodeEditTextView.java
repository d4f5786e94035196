/*
 * Text view that draws a full-width underline along its bottom edge, colored by error and focus
 * state. init builds the paint, onDraw draws the line over the text, and the two setters recolor
 * the paint and request a redraw.
 */
package com.velverix.zgby.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zhy.autolayout.utils.AutoUtils;
import com.velverix.zgby.R;

/**
 * 邀请码
 */
public class InviteCodeEditTextView extends AppCompatTextView {

    private Paint mPaint;         //画笔
    private boolean mIsError;     //是否显示错误线
    private int mNormalColor;     //普通状态颜色
    private int mErrorColor;      //错误状态颜色
    private int mFocusColor;      //聚焦状态颜色

    public InviteCodeEditTextView(Context context) {
        super(context);
        init();
    }

    public InviteCodeEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InviteCodeEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {

        // The normal color is transparent, so the underline shows only in the error or focus
        // state.
        mNormalColor = getResources().getColor(R.color.transparent);
        mErrorColor = Color.parseColor("#1a6fc4");
        mFocusColor = Color.parseColor("#1a6fc4");

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mNormalColor);                       //设置画笔颜色
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);        //设置画笔填充样式
        // Stroke width and the line's bottom inset are design units scaled through AutoUtils.
        mPaint.setStrokeWidth(AutoUtils.getPercentHeightSizeBigger(3));     //设置画笔线宽
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line sits one scaled unit above the bottom edge and spans the full width.
        int y = getHeight() - AutoUtils.getPercentHeightSizeBigger(1);
        canvas.drawLine(0, y, getWidth(), y, mPaint);
    }

    /**
     * 若isError为true画笔颜色为@mErrorColor，否则为@mNormalColor
     * @param isError 是否错误状态
     */
    public void setErrorStatus(boolean isError) {
        mIsError = isError;
        // Error also turns the text the error color; leaving error sets it to black rather than
        // any earlier text color.
        setTextColor(isError ? mErrorColor : Color.BLACK);
        mPaint.setColor(isError ? mErrorColor : mNormalColor);
        invalidate();
    }

    /**
     * 若isFocus为true,画笔颜色为@mFocusColor,否则为@mNormalColor.
     * @param isFocus 是否聚焦状态
     */
    public void setFocusStatus(boolean isFocus) {
        // Both setters write the same paint color, so whichever of setErrorStatus and
        // setFocusStatus runs last decides the underline; losing focus replaces an error color
        // too.
        mPaint.setColor(isFocus ? mFocusColor : mNormalColor);
        invalidate();
    }

}
