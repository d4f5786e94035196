/*
 * Shows the authorization page and turns taps into results for UiOauthManager: login shows a
 * progress dialog and passes on the intent's result mode, while back reports a cancel and closes
 * the page. Views whose id names are keys in RegisterManager's listener map call that listener
 * instead, each time with a UiOauthHandler for this activity.
 */
package com.sdk.mobile.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.sdk.R;
import com.sdk.base.api.OnCustomViewListener;
import com.sdk.base.framework.bean.OauthResultMode;
import com.sdk.mobile.handler.UiOauthHandler;
import com.sdk.mobile.manager.RegisterManager;
import com.sdk.mobile.manager.UiConfig;
import com.sdk.mobile.manager.UiOauthManager;

import java.util.Map;

/**
 * The unicom authorization page. Login hands the authorization result to UiOauthManager; back
 * reports a cancel. Views whose id names were registered in RegisterManager report their clicks
 * to their listeners instead.
 */
public class OauthActivity extends Activity {

    /**
     * Taken from the "resultMode" extra and handed unchanged to UiOauthManager on login.
     */
    private OauthResultMode resultMode;
    private UiConfig uiConfig;
    /**
     * Null until the first login tap, hence the null check in dismissLoading.
     */
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oauth_activity);
        resultMode = (OauthResultMode) getIntent().getSerializableExtra("resultMode");
        uiConfig = (UiConfig) getIntent().getSerializableExtra("uiConfig");
        // Without the extra a default UiConfig is used, so the login tap can still read its
        // progress message.
        if (uiConfig == null) {
            uiConfig = new UiConfig();
        }

        findViewById(R.id.oauth_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        findViewById(R.id.oauth_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading = ProgressDialog.show(OauthActivity.this, null, uiConfig.getStarMessage());
                UiOauthManager.getInstance().setOauthResult(resultMode, OauthActivity.this);
            }
        });
        // Runs after the built-in listeners are set, so a key like "oauth_back" or "oauth_login"
        // replaces that view's built-in behaviour. Names with no view in this layout are skipped
        // by the null check.
        for (Map.Entry<String, OnCustomViewListener> entry : RegisterManager.getInstance().getCustomViewListeners().entrySet()) {
            View view = findViewById(getResources().getIdentifier(entry.getKey(), "id", getPackageName()));
            if (view != null) {
                final OnCustomViewListener listener = entry.getValue();
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(v, new UiOauthHandler(OauthActivity.this));
                    }
                });
            }
        }
    }

    /**
     * A listener under "oauth_back" also takes over the back key. It gets a null view, and the
     * page stays open.
     */
    @Override
    public void onBackPressed() {
        OnCustomViewListener listener = RegisterManager.getInstance().getCustomViewListeners().get("oauth_back");
        if (listener != null) {
            listener.onClick(null, new UiOauthHandler(this));
        } else {
            cancel();
        }
    }

    private void cancel() {
        UiOauthManager.getInstance().setOauthResult(new OauthResultMode(1, "用户取消授权", 1), this);
        finish();
    }

    public void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }
}
