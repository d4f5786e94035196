package com.sdk.base.framework.utils.text;

public class TextUtils2 {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isValid(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }
}
