// Stand-in for China Mobile's one-key-login SDK: com.cmic.sso.sdk.auth.TokenListener.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject jObj);
}
