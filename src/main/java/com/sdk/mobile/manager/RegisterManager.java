/*
 * Keeps a process-wide map from view id to OnCustomViewListener, reached through a lazily created
 * singleton.
 */
package com.sdk.mobile.manager;

import com.sdk.base.api.OnCustomViewListener;

import java.util.HashMap;
import java.util.List;

public class RegisterManager {

    private static volatile RegisterManager manager;

    /**
     * Uses double-checked locking on the class; the volatile field makes the fully built instance
     * visible to threads that skip the lock.
     */
    public static RegisterManager getInstance() {
        if (manager == null) {
            synchronized (RegisterManager.class) {
                if (manager == null) {
                    manager = new RegisterManager();
                }
            }
        }
        return manager;
    }

    private HashMap<String, OnCustomViewListener> customViewListener = new HashMap<>();

    /**
     * Returns the live map, so changes made through it affect the registry itself.
     */
    public HashMap<String, OnCustomViewListener> getCustomViewListeners() {
        return customViewListener;
    }

    public void setCustomViewListener(String id, OnCustomViewListener listener) {
        customViewListener.put(id, listener);
    }

    /**
     * A null list is ignored. Each id in the list maps to the same listener, replacing any
     * listener already stored for that id.
     */
    public void setCustomViewListener(List<String> ids, OnCustomViewListener listener) {
        if (ids == null) {
            return;
        }
        for (String id : ids) {
            customViewListener.put(id, listener);
        }
    }
}
