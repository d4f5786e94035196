package com.sdk.base.framework.config;

public class SdkConfig {

    /**
     * Set by SDKManager.setDebug; classes copy it when they load.
     */
    public static boolean DEBUG = false;

    /**
     * Preference key of the stored AES key.
     */
    public static final String AES_KEY_STORE_NAME = "aes_key";
}
