package com.sdk.base.framework.utils.app;

import android.content.Context;

public class AppUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
