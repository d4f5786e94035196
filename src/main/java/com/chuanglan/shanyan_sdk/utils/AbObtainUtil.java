package com.chuanglan.shanyan_sdk.utils;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AbObtainUtil {

    /**
     * HMAC-SHA256 with the app key over the parameters sorted by name, joined as
     * "name1value1name2value2...", in lower-case hex.
     */
    public static String getSign(Map<String, Object> params, String appKey) {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
            content.append(entry.getKey()).append(entry.getValue() == null ? "" : entry.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appKey.getBytes(Charset.forName("UTF-8")), "HmacSHA256"));
            byte[] digest = mac.doFinal(content.toString().getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
