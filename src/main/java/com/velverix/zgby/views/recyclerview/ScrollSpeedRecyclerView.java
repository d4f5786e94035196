/*
 * A RecyclerView that scales only the vertical fling velocity by a factor that can be set at
 * runtime.
 */
package com.velverix.zgby.views.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView whose vertical fling speed is scaled by setflingScale (1 until set).
 */
public class ScrollSpeedRecyclerView extends RecyclerView {

    private double scale = 1;

    public ScrollSpeedRecyclerView(Context context) {
        super(context);
    }

    public ScrollSpeedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollSpeedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setflingScale(double scale) {
        this.scale = scale;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Only the y velocity is scaled. For example, a scale of 0.5 turns 8000 into 4000; the int
        // cast truncates any fraction.
        return super.fling(velocityX, (int) (velocityY * scale));
    }
}
