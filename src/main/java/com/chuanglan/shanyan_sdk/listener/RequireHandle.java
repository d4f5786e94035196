package com.chuanglan.shanyan_sdk.listener;

/**
 * Keeps the listener of the running login, so the SDK's screens can report to it.
 */
public class RequireHandle {

    private static OnRequireRefreshListener onlidelistener;

    public RequireHandle(OnRequireRefreshListener listener) {
        onlidelistener = listener;
    }

    public static OnRequireRefreshListener getOnlidelistener() {
        return onlidelistener;
    }
}
