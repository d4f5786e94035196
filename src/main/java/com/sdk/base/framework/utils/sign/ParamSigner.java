/*
 * Signs request parameters by building one string from callbackUrl, serverName, '?' and key=value
 * pairs joined by '&', then hashing it with HashDigest.hash. A TreeMap is required, so the pairs
 * come in ascending key order, and the same parameters give the same string whatever order they
 * were inserted in. Null params, or an exception while building, gives null.
 */
package com.sdk.base.framework.utils.sign;

import com.sdk.base.framework.config.SdkConfig;
import com.sdk.base.framework.utils.BaseUtil;
import com.sdk.base.framework.utils.crypto.HashDigest;
import com.sdk.base.framework.utils.log.LogUtil;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.TreeMap;

/**
 * 参数签名器
 *
 */
public class ParamSigner extends BaseUtil {

    private static final String tag            = ParamSigner.class.getName();
    private static boolean      debugEnabled   = SdkConfig.DEBUG;

    /**
     * 对参数进加签
     * @param callbackUrl 地址前缀
     * @param serverName 服务器名称
     * @param params 参数表
     * @return 返回签名结果
     */
    public static String sign (String callbackUrl, String serverName, TreeMap<String, Object> params) {

        // A null map cannot be signed; an empty map still signs the prefix ending in '?'.
        if (params == null) {
            return null;
        }

        try {
            // 按照字典升序，获取 需要签名的串
            StringBuffer signStr = new StringBuffer();
            signStr.append(callbackUrl);
            signStr.append(serverName);
            signStr.append('?');

            // TreeMap iterates in ascending key order, which fixes the order of pairs in the
            // signed string.
            Iterator<Entry<String, Object>> iter = params.entrySet().iterator();

            while (iter.hasNext()) {
                Entry<String, Object> one = iter.next();

                String nameKey   = one.getKey();
                // Concatenating with "" turns a null value into the text "null", which the check
                // below also skips.
                String nameValue = "" + one.getValue();
                //如果值为空 或者 长度为空 或者值为null字符串 就跳过这个参数
                //如果key是sign、以_开头或者是file 也跳过该参数
                if(one.getValue() == null || nameValue.length() <= 0 || "null".equals(nameValue)
                        || "sign".equals(nameKey) || nameKey.startsWith("_") ||"file".equals(nameKey)){
                    continue;
                }
                signStr.append(nameKey);
                signStr.append('=');
                // Appends the value object itself, which StringBuffer turns into the same text as
                // nameValue.
                signStr.append(one.getValue());
                signStr.append('&');
            }

            // 删去多加的最后一个&字符
            if(signStr.charAt(signStr.length()-1) == '&'){
                signStr.deleteCharAt(signStr.length() -1);
            }

            // The result is the lowercase hex digest from HashDigest, or null if hashing fails.
            return HashDigest.hash(signStr.toString());

        } catch (Exception e) {
            LogUtil.error(tag, e.getMessage(), debugEnabled);
        }

        return null;
    }
}
