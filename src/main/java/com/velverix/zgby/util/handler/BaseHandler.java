/*
 * Handler that reaches its target only through a weak reference. It passes each message to
 * handlerMessage together with the target, and drops messages once the target has been garbage
 * collected.
 */
package com.velverix.zgby.util.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用持有页面的 Handler，页面已回收时不再处理消息
 */
public abstract class BaseHandler extends Handler {

    private final WeakReference<Object> mReference;

    public BaseHandler(Object object) {
        mReference = new WeakReference<>(object);
    }

    @Override
    public void handleMessage(Message msg) {
        Object object = mReference.get();
        if (object != null) {
            handlerMessage(msg, object);
        }
    }

    public abstract void handlerMessage(Message msg, Object act);
}
