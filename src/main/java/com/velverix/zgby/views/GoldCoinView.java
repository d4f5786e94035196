/*
 * Lays out up to five floating gold coin bubbles, one per list entry, at fixed places across a row
 * that is 100dp tall unless the parent fixes its height. setEarningGoldList rebuilds the children,
 * createCoin builds each bubble with its bobbing animation and click handling, and onLayout
 * positions each child by the place index kept in its tag. A tapped coin removes itself, then
 * tells the listener the coin's entry and how many coins remain.
 */
package com.velverix.zgby.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velverix.zgby.beans.EarningGold;

import java.util.List;

/**
 * Floating gold coins, one per EarningGold (at most five places). A tapped coin disappears and
 * the listener hears which coin it was and how many coins are still showing.
 */
public class GoldCoinView extends FrameLayout {

    public interface OnGoldClickListener {
        void onGoldClick(EarningGold earningGold, int count);
    }

    // Horizontal centre (fraction of the width) and top offset (dp) of the five places.
    private static final float[] PLACE_X = {0.12f, 0.32f, 0.5f, 0.68f, 0.88f};
    /**
     * PLACE_X.length caps the coin count at five; this array needs as many entries, since
     * createCoin indexes both arrays by the same place.
     */
    private static final int[] PLACE_TOP = {30, 8, 40, 10, 32};
    private static final int COIN_SIZE = 44;
    private static final int VIEW_HEIGHT = 100;

    private OnGoldClickListener mListener;
    private final float mDensity;

    public GoldCoinView(Context context) {
        this(context, null);
    }

    public GoldCoinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoldCoinView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setOnGoldClickListener(OnGoldClickListener listener) {
        mListener = listener;
    }

    public void setEarningGoldList(List<EarningGold> earningGoldList) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
        // Removing an attached coin detaches it, and its detach listener then cancels its bobbing
        // animator.
        removeAllViews();
        if (earningGoldList == null) {
            return;
        }
        // Entries past the fifth are dropped, and list position i always becomes place i.
        for (int i = 0; i < earningGoldList.size() && i < PLACE_X.length; i++) {
            addView(createCoin(earningGoldList.get(i), i));
        }
        requestLayout();
    }

    private View createCoin(final EarningGold earningGold, int place) {
        int size = (int) (COIN_SIZE * mDensity);
        final TextView coin = new TextView(getContext());
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#ffba00"));
        bg.setStroke((int) (2 * mDensity), Color.parseColor("#ff7200"));
        coin.setBackground(bg);
        coin.setGravity(Gravity.CENTER);
        coin.setTextColor(Color.WHITE);
        coin.setTextSize(12);
        coin.setText(String.valueOf(earningGold.getGoldAmount()));
        coin.setTag(place);
        LayoutParams lp = new LayoutParams(size, size);
        // onLayout uses this margin directly as the coin's top, in pixels.
        lp.topMargin = (int) (PLACE_TOP[place] * mDensity);
        coin.setLayoutParams(lp);
        coin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the listener first means a further click delivered to this view does
                // nothing.
                coin.setOnClickListener(null);
                removeView(coin);
                if (mListener != null) {
                    // getChildCount runs after removeView, so it counts the coins still showing:
                    // tapping one of three reports 2.
                    mListener.onGoldClick(earningGold, getChildCount());
                }
            }
        });
        ObjectAnimator floating = ObjectAnimator.ofFloat(coin, "translationY", 0, -6 * mDensity, 0);
        // Each place bobs at its own period, 1600ms for place 0 up to 2400ms for place 4, so the
        // coins drift out of step.
        floating.setDuration(1600 + place * 200L);
        floating.setRepeatCount(ValueAnimator.INFINITE);
        floating.start();
        coin.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // A detach cancels the animator, so re-attaching restarts it; the isStarted check
                // skips the first attach that follows the start call above.
                if (!floating.isStarted()) {
                    floating.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                floating.cancel();
            }
        });
        return coin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact parent height wins; any other mode gets 100dp, and children are then measured
        // against that exact height.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (VIEW_HEIGHT * mDensity);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            View coin = getChildAt(i);
            int place = (Integer) coin.getTag();
            int w = coin.getMeasuredWidth();
            int h = coin.getMeasuredHeight();
            // Centres the coin on its fraction of the width: width 1080 with a 132px coin puts
            // place 0 at 129 - 66 = 63.
            int x = (int) (width * PLACE_X[place]) - w / 2;
            int y = ((LayoutParams) coin.getLayoutParams()).topMargin;
            coin.layout(x, y, x + w, y + h);
        }
    }
}
