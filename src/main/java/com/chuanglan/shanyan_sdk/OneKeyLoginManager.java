/*
 * Runs a one-key phone-number login. initData checks for a SIM, for cellular data and for a
 * first-run OPPO-on-Wi-Fi case, then calls init. init either reuses per-carrier app ids and keys
 * cached in shared preferences or fetches them with a signed appAccountInit request.
 * initOperatorData sets up two carrier SDKs and, after a 500 ms timer, detects the SIM's carrier
 * from its MNC and asks the server which channel to use; the reply, or the detected carrier as
 * fallback, picks the CMCC, CUCC or CTCC flow. A carrier token becomes signed JSON passed to the
 * listener with code 1000, while most failures report a numeric code to the same listener and post
 * an error report on a background thread.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.OnRequireRefreshListener;
import com.chuanglan.shanyan_sdk.listener.RequireHandle;
import com.chuanglan.shanyan_sdk.net.AsyncBepHttpClient;
import com.chuanglan.shanyan_sdk.net.HttpProcessor;
import com.chuanglan.shanyan_sdk.net.NetParams;
import com.chuanglan.shanyan_sdk.utils.AbActivityUtils;
import com.chuanglan.shanyan_sdk.utils.AbObtainUtil;
import com.chuanglan.shanyan_sdk.utils.AbUniqueCodeUtil;
import com.chuanglan.shanyan_sdk.utils.AppNetworkMgr;
import com.chuanglan.shanyan_sdk.utils.AppSharePreferenceMgr;
import com.chuanglan.shanyan_sdk.utils.AppStringUtils;
import com.chuanglan.shanyan_sdk.utils.AppSysMgr;
import com.chuanglan.shanyan_sdk.utils.MultiClickUtils;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.sdk.base.api.OauthListener;
import com.sdk.base.framework.bean.OauthResultMode;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.handler.UiOauthHandler;
import com.sdk.mobile.manager.UiConfig;
import com.sdk.mobile.manager.UiOauthManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键登录核心工具类
 **/
public class OneKeyLoginManager {

    /**
     * Lazily created single instance; all session state lives in its fields, so a second initData
     * overwrites whatever the previous one left.
     */
    private static OneKeyLoginManager instance = null;
    /**
     * Set by initData and used for preferences, carrier SDK setup, launching the CTCC activity and
     * reading device data.
     */
    private Context context;
    /**
     * Caller-supplied appId; init compares it with the cached "appId" preference to decide whether
     * the cached carrier keys still belong to it.
     */
    private String appId;
    /**
     * Caller-supplied key used as the signing secret for every AbObtainUtil.getSign call in this
     * class.
     */
    private String appkey;
    /**
     * Carrier credentials, filled from preferences in init or from the appAccountInit reply;
     * cleanCache empties their preference copies.
     */
    private String cmccAppid;
    private String cmccAppkey;
    private String ctccAppid;
    private String ctccAppkey;
    private String cuccAppid;
    private String cuccAppkey;
    /**
     * Last token taken from a CMCC SDK reply that carried both token and resultCode.
     */
    private String mAccessToken;
    private OneKeyLoginListener mListener;
    /**
     * The appId stored in preferences by the last successful appAccountInit, read back by init.
     */
    private String APPID;
    /**
     * Timestamps fetched from a web site's date rather than the device clock: time for
     * appAccountInit, time02 for getMobileNum, time03 for the channel request, time04 for
     * saveImie; each is written on a worker thread just before that thread uses it.
     */
    private long time, time02, time03, time04;
    private AuthnHelper mAuthnHelper;
    /**
     * timestamp is overwritten by every errorTest thread; mobile is set by configProcessor03 from
     * the number lookup reply.
     */
    private String timestamp, mobile;
    /**
     * Carrier detected from the MNC in shanYanOnekeyLogin; chooseOperator falls back to it when
     * the channel request gives no usable answer.
     */
    private String operatorName;
    /**
     * Forwards OnRequire callbacks to whichever listener the mListener field holds when the
     * callback fires.
     */
    private RequireHandle requireHandle;
    /**
     * Kept from a CUCC oauth success so getMobileNum can dismiss and finish that SDK's screen.
     */
    private UiOauthHandler uiHandler;
    /**
     * Persisted counter: 1, also the default when no value is stored, means the OPPO Wi-Fi warning
     * has not been shown; 2 means it has.
     */
    private int oppo_count;
    /**
     * General CTCC credentials; they are only set from the appAccountInit reply and written to
     * preferences, never read back by init.
     */
    private String ctccGeneralAppId;
    private String ctccGeneralAppKey;
    /**
     * One Timer shared by every initOperatorData call; each call schedules another one-shot task
     * on it.
     */
    Timer timer = new Timer();

    /**
     * Returns the shared instance, creating it under the class lock only when none exists yet.
     */
    public static OneKeyLoginManager getInstance() {
        if (instance == null) {
            synchronized (OneKeyLoginManager.class) {
                if (instance == null) {
                    instance = new OneKeyLoginManager();
                }
            }
        }
        return instance;
    }


    /**
     * Entry point: stores the caller's context, credentials and listener, then runs the device
     * checks before init. A rejected call does nothing at all, not even a listener callback.
     */
    public void initData(Context mContext, String appid, String appKey, OneKeyLoginListener mListener) {

        // Everything, including storing the new listener, is skipped when
        // MultiClickUtils.isFastClick returns false.
        if (MultiClickUtils.isFastClick()) {
            this.context = mContext;
            this.appId = appid;
            this.appkey = appKey;
            this.mListener = mListener;
            // The anonymous listener reads OneKeyLoginManager.this.mListener at call time, so a
            // later setOnOneKeyLoginListener changes where it reports.
            requireHandle = new RequireHandle(new OnRequireRefreshListener() {
                @Override
                public void OnRequire(int requireCode, String requireInfo) {
                    OneKeyLoginManager.this.mListener.getPhoneCode(requireCode, requireInfo);
                }
            });
            // Compared with "OPPO" using equals, so the match is exact and case-sensitive.
            String model = Build.MANUFACTURER;
            oppo_count = (Integer) AppSharePreferenceMgr.get(mContext, "oppo_count", 1);

            // Check order: no SIM reports 1009, cellular data off reports 1008, the OPPO Wi-Fi
            // case may report 1010, and every other path reaches init.
            if (AppNetworkMgr.hasSimCard(context)) {
                if (AppNetworkMgr.getMobileDataState(context, null)) {
                    if (model.equals("OPPO")) {
                        if (AppNetworkMgr.isWifiByType(mContext)) {
                            // Example: an OPPO phone on Wi-Fi with nothing stored reads 1, reports
                            // 1010, stores 2 and does not call init; the next call on Wi-Fi reads
                            // 2 and goes to init.
                            if (oppo_count == 1) {
                                mListener.getPhoneCode(1010, "OPPO第一次使用移动网络需要用户授权，需要关闭WiFi");
                                AppSharePreferenceMgr.put(mContext, "oppo_count", 2);
                            } else {
                                init();
                            }
                        } else {

                            init();
                        }
                    } else {
                        init();
                    }
                } else {
                    /***请打开蜂窝移动网络*/

                    mListener.getPhoneCode(1008, "请打开蜂窝移动网络");
                }
            } else {
                /**未检测到SIM卡*/
                mListener.getPhoneCode(1009, "未检测到SIM卡");
            }
        }
    }

    /**
     * Loads the cached credentials and reuses them only when all six carrier values are non-empty
     * and the cached appId equals the current one. Otherwise the time fetch and server request run
     * on a new thread so they stay off the caller's thread.
     */
    private void init() {

        cmccAppid = (String) AppSharePreferenceMgr.get(context, "cmccAppid", new String());
        cmccAppkey = (String) AppSharePreferenceMgr.get(context, "cmccAppkey", new String());
        ctccAppid = (String) AppSharePreferenceMgr.get(context, "ctccAppid", new String());
        ctccAppkey = (String) AppSharePreferenceMgr.get(context, "ctccAppkey", new String());
        cuccAppid = (String) AppSharePreferenceMgr.get(context, "cuccAppid", new String());
        cuccAppkey = (String) AppSharePreferenceMgr.get(context, "cuccAppkey", new String());
        APPID = (String) AppSharePreferenceMgr.get(context, "appId", new String());

        // Example: cached keys were fetched for appId "A" and the app now passes "B"; APPID is
        // "A", the test fails, and fresh keys are requested.
        if (!AppStringUtils.isEmpty(cmccAppid) && !AppStringUtils.isEmpty(cmccAppkey)
                && !AppStringUtils.isEmpty(ctccAppid) && !AppStringUtils.isEmpty(ctccAppkey)
                && !AppStringUtils.isEmpty(cuccAppid) && !AppStringUtils.isEmpty(cuccAppkey) && appId.equals(APPID)) {
            initOperatorData();
        } else {

            new Thread(new Runnable() {

                @Override
                public void run() {
                    // The base URL comes from the system property zgby.baseUrl when set, otherwise
                    // from a fixed default; that site's date becomes the request timestamp.
                    String CONFIG_WEBSITES = System.getProperty("zgby.baseUrl", "https://www.baidu.com");
                    time = AbUniqueCodeUtil.getWebsiteDatetime(CONFIG_WEBSITES);
                    getOperatorInfo();
                }
            }).start();
        }
    }

    /**
     * init获取各运营商appid和appkey接口用于初始化三大运营商
     **/
    private void getOperatorInfo() {
        // The signature covers only appId, timestamp and randoms, keyed with appkey. The checks
        // that follow report 1016 for an empty appId, 1017 for an empty appkey and 1018 when
        // randoms or timestamp is empty; only the fully valid case sends anything.
        String timestamp = String.valueOf(time);
        String randoms = AbUniqueCodeUtil.getUUID();

        String device = AppSysMgr.getManufacturer();
        Map<String, Object> map02 = new HashMap<String, Object>();
        String action = "appAccountInit";
        map02.put("appId", appId);
        map02.put("timestamp", timestamp);
        map02.put("randoms", randoms);
        String sign = AbObtainUtil.getSign(map02, appkey);

        Log.e("SSS", "SIN=" + sign);

        Map<String, String> configParams = null;

        if (AppStringUtils.isEmpty(appId)) {
            /***appId为空*/
            mListener.getPhoneCode(1016, "appId为空");
        } else if (AppStringUtils.isEmpty(appkey)) {
            /***appKey为空*/
            mListener.getPhoneCode(1017, "appKey为空");
        } else if (!AppStringUtils.isEmpty(appId) && !AppStringUtils.isEmpty(appkey)
                && !AppStringUtils.isEmpty(randoms) && !AppStringUtils.isEmpty(timestamp)) {
            // The appAccountInit request goes to Constant.URL01, and its reply is handled by
            // configProcessor.
            configParams = NetParams.getInstance().initLanneBex(appId, action, randoms, timestamp, device, sign);

            AsyncBepHttpClient cli = new AsyncBepHttpClient(Constant.URL01);
            cli.post(configParams, configProcessor);
        } else {
            mListener.getPhoneCode(1018, "无网络");
        }

    }


    /**
     * Handles the appAccountInit reply. retCode 0 with all six carrier values stores them, the
     * general CTCC pair and appId in preferences, then starts initOperatorData. A non-zero retCode
     * reports 1019, an empty body, missing values or unparsable JSON report 1002, and a transport
     * failure reports 1007; each of these is also sent through errorTest.
     */
    HttpProcessor configProcessor = new HttpProcessor() {
        @Override
        public void onSuccess(String responseText) {

            try {
                if (!AppStringUtils.isEmpty(responseText)) {
                    JSONObject obj = new JSONObject(responseText);

                    int retCode = obj.optInt("retCode");

                    if (retCode == 0) {
                        // getJSONObject throws when data is missing or is not an object. That
                        // lands in the catch below, which reports 1002 to the listener.
                        JSONObject operatorObj = obj.getJSONObject("data");

                        if (operatorObj != null) {
                            cmccAppid = operatorObj.optString("cmccAppid");
                            cmccAppkey = operatorObj.optString("cmccAppkey");
                            cuccAppid = operatorObj.optString("cuccAppid");
                            cuccAppkey = operatorObj.optString("cuccAppkey");
                            ctccAppid = operatorObj.optString("ctccAppid");
                            ctccAppkey = operatorObj.optString("ctccAppkey");
                            ctccGeneralAppId = operatorObj.optString("ctccGeneralAppId");
                            ctccGeneralAppKey = operatorObj.optString("ctccGeneralAppKey");
                            // Only the six carrier values must be non-empty; the general CTCC pair
                            // is stored even when empty.
                            if (!AppStringUtils.isEmpty(cmccAppid) && !AppStringUtils.isEmpty(cmccAppkey)
                                    && !AppStringUtils.isEmpty(ctccAppid) && !AppStringUtils.isEmpty(ctccAppkey)
                                    && !AppStringUtils.isEmpty(cuccAppid) && !AppStringUtils.isEmpty(cuccAppkey)) {

                                AppSharePreferenceMgr.put(context, "cmccAppid", cmccAppid);
                                AppSharePreferenceMgr.put(context, "cmccAppkey", cmccAppkey);
                                AppSharePreferenceMgr.put(context, "ctccAppid", ctccAppid);
                                AppSharePreferenceMgr.put(context, "ctccAppkey", ctccAppkey);
                                AppSharePreferenceMgr.put(context, "cuccAppid", cuccAppid);
                                AppSharePreferenceMgr.put(context, "cuccAppkey", cuccAppkey);
                                AppSharePreferenceMgr.put(context, "ctccGeneralAppId", ctccGeneralAppId);
                                AppSharePreferenceMgr.put(context, "ctccGeneralAppKey", ctccGeneralAppKey);
                                // Storing appId lets the next init check that the cached keys were
                                // fetched for the same appId.
                                AppSharePreferenceMgr.put(context, "appId", appId);
                                initOperatorData();

                            } else {
                                errorTest("LOGIN", "1002", responseText);
                                mListener.getPhoneCode(1002, responseText);
                            }
                        } else {
                            errorTest("LOGIN", "1002", responseText);
                            mListener.getPhoneCode(1002, responseText);
                        }

                    } else {
                        errorTest("LOGIN", "1019", responseText);
                        mListener.getPhoneCode(1019, responseText);
                    }

                } else {
                    errorTest("LOGIN", "1002", responseText);
                    mListener.getPhoneCode(1002, responseText);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                errorTest("LOGIN", "1002", responseText);
                mListener.getPhoneCode(1002, responseText);
            }
        }

        @Override
        public void onFailure(String errorInfo) {
            errorTest("LOGIN", "1007", errorInfo);
            mListener.getPhoneCode(1007, errorInfo);
        }
    };


    /**
     * 初始化三大运营商获取预取号结果
     */
    private void initOperatorData() {
        // 设置调试模式
        SDKManager.setDebug(true);
        // The CUCC SDK takes the key before the id here. The CMCC helper gets an 8000 ms timeout,
        // and both SDKs are put in debug mode.
        SDKManager.init(context, cuccAppkey, cuccAppid);

        mAuthnHelper = AuthnHelper.getInstance(context);
        mAuthnHelper.setTimeOut(8000);
        mAuthnHelper.setDebugMode(true);


        // Carrier detection runs 500 ms later on the Timer thread, after the fresh time03 has been
        // fetched.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                String CONFIG_WEBSITES = System.getProperty("zgby.baseUrl", "https://www.baidu.com");
                time03 = AbUniqueCodeUtil.getWebsiteDatetime(CONFIG_WEBSITES);
                shanYanOnekeyLogin();
            }
        }, 500);


    }

    /**
     * 获取SIM卡类型
     **/
    private void shanYanOnekeyLogin() {
        // The MNC string is matched against three fixed lists, and the match sets operatorName
        // before the channel request. An MNC in none of them reports 1020 without any server
        // request.
        String opertor = AppSysMgr.getMNC(context);
        if (opertor.equals("46000") || opertor.equals("46002") || opertor.equals("46004")
                || opertor.equals("46007")) {
            /***中国移动*/
            operatorName = "CMCC";
            changeOperatorConfig("CMCC", "LOGIN");
        } else if (opertor.equals("46001") || opertor.equals("46006") || opertor.equals("46009")) {
            /***中国联通*/
            operatorName = "CUCC";
            changeOperatorConfig("CUCC", "LOGIN");
        } else if (opertor.equals("46003") || opertor.equals("46005") || opertor.equals("46011")) {
            /***中国电信*/
            operatorName = "CTCC";
            changeOperatorConfig("CTCC", "LOGIN");
        } else {
            /**非三大运营商，无法使用一键登录*/
            errorTest("LOGIN", "1020", "非三大运营商，无法使用一键登录");
            mListener.getPhoneCode(1020, "非三大运营商，无法使用一键登录");
        }
    }

    /**
     * 运营商切换接口用于初始化三大运营商
     **/
    private void changeOperatorConfig(String operator, String methodType) {
        // Asks the server which carrier channel to use. operator and methodType travel only in the
        // request body; the signature, as in getOperatorInfo, covers appId, timestamp and randoms.
        String timestamp = String.valueOf(time03);
        String randoms = AbUniqueCodeUtil.getUUID();
        String action = "findUseTelecomChannel";
        String device = AppSysMgr.getManufacturer();

        Map<String, Object> map02 = new HashMap<String, Object>();
        map02.put("appId", appId);
        map02.put("timestamp", timestamp);
        map02.put("randoms", randoms);
        String sign = AbObtainUtil.getSign(map02, appkey);
        Map<String, String> changeParams = null;
        if (!AppStringUtils.isEmpty(appId) && !AppStringUtils.isEmpty(appkey)
                && !AppStringUtils.isEmpty(randoms) && !AppStringUtils.isEmpty(timestamp)) {
            changeParams = NetParams.getInstance().changeOperator(appId, operator, methodType, action, randoms,
                    timestamp, device, sign);
        }

        AsyncBepHttpClient cli = new AsyncBepHttpClient(Constant.URL01);
        cli.post(changeParams, configProcessor02);

    }

    /**
     * retCode 0 with a non-empty data string hands that string to changeOperator. Every other
     * outcome, including a non-zero code, an empty body, bad JSON and transport failure, falls
     * back to chooseOperator. Example: the SIM reads as CUCC and the server answers data "CTCC",
     * so the telecom flow runs.
     */
    HttpProcessor configProcessor02 = new HttpProcessor() {
        @Override
        public void onSuccess(String responseText) {

            try {
                if (!AppStringUtils.isEmpty(responseText)) {
                    JSONObject obj = new JSONObject(responseText);
                    int code = obj.optInt("retCode");
                    if (code == 0) {
                        String data = obj.optString("data");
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
        public void onFailure(String errorInfo) {
            chooseOperator();


        }
    };

    /**
     * 切换运营商调用不同页面方法
     **/
    private void changeOperator(String operator) {

        // Exact, case-sensitive match; a data value that is none of the three names starts no flow
        // and reports nothing.
        if (operator.equals("CMCC")) {

            mobileOneKeyLogin();
        } else if (operator.equals("CTCC")) {

            telecomOneKeyLogin();
        } else if (operator.equals("CUCC")) {

            unicomOneKeyLogin();
        }

    }


    /**
     * 选择运营商调用不同页面方法
     **/
    private void chooseOperator() {

        // Uses the carrier detected from the MNC, so the login still proceeds when the channel
        // lookup fails.
        if (operatorName.equals("CMCC")) {

            mobileOneKeyLogin();
        } else if (operatorName.equals("CTCC")) {

            telecomOneKeyLogin();
        } else if (operatorName.equals("CUCC")) {

            unicomOneKeyLogin();
        } else {
            errorTest("LOGIN", "1020", "调用运营商切换失败");
            mListener.getPhoneCode(1020, "调用运营商切换失败");
        }
    }

    /**
     * 开启移动运营商一键登录方法
     */
    private void mobileOneKeyLogin() {

        // Requests a token with the CMCC credentials, and drops the callback when isFastClick
        // returns false. A null result reports 1005, a result without token or resultCode reports
        // 1007, and a resultCode without a token maps to 1007, 1011 or 1015.
        mAuthnHelper.getTokenExp(cmccAppid, cmccAppkey, null, new TokenListener() {

            @Override
            public void onGetTokenComplete(JSONObject jObj) {

                if (MultiClickUtils.isFastClick()) {
                    if (jObj != null) {
                        if (jObj.has("token") && jObj.has("resultCode")) {
                            mAccessToken = jObj.optString("token");
                            int result = jObj.optInt("resultCode");
                            // Only 103000 leads to the number step; a token with any other
                            // resultCode gives no callback and leaves the cache as it is.
                            if (result == 103000) {
                                getPhoneCode("CMCC", mAccessToken);
                            }
                        } else if (jObj.has("resultCode")) {
                            int result = jObj.optInt("resultCode");

                            if (result == 102101 || result == 102102 || result == 102103 || result == 200025) {
                                // Emptying the cached keys makes the next init's non-empty check
                                // fail, so credentials are fetched again.
                                cleanCache();
                                mListener.getPhoneCode(1007, jObj.toString());
                            } else if (result == 102121) {
                                cleanCache();
                                mListener.getPhoneCode(1011, jObj.toString());
                            } else {
                                cleanCache();
                                errorTest("LOGIN", "1015", jObj.toString());
                                mListener.getPhoneCode(1015, jObj.toString());
                            }
                        } else {
                            cleanCache();
                            mListener.getPhoneCode(1007, jObj.toString());
                        }
                    } else {
                        cleanCache();
                        /**SDK获取token失败*/
                        errorTest("LOGIN", "1005", "SDK获取token失败");
                        mListener.getPhoneCode(1005, "SDK获取token失败");
                    }
                }
            }
        });
    }


    /**
     * 开启联通运营商一键登录方法
     */
    private void unicomOneKeyLogin() {
        // Opens the CUCC SDK's own authorisation screen. A success with code 0 and a non-empty
        // token moves on to getPhoneCode; any other result, or onFailed, clears the cache and
        // reports 1003 with errorTest.
        UiConfig uiConfig = new UiConfig("正在登陆...", 0, 10, true);
        UiOauthManager.getInstance().openOauthActivityForCode(uiConfig, new OauthListener() {
            @Override
            public void onSuccess(OauthResultMode oauthResultMode, UiOauthHandler oauthHandler) {
                // Stored before the token check, because getMobileNum needs it to close this
                // screen once the result is built.
                uiHandler = oauthHandler;
                String token = oauthResultMode.getObject().toString();
                int code = oauthResultMode.getCode();
                if (!AppStringUtils.isEmpty(token) && code == 0) {
                    getPhoneCode("CUCC", token);
                } else {
                    cleanCache();
                    errorTest("LOGIN", "1003", oauthResultMode.toString());
                    mListener.getPhoneCode(1003, oauthResultMode.toString());
                }
            }

            @Override
            public void onFailed(OauthResultMode oauthResultMode, UiOauthHandler oauthHandler) {
                cleanCache();
                errorTest("LOGIN", "1003", oauthResultMode.toString());
                mListener.getPhoneCode(1003, oauthResultMode.toString());
            }
        });
    }


    /**
     * 开启电信运营商一键登录方法
     */
    private void telecomOneKeyLogin() {
        // No token returns to this class on this path; the app credentials and CTCC credentials
        // are handed to the activity started through AbActivityUtils.
        AbActivityUtils.startShanYanPreCodeActivity(context, appId, appkey, ctccAppid, ctccAppkey);

    }


    /**
     * 清除缓存appid和appkey
     **/
    private void cleanCache() {
        // Leaves the "appId" and "oppo_count" preferences as they are; emptying any one of the six
        // carrier keys is enough to force a refetch in init.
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
     * 获取手机号码接口
     **/
    private void getPhoneCode(String operatorType, String token) {
        // Fetches time02 on a new thread, then builds the result on that same thread, so the
        // listener's success callback arrives off the main thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                String CONFIG_WEBSITES = System.getProperty("zgby.baseUrl", "https://www.baidu.com");
                time02 = AbUniqueCodeUtil.getWebsiteDatetime(CONFIG_WEBSITES);
                getMobileNum(operatorType, token);
            }
        }).start();

    }

    /**
     * 获取手机号码接口
     **/
    private void getMobileNum(String operatorType, String token) {
        // No phone number is fetched here. The token is packed with appId, carrier, timestamp,
        // randoms, device, version and a signature into JSON and passed to the listener with code
        // 1000.
        String timestamp = String.valueOf(time02);
        String randoms = AbUniqueCodeUtil.getUUID();
        String device = AppSysMgr.getManufacturer();
        String version = "2.0.3";

        Map<String, Object> map03 = new HashMap<String, Object>();
        map03.put("appId", appId);
        map03.put("accessToken", token);
        map03.put("telecom", operatorType);
        map03.put("timestamp", timestamp);
        map03.put("randoms", randoms);
        map03.put("version", version);
        map03.put("device", device);
        // The signature covers the same seven fields that go into the JSON, keyed with appkey;
        // sign itself is added afterwards.
        String sign = AbObtainUtil.getSign(map03, appkey);
        JSONObject obj = new JSONObject();
        try {
            obj.put("appId", appId);
            obj.put("accessToken", token);
            obj.put("telecom", operatorType);
            obj.put("timestamp", timestamp);
            obj.put("randoms", randoms);
            obj.put("device", device);
            obj.put("version", version);
            obj.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        // For CUCC the SDK screen kept in uiHandler is dismissed and finished before the listener
        // hears of success.
        if (operatorType.equals("CUCC")) {
            uiHandler.disMiss();
            uiHandler.finish();
        }
        mListener.getPhoneCode(1000, param);

    }

    /**
     * 获取IMEI接口
     **/
    private void getImei(String mobileName) {
        // Fetches time04 on a new thread, then records the device through saveImie;
        // configProcessor03 calls it after a successful number lookup.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String CONFIG_WEBSITES = System.getProperty("zgby.baseUrl", "https://www.baidu.com");
                time04 = AbUniqueCodeUtil.getWebsiteDatetime(CONFIG_WEBSITES);
                saveImie(mobileName);

            }
        }).start();
    }

    /**
     * Reads "code", not "retCode", and needs 200000 together with non-empty mobileName and tradeNo
     * in data. It then reports 1000 with the raw reply and calls getImei. Other codes or missing
     * values report 1006, an empty body reports 1007, and a JSON parse error is only printed.
     */
    HttpProcessor configProcessor03 = new HttpProcessor() {
        @Override
        public void onSuccess(String responseText) {

            try {
                if (!AppStringUtils.isEmpty(responseText)) {

                    JSONObject obj = new JSONObject(responseText);

                    int code = obj.optInt("code");
                    if (code == 200000) {
                        JSONObject operatorObj = obj.getJSONObject("data");

                        if (operatorObj != null) {
                            mobile = operatorObj.optString("mobileName");
                            String tradeNo = operatorObj.optString("tradeNo");

                            if (!AppStringUtils.isEmpty(mobile) && !AppStringUtils.isEmpty(tradeNo)) {

                                mListener.getPhoneCode(1000, responseText);
                                getImei(mobile);
                            } else {
                                errorTest("LOGIN", "1006", responseText);
                                mListener.getPhoneCode(1006, responseText);
                            }

                        } else {
                            errorTest("LOGIN", "1006", responseText);
                            mListener.getPhoneCode(1006, responseText);
                        }

                    } else {
                        errorTest("LOGIN", "1006", responseText);
                        mListener.getPhoneCode(1006, responseText);
                    }

                } else {
                    errorTest("LOGIN", "1007", "一键登录获取手机号失败");
                    mListener.getPhoneCode(1007, "一键登录获取手机号失败");

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String error) {
            errorTest("LOGIN", "1007", error);
            mListener.getPhoneCode(1007, error);

        }
    };
    /**
     * Receives the error-report replies; both handlers do nothing, so a report's outcome never
     * reaches the listener.
     */
    HttpProcessor configProcessor01 = new HttpProcessor() {
        @Override
        public void onSuccess(String responseText) {

        }

        @Override
        public void onFailure(String error) {

        }
    };

    /**
     * 错误返回调用接口
     **/
    public void errorTest(final String tradeType, final String code, final String msg) {
        // Sends an error report on its own thread, signing eleven fields with appkey. sequenceNum
        // joins randoms and timestamp; for example, "r1" and "123" give "r1123". errorTime repeats
        // timestamp and mobile is always empty. The report is silently skipped when appId, appkey,
        // randoms, timestamp or the carrier name is empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String randoms = AbUniqueCodeUtil.getUUID();
                String CONFIG_WEBSITES = System.getProperty("zgby.baseUrl", "https://www.baidu.com");
                long maptime = AbUniqueCodeUtil.getWebsiteDatetime(CONFIG_WEBSITES);
                // This writes the shared timestamp field, which overlapping reports overwrite.
                timestamp = String.valueOf(maptime);
                String sequenceNum = randoms + timestamp;
                String device = AppSysMgr.getManufacturer();
                String telecom = AppSysMgr.getSysCarrier(context);
                String mobile = "";
                String errorTime = timestamp;


                Map<String, Object> map03 = new HashMap<String, Object>();
                map03.put("appId", appId);
                map03.put("randoms", randoms);
                map03.put("timestamp", timestamp);
                map03.put("sequenceNum", sequenceNum);
                map03.put("device", device);
                map03.put("tradeType", tradeType);
                map03.put("telecom", telecom);
                map03.put("mobile", mobile);
                map03.put("code", code);
                map03.put("msg", msg);
                map03.put("errorTime", errorTime);
                String sign = AbObtainUtil.getSign(map03, appkey);
                if (!AppStringUtils.isEmpty(appId) && !AppStringUtils.isEmpty(appkey)
                        && !AppStringUtils.isEmpty(randoms) && !AppStringUtils.isEmpty(timestamp)
                        && !AppStringUtils.isEmpty(telecom)) {
                    Map<String, String> errorParams = NetParams.getInstance().putIerror(appId, randoms, timestamp,
                            sequenceNum, device, tradeType, telecom, mobile, code, msg, errorTime, sign);

                    AsyncBepHttpClient cli = new AsyncBepHttpClient(Constant.ERROR_URL);
                    cli.post(errorParams, configProcessor01);
                }
            }
        }).start();
    }

    /**
     * 调用保存IMEI接口
     **/
    private void saveImie(String mobile) {
        // Collects the IP and IMEI and signs only appId, timestamp and randoms. It posts an
        // insertFastVerifyUser request carrying the number, and configProcessor04 ignores the
        // reply.
        String ip = AbUniqueCodeUtil.getPhone_ip(context);
        String imei = AbUniqueCodeUtil.getIMEIOnly(context);
        String action = "insertFastVerifyUser";
        String randoms = AbUniqueCodeUtil.getUUID();
        String timestamp = String.valueOf(time04);
        String device = AppSysMgr.getManufacturer();

        Map<String, Object> map03 = new HashMap<String, Object>();
        map03.put("appId", appId);
        map03.put("timestamp", timestamp);
        map03.put("randoms", randoms);
        String sign = AbObtainUtil.getSign(map03, appkey);
        Map<String, String> imeiParams = null;
        if (!AppStringUtils.isEmpty(appId) && !AppStringUtils.isEmpty(appkey)
                && !AppStringUtils.isEmpty(randoms) && !AppStringUtils.isEmpty(timestamp)) {

            imeiParams = NetParams.getInstance().getImei(appId, mobile, "Android", ip, imei, action, randoms,
                    timestamp, device, sign);
        }
        AsyncBepHttpClient cli = new AsyncBepHttpClient(Constant.URL01);
        cli.post(imeiParams, configProcessor04);
    }

    /**
     * Both handlers are empty, so the outcome of saving the device record is never reported.
     */
    HttpProcessor configProcessor04 = new HttpProcessor() {
        @Override
        public void onSuccess(String responseText) {

        }

        @Override
        public void onFailure(String error) {

        }
    };


    /**
     * 设置OneKeyLoginListener监听，用于获取token
     **/
    public void setOnOneKeyLoginListener(OneKeyLoginListener listener) {
        // Replaces the listener used by every later callback; a later initData that passes the
        // debounce check replaces it again.
        mListener = listener;
    }

    /**
     * 接口  返回Json字符串
     **/
    public interface OneKeyLoginListener {
        /**
         * i is the result code: 1000 carries the success payload, and other values carry a message
         * or the raw server or SDK reply.
         */
        void getPhoneCode(int i, String result);
    }
}
