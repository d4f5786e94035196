/*
 * Checks push tag or alias strings and phone numbers against precompiled regular expressions; null
 * and empty input always fail.
 */
package com.velverix.zgby.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 极光推送的标签、别名与手机号校验
 */
public class ExampleUtil {

    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");
    /**
     * The first character is + or a digit, followed by at least one digit or hyphen, so the
     * shortest accepted input has two characters.
     */
    private static final Pattern MOBILE_NUMBER = Pattern.compile("^[+0-9][-0-9]{1,}$");

    /**
     * 只能是数字、英文字母、中文和 _!@#$&*+=.|
     */
    public static boolean isValidTagAndAlias(String s) {
        return !TextUtils.isEmpty(s) && TAG_ALIAS.matcher(s).matches();
    }

    public static boolean isValidMobileNumber(String s) {
        return !TextUtils.isEmpty(s) && MOBILE_NUMBER.matcher(s).matches();
    }
}
