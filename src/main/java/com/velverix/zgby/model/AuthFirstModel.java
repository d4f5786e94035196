/*
 * Sends the address of an authentication image as the url parameter of a signed request, and
 * returns the Subscription so the caller can cancel it.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.AuthFirstAPI;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class AuthFirstModel extends BaseModel<AuthFirstAPI>{

    public AuthFirstModel() {
        super(AuthFirstAPI.class);
    }

    public Subscription setAuthPic(Observer subs, String authImage){
        Map params;
        String[] key = {"url"};
        Object[] value = {authImage};
        params = this.getParams(key,value);
        return mHttpMethods.toSubscriber(mAPI.setAuthPic(params),subs);
    }
}
