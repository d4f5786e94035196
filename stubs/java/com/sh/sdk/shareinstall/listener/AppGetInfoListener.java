// Stand-in for ShareInstall's com.sh.sdk.shareinstall.listener.AppGetInfoListener.
package com.sh.sdk.shareinstall.listener;

public interface AppGetInfoListener {

    void onGetInfoFinish(String info);
}
