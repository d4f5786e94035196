/*
 * Draws two horizontally scrolling sine waves, each filled up to the top edge with a
 * semi-transparent vertical gradient taken from the skin. onSizeChanged precomputes one sine cycle
 * across the view width, and setPaint builds the gradient for that height. onDraw paints every
 * column once per wave at that wave's own offset, then advances both offsets. While isAnim holds,
 * each onDraw queues a message that the handler turns into postInvalidate 20 ms later; refrePage
 * builds the paint and starts this chain.
 */
package com.velverix.zgby.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.velverix.zgby.R;
import com.velverix.zgby.skin.SkinManager;

public class DoubleWaveView extends View {
    /**
     * These settings are static, so each constructed view overwrites them for every instance of
     * the class.
     */
    private static int STRETCH_FACTOR_A = 0; // 拉伸因子（影响正弦波的振幅）
    private static int TRANSLATE_X_SPEED_ONE = 0; // 第一条水波移动速度
    private static int TRANSLATE_X_SPEED_TWO = 0; // 第二条水波移动速度
    private static int WAVE_PAINT_COLOR = 1560171604;

    private static int OFFSET_Y = 0; // Y轴偏移量（影响波形的竖直位置）

    private static int WaveHeight = 0;

    // 波形的画笔
    private Paint mWavePaint;

    // 波形的Y轴位置记录
    private float[] mYPositions;

    private DrawFilter mDrawFilter;

    private int mTotalWidth;
    private int mTotalHeight;
    private float mCycleFactorW;

    private int mXOffsetSpeedOne;
    private int mXOffsetSpeedTwo;
    private int mXOneOffset;
    private int mXTwoOffset;

    private boolean isAnim = true;

    private Context mContext;

    public DoubleWaveView(Context context) {
        this(context, null);
    }

    public DoubleWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext=context;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleWaveView, defStyle, 0);
        int n = a.getIndexCount();
        // The case labels are indexes into R.styleable.DoubleWaveView in its declaration order;
        // attributes absent from the layout are skipped by this loop, so their fields keep their
        // previous static values.
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // 按属性下标读取自定义属性
            switch (attr) {
                case 0:
                    STRETCH_FACTOR_A = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
                    break;
                case 3:
                    WAVE_PAINT_COLOR = a.getColor(attr, 1560171604);
                    break;
                case 1:
                    TRANSLATE_X_SPEED_ONE = a.getInteger(attr, 7);
                    break;
                case 2:
                    TRANSLATE_X_SPEED_TWO = a.getInteger(attr, 5);
                    break;
                case 4:
                    WaveHeight = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
                    break;
            }
        }
        a.recycle();

        // Per-frame pixel steps added to the two wave offsets in onDraw, derived from the speed
        // attributes through DensityUtil.dip2px.
        mXOffsetSpeedOne = DensityUtil.dip2px(context, TRANSLATE_X_SPEED_ONE);
        mXOffsetSpeedTwo = DensityUtil.dip2px(context, TRANSLATE_X_SPEED_TWO);
        // 初始化画笔
        mWavePaint = new Paint();
        // 去除画笔锯齿
        mWavePaint.setAntiAlias(true);
        // 设置风格为实线
        mWavePaint.setStyle(Paint.Style.FILL);

    }

    /**
     * 设置背景渐变色.
     */
    public void setPaint() {
        int WAVE_PAINT_COLOR_START=SkinManager.getInstance(mContext).getColor("profile_wave_start");
        int WAVE_PAINT_COLOR_END=SkinManager.getInstance(mContext).getColor("profile_wave_end");
        // The gradient spans from y 0 to the current height, so it matches the view only once
        // onSizeChanged has recorded that height.
        LinearGradient backGradient = new LinearGradient(0, 0, 0,this.mTotalHeight, new int[]{  WAVE_PAINT_COLOR_START, WAVE_PAINT_COLOR_END }, null, Shader.TileMode.CLAMP);
        mWavePaint.setShader(backGradient);
        // With alpha 150 of 255, the area covered by both waves is painted twice and so looks more
        // opaque than where only one wave reaches.
        mWavePaint.setAlpha(150);
        mDrawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 从canvas层面去除绘制时锯齿
        canvas.setDrawFilter(mDrawFilter);

        int leftSplash = 0;
        int rightSplash = 0;
        // 绘制两条水波，偏移量在走完一个周期后回归，达到无限循环的效果
        for (int i = 0; i < mTotalWidth; i++) {
            if (i + mXOneOffset < mTotalWidth) {
                // Each line runs from the wave point straight up to y 0, and subtracting
                // WaveHeight raises the wave's baseline that far above the bottom edge.
                canvas.drawLine(i, mTotalHeight
                        - mYPositions[i + mXOneOffset] - WaveHeight, i, 0, mWavePaint);
            } else {
                canvas.drawLine(i, mTotalHeight
                        - mYPositions[leftSplash] - WaveHeight, i, 0, mWavePaint);
                leftSplash++;
            }

            if (i + mXTwoOffset < mTotalWidth) {
                canvas.drawLine(i,
                        mTotalHeight -
                                mYPositions[i + mXTwoOffset] - WaveHeight, i, 0, mWavePaint);
            } else {
                canvas.drawLine(i,
                        mTotalHeight -
                                mYPositions[rightSplash] - WaveHeight, i, 0, mWavePaint);
                rightSplash++;
            }
        }

        // 改变两条波的偏移量，形成水波效果
        mXOneOffset += mXOffsetSpeedOne;
        mXTwoOffset += mXOffsetSpeedTwo;

        // 如果已经移动到末尾，重头开始
        if (mXOneOffset >= mTotalWidth) {
            mXOneOffset = 0;
        }
        if (mXTwoOffset > mTotalWidth) {
            mXTwoOffset = 0;
        }

        // Rescheduling from onDraw itself keeps the loop going; clearing isAnim lets this frame
        // finish and queues nothing further.
        if (isAnim) {
            handler.sendMessageDelayed(handler.obtainMessage(1), 20);
        }

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DoubleWaveView.this.postInvalidate();
        }
    };

    /**
     * Rebuilds the gradient from the current skin colors and starts the redraw chain at once.
     */
    public void refrePage() {
        setPaint();
        handler.sendEmptyMessage(1);
    }

    /**
     * 设置是否动画.
     * @param isAnimParam 是否动画
     */
    public void setAnim(Boolean isAnimParam) {
        // Acts only when the value changes; switching to true redraws, and that onDraw restarts
        // the message loop.
        if (!isAnim == isAnimParam) {
            isAnim = isAnimParam;
            this.postInvalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 记录下view的宽高
        mTotalWidth = w;
        mTotalHeight = h;
        // 用于保存原始波形的Y坐标
        mYPositions = new float[mTotalWidth];
        // 将周期定为view总宽度
        mCycleFactorW = (float) (2 * Math.PI / mTotalWidth);

        // 得到原始波形中每个点的Y坐标
        for (int i = 0; i < mTotalWidth; i++) {
            // Example: width 360 and i 90 give sin(π/2) = 1, so the sample is OFFSET_Y +
            // STRETCH_FACTOR_A, the crest.
            mYPositions[i] = (float) (OFFSET_Y + STRETCH_FACTOR_A * Math.sin(mCycleFactorW * i));
        }
    }
}
