/*
 * Starts Activities with an optional payload under one shared extra key, and adds NEW_TASK when
 * the caller is not an Activity.
 */
package com.velverix.zgby.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * 页面跳转工具，参数统一放在 extra "data"（BaseActivity.getIntentParam 读取）
 */
public class IntentUtils {

    public static final String KEY_DATA = "data";
    public static final String KEY_FLAG = "intentflag";

    private static void start(Context context, Intent intent) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when an Activity is started from a non-Activity
        // context such as an Application or a Service.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void gotoActivity(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    public static void gotoActivityWithData(Context context, Class<?> cls, Serializable data) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(KEY_DATA, data);
        start(context, intent);
    }

    /**
     * flag 放在 extra "intentflag"
     */
    public static void gotoActivityWithData(Context context, Class<?> cls, Serializable data, boolean flag) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(KEY_DATA, data);
        intent.putExtra(KEY_FLAG, flag);
        start(context, intent);
    }

    public static void gotoActivityWithDataString(Context context, Class<?> cls, String data) {
        Intent intent = new Intent(context, cls);
        // Uses the same key as the Serializable variants, so the receiver must read it with the
        // type matching the call that was used.
        intent.putExtra(KEY_DATA, data);
        start(context, intent);
    }

    /**
     * 目标页已在栈中时清掉它上面的页面
     */
    public static void gotoActivityWithDataTop(Context context, Class<?> cls, Serializable data) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(KEY_DATA, data);
        // CLEAR_TOP finishes the Activities above an existing instance of the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        start(context, intent);
    }

    public static void gotoActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        // Needs a real Activity, because the result is delivered to that Activity's
        // onActivityResult with the given request code.
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }
}
