// Stand-in for China Mobile's one-key-login SDK (com.cmic.sso.sdk.utils.rglistener.RegistListener): keeps the custom-view listeners by key; the stand-in shows no page.
package com.cmic.sso.sdk.utils.rglistener;

import java.util.HashMap;

public class RegistListener {

    private static final RegistListener INSTANCE = new RegistListener();
    private final HashMap<String, CustomInterface> listeners = new HashMap<>();

    public static RegistListener getInstance() {
        return INSTANCE;
    }

    public void add(String key, CustomInterface listener) {
        listeners.put(key, listener);
    }
}
