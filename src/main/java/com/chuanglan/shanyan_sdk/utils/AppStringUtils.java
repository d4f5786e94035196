package com.chuanglan.shanyan_sdk.utils;

public class AppStringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
