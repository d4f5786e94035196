package com.velverix.zgby.util.myinterface;

/**
 * 网络切换到非 wifi 时通知页面
 */
public interface NetworkResult {
    void onNOWifi();
}
