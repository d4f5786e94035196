package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;
import android.content.Intent;

import com.chuanglan.shanyan_sdk.listener.RequireHandle;
import com.chuanglan.shanyan_sdk.view.ShanYanPreCodeActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AbActivityUtils {

    /**
     * Opens the telecom pre-code screen. The context may be any context, so the screen gets a task
     * of its own.
     */
    public static void startShanYanPreCodeActivity(Context context, String appId, String appKey,
                                                   String telAppId, String telAppKey) {
        Intent intent = new Intent(context, ShanYanPreCodeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("appid", appId);
        intent.putExtra("appkey", appKey);
        intent.putExtra("tel_appid", telAppId);
        intent.putExtra("tel_appkey", telAppKey);
        context.startActivity(intent);
    }

    /**
     * The module holds no one-key page of its own, so the telecom access code goes on at once as
     * the CTCC number token, signed like the CMCC and CUCC ones, through the requirement listener
     * (code 1000).
     */
    public static void startShanYanOneKeyActivity(Context context, String appId, String appKey,
                                                  String accessCode, String number) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String randoms = AbUniqueCodeUtil.getUUID();
        String device = AppSysMgr.getManufacturer();
        String version = "2.0.3";

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appId", appId);
        map.put("accessToken", accessCode);
        map.put("telecom", "CTCC");
        map.put("timestamp", timestamp);
        map.put("randoms", randoms);
        map.put("version", version);
        map.put("device", device);
        String sign = AbObtainUtil.getSign(map, appKey);
        JSONObject obj = new JSONObject();
        try {
            obj.put("appId", appId);
            obj.put("accessToken", accessCode);
            obj.put("telecom", "CTCC");
            obj.put("timestamp", timestamp);
            obj.put("randoms", randoms);
            obj.put("device", device);
            obj.put("version", version);
            obj.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequireHandle.getOnlidelistener().OnRequire(1000, obj.toString());
    }
}
