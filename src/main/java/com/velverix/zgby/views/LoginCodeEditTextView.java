/*
 * Text view with a thin full-width underline along its bottom edge, whose colors come from the
 * current skin. init reads the skin colors and text color and builds the paint; onDraw draws the
 * line over the text. setFocusStatus switches the line between the skin color and a fixed accent
 * color.
 */
package com.velverix.zgby.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zhy.autolayout.utils.AutoUtils;
import com.velverix.zgby.skin.SkinManager;

public class LoginCodeEditTextView extends AppCompatTextView {

    private Paint mPaint;         //画笔
    private boolean mIsError;     //是否显示错误线
    private int mNormalColor;     //普通状态颜色
    private int mErrorColor;      //错误状态颜色
    private int mFocusColor;      //聚焦状态颜色

    public LoginCodeEditTextView(Context context) {
        super(context);
        init();
    }

    public LoginCodeEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginCodeEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 按当前皮肤初始化颜色与画笔
     */
    public void init() {

        // Skin colors are read only here, so a skin change shows only after init runs again, which
        // also replaces the paint.
        mNormalColor = SkinManager.getInstance(getContext()).getColor("segmentation");
        mErrorColor = Color.parseColor("#1a6fc4");
        mFocusColor =SkinManager.getInstance(getContext()).getColor("segmentation");

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mNormalColor);                       //设置画笔颜色
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);        //设置画笔填充样式
        mPaint.setStrokeWidth(AutoUtils.getPercentHeightSizeBigger(1));     //设置画笔线宽
        // The text color is taken from the skin as well and neither setter changes it.
        setTextColor(SkinManager.getInstance(getContext()).getColor("tip_text"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line sits one scaled unit above the bottom edge and spans the full width.
        int y = getHeight() - AutoUtils.getPercentHeightSizeBigger(1);
        canvas.drawLine(0, y, getWidth(), y, mPaint);
    }

    /**
     * 记录是否错误状态并重绘
     *
     * @param isError 是否错误状态
     */
    public void setErrorStatus(boolean isError) {
        // Only stores the flag and requests a redraw; the underline color is set by setFocusStatus
        // alone.
        mIsError = isError;
        invalidate();
    }

    /**
     * 若isFocus为true,画笔颜色为@mErrorColor,否则为@mNormalColor.
     * @param isFocus 是否聚焦状态
     */
    public void setFocusStatus(boolean isFocus) {
        // Focus draws the line in the fixed hex color, and unfocus returns it to the skin
        // segmentation color.
        mPaint.setColor(isFocus ? mErrorColor : mNormalColor);
        invalidate();
    }

}
