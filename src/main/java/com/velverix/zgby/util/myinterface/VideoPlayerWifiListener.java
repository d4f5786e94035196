package com.velverix.zgby.util.myinterface;

/**
 * 网络切换到非 wifi 时通知播放器
 */
public interface VideoPlayerWifiListener {
    void onWifiChange();
}
