/*
 * Saves authentication data taken from a request bean, and requests an SMS verification code for a
 * given mobile number and type.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.AuthThreeAPI;
import com.velverix.zgby.beans.auth.AuthMessageSaveRequestbean;
import com.velverix.zgby.util.HttpParamUtils;

import java.util.Map;

import rx.Observer;

public class AuthThreeModel extends BaseModel<AuthThreeAPI>{


    public AuthThreeModel() {
        super(AuthThreeAPI.class);
    }

    public void saveAuthData(AuthMessageSaveRequestbean bean, Observer subs) {
        Map params;
        try {
            // If an IllegalAccessException occurs while reading the bean, the trace is printed and
            // nothing is sent.
            params = HttpParamUtils.objectToMap(bean);
            mHttpMethods.toSubscriber(mAPI.saveAuthData(params),subs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    public void sendVerfyCode(String mobile, String type, Observer subs) {
        Map params;
        String[] key = {"mobile","type"};
        Object[] value = {mobile,type};
        params = this.getParams(key,value);
        mHttpMethods.toSubscriber(mAPI.sendVerfyCode(params),subs);

    }
}
