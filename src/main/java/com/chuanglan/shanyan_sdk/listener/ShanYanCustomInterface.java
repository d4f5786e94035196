package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;

public interface ShanYanCustomInterface {
    void onClick(Context context);
}
