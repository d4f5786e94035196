/*
 * Saves and loads the user's push settings through PushSettingAPI, returning each Subscription
 * from mHttpMethods.toSubscriber so the caller can cancel it.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.PushSettingAPI;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class PushSettingModel extends BaseModel<PushSettingAPI>{
    public PushSettingModel() {
        super(PushSettingAPI.class);
    }
    public Subscription saveUserSettings(String setUpId, Observer observer){
        // The setUpId string is sent under the key "settingsMap", so the caller must pass it
        // already formatted as that single value.
        Map<String, String> urlMap = getParams(new String[]{"settingsMap"}, new Object[]{setUpId});
        return mHttpMethods.toSubscriber(mAPI.saveUserSettings(urlMap), observer);
    }

    public Subscription getUserSettingsList( Observer observer) {
        Map<String, String> urlMap = getEmptyParams();
        return mHttpMethods.toSubscriber(mAPI.getUserSettingsList(urlMap), observer);
    }
}
