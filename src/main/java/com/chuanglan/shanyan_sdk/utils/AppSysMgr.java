package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class AppSysMgr {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * MCC and MNC of the SIM, for example "46001"; empty without a SIM.
     */
    public static String getMNC(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm.getSimOperator();
        return operator == null ? "" : operator;
    }

    /**
     * CMCC, CUCC or CTCC for the three carriers, else the SIM's operator name.
     */
    public static String getSysCarrier(Context context) {
        String operator = getMNC(context);
        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46004")
                || operator.equals("46007")) {
            return "CMCC";
        } else if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
            return "CUCC";
        } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
            return "CTCC";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm.getSimOperatorName();
        return name == null ? "" : name;
    }
}
