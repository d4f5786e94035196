package com.chuanglan.shanyan_sdk.net;

/**
 * Receives a request's outcome as a {@link Status} value and the text that goes with it.
 */
public abstract class BaseProcessor {

    public abstract void sendMessage(int status, String text);
}
