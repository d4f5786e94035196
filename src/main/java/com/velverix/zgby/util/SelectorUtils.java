/*
 * Builds ColorStateList and StateListDrawable objects from SkinManager colors and drawables,
 * looked up by resource name. Android picks the first state set that matches the view's state, so
 * the order of the arrays decides which color or drawable is shown.
 */
package com.velverix.zgby.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.velverix.zgby.skin.SkinManager;

public class SelectorUtils {
  /**
   * 代码创建 ColorStateList
   */
  public static ColorStateList createColorStateLists(Context context, String selName, String norName) {
    int checked_color = SkinManager.getInstance(context).getColor(selName);
    int unchecked_color = SkinManager.getInstance(context).getColor(norName);

    //notice state order
    int colors[] = new int[]{unchecked_color, checked_color, checked_color, checked_color, checked_color, unchecked_color};
    // Pressed and enabled gives the unchecked color. An enabled view that is not pressed matches
    // the second or third row and gets the checked color. Because the {enabled} row comes before
    // the empty one, most enabled views never reach the final unchecked entry.
    int states[][] = new int[][]{
        new int[]{
            android.R.attr.state_pressed,
            android.R.attr.state_enabled
        },
        new int[]{
            android.R.attr.state_enabled,
            android.R.attr.state_focused
        },
        new int[]{android.R.attr.state_enabled},
        new int[]{android.R.attr.state_focused},
        new int[]{android.R.attr.state_window_focused},
        new int[]{}
    };

    ColorStateList colorList = new ColorStateList(states, colors);

    return colorList;
  }

  /**
   * 动态创建StateListDrawable
   */
  public static StateListDrawable createDrawableSelector(Context context, String selName, String norName) {
    Drawable checked = SkinManager.getInstance(context).getSkinDrawable(selName);
    Drawable unchecked = SkinManager.getInstance(context).getSkinDrawable(norName);

    StateListDrawable stateList = new StateListDrawable();
    int stateChecked = android.R.attr.state_checked;
    int[] checkedState = new int[]{stateChecked};

    // The empty state set matches every state, so it must be added after the checked entry; if it
    // came first, the checked drawable would never be shown.
    stateList.addState(checkedState, checked);
    stateList.addState(new int[0], unchecked);//an order sensitive

    return stateList;
  }

  public static ColorStateList createColorStateList(Context context, String selName, String norName) {
    int checked_color = SkinManager.getInstance(context).getColor(selName);
    int unchecked_color = SkinManager.getInstance(context).getColor(norName);

    //notice state order
    int colors[] = new int[]{unchecked_color, checked_color};
    // An enabled view that is not selected gets the unchecked color, and a selected view gets the
    // checked color. A disabled view that is not selected matches neither row and falls back to
    // the list's default.
    int states[][] = new int[][]{
        new int[]{android.R.attr.state_enabled, -android.R.attr.state_selected},
        new int[]{android.R.attr.state_selected}
    };

    ColorStateList colorList = new ColorStateList(states, colors);

    return colorList;
  }
}
