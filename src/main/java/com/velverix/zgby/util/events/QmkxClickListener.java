/*
 * Passes a click on to onNoDoubleClick only when more than 1000 ms have passed since the last
 * accepted click.
 */
package com.velverix.zgby.util.events;

import android.view.View;

import java.util.Calendar;

/**
 * 防止多次点击控件产生多次事件监听器子类
 */
public abstract class QmkxClickListener implements View.OnClickListener {

    public static final int INTERVAL_CLICK_TIME = 1000;

    /**
     * Static, so every instance and every singleClick caller shares one window: a click on one
     * view blocks clicks on any other view for 1000 ms.
     */
    private static long lastClickTime = 0;


    @Override
    public void onClick(View v) {
        if (singleClick()) {
            onNoDoubleClick(v);
        }
    }

    /**
     * 当不是重复点击时调用此方法
     */
    public abstract void onNoDoubleClick(View v);


    public static boolean singleClick() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > QmkxClickListener.INTERVAL_CLICK_TIME) {
            lastClickTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

}
