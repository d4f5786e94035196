// Stand-in for China Telecom's gateway SDK (cn.com.chinatelecom.gateway.lib.auth.CtgAuth): reaches no carrier; getPreCode answers on a worker thread with an access code made from the app id, or onFail when there is no SIM or mobile data is off.
package cn.com.chinatelecom.gateway.lib.auth;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class CtgAuth {

    private static final int NO_SIM = -8001;
    private static final int NO_MOBILE_DATA = -8002;

    private static final CtgAuth INSTANCE = new CtgAuth();
    private String appId;
    private String appKey;

    public static CtgAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void getPreCode(final Context context, String type, final PreCodeListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
                    listener.onFail(NO_SIM, "未检测到SIM卡");
                } else if (!tm.isDataEnabled()) {
                    listener.onFail(NO_MOBILE_DATA, "数据网络未开启");
                } else {
                    listener.onSuccess(0, appId + "." + UUID.randomUUID().toString().replace("-", ""), "成功", "CT");
                }
            }
        }).start();
    }
}
