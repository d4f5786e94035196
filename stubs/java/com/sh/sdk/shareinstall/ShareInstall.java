// Stand-in for ShareInstall's com.sh.sdk.shareinstall.ShareInstall: the install parameters are the query parameters of the launching intent's data Uri.
package com.sh.sdk.shareinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.sh.sdk.shareinstall.listener.AppGetInfoListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

public class ShareInstall {

    private static final ShareInstall INSTANCE = new ShareInstall();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Context context;

    private ShareInstall() {
    }

    public static ShareInstall getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Answers on the main thread with the Uri's query parameters as a JSON object; does not
     * answer when the intent carries none.
     */
    public void getInfo(Intent intent, final AppGetInfoListener listener) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || uri.isOpaque()) {
            return;
        }
        Set<String> names = uri.getQueryParameterNames();
        if (names.isEmpty()) {
            return;
        }
        JSONObject info = new JSONObject();
        try {
            for (String name : names) {
                info.put(name, uri.getQueryParameter(name));
            }
        } catch (JSONException e) {
            return;
        }
        final String data = info.toString();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetInfoFinish(data);
            }
        });
    }
}
