/*
 * Runs the UI-based authorization flow. It asks MobileHandler for an authorization code and, when
 * that step succeeds with code 0, opens OauthActivity with the result and the UiConfig, keeping
 * the listener in this singleton. The activity's outcome comes back through setOauthResult, which
 * reports to that stored listener. performData must have run before setOauthResult delivers
 * anything.
 */
package com.sdk.mobile.manager;

import android.content.Context;
import android.content.Intent;

import com.sdk.base.api.CallBack;
import com.sdk.base.api.OauthListener;
import com.sdk.base.framework.bean.OauthResultMode;
import com.sdk.base.framework.config.SdkConfig;
import com.sdk.base.framework.utils.preference.PreferenceStore;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.handler.MobileHandler;
import com.sdk.mobile.handler.UiOauthHandler;
import com.sdk.mobile.ui.OauthActivity;

public class UiOauthManager {

    private static volatile UiOauthManager manager;

    private UiOauthManager() {
    }

    public static UiOauthManager getInstance() {
        if (manager == null) {
            synchronized (UiOauthManager.class) {
                if (manager == null) {
                    manager = new UiOauthManager();
                }
            }
        }
        return manager;
    }

    private static final String TAG = UiOauthManager.class.getSimpleName();
    private static Boolean isDebug = SdkConfig.DEBUG;
    
    private OauthListener oauthListener;

    /**
     *  获取授权码(调用 ui 登录)
     * @param uiConfig ui配置信息；
     * @param oauthListener 接口回调
     */
    public void openOauthActivityForCode(final UiConfig uiConfig,final OauthListener oauthListener){
        // Without an SDKManager context, the listener gets a failure with code 100002 and no
        // request is made.
        if(SDKManager.getContext() == null){
            oauthListener.onFailed(new OauthResultMode(1,"服务未初始化!",100002),null);
            return;
        }
        // A null config leaves the stored timeout untouched, and the request later sends mode 0.
        if(uiConfig != null){
            PreferenceStore.putInt(SDKManager.getContext(),"mobile_time_out",uiConfig.getTimeOut());
        }
        SDKManager.checkVerifyCode();
        MobileHandler mobileHandler = new MobileHandler<>(SDKManager.getContext(), new CallBack<Object>() {
            @Override
            public void onSuccess(int i, String s, int i1, Object o, String s1) {
                OauthResultMode oauthResultMode = new OauthResultMode(i, s, i1, o, s1);
                // Only result code 0 opens the activity; any other code goes straight to onSuccess
                // with no UI handler.
                if(i == 0){
                    performData(SDKManager.getContext(), uiConfig,oauthResultMode,oauthListener);
                }else {
                    oauthListener.onSuccess(oauthResultMode,null);
                }
            }
            @Override
            public void onFailed(int i, int i1, String s) {
                oauthListener.onFailed(new OauthResultMode(i, s, i1),null);
            }
        });
        // Calls MobileHandler directly, so MobileManager's usage-limit check and its type-1 rule
        // are not applied on this path.
        mobileHandler.getAuthoriseCode(null,uiConfig != null ? uiConfig.getMode() : 0);
    }

    /**
     * Reports to the listener stored by the latest performData and does nothing before any
     * activity has been opened. A non-null seq counts as success and anything else as failure;
     * both calls get a UiOauthHandler for the given activity.
     */
    public void setOauthResult(OauthResultMode oauthResultMode, OauthActivity activity){
        if(oauthListener != null){
            UiOauthHandler uiOauthHandler = new UiOauthHandler(activity);
            if (oauthResultMode.getSeq() != null){
                oauthListener.onSuccess(oauthResultMode,uiOauthHandler);
            }else {
                oauthListener.onFailed(oauthResultMode,uiOauthHandler);
            }
        }
    }


    private void performData(Context context,UiConfig uiConfig, OauthResultMode oauthResultMode,OauthListener oauthListener) {
        // Stored before the activity starts so that setOauthResult can reach it. It is not cleared
        // afterwards, and the next flow replaces it.
        this.oauthListener = oauthListener;
        Intent intent = new Intent(context, OauthActivity.class);
        intent.putExtra("resultMode",oauthResultMode);
        intent.putExtra("uiConfig",uiConfig);
        context.startActivity(intent);
    }
}
