/*
 * Sets up a RecyclerView from XML attributes with a grid or staggered layout manager and a divider
 * decoration, and scales vertical fling speed. The constructor reads every attribute and then
 * builds the layout manager and the divider once, so changing those fields later does not rebuild
 * either.
 */
package com.velverix.zgby.views.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.zhy.autolayout.utils.AutoUtils;
import com.velverix.zgby.R;

public class PowerfulRecyclerView extends RecyclerView {

    private Context mContext;
    private RecyclerView.LayoutManager mLayoutManager;
    private int mDividerSize = 1;//分割线的宽度
    private boolean mUseStaggerLayout;//是否使用瀑布流布局
    private int mNumColumns = 1;//几列 默认1列
    private int mOrientation = 1;//方向 默认垂直 1垂直 0 水平
    private int mDividerColor;//分割线颜色
    private Drawable mDividerDrawable;//分割线的drawable
    private DividerDecoration mDividerDecoration;
    private double scale = 1;
    private Drawable mItemDrawable;
    private int mMarginLeft;
    private int mMarginRight;

    public PowerfulRecyclerView(Context context) {
        this(context, null);
    }

    public PowerfulRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerfulRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        // Attributes are read by their index in the PowerfulRecyclerView styleable array, so
        // reordering its attrs changes which value lands in which field. Defaults are one column,
        // vertical orientation and a divider one percent-height unit thick.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PowerfulRecyclerView);
        mDividerColor = ta.getColor(0, Color.parseColor("#ffd8d8d8"));
        mDividerSize = ta.getDimensionPixelSize(4, AutoUtils.getPercentHeightSize(1));
        mDividerDrawable = ta.getDrawable(1);
        mUseStaggerLayout = ta.getBoolean(7, mUseStaggerLayout);
        mNumColumns = ta.getInt(5, mNumColumns);
        mOrientation = ta.getInt(6, mOrientation);
        mMarginLeft = ta.getDimensionPixelSize(2, 0);
        mMarginRight = ta.getDimensionPixelSize(3, 0);
        ta.recycle();
        setLayoutManager();
        setDivider();
    }

    private void setLayoutManager() {
        // Orientation 1 uses the two-argument GridLayoutManager, which is vertical. With
        // orientation 0 and 3 columns the grid scrolls horizontally and the span count of 3
        // becomes rows.
        if (!mUseStaggerLayout) {
            if (mOrientation == 1) {
                mLayoutManager = new GridLayoutManager(mContext, mNumColumns);
            } else {
                mLayoutManager = new GridLayoutManager(mContext, mNumColumns, mOrientation, false);
            }
        } else {
            // The staggered layout takes the same span count and orientation as the grid.
            mLayoutManager = new StaggeredGridLayoutManager(mNumColumns, mOrientation);
        }
        setLayoutManager(mLayoutManager);
    }

    private void setDivider() {
        // A divider drawable from XML takes precedence over the divider color; both forms get the
        // same size and margins.
        if (mDividerDrawable == null) {
            mDividerDecoration = new DividerDecoration(mContext, mOrientation, mDividerColor, mDividerSize, mMarginLeft, mMarginRight);
        } else {
            mDividerDecoration = new DividerDecoration(mContext, mOrientation, mDividerDrawable, mDividerSize, mMarginLeft, mMarginRight);
        }
        addItemDecoration(mDividerDecoration);
    }

    public void setflingScale(double scale) {
        this.scale = scale;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // scale defaults to 1, so vertical flings keep their velocity until setflingScale is
        // called. With scale 0.5, a velocity of 8000 becomes 4000, and the cast truncates
        // fractions. Horizontal velocity is unchanged.
        return super.fling(velocityX, (int) (velocityY * scale));
    }
}
