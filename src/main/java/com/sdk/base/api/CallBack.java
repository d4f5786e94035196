package com.sdk.base.api;

/**
 * code is 0 on success and 1 on failure; status is the detail code of the result.
 */
public interface CallBack<T> {

    void onSuccess(int code, String msg, int status, T response, String seq);

    void onFailed(int code, int status, String msg);
}
