/*
 * Shows one dropdown PopupWindow at a time below an anchor view, inflated from a layout the caller
 * supplies and sized by the caller. The window and its content are kept in static fields, so once
 * createView has run, any code can fetch the content view or the window, or dismiss it. When the
 * window closes, the activity window's alpha is set back to fully opaque.
 */
package com.velverix.zgby.util.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class TitlePopUpWindowUtils {
    /**
     * Latest inflated popup layout, handed out by getRootView so callers can look up its child
     * views.
     */
    private static ViewGroup shareView;
    /**
     * The latest caller's PopupWindow. createView closes the one before it and builds a new one
     * on the caller's context.
     */
    private static PopupWindow shareWindow;

    static int resourceId;

    public static void createView(final Context mContext,
                                  View rootView,
                                  int popupViewId,
                                  int width,
                                  int height,
                                  int offsetX,
                                  int offsetY) {
        //获取自定义布局的视图
        shareView = (ViewGroup) ((LayoutInflater) mContext.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE)).inflate(popupViewId, null);
        // 创建PopupWindow实例,宽度和高度
        if (shareWindow != null)
            shareWindow.dismiss();
        shareWindow = new PopupWindow(mContext);
        shareWindow.setContentView(shareView);

        // Colour 0 is fully transparent, so only the layout's own drawing shows.
        ColorDrawable dw = new ColorDrawable(0);
        shareWindow.setBackgroundDrawable(dw);
        shareWindow.setOutsideTouchable(false);
        // A focusable popup receives key events such as back before the activity does.
        shareWindow.setFocusable(true);
        shareWindow.setWidth(width);
        shareWindow.setHeight(height);
        //显示在rootView下方,按偏移量定位
        shareWindow.showAsDropDown(rootView, offsetX, offsetY);
        // Runs after showAsDropDown and acts on the new window; the context must be an Activity,
        // because the dismiss listener casts it to reach its window.
        initSharePopupView(mContext);

    }

    public static View getRootView() {
        return shareView;
    }

    public static void dimissPop() {
        shareWindow.dismiss();

    }

    public static void setDiaglogSize(final int width, final int height) {

    }

    public static PopupWindow getPopupWindow() {
        return shareWindow;
    }

    public static void initSharePopupView(final Context mContext) {
        //窗口关闭时恢复背景透明度
        shareWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
                params.alpha = 1f;
                ((Activity) mContext).getWindow().setAttributes(params);

            }
        });

    }
}
