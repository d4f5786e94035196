/*
 * Broadcast receiver that classifies the active connection as wifi, mobile or none, and stores the
 * result both in CustomConstants.NET_STATUS and in its own field. Each broadcast re-reads the type
 * through getConnectionType and compares it with the previous reading. The two optional listeners
 * fire only on a move into mobile data, not on repeated mobile broadcasts.
 */
package com.velverix.zgby.util.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.util.myinterface.NetworkResult;
import com.velverix.zgby.util.myinterface.VideoPlayerWifiListener;

/**
 * 监听网络变化，记录当前网络类型（CustomConstants.NET_STATUS），切换到移动网络时通知页面和播放器
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    public static final int NET_WIFI = 0;
    public static final int NET_MOBILE = 1;
    public static final int NET_NONE = 2;

    private NetworkResult mNetworkResult;
    private VideoPlayerWifiListener mWifiListener;
    /**
     * -1 means no reading yet, so the first mobile reading counts as a change.
     */
    private int mLastType = -1;

    public void getUserActivity(NetworkResult networkResult) {
        mNetworkResult = networkResult;
    }

    public void initListener(VideoPlayerWifiListener listener) {
        mWifiListener = listener;
    }

    /**
     * 读取当前网络类型
     */
    public int getConnectionType(Context context) {
        // Any direct call also moves mLastType, which becomes the baseline that onReceive compares
        // against.
        mLastType = readType(context);
        CustomConstants.NET_STATUS = mLastType;
        return mLastType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int old = mLastType;
        int type = getConnectionType(context);
        // Example: wifi (0) then mobile (1) notifies both listeners; a second mobile broadcast
        // sees old == 1 and stays quiet.
        if (type == NET_MOBILE && old != NET_MOBILE) {
            if (mNetworkResult != null) {
                mNetworkResult.onNOWifi();
            }
            if (mWifiListener != null) {
                mWifiListener.onWifiChange();
            }
        }
    }

    private static int readType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        // Any connected type other than wifi, such as ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NET_WIFI : NET_MOBILE;
    }
}
