/*
 * Fetches app initialisation data and logs the user out through SystemSettingAPI; only logout
 * returns its Subscription.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.SystemSettingAPI;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class SystemSettingModel extends BaseModel<SystemSettingAPI>{
    public SystemSettingModel() {
        super(SystemSettingAPI.class);
    }

    public void getInitAppInfoModel(Observer observer) {
        // A single empty key paired with an empty value is passed here, rather than the
        // getEmptyParams map that logout uses.
        Map<String, String> urlMap = getParams(new String[]{""}, new Object[]{""});
        mHttpMethods.toSubscriber(mAPI.getInitAppData(urlMap), observer);
    }

    /**
     * 退出登录
     * @param observer
     * @return
     */
    public Subscription logout(Observer observer) {
        Map<String, String> urlMap = getEmptyParams();
        return mHttpMethods.toSubscriber(mAPI.logout(urlMap), observer);
    }
}
