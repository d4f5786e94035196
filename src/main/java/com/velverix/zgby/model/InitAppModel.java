/*
 * Groups the startup calls of InitAppAPI: fetching app init data, logging in as a guest and
 * fetching advertising. Each passes its map and the observer to mHttpMethods.toSubscriber.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.InitAppAPI;

import java.util.Map;

import rx.Observer;

public class InitAppModel extends BaseModel<InitAppAPI> {
    public InitAppModel() {
        super(InitAppAPI.class);
    }

    public void getInitAppInfoModel(Observer observer) {
        String[] paramsName = {""};
        Object[] paramsValue = {""};
        Map<String, String> ParamsMap = getParams(paramsName, paramsValue);
        mHttpMethods.toSubscriber(mAPI.getInitAppData(ParamsMap), observer);
    }

    public void guestLogin(Observer observer){
       // Guest login needs no arguments, so the map comes straight from getEmptyParams.
       Map<String, String> paramsMap = getEmptyParams();
        mHttpMethods.toSubscriber(mAPI.guestLogin(paramsMap), observer);
    }

    public void getAdvertising(Observer observer){
        Map<String, String> paramsMap = getEmptyParams();
        mHttpMethods.toSubscriber(mAPI.getAdvertis(paramsMap), observer);
    }
}
