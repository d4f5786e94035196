package com.sdk.base.api;

import android.view.View;

import com.sdk.mobile.handler.UiOauthHandler;

/**
 * Click on a view of the authorization page registered by its id name; view is null for the
 * Back key.
 */
public interface OnCustomViewListener {

    void onClick(View view, UiOauthHandler uiOauthHandler);
}
