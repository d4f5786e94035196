/*
 * Asks for the result of an authentication and returns the Subscription.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.AuthFourAPI;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class AuthFourModel extends BaseModel<AuthFourAPI>{

    public AuthFourModel() {
        super(AuthFourAPI.class);
    }

    public Subscription requestAuthResult(Observer subs){
        Map params;
        String[] key = {""};
        // The value array is empty, so getParams adds no key and only the device code, time and
        // sign are sent.
        Object[] value = {};
        params = this.getParams(key,value);
        return mHttpMethods.toSubscriber(mAPI.requestAuthResult(params),subs);
    }
}
