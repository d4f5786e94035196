package com.sdk.mobile.handler;

import com.sdk.mobile.ui.OauthActivity;

/**
 * Lets the caller close the authorization page once it has the result.
 */
public class UiOauthHandler {

    private final OauthActivity activity;

    public UiOauthHandler(OauthActivity activity) {
        this.activity = activity;
    }

    public void disMiss() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoading();
            }
        });
    }

    public void finish() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
}
