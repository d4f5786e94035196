/*
 * Builds the gateway URLs from one base, taken from the zgby.baseUrl system property when set,
 * otherwise from the fixed default.
 */
package com.chuanglan.shanyan_sdk;

public class Constant {

    public final static String HTTP_BASE_URL02 = System.getProperty("zgby.baseUrl", "https://verify-gateway.example/");
    private static String INTERFACE_NAME01 = "api/index";
    private static String INTERFACE_ERROR = "flash/sdkErrorReport";
    public static final String ERROR_URL = HTTP_BASE_URL02 + INTERFACE_ERROR;
    public static final String URL01 = HTTP_BASE_URL02 + INTERFACE_NAME01;
}
