// Stands in for the one-key-login gateway that com.chuanglan.shanyan_sdk calls (POST api/index by "action", POST flash/sdkErrorReport).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

import static stubserver.StubServer.post;
import static stubserver.Store.obj;
import static stubserver.Store.put;
import static stubserver.Store.str;

class GatewayApi {

    static final List<JsonObject> errorReports = new ArrayList<>();
    static final List<JsonObject> devices = new ArrayList<>();

    static void register() {
        post("api/index", false, GatewayApi::index);
        post("flash/sdkErrorReport", false, r -> {
            JsonObject rep = obj("time", System.currentTimeMillis());
            for (String k : r.p.keySet()) {
                put(rep, k, r.p.get(k));
            }
            errorReports.add(rep);
            return new Raw(obj("retCode", 0, "retMsg", "ok"));
        });
    }

    private static Object index(Req r) {
        String appId = r.s("appId");
        if (appId == null) {
            return new Raw(obj("retCode", 1, "retMsg", "appId为空"));
        }
        JsonObject gw = StubServer.store.seed.getAsJsonObject("gateway");
        String action = r.s("action", "");
        switch (action) {
            case "appAccountInit":
                return new Raw(obj("retCode", 0, "retMsg", "ok", "data", gw.getAsJsonObject("operators").deepCopy()));
            case "findUseTelecomChannel": {
                String operator = r.s("operator", r.s("telecom", ""));
                return new Raw(obj("retCode", 0, "retMsg", "ok", "data",
                        operator.equals("CMCC") || operator.equals("CUCC") || operator.equals("CTCC") ? operator : ""));
            }
            case "insertFastVerifyUser": {
                JsonObject d = obj("time", System.currentTimeMillis());
                for (String k : r.p.keySet()) {
                    put(d, k, r.p.get(k));
                }
                devices.add(d);
                return new Raw(obj("retCode", 0, "retMsg", "ok"));
            }
            default:
                if (r.s("accessCode") != null && r.s("mobile") != null) {
                    // the carrier knows the SIM behind the access code: the seed's simMobile
                    return new Raw(obj("code", 200000, "message", "ok", "data",
                            obj("isVerify", r.s("mobile").equals(str(gw, "simMobile")) ? 1 : 0, "tradeNo", r.s("tradeNo", ""))));
                }
                if (r.s("accessToken") != null) {
                    return new Raw(obj("code", 200000, "message", "ok", "data",
                            obj("mobileName", str(gw, "simMobile"), "tradeNo", StubServer.store.newId() + System.currentTimeMillis())));
                }
                return new Raw(obj("retCode", 1, "retMsg", "unknown action: " + action));
        }
    }
}
