package com.sdk.mobile.handler;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.sdk.base.api.CallBack;
import com.sdk.base.framework.utils.preference.PreferenceStore;
import com.sdk.base.module.manager.SDKManager;

import java.util.UUID;

/**
 * The unicom (CUCC) requests. The carrier's authorization service is not rebuilt: the
 * authorization code is issued here for the app id given to SDKManager.init, when the phone has a
 * SIM, and kept so that getMobileForCode can check it.
 */
public class MobileHandler<T> {

    private static final String KEY_AUTH_CODE = "mobile_auth_code";
    private final Context context;
    private final CallBack<T> callBack;

    public MobileHandler(Context context, CallBack<T> callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @SuppressWarnings("unchecked")
    public void getAuthoriseCode(String mobile, int mode) {
        if (!hasSim()) {
            callBack.onFailed(1, 100004, "未检测到SIM卡");
            return;
        }
        String code = SDKManager.getAppId() + "." + UUID.randomUUID().toString().replace("-", "");
        PreferenceStore.putValue(context, KEY_AUTH_CODE, code);
        callBack.onSuccess(0, "成功", 0, (T) code, newSeq());
    }

    @SuppressWarnings("unchecked")
    public void getMobileForCode(String mobile, String authCode) {
        if (authCode != null && authCode.equals(PreferenceStore.getValue(context, KEY_AUTH_CODE))) {
            callBack.onSuccess(0, "成功", 0, (T) lineNumber(), newSeq());
        } else {
            callBack.onFailed(1, 100005, "授权码无效");
        }
    }

    /**
     * Answers whether the number is the SIM's own.
     */
    @SuppressWarnings("unchecked")
    public void getMobile(String mobile) {
        callBack.onSuccess(0, "成功", 0, (T) Boolean.valueOf(mobile.equals(lineNumber())), newSeq());
    }

    private boolean hasSim() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    private String lineNumber() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number = tm.getLine1Number();
        return number == null ? "" : number;
    }

    private static String newSeq() {
        return UUID.randomUUID().toString();
    }
}
