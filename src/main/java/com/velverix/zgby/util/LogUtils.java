/*
 * Writes error-level logs under a fixed tag or a given tag, and only in debug builds.
 */
package com.velverix.zgby.util;

import android.util.Log;

import com.velverix.zgby.BuildConfig;

/**
 * 日志工具，只在 DEBUG 包输出
 */
public class LogUtils {

    private static final String TAG = "zgby";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            // String.valueOf makes a null message log as the text "null" instead of passing null
            // to Log.
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(Throwable e) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, String.valueOf(e), e);
        }
    }
}
