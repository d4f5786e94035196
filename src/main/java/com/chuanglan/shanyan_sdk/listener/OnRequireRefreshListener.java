package com.chuanglan.shanyan_sdk.listener;

public interface OnRequireRefreshListener {
    void OnRequire(int requireCode, String requireInfo);
}
