/*
 * Shows and hides the soft keyboard through InputMethodManager. The hide methods either hide
 * against a view's window token, or, on some device brands matched by Build.BRAND, call
 * toggleSoftInput instead. The two Activity variants differ only in which brands take the toggle
 * path.
 */
package com.velverix.zgby.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtils {
  /**
   * 隐藏软件盘
   * @param context 上下文对象
   * @param view  获得焦点的View
   */
  public static void hide_keyboard_from(Context context,View view) {
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Flag 0 asks for an unconditional hide; view must be attached to get a usable window token.
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }


  /**
   * 关闭键盘,输入框失去焦点
   *
   */
  public static void closeKeybord(View v) {
    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
      // Focus is cleared only when the manager was obtained, so the view keeps focus if it was
      // null.
      v.clearFocus();
    }
  }

  /**
   * 显示键盘
   *
   * @param v
   */
  public static void ShowKeyboard(View v) {


    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

    // String.contains is case-sensitive, so only brands reported with the exact text "HONOR" take
    // the toggle path; toggleSoftInput flips the keyboard's current state and does not target v.
    if (Build.BRAND.contains("HONOR")) {
      imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    } else {
      imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }
  }


  /**
   * 当activity关闭时强制隐藏键盘
   */
  public static void hideSoftKeyBoard(Activity activity) {
    if (activity == null) {
      return;
    }
    Log.e("NewsDetailActivity", "hideSoftKeyBoard");
    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

    Log.e("NewsDetailActivity", Build.BRAND);
    // On these brands the keyboard is toggled rather than hidden, so the outcome depends on
    // whether it is showing at the time of the call.
    if (Build.BRAND.contains("samsung") || Build.BRAND.contains("SMARTISAN") || Build.BRAND.contains("Xiaomi") || Build.BRAND.contains("HONOR")) {
      inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
      Log.e("三星", "toggleSoftInput");

    } else {
      // Without a focused view there is no window token to hide from, so the method returns
      // without doing anything.
      if (activity.getCurrentFocus() == null) {
        return;
      }
      IBinder iBinder = activity.getCurrentFocus().getWindowToken();
      if (inputMethodManager != null && iBinder != null) {
        inputMethodManager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }

  }

  /**
   * 当activity关闭时强制隐藏键盘
   */
  public static void hideSoftKeyBoardAuth(Activity activity) {
    if (activity == null) {
      return;
    }
    Log.e("NewsDetailActivity", "hideSoftKeyBoard");
    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

    Log.e("NewsDetailActivity", Build.BRAND);
    // Only "samsung" takes the toggle path here; every other brand, including those listed in
    // hideSoftKeyBoard, hides through the focused view's token.
    if (Build.BRAND.contains("samsung")) {
      inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
      Log.e("三星", "toggleSoftInput");

    } else {
      if (activity.getCurrentFocus() == null) {
        return;
      }
      IBinder iBinder = activity.getCurrentFocus().getWindowToken();
      if (inputMethodManager != null && iBinder != null) {
        inputMethodManager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }
}
