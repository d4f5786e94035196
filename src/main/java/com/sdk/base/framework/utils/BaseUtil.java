package com.sdk.base.framework.utils;

import com.sdk.base.framework.utils.log.LogUtil;

public class BaseUtil {

    protected static void logError(String tag, String method, String msg, boolean debugEnabled) {
        LogUtil.error(tag, method + ": " + msg, debugEnabled);
    }
}
