/*
 * Validates phone-number authentication requests and queues them for MobileHandler. The public
 * methods check that SDKManager has a context and that their arguments are present, then hand a
 * flag constant and the arguments to a DelayHandler built on this instance. handlerDelay, the
 * SDKManager override, switches on the same flags and casts ob back in the order each method
 * posted them. MobileBuilder is the public way to create an instance: it normalizes the mode and
 * timeout and writes them to PreferenceStore first.
 */
package com.sdk.mobile.manager;

import com.sdk.base.api.CallBack;
import com.sdk.base.framework.config.SdkConfig;
import com.sdk.base.framework.handler.DelayHandler;
import com.sdk.base.framework.utils.preference.PreferenceStore;
import com.sdk.base.framework.utils.crypto.UsageCounter;
import com.sdk.base.framework.utils.text.TextUtils2;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.handler.MobileHandler;

public class MobileManager extends SDKManager {

    private static Boolean isDebug = SdkConfig.DEBUG;
    private static final String TAG = MobileManager.class.getSimpleName();
    private int timeOut = 60;
    private int mode = 1;

    /**
     * Flag values shared by the delayHandler.post calls and the handlerDelay switch; changing one
     * without the other routes a request to the wrong branch.
     */
    private final int GETMOBILE = 0;
    private final int IMSIICCIDGETMOBILE = 1;
    private final int IMSIGETMOBILE = 2;
    private final int ICCIDGETMOBILE = 3;
    private final int GET_AUTHORISE_CODE = 4;
    private final int GET_MOBILE_FOR_CODE = 5;
    private DelayHandler delayHandler;

    public static boolean isToGetVerifyCode;

    public static class MobileBuilder {
        private int mode;
        private int timeOut;

        public MobileBuilder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        @Deprecated
        public MobileBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Fields left unset are 0, so a bare build() gives timeout 60 and mode 1. A timeout of 30
         * and mode 2 pass through unchanged, while mode 7 becomes 1. The normalized values are
         * stored under "mobile_mode" and "mobile_time_out" before the instance exists, using the
         * context SDKManager already holds.
         */
        public MobileManager build() {
            if (timeOut < 1) {
                timeOut = 60;
            }
            if (mode != 1 && mode != 2 && mode != 3) {
                mode = 1;
            }
            PreferenceStore.putInt(mContext,"mobile_mode",mode);
            PreferenceStore.putInt(mContext,"mobile_time_out",timeOut);
            SDKManager.checkVerifyCode();
            return new MobileManager(this);
        }
    }

    protected MobileManager(MobileBuilder builder) {
        // Called from build() after normalization; a builder passed in directly would bring its
        // raw values, such as timeout 0.
        this.mode = builder.mode;
        this.timeOut = builder.timeOut;
        delayHandler = new DelayHandler(this);
    }

    @Override
    public <T> void handlerDelay(int flag, final CallBack<T> callBack, T... ob)  {
        // Runs before every flag, including the retired ones, so an exhausted usage count reports
        // code 500 even for calls that would otherwise fail with -1.
        if (UsageCounter.isOverLimit(mContext)) {
            toFailed(callBack, 500, "demo 次数超限！");
            return;
        }
        // A new MobileHandler is made for each request and bound to that request's callback.
        MobileHandler mobileHandler = new MobileHandler(mContext, callBack);
        switch (flag) {
            case GETMOBILE:
                mobileHandler.getMobile((String) ob[0]);
                break;
            // The IMSI and ICCID lookups still pass their own argument checks and are posted, but
            // they end here with code -1.
            case IMSIICCIDGETMOBILE:
            case IMSIGETMOBILE:
            case ICCIDGETMOBILE:
                toFailed(callBack,-1,"已停用！");
                break;
            case GET_AUTHORISE_CODE:
                mobileHandler.getAuthoriseCode((String) ob[0], (Integer) ob[1]);
                break;
            // A flag outside 0 to 5 matches no case, and its callback is never invoked.
            case GET_MOBILE_FOR_CODE:
                mobileHandler.getMobileForCode((String) ob[0], (String) ob[1]);
                break;
        }
    }

    /**
     * Both public overloads use this method. Only type 1 is posted, and type 0 fails here with
     * 100002. So getAuthoriseCode(0, cb) and getAuthoriseCode with an invalid mobile both end in
     * that failure, while getAuthoriseCode(5, cb) is first mapped to 1 and then posted with a null
     * mobile.
     */
    private <T> void getAuthoriseCode(String mobile, Integer type, final CallBack<T> callBack) {
        if (mContext == null) {
            toFailed(callBack, 100002, "服务未初始化！");
            return;
        }
        if (type != 1) {
            toFailed(callBack, 100002, "获取授权码只提供认证服务！");
            return;
        }
        delayHandler.post(GET_AUTHORISE_CODE, callBack, mobile, type);
    }

    /**
     * 获取用户授权码
     *
     * @param type     获取授权码的类型，不为0或1时按1处理
     * @param callBack 接口回调
     */
    public <T> void getAuthoriseCode(int type, final CallBack<T> callBack) {
        if (type != 0 && type != 1) {
            type = 1;
        }
        getAuthoriseCode(null, type, callBack);
    }

    /**
     * 已弃用
     * 获取用户授权码
     *
     * @param mobile   被授权码认证的手机号
     * @param callBack 接口回调
     */
    @Deprecated
    public <T> void getAuthoriseCode(String mobile, final CallBack<T> callBack) {
        // A mobile that TextUtils2 considers valid selects type 1; anything else selects type 0,
        // which the private overload rejects.
        if (TextUtils2.isValid(mobile)) {
            getAuthoriseCode(mobile, 1, callBack);
        } else {
            getAuthoriseCode(mobile, 0, callBack);
        }
    }

    /**
     * 已弃用
     *
     * @param mobile   被认证的手机号,不能为空
     * @param callBack 接口回调
     */
    @Deprecated
    public <T> void getMobile(String mobile, final CallBack<T> callBack) {
        // Fails with 100002 when the context is missing or the number is empty; only a non-empty
        // number is posted, as the single GETMOBILE argument.
        if (mContext == null) {
            toFailed(callBack, 100002, "服务未初始化！");
        }else {
            if (TextUtils2.isEmpty(mobile)){
                toFailed(callBack, 100002, "认证的号码不能为空！");
            }else {
                delayHandler.post(GETMOBILE, callBack, mobile);
            }
        }
    }

    /**
     * 已弃用
     * 通过授权码获取当前手机号码
     *
     * @param mobile   被授权码认证的手机号
     * @param authCode 用户授权码
     * @param callBack 接口回调
     */
    @Deprecated
    public <T> void getMobileForCode(String mobile, String authCode, final CallBack<T> callBack) {
        // Neither mobile nor authCode is checked here; both are posted as given, and handlerDelay
        // reads them back as ob[0] and ob[1].
        if (mContext == null) {
            toFailed(callBack, 100002, "服务未初始化！");
            return;
        }
        delayHandler.post(GET_MOBILE_FOR_CODE, callBack, mobile, authCode);
    }

    /**
     * 已弃用，调用将以“已停用”失败返回
     */
    @Deprecated
    public <T> void iccidGetMobile(String iccid, final CallBack<T> callBack) {
        if (mContext == null) {
            toFailed(callBack, 100002, "服务未初始化！");
        }else {
            if (TextUtils2.isEmpty(iccid)){
                toFailed(callBack, 100015, "查询手机号的iccid为空！");
            }else {
                delayHandler.post(ICCIDGETMOBILE, callBack, iccid);
            }
        }
    }

    /**
     * 已弃用，调用将以“已停用”失败返回
     */
    @Deprecated
    public <T> void imsiGetMobile(String imsi, final CallBack<T> callBack) {
        if (mContext == null) {
            toFailed(callBack, 100002, "服务未初始化！");
        }else {
            if (TextUtils2.isEmpty(imsi)){
                toFailed(callBack, 100014, "查询手机号的imsi为空！");
            }else {
                delayHandler.post(IMSIGETMOBILE, callBack, imsi);
            }
        }
    }

    /**
     * 已弃用，调用将以“已停用”失败返回
     */
    @Deprecated
    public <T> void imsiIccidGetMobile(String imsi, String iccid, final CallBack<T> callBack) {
        if (mContext == null) {
            toFailed(callBack, 100002, "服务未初始化！");
        }else {
            // Fails only when both identifiers are empty; either one alone is enough for the
            // request to be posted.
            if (TextUtils2.isEmpty(imsi) && TextUtils2.isEmpty(iccid)){
                toFailed(callBack, 100013, "查询手机号的imsi和iccid为空！");
            }else {
                delayHandler.post(IMSIICCIDGETMOBILE, callBack, imsi, iccid);
            }
        }
    }

    /**
     * Returns the builder-normalized timeout, which is at least 1.
     */
    public int getTimeOut() {
        return timeOut;
    }

    /**
     * 已弃用
     */
    @Deprecated
    public int getMode() {
        return mode;
    }
}
