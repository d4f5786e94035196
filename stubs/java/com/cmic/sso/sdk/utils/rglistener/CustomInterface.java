// Stand-in for China Mobile's one-key-login SDK: com.cmic.sso.sdk.utils.rglistener.CustomInterface, a click on a custom view of its page.
package com.cmic.sso.sdk.utils.rglistener;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
