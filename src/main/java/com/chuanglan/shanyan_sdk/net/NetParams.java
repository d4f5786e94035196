package com.chuanglan.shanyan_sdk.net;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Builds the form parameters of the gateway requests.
 */
public class NetParams {

    private static final NetParams instance = new NetParams();

    public static NetParams getInstance() {
        return instance;
    }

    public Map<String, String> initLanneBex(String appId, String action, String randoms, String timestamp,
                                            String device, String sign) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appId", appId);
        params.put("action", action);
        params.put("randoms", randoms);
        params.put("timestamp", timestamp);
        params.put("device", device);
        params.put("sign", sign);
        return params;
    }

    public Map<String, String> changeOperator(String appId, String operator, String serviceType, String action,
                                              String randoms, String timestamp, String device, String sign) {
        Map<String, String> params = initLanneBex(appId, action, randoms, timestamp, device, sign);
        params.put("operator", operator);
        params.put("serviceType", serviceType);
        return params;
    }

    public Map<String, String> getImei(String appId, String mobile, String os, String ip, String imei,
                                       String action, String randoms, String timestamp, String device,
                                       String sign) {
        Map<String, String> params = initLanneBex(appId, action, randoms, timestamp, device, sign);
        params.put("mobile", mobile);
        params.put("os", os);
        params.put("ip", ip);
        params.put("imei", imei);
        return params;
    }

    public Map<String, String> phoneNumVerify(String json) {
        Map<String, String> params = new HashMap<String, String>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public Map<String, String> putIerror(String appId, String randoms, String timestamp, String sequenceNum,
                                         String device, String tradeType, String telecom, String mobile,
                                         String code, String msg, String errorTime, String sign) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appId", appId);
        params.put("randoms", randoms);
        params.put("timestamp", timestamp);
        params.put("sequenceNum", sequenceNum);
        params.put("device", device);
        params.put("tradeType", tradeType);
        params.put("telecom", telecom);
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("msg", msg);
        params.put("errorTime", errorTime);
        params.put("sign", sign);
        return params;
    }
}
