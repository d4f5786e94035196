/*
 * Builds LoginAPI requests for sending a verification code, for loginWeixin, loginSina, loginQQ
 * and mobile-code login, and for saving or updating invite status. Each method lays out parameter
 * names and values in matching arrays, turns them into a map with getParams, and hands the call
 * with the observer to mHttpMethods.toSubscriber. None of these methods returns the Subscription.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.LoginAPI;

import java.util.Map;

import rx.Observer;

public class LoginModel extends BaseModel<LoginAPI> {
    public LoginModel() {
        super(LoginAPI.class);
    }

    public void sendVerfyCode(String mobile, String type, Observer observer) {
        String[] paramsName = {"mobile", "type"};
        Object[] paramsValue = {mobile, type};
        Map<String, String> ParamsMap = getParams(paramsName, paramsValue);
        mHttpMethods.toSubscriber(mAPI.sendVerfyCode(ParamsMap), observer);
    }

    public void loginWeixin(String openId, String accessToken, String icon, Observer observer) {
        String[] paramsName = {"openId", "accessToken", "icon", "clientType"};
        // clientType is always the literal ANDROID, added after the three caller values.
        Object[] paramsValue = {openId, accessToken, icon, "ANDROID"};
        Map<String, String> ParamsMap = getParams(paramsName, paramsValue);
        mHttpMethods.toSubscriber(mAPI.loginWeixin(ParamsMap), observer);
    }

    public void loginSina(String accessToken, Observer observer) {
        String[] paramsName = {"accessToken", "clientType"};
        // Sina login sends only the access token plus the same ANDROID client type.
        Object[] paramsValue = {accessToken, "ANDROID"};
        Map<String, String> ParamsMap = getParams(paramsName, paramsValue);
        mHttpMethods.toSubscriber(mAPI.loginSina(ParamsMap), observer);
    }

    public void loginQQ(String openId, String accessToken, String icon, Observer observer) {
        String[] paramsName = {"openId", "accessToken", "icon", "clientType"};
        Object[] paramsValue = {openId, accessToken, icon, "ANDROID"};
        Map<String, String> ParamsMap = getParams(paramsName, paramsValue);
        mHttpMethods.toSubscriber(mAPI.loginQQ(ParamsMap), observer);
    }

    public void loginMobile(String phoneNumber, String verifyCode, Observer observer) {
        // The verification code goes out under the key smsCode and the phone number under mobile.
        String[] paramsName = {"mobile", "smsCode"};
        Object[] paramsValue = {phoneNumber, verifyCode};
        Map<String, String> ParamsMap = getParams(paramsName, paramsValue);
        mHttpMethods.toSubscriber(mAPI.loginMobile(ParamsMap), observer);
    }

    public void saveInviteCode(String loginType, String inviteCode, String status, Observer observer) {
        // The status argument is sent under the key inviteType.
        String[] paramsName = {"loginType", "inviteCode", "inviteType"};
        Object[] paramsValue = {loginType, inviteCode, status};
        Map<String, String> ParamsMap = getParams(paramsName, paramsValue);
        mHttpMethods.toSubscriber(mAPI.saveInviteCode(ParamsMap), observer);
    }

    public void updateInviteStatus(Observer observer) {
        // The name and value arrays are empty, so getParams gets no pairs to add; the other
        // no-argument calls use getEmptyParams instead.
        String[] name = {};
        Object[] value = {};
        Map<String, String> ParamsMap = getParams(name, value);
        mHttpMethods.toSubscriber(mAPI.updateInviteStatus(ParamsMap), observer);
    }
}
