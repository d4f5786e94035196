/*
 * Both methods find R.id.root_view in the activity and set its background to the skin color
 * "background"; a layout without that id makes findViewById return null and the call throws.
 */
package com.velverix.zgby.util;

import android.app.Activity;

import com.velverix.zgby.R;
import com.velverix.zgby.skin.SkinManager;

public class SkinUtil {
  public static void setRootViewBg(Activity context) {
    context.findViewById(R.id.root_view).setBackgroundColor(SkinManager.getInstance(context).getColor("background"));
  }

  public static void settViewBg(Activity context) {
    context.findViewById(R.id.root_view).setBackgroundColor(SkinManager.getInstance(context).getColor("background"));
  }


}
