/*
 * Gives every SubscriberListener callback a default, so subclasses override only the ones they
 * need. onSuccess does nothing, and the failure, network-error and cancel callbacks only log an
 * error line.
 */
package com.velverix.zgby.util.http;

import com.velverix.zgby.util.LogUtils;

/**
 * SubscriberListener 的默认实现，只打日志；子类按需覆写
 */
public abstract class AbstractSubscriberListener<T> implements SubscriberListener<T> {

    private static final String TAG = "SubscriberListener";

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onFailure(String code, String msg) {
        LogUtils.e(TAG, "onFailure code=" + code + " msg=" + msg);
    }

    @Override
    public void onNetWorkError(Throwable e) {
        LogUtils.e(TAG, "onNetWorkError " + e);
    }

    @Override
    public void onCancel() {
        LogUtils.e(TAG, "onCancel");
    }
}
