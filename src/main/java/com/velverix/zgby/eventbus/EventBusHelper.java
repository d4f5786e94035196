/*
 * Wraps the default EventBus so that registering and unregistering can be repeated without effect.
 * Each method checks isRegistered first, which avoids the error EventBus raises when an object is
 * registered twice. It also skips unregister for an object that is not registered.
 */
package com.velverix.zgby.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Events 基础工具类
 */
public class EventBusHelper {
    /**
     * 判断订阅者是否有订阅事件
     */
    public static boolean isEventBusRegisted(Object subscribe) {
        return EventBus.getDefault().isRegistered(subscribe);
    }

    /**
     * 注册订阅者
     */
    public static void registerEventBus(Object subscribe) {
        if (!isEventBusRegisted(subscribe)) {
            EventBus.getDefault().register(subscribe);
        }
    }

    /**
     * 解绑订阅者
     */
    public static void unregisterEventBus(Object subscribe) {
        if (isEventBusRegisted(subscribe)) {
            EventBus.getDefault().unregister(subscribe);
        }
    }

    /**
     * 发布事件
     */
    public static void post(Object event) {
        // Posts to the default EventBus instance, so only subscribers registered there receive the
        // event.
        EventBus.getDefault().post(event);
    }

}
