package com.sdk.base.framework.utils.log;

import android.util.Log;

public class LogUtil {

    public static void error(String tag, String msg, boolean debugEnabled) {
        if (debugEnabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
