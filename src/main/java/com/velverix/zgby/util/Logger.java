/*
 * Forwards to android.util.Log at four levels only when Session.Constant.IS_DEBUG is true. That
 * flag is separate from the BuildConfig.DEBUG check used by LogUtils.
 */
package com.velverix.zgby.util;

import android.util.Log;

import com.velverix.zgby.constants.Session;

/**
 * 推送相关日志，IS_DEBUG 时输出
 */
public class Logger {

    public static void d(String tag, String msg) {
        if (Session.Constant.IS_DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (Session.Constant.IS_DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (Session.Constant.IS_DEBUG) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (Session.Constant.IS_DEBUG) {
            Log.e(tag, msg);
        }
    }
}
