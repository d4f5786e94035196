// Stand-in for hongyangAndroid's AutoLayout: scales the px-unit layout attributes of an auto layout's children.
package com.zhy.autolayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.zhy.autolayout.utils.AutoUtils;

class AutoLayoutHelper {

    // Sorted by id, as obtainStyledAttributes needs.
    private static final int[] LAYOUT_ATTRS = {
            android.R.attr.layout_width,
            android.R.attr.layout_height,
            android.R.attr.layout_margin,
            android.R.attr.layout_marginLeft,
            android.R.attr.layout_marginTop,
            android.R.attr.layout_marginRight,
            android.R.attr.layout_marginBottom
    };

    /**
     * Values written in dp or sp are left as the framework read them; only px values are design px.
     */
    static void autoLayoutParams(Context context, AttributeSet attrs, ViewGroup.MarginLayoutParams lp) {
        TypedArray ta = context.obtainStyledAttributes(attrs, LAYOUT_ATTRS);
        int width = designPx(ta, 0);
        if (width >= 0) {
            lp.width = AutoUtils.getPercentWidthSize(width);
        }
        int height = designPx(ta, 1);
        if (height >= 0) {
            lp.height = AutoUtils.getPercentHeightSize(height);
        }
        int margin = designPx(ta, 2);
        if (margin >= 0) {
            lp.leftMargin = lp.rightMargin = AutoUtils.getPercentWidthSize(margin);
            lp.topMargin = lp.bottomMargin = AutoUtils.getPercentHeightSize(margin);
        }
        int left = designPx(ta, 3);
        if (left >= 0) {
            lp.leftMargin = AutoUtils.getPercentWidthSize(left);
        }
        int top = designPx(ta, 4);
        if (top >= 0) {
            lp.topMargin = AutoUtils.getPercentHeightSize(top);
        }
        int right = designPx(ta, 5);
        if (right >= 0) {
            lp.rightMargin = AutoUtils.getPercentWidthSize(right);
        }
        int bottom = designPx(ta, 6);
        if (bottom >= 0) {
            lp.bottomMargin = AutoUtils.getPercentHeightSize(bottom);
        }
        ta.recycle();
    }

    /**
     * The attribute's value when it was written in px, else -1.
     */
    private static int designPx(TypedArray ta, int index) {
        TypedValue value = ta.peekValue(index);
        if (value == null || value.type != TypedValue.TYPE_DIMENSION
                || value.getComplexUnit() != TypedValue.COMPLEX_UNIT_PX) {
            return -1;
        }
        return (int) TypedValue.complexToFloat(value.data);
    }
}
