/*
 * Reads three strings once, in the constructor. resultStatus is copied straight from the map. The
 * result entry is cut at each '&' into key=value pairs, and auth_code and result_code are taken
 * from them. If the result entry is null, both codes stay null; if a key appears twice, the later
 * value wins.
 */
package com.velverix.zgby.beans;

import android.text.TextUtils;

import java.util.Map;

/**
 * The answer of an Alipay auth task, with the auth code and the result code read out of its
 * result string.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            if (pair.startsWith("auth_code=")) {
                authCode = value(pair, removeBrackets);
            } else if (pair.startsWith("result_code=")) {
                resultCode = value(pair, removeBrackets);
            }
        }
    }

    /**
     * Takes everything after the first '=', so a pair with an empty value yields an empty string.
     * With removeBrackets, one leading and one trailing double quote are dropped: auth_code="abc"
     * gives abc.
     */
    private static String value(String pair, boolean removeBrackets) {
        String v = pair.substring(pair.indexOf('=') + 1);
        if (removeBrackets && !TextUtils.isEmpty(v)) {
            if (v.startsWith("\"")) v = v.substring(1);
            if (v.endsWith("\"")) v = v.substring(0, v.length() - 1);
        }
        return v;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
