// Stand-in for China Telecom's account SDK (cn.com.chinatelecom.account.api.CtAuth): reaches no carrier; requestPreCode answers on the main looper with an access code made from the app id and the SIM's masked number, or a failure when there is no SIM or mobile data is off.
package cn.com.chinatelecom.account.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CtAuth {

    private static final int NO_SIM = -8001;
    private static final int NO_MOBILE_DATA = -8002;

    private static final CtAuth INSTANCE = new CtAuth();
    private Context context;
    private String appId;
    private String appSecret;

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret, Object traceLogger) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void requestPreCode(Object setting, final ResultListener listener) {
        final String result = preCode();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    private String preCode() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        JSONObject obj = new JSONObject();
        try {
            if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
                obj.put("result", NO_SIM);
                obj.put("msg", "未检测到SIM卡");
            } else if (!tm.isDataEnabled()) {
                obj.put("result", NO_MOBILE_DATA);
                obj.put("msg", "数据网络未开启");
            } else {
                JSONObject data = new JSONObject();
                data.put("number", mask(tm.getLine1Number()));
                data.put("accessCode", appId + "." + UUID.randomUUID().toString().replace("-", ""));
                data.put("operatorType", "CT");
                obj.put("result", 0);
                obj.put("msg", "成功");
                obj.put("data", data);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return obj.toString();
    }

    private static String mask(String number) {
        if (number == null || number.length() < 11) {
            return number == null ? "" : number;
        }
        return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }
}
