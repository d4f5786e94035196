package com.chuanglan.shanyan_sdk.net;

/**
 * Runs on the request's thread: onSuccess with the body of a 200 answer, onFailure with the
 * error otherwise.
 */
public abstract class HttpProcessor extends BaseProcessor {

    @Override
    public void sendMessage(int status, String text) {
        if (status == Status.SUCCESS) {
            onSuccess(text);
        } else if (status == Status.FAILURE) {
            onFailure(text);
        }
    }

    public abstract void onSuccess(String responseText);

    public abstract void onFailure(String errorInfo);
}
