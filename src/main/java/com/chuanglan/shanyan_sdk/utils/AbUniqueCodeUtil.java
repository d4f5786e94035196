package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.UUID;

public class AbUniqueCodeUtil {

    /**
     * The time of the website's clock (its Date header) in ms, or 0 when it cannot be read.
     */
    public static long getWebsiteDatetime(String webUrl) {
        URLConnection uc = null;
        try {
            uc = new URL(webUrl).openConnection();
            uc.setConnectTimeout(5000);
            uc.setReadTimeout(5000);
            uc.connect();
            return uc.getDate();
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (uc instanceof HttpURLConnection) {
                ((HttpURLConnection) uc).disconnect();
            }
        }
    }

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The first IPv4 address of this device that is not a loopback address.
     */
    public static String getPhone_ip(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getIMEIOnly(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
