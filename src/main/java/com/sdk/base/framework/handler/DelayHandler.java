package com.sdk.base.framework.handler;

import android.os.Handler;
import android.os.Looper;

import com.sdk.base.api.CallBack;
import com.sdk.base.module.manager.SDKManager;

/**
 * Runs a manager's request later on the main looper, where handlerDelay picks it by flag.
 */
public class DelayHandler extends Handler {

    private final SDKManager manager;

    public DelayHandler(SDKManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @SuppressWarnings("unchecked")
    public <T> void post(final int flag, final CallBack<T> callBack, final Object... ob) {
        post(new Runnable() {
            @Override
            public void run() {
                manager.handlerDelay(flag, (CallBack) callBack, ob);
            }
        });
    }
}
