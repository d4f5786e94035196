/*
 * Keeps one process-wide registry that maps string keys to ShanYanCustomInterface listeners,
 * created on first use through the holder-class singleton. add writes into loginAuthMap, and get
 * returns that same live map rather than a copy.
 */
package com.chuanglan.shanyan_sdk.listener;

import java.util.HashMap;

public class ShanYanRegistListener {
    HashMap<String, ShanYanCustomInterface> loginAuthMap = new HashMap();
    HashMap<String, ShanYanCustomInterface> authMap = new HashMap();

    private ShanYanRegistListener() {
    }

    public static ShanYanRegistListener getInstance() {
        return ShanYanRegistListener.SingletonHolder.INSTANCE;
    }

    public void init() {
    }

    /**
     * A duplicate key replaces the earlier listener, because HashMap.put overwrites it.
     */
    public void add(String key, ShanYanCustomInterface listener) {
        this.loginAuthMap.put(key, listener);
    }

    public HashMap<String, ShanYanCustomInterface> get() {
        return this.loginAuthMap;
    }

    public static class SingletonHolder {
        public static final ShanYanRegistListener INSTANCE = new ShanYanRegistListener();
    }
}
