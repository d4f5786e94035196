package com.sdk.base.api;

import com.sdk.base.framework.bean.OauthResultMode;
import com.sdk.mobile.handler.UiOauthHandler;

public interface OauthListener {

    void onSuccess(OauthResultMode oauthResultMode, UiOauthHandler oauthHandler);

    void onFailed(OauthResultMode oauthResultMode, UiOauthHandler oauthHandler);
}
