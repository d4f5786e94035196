// Stand-in for China Mobile's one-key-login SDK (com.cmic.sso.sdk.auth.AuthnHelper): reaches no carrier; answers on a worker thread with a token made from the app id, or a failure code when there is no SIM or mobile data is off.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {

    private static final int SUCCESS = 103000;
    private static final int NO_SIM = 102101;
    private static final int NO_MOBILE_DATA = 102103;

    private static AuthnHelper instance;
    private final Context context;
    private long timeOut = 8000;
    private boolean debugMode;

    private AuthnHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper(context);
        }
        return instance;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** Explicit login (the SDK's own authorization page). */
    public void getTokenExp(String appId, String appKey, String authType, TokenListener listener) {
        requestToken(appId, listener);
    }

    /** Implicit login (number verification, no page). */
    public void getTokenImp(String appId, String appKey, TokenListener listener) {
        requestToken(appId, listener);
    }

    private void requestToken(final String appId, final TokenListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenComplete(answer(appId));
            }
        }).start();
    }

    private JSONObject answer(String appId) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        JSONObject obj = new JSONObject();
        try {
            if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
                obj.put("resultCode", NO_SIM);
                obj.put("resultDesc", "未检测到SIM卡");
            } else if (!tm.isDataEnabled()) {
                obj.put("resultCode", NO_MOBILE_DATA);
                obj.put("resultDesc", "数据网络未开启");
            } else {
                obj.put("resultCode", SUCCESS);
                obj.put("resultDesc", "成功");
                obj.put("token", appId + "." + UUID.randomUUID().toString().replace("-", ""));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return obj;
    }
}
