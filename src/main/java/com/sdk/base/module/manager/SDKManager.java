package com.sdk.base.module.manager;

import android.content.Context;

import com.sdk.base.api.CallBack;
import com.sdk.base.framework.config.SdkConfig;
import com.sdk.base.framework.utils.log.LogUtil;
import com.sdk.base.framework.utils.text.TextUtils2;

/**
 * Holds the context and the app credentials given to init; its subclasses run requests posted
 * through a DelayHandler in handlerDelay.
 */
public abstract class SDKManager {

    private static final String TAG = SDKManager.class.getSimpleName();
    protected static Context mContext;
    private static String appId;
    private static String appKey;

    public static void setDebug(boolean debug) {
        SdkConfig.DEBUG = debug;
    }

    public static void init(Context context, String appKey, String appId) {
        mContext = context;
        SDKManager.appKey = appKey;
        SDKManager.appId = appId;
    }

    public static void init(Context context, String appId) {
        init(context, null, appId);
    }

    public static Context getContext() {
        return mContext;
    }

    public static String getAppId() {
        return appId;
    }

    /**
     * Logs when init was given no app id, which the requests are made for.
     */
    public static void checkVerifyCode() {
        if (TextUtils2.isEmpty(appId)) {
            LogUtil.error(TAG, "appId为空", SdkConfig.DEBUG);
        }
    }

    public abstract <T> void handlerDelay(int flag, CallBack<T> callBack, T... ob);

    protected <T> void toFailed(CallBack<T> callBack, int status, String msg) {
        callBack.onFailed(1, status, msg);
    }
}
