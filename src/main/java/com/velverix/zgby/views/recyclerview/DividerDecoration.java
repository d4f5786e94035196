/*
 * Item decoration that reserves mDividerSize pixels after every child and paints a divider in that
 * gap. The divider runs under a row when the orientation is 1, or to the right of a column
 * otherwise. getItemOffsets makes the room, and onDraw fills it. The divider is drawn as a filled
 * rectangle with the paint from the colour constructor, or with the drawable from the other
 * constructor. The left and right margins shorten the divider along its length.
 */
package com.velverix.zgby.views.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider between the rows (orientation 1) or columns (orientation 0) of a list, drawn with a
 * colour or a drawable and inset by the left and right margins.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only the value 1 selects row dividers; any other value is treated as columns.
     */
    private final int mOrientation;
    private final int mDividerSize;
    private final int mMarginLeft;
    private final int mMarginRight;
    /**
     * mPaint is set only by the colour constructor, and mDrawable only by the drawable
     * constructor. onDraw uses the drawable whenever it is non-null.
     */
    private Paint mPaint;
    private Drawable mDrawable;

    public DividerDecoration(Context context, int orientation, int dividerColor, int dividerSize,
                             int marginLeft, int marginRight) {
        mOrientation = orientation;
        mDividerSize = dividerSize;
        mMarginLeft = marginLeft;
        mMarginRight = marginRight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public DividerDecoration(Context context, int orientation, Drawable dividerDrawable, int dividerSize,
                             int marginLeft, int marginRight) {
        mOrientation = orientation;
        mDividerSize = dividerSize;
        mMarginLeft = marginLeft;
        mMarginRight = marginRight;
        mDrawable = dividerDrawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == 1) {
            // The gap is added after every child, the last included, so a divider also follows the
            // final item.
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left;
            int top;
            int right;
            int bottom;
            if (mOrientation == 1) {
                // Example: with child left 0, right 1080, no layout margins, mMarginLeft 16 and
                // mMarginRight 16, the divider spans 16 to 1064. With child bottom 200 and size 2,
                // it spans 200 to 202 vertically.
                left = child.getLeft() - params.leftMargin + mMarginLeft;
                right = child.getRight() + params.rightMargin - mMarginRight;
                top = child.getBottom() + params.bottomMargin;
                bottom = top + mDividerSize;
            } else {
                // In column mode the left and right margins inset the top and bottom ends of the
                // vertical divider.
                top = child.getTop() - params.topMargin + mMarginLeft;
                bottom = child.getBottom() + params.bottomMargin - mMarginRight;
                left = child.getRight() + params.rightMargin;
                right = left + mDividerSize;
            }
            if (mDrawable != null) {
                mDrawable.setBounds(left, top, right, bottom);
                mDrawable.draw(c);
            } else {
                // A colour divider is a filled rectangle with the anti-aliased paint over the same
                // bounds a drawable would get.
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
