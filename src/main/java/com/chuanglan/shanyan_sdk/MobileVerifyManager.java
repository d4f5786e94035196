/*
 * Checks that a given phone number belongs to this device through carrier SDKs and a gateway, and
 * reports results as an integer code and a message to one PhoneVerifyListener. initData checks the
 * SIM and mobile data, init loads cached carrier credentials or fetches them, initOperatorData
 * starts the carrier SDKs, and mobileVerify asks the gateway which carrier channel to use. That
 * carrier's SDK yields an access code, which phoneNumVerify signs and posts, and a positive answer
 * starts saveImie. Each gateway request runs on a new thread that first fetches a timestamp into
 * its own time field, which the next method reads. All of this state sits in the fields of one
 * shared singleton.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Build;

import cn.com.chinatelecom.gateway.lib.auth.CtgAuth;
import cn.com.chinatelecom.gateway.lib.auth.PreCodeListener;

import com.chuanglan.shanyan_sdk.net.AsyncBepHttpClient;
import com.chuanglan.shanyan_sdk.net.HttpProcessor;
import com.chuanglan.shanyan_sdk.net.NetParams;
import com.chuanglan.shanyan_sdk.utils.AbObtainUtil;
import com.chuanglan.shanyan_sdk.utils.AbUniqueCodeUtil;
import com.chuanglan.shanyan_sdk.utils.AppNetworkMgr;
import com.chuanglan.shanyan_sdk.utils.AppSharePreferenceMgr;
import com.chuanglan.shanyan_sdk.utils.AppStringUtils;
import com.chuanglan.shanyan_sdk.utils.AppSysMgr;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.sdk.base.api.CallBack;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.manager.MobileManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileVerifyManager {
    /**
     * Read from preferences with a default of 1. initData stores 2 after the first WiFi warning,
     * so the warning comes once while that stored value stays.
     */
    private int oppo_count;
    private PhoneVerifyListener mListener;
    private AuthnHelper mAuthnHelper;
    private String cmccAppid;
    private String cmccAppkey;
    private String ctccAppid;
    private String ctccAppkey;
    private String ctccGeneralAppId;
    private String ctccGeneralAppKey;
    private String cuccAppkey;
    private String cuccAppid;
    private String phone;
    /**
     * Timestamps from getWebsiteDatetime, one per request: time for getOperatorInfo, time03 for
     * changeOperatorConfig, time02 for phoneNumVerify and time04 for saveImie. Each is written on
     * a worker thread just before its reader runs on that same thread.
     */
    private long time;
    private long time02;
    private long time03;
    private long time04;
    /**
     * Only read here, from preferences in init, and sent unchanged in both the signature and the
     * body of phoneNumVerify.
     */
    private String tradeNo;
    private CtgAuth ctgAuth;
    /**
     * Set by mobileVerify from the SIM's MNC. chooseOperator falls back on it when the gateway
     * names no channel.
     */
    private String operatorName;
    private String appId;
    private Context context;
    private String app_key;
    private static MobileVerifyManager instance = null;

    /**
     * Lazily creates the single instance under a class lock, so every caller shares the
     * credentials, timestamps and listener held in its fields.
     */
    public static MobileVerifyManager getInstance() {
        if (instance == null) {
            synchronized (MobileVerifyManager.class) {
                if (instance == null) {
                    instance = new MobileVerifyManager();

                }
            }

        }
        return instance;
    }

    /**
     * Stores the caller's arguments and then gates on device state. No SIM reports 1009, and
     * mobile data off reports 1008. An OPPO device on WiFi with oppo_count 1 reports 1010 and
     * stores 2. Every other case calls init. Example: on an OPPO with WiFi on, the first call
     * reports 1010, and the second call reads oppo_count 2 and goes on to init.
     */
    public void initData(Context context, String appId, String appkey, String phone, PhoneVerifyListener mListener) {

        this.context = context;
        this.appId = appId;
        this.app_key = appkey;
        this.phone = phone;
        this.mListener = mListener;

        String equipment = Build.MANUFACTURER;
        oppo_count = (int) AppSharePreferenceMgr.get(context, "oppo_count", 1);
        if (AppNetworkMgr.hasSimCard(context)) {
            if (AppNetworkMgr.getMobileDataState(context, null)) {
                // Exact, case-sensitive match on Build.MANUFACTURER. Any other spelling goes
                // straight to init.
                if (equipment.equals("OPPO")) {
                    boolean isWifi = AppNetworkMgr.isWifiByType(context);
                    if (isWifi && oppo_count == 1) {
                        mListener.getVerifyResult(1010, "OPPO第一次使用移动网络需要用户授权，需要关闭WiFi");
                        AppSharePreferenceMgr.put(context, "oppo_count", 2);
                    } else {
                        init();
                    }

                } else {
                    init();
                }

            } else {
                mListener.getVerifyResult(1008, "请打开蜂窝移动网络");
            }
        } else {
            mListener.getVerifyResult(1009, "未检测到SIM卡");
        }
    }

    //读取缓存的运营商信息，缺失时从服务器获取
    private void init() {
        // The empty default makes a missing key read as an empty string, which the check below
        // treats as missing.
        cmccAppid = (String) AppSharePreferenceMgr.get(context, "cmccAppid", new String());
        cmccAppkey = (String) AppSharePreferenceMgr.get(context, "cmccAppkey", new String());
        ctccAppid = (String) AppSharePreferenceMgr.get(context, "ctccAppid", new String());
        ctccAppkey = (String) AppSharePreferenceMgr.get(context, "ctccAppkey", new String());
        cuccAppid = (String) AppSharePreferenceMgr.get(context, "cuccAppid", new String());
        cuccAppkey = (String) AppSharePreferenceMgr.get(context, "cuccAppkey", new String());
        ctccGeneralAppId = (String) AppSharePreferenceMgr.get(context, "ctccGeneralAppId", new String());
        ctccGeneralAppKey = (String) AppSharePreferenceMgr.get(context, "ctccGeneralAppKey", new String());
        tradeNo = (String) AppSharePreferenceMgr.get(context, "tradeNo", new String());

        // Only the six carrier ids and keys decide whether to fetch. The two general CTCC values
        // may be empty and still skip the fetch.
        if (AppStringUtils.isEmpty(cmccAppid) || AppStringUtils.isEmpty(cmccAppkey) || AppStringUtils.isEmpty(ctccAppid) || AppStringUtils.isEmpty(ctccAppkey) || AppStringUtils.isEmpty(cuccAppid) || AppStringUtils.isEmpty(cuccAppkey)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The same system property as Constant's base URL, with a fixed fallback. The
                    // fetched time must be stored before getOperatorInfo builds its timestamp, so
                    // both run in order on this thread.
                    String webUrl = System.getProperty("zgby.baseUrl", "https://www.baidu.com");
                    time = AbUniqueCodeUtil.getWebsiteDatetime(webUrl);
                    getOperatorInfo();
                }
            }).start();

        } else {

          initOperatorData();
        }


    }

    /**
     * Handles the appAccountInit reply. retCode 0 with a data object holding all six carrier ids
     * and keys overwrites the fields, persists eight values and calls initOperatorData. An empty
     * body, another retCode or a JSON error reports 1102, and a transport failure reports 1107.
     */
    HttpProcessor configProcessor = new HttpProcessor() {

        @Override
        public void onSuccess(String s) {
            try {
                if (!AppStringUtils.isEmpty(s)) {
                    JSONObject object = new JSONObject(s);
                    int retCode = object.optInt("retCode");
                    if (retCode == 0) {
                        // getJSONObject throws when the key is missing, which lands in the catch
                        // and reports 1102 with the raw body.
                        JSONObject jsonObject = object.getJSONObject("data");
                        if (jsonObject != null) {
                            cmccAppid = jsonObject.optString("cmccAppid");
                            cmccAppkey = jsonObject.optString("cmccAppkey");
                            cuccAppid = jsonObject.optString("cuccAppid");
                            cuccAppkey = jsonObject.optString("cuccAppkey");
                            ctccAppid = jsonObject.optString("ctccAppid");
                            ctccAppkey = jsonObject.optString("ctccAppkey");
                            ctccGeneralAppId = jsonObject.optString("ctccGeneralAppId");
                            ctccGeneralAppKey = jsonObject.optString("ctccGeneralAppKey");

                            // The fields are assigned before this check. On failure they keep the
                            // partial values, but nothing is persisted. The two general CTCC
                            // values are saved even when empty.
                            if (!AppStringUtils.isEmpty(cmccAppid) && !AppStringUtils.isEmpty(cmccAppkey) && !AppStringUtils.isEmpty(ctccAppid) && !AppStringUtils.isEmpty(ctccAppkey) && !AppStringUtils.isEmpty(cuccAppid) && !AppStringUtils.isEmpty(cuccAppkey)) {
                                AppSharePreferenceMgr.put(context, "cmccAppid", cmccAppid);
                                AppSharePreferenceMgr.put(context, "cmccAppkey", cmccAppkey);
                                AppSharePreferenceMgr.put(context, "ctccAppid", ctccAppid);
                                AppSharePreferenceMgr.put(context, "ctccAppkey", ctccAppkey);
                                AppSharePreferenceMgr.put(context, "cuccAppid", cuccAppid);
                                AppSharePreferenceMgr.put(context, "cuccAppkey", cuccAppkey);
                                AppSharePreferenceMgr.put(context, "ctccGeneralAppId", ctccGeneralAppId);
                                AppSharePreferenceMgr.put(context, "ctccGeneralAppKey", ctccGeneralAppKey);
                                initOperatorData();
                            } else {
                                mListener.getVerifyResult(1102, "运营商信息获取失败");
                            }

                        } else {
                            mListener.getVerifyResult(1102, s);
                        }

                    } else {
                        mListener.getVerifyResult(1102, s);
                    }
                } else {
                    mListener.getVerifyResult(1102, "运营商信息获取失败");
                }


            } catch (JSONException e) {
                e.printStackTrace();
                mListener.getVerifyResult(1102, s);
            }

        }

        @Override
        public void onFailure(String s) {
            mListener.getVerifyResult(1107, s);
        }
    };

    /**
     * Handles the findUseTelecomChannel reply. A non-empty data string names the channel for
     * changeOperator. Every other outcome, including a transport failure, falls back to
     * chooseOperator, so this step itself never reports to the listener.
     */
    HttpProcessor configProcessor02 = new HttpProcessor() {

        @Override
        public void onSuccess(String s) {
            try {
                if (!AppStringUtils.isEmpty(s)) {
                    JSONObject object = new JSONObject(s);
                    int retCode = object.optInt("retCode");
                    if (retCode == 0) {
                        // optString gives an empty string when data is missing, which takes the
                        // chooseOperator fallback.
                        String data = object.optString("data");
                        if (!AppStringUtils.isEmpty(data)) {
                            changeOperator(data);
                        } else {
                            chooseOperator();
                        }
                    } else {
                        chooseOperator();
                    }
                } else {
                    chooseOperator();
                }


            } catch (JSONException e) {
                e.printStackTrace();
                chooseOperator();
            }

        }

        @Override
        public void onFailure(String s) {
            chooseOperator();

        }
    };

    /**
     * Signs appId, timestamp, randoms and device with app_key, then posts action appAccountInit to
     * URL01, with the reply going to configProcessor.
     */
    private void getOperatorInfo() {

        String timestamp = String.valueOf(time);
        String randoms = AbUniqueCodeUtil.getUUID();
        String device = AppSysMgr.getManufacturer();
        Map<String, Object> map01 = new HashMap<>();
        map01.put("appId", appId);
        map01.put("timestamp", timestamp);
        map01.put("randoms", randoms);
        map01.put("device", device);
        String sign = AbObtainUtil.getSign(map01, app_key);
        String action = "appAccountInit";

        Map<String, String> map = null;
        // If any of the four values is empty, map stays null and is still posted. The signature is
        // computed before this check.
        if (AppStringUtils.isEmpty(appId) || AppStringUtils.isEmpty(app_key) || AppStringUtils.isEmpty(randoms) || AppStringUtils.isEmpty(timestamp)) {
            map = null;
        } else {
            map = NetParams.getInstance().initLanneBex(appId, action, randoms, timestamp, device, sign);
        }
        AsyncBepHttpClient client = new AsyncBepHttpClient(Constant.URL01);
        client.post(map, configProcessor);
    }

    /**
     * Handles the verification reply, whose success is code 200000 rather than retCode 0. isVerify
     * 1 and 0 both report 1100 with the raw body, but only 1 goes on to getImei. Any other
     * isVerify, another code, an empty body or a JSON error reports 1106, and a transport failure
     * reports 1107. Example: {code:200000,data:{isVerify:1}} reports 1100 and then starts
     * saveImie.
     */
    HttpProcessor configProcessor03 = new HttpProcessor() {

        @Override
        public void onSuccess(String s) {
            try {
                if (!AppStringUtils.isEmpty(s)) {
                    JSONObject object = new JSONObject(s);
                    int code = object.optInt("code");
                    if (code == 200000) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        if (jsonObject != null) {
                            int isVerify = jsonObject.optInt("isVerify");
                            if (isVerify == 1) {
                                mListener.getVerifyResult(1100, s);
                                getImei(phone);
                            } else if (isVerify == 0) {
                                mListener.getVerifyResult(1100, s);
                            } else {
                                mListener.getVerifyResult(1106, s);
                            }
                        } else {
                            mListener.getVerifyResult(1106, s);
                        }

                    } else {
                        mListener.getVerifyResult(1106, s);
                    }
                } else {
                    mListener.getVerifyResult(1106, "本机校验失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mListener.getVerifyResult(1106, s);
            }

        }

        @Override
        public void onFailure(String s) {
            mListener.getVerifyResult(1107, s);
        }
    };

    /**
     * Ignores both outcomes of the saveImie post, so that step never reaches the listener.
     */
    HttpProcessor configProcessor04 = new HttpProcessor() {

        @Override
        public void onSuccess(String s) {
        }

        @Override
        public void onFailure(String s) {

        }
    };

    /**
     * Sets up the three carrier SDKs from the loaded credentials. The CMCC helper gets timeout
     * 8000, the CUCC SDKManager gets cuccAppid, and CtgAuth gets the general CTCC id and key
     * rather than ctccAppid and ctccAppkey. A new thread then fetches time03 and runs
     * mobileVerify.
     */
    private void initOperatorData() {
        this.mAuthnHelper = AuthnHelper.getInstance(context);
        this.mAuthnHelper.setTimeOut(8000);

        SDKManager.init(context, cuccAppid);

        this.ctgAuth = CtgAuth.getInstance();
        this.ctgAuth.init(context, ctccGeneralAppId, ctccGeneralAppKey);
        if (this.mAuthnHelper != null) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    String webUrl = System.getProperty("zgby.baseUrl", "https://www.baidu.com");
                    time03 = AbUniqueCodeUtil.getWebsiteDatetime(webUrl);
                    mobileVerify();
                }
            }).start();


        } else {
            mListener.getVerifyResult(1101, "SDK初始化失败");
        }
    }

    /**
     * Maps the MNC string to one of three labels and asks the gateway, with service type VALIDATE,
     * which channel to use. An MNC outside the listed values sets no label and sends no request,
     * so the listener gets no result.
     */
    private void mobileVerify() {
        String operator = AppSysMgr.getMNC(context);
        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46004") || operator.equals("46007")) {
            operatorName = "CMCC";
            changeOperatorConfig("CMCC", "VALIDATE");
        } else if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
            operatorName = "CUCC";
            changeOperatorConfig("CUCC", "VALIDATE");
        } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
            operatorName = "CTCC";
            changeOperatorConfig("CTCC", "VALIDATE");
        }

    }

    /**
     * Uses the same four-field signature as getOperatorInfo but with time03. It posts
     * findUseTelecomChannel together with the operator and service type, which are not part of the
     * signature. The reply goes to configProcessor02.
     */
    private void changeOperatorConfig(String operator, String serviceType) {
        String timestamp = String.valueOf(time03);
        String randoms = AbUniqueCodeUtil.getUUID();
        String action = "findUseTelecomChannel";
        String device = AppSysMgr.getManufacturer();
        Map<String, String> map = null;
        Map<String, Object> map01 = new HashMap<>();
        map01.put("appId", appId);
        map01.put("timestamp", timestamp);
        map01.put("randoms", randoms);
        map01.put("device", device);
        String sign = AbObtainUtil.getSign(map01, app_key);
        if (AppStringUtils.isEmpty(appId) || AppStringUtils.isEmpty(app_key) || AppStringUtils.isEmpty(randoms) || AppStringUtils.isEmpty(timestamp)) {
            map = null;
        } else {
            map = NetParams.getInstance().changeOperator(appId, operator, serviceType, action, randoms, timestamp, device, sign);
        }
        AsyncBepHttpClient client = new AsyncBepHttpClient(Constant.URL01);
        client.post(map, configProcessor02);

    }

    /**
     * Dispatches on the gateway's channel label, which may differ from the SIM's operatorName. An
     * unknown label does nothing and reports nothing.
     */
    private void changeOperator(String operator) {
        if (operator.equals("CMCC")) {
            mobileQuickLogin(phone);
        } else if (operator.equals("CTCC")) {
            telecomQuickLogin(phone);
        } else if (operator.equals("CUCC")) {
            unicomQuickLogin(phone);
        }
    }

    /**
     * Fallback dispatch on the label from mobileVerify, used whenever configProcessor02 gets no
     * usable channel.
     */
    private void chooseOperator() {
        if (operatorName.equals("CMCC")) {
            mobileQuickLogin(phone);
        } else if (operatorName.equals("CTCC")) {
            telecomQuickLogin(phone);
        } else if (operatorName.equals("CUCC")) {
            unicomQuickLogin(phone);
        }
    }

    /**
     * Requests a token with cmccAppid and cmccAppkey. Only a non-empty token together with
     * resultCode 103000 continues to phoneCodeVerify. Every other outcome runs cleanCache, so the
     * next init refetches the credentials, and reports 1105.
     */
    private void mobileQuickLogin(final String phone) {

        mAuthnHelper.getTokenImp(cmccAppid, cmccAppkey, new TokenListener() {

            @Override
            public void onGetTokenComplete(JSONObject jobject) {
                if (jobject != null) {
                    if (jobject.has("token")) {
                        String mAccessToken = jobject.optString("token");
                        int resultCode = jobject.optInt("resultCode");
                        if (!mAccessToken.isEmpty() && resultCode == 103000) {
                            phoneCodeVerify(mAccessToken, phone, "CMCC");
                        } else {
                            cleanCache();
                            mListener.getVerifyResult(1105, jobject.toString());
                        }
                    } else {
                        cleanCache();
                        mListener.getVerifyResult(1105, jobject.toString());
                    }
                } else {
                    cleanCache();
                    mListener.getVerifyResult(1105, "SDK获取token失败");
                }

            }

        });

    }

    /**
     * Builds a MobileManager with timeout 60 and asks for an authorise code. Success needs i equal
     * to 0 and a non-empty o.toString(). Otherwise, and in onFailed, it clears the cache and
     * reports 1103 with the callback values joined into the message.
     */
    public void unicomQuickLogin(final String phone) {
        MobileManager mobileManager = new MobileManager.MobileBuilder().setTimeOut(60).build();
        mobileManager.getAuthoriseCode(1, new CallBack<Object>() {
            @Override
            public void onSuccess(int i, String s, int i1, Object o, String s1) {
                String s02 = o.toString();
                if (!AppStringUtils.isEmpty(s02) && i == 0) {
                    phoneCodeVerify(s02, phone, "CUCC");

                } else {
                    cleanCache();
                    mListener.getVerifyResult(1103, "i==" + i + "  i1==" + i1 + "  s==" + s + " object==" + o + " s1==" + s1);
                }

            }

            @Override
            public void onFailed(int i, int i1, String s) {
                cleanCache();
                mListener.getVerifyResult(1103, "i==" + i + "  i1==" + i1 + "  s==" + s);
            }
        });

    }


    /**
     * Asks CtgAuth for a pre-code with a fixed string argument. result 0 passes accessCode on. Any
     * other result, or onFail, clears the cache and reports 1104 with the result and the message.
     */
    private void telecomQuickLogin(final String phone) {

        ctgAuth.getPreCode(context, "jy", new PreCodeListener() {
            @Override
            public void onSuccess(int result, String accessCode, String msgs, String operatorType) {
                if (result == 0) {
                    phoneCodeVerify(accessCode, phone, "CTCC");
                } else {
                    cleanCache();
                    mListener.getVerifyResult(1104, "result::" + result + "  message::" + msgs);
                }

            }

            @Override
            public void onFail(int result, String message) {
                cleanCache();
                mListener.getVerifyResult(1104, "result::" + result + "  message::" + message);
            }
        });
    }

    /**
     * Blanks all eight credential keys so that init's emptiness check fails next time and
     * getOperatorInfo runs. tradeNo, oppo_count and the in-memory fields are left as they are.
     */
    private void cleanCache() {
        AppSharePreferenceMgr.put(context, "cmccAppid", "");
        AppSharePreferenceMgr.put(context, "cmccAppkey", "");
        AppSharePreferenceMgr.put(context, "ctccAppid", "");
        AppSharePreferenceMgr.put(context, "ctccAppkey", "");
        AppSharePreferenceMgr.put(context, "cuccAppid", "");
        AppSharePreferenceMgr.put(context, "cuccAppkey", "");
        AppSharePreferenceMgr.put(context, "ctccGeneralAppId", "");
        AppSharePreferenceMgr.put(context, "ctccGeneralAppKey", "");

    }


    /**
     * The carrier callback returns at once, while the new thread fetches time02 and then calls
     * phoneNumVerify, which reads it.
     */
    private void phoneCodeVerify(final String accessCode, final String phone, final String telecom) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String webUrl = System.getProperty("zgby.baseUrl", "https://www.baidu.com");
                time02 = AbUniqueCodeUtil.getWebsiteDatetime(webUrl);
                phoneNumVerify(accessCode, phone, telecom);
            }
        }).start();

    }


    /**
     * Unlike the other requests, the signature covers nine fields, among them accessCode, mobile,
     * telecom, tradeNo and version. That set plus sign is sent as one JSON string, wrapped by
     * NetParams.phoneNumVerify. There is no empty-field check here, so empty values are still
     * signed and sent.
     */
    private void phoneNumVerify(String accessCode, String mobile, String telecom) {
        String timestamp = String.valueOf(time02);
        String randoms = AbUniqueCodeUtil.getUUID();
        String device = AppSysMgr.getManufacturer();
        // Part of both the signed map and the JSON body, so changing it changes the signature.
        String version = "2.0.3";
        Map<String, Object> map01 = new HashMap<>();
        map01.put("appId", appId);
        map01.put("accessCode", accessCode);
        map01.put("mobile", mobile);
        map01.put("telecom", telecom);
        map01.put("timestamp", timestamp);
        map01.put("randoms", randoms);
        map01.put("tradeNo", tradeNo);
        map01.put("version", version);
        map01.put("device", device);
        String sign = AbObtainUtil.getSign(map01, app_key);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", appId);
            jsonObject.put("accessCode", accessCode);
            jsonObject.put("mobile", mobile);
            jsonObject.put("telecom", telecom);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("randoms", randoms);
            jsonObject.put("device", device);
            jsonObject.put("sign", sign);
            jsonObject.put("tradeNo", tradeNo);
            jsonObject.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params02 = jsonObject.toString();
        // The signed parameters are posted to the gateway, whose answer configProcessor03 maps.
        AsyncBepHttpClient client = new AsyncBepHttpClient(Constant.URL01);
        client.post(NetParams.getInstance().phoneNumVerify(params02), configProcessor03);

    }

    /**
     * Reached only from configProcessor03 when isVerify is 1. Fetches time04 on a new thread, then
     * runs saveImie.
     */
    private void getImei(String mobile) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String webUrl = System.getProperty("zgby.baseUrl", "https://www.baidu.com");
                time04 = AbUniqueCodeUtil.getWebsiteDatetime(webUrl);
                saveImie(mobile);
            }
        }).start();


    }

    /**
     * Collects the device IP and IMEI and posts insertFastVerifyUser with the verified mobile and
     * the platform string Android. It signs with the usual four fields and time04. The same
     * emptiness check as the other requests can make map null, and configProcessor04 drops the
     * reply.
     */
    private void saveImie(String mobile) {
        String ip = AbUniqueCodeUtil.getPhone_ip(context);
        String imei = AbUniqueCodeUtil.getIMEIOnly(context);

        String action = "insertFastVerifyUser";
        String randoms = AbUniqueCodeUtil.getUUID();
        String timestamp = String.valueOf(time04);
        String device = AppSysMgr.getManufacturer();

        Map<String, String> map = null;
        Map<String, Object> map01 = new HashMap<>();
        map01.put("appId", appId);
        map01.put("timestamp", timestamp);
        map01.put("randoms", randoms);
        map01.put("device", device);
        String sign = AbObtainUtil.getSign(map01, app_key);
        if (AppStringUtils.isEmpty(appId) || AppStringUtils.isEmpty(app_key) || AppStringUtils.isEmpty(randoms) || AppStringUtils.isEmpty(timestamp)) {
            map = null;
        } else {
            map = NetParams.getInstance().getImei(appId, mobile, "Android", ip, imei, action, randoms, timestamp, device, sign);
        }
        AsyncBepHttpClient client = new AsyncBepHttpClient(Constant.URL01);
        client.post(map, configProcessor04);
    }

    /**
     * Replaces the listener on the singleton. Callbacks still in flight read mListener when they
     * fire, so they report to the new listener.
     */
    public void setOnPhoneVerifyListener(PhoneVerifyListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Single callback for all results. 1008, 1009 and 1010 come from the device checks, 1100 means
     * the gateway answered with isVerify 0 or 1, and 1101 to 1107 mark failures of the stages
     * above.
     */
    public interface PhoneVerifyListener {
        void getVerifyResult(int code, String msg);
    }
}
