/*
 * Sends account-linking requests: reading the current bind status, and binding a phone number, a
 * WeChat account, a Sina account or a QQ account. Each method builds a signed parameter map
 * through the base class, adding the register type of the user held in Session. It then hands the
 * matching API call and the caller's observer to the shared HTTP helper and returns the
 * Subscription, so the caller can cancel the request.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.AccountBindAPI;
import com.velverix.zgby.constants.Session;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class AccountBindModel extends BaseModel<AccountBindAPI> {

    public AccountBindModel() {
        super(AccountBindAPI.class);
    }

    //查询账号绑定状态
    public Subscription getBindStatus(Observer subs){
        // There are no request fields of its own, so only the device code, time and sign are sent.
        Map params = getEmptyParams();
        return mHttpMethods.toSubscriber(mAPI.getBindStatus(params),subs);
    }

    //绑定手机号
    public Subscription bindMobile(String mobile, String smsCode, String type, Observer subs){
        Map params;
        String[] key = {"mobile","smsCode","registerType","type"};
        // Reads Session.user, so a user must be in the session before any bind call in this class.
        Object[] value = {mobile,smsCode,Session.user.getRegisterType(),type};
        params = this.getParams(key,value);

        // type must not be null because equals is called on it. Only BIND_WALLET_SEND_MOBILE goes
        // to the wallet endpoint; any other value updates the account's mobile.
        if(type.equals("BIND_WALLET_SEND_MOBILE")){
            return mHttpMethods.toSubscriber(mAPI.bindWalletMobile(params),subs);
        }else {
            return mHttpMethods.toSubscriber(mAPI.updateMobile(params),subs);
        }


    }

    //绑定微信
    public Subscription bindWechat(String code,String mobile,boolean status, Observer subs){
        Map params;
        String[] key = {"code","bindStatus","mobile","registerType"};
        // true is sent as bindStatus 1 and false as 2; bindSina and bindQQ use the same mapping.
        Object[] value = {code,status?1:2,mobile,Session.user.getRegisterType()};
        params = this.getParams(key,value);
        return mHttpMethods.toSubscriber(mAPI.bindWechat(params),subs);
    }

    //绑定新浪
    public Subscription bindSina(String accessToken, String mobile, boolean status, Observer subs){
        Map params;
        String[] key = {"accessToken","bindStatus","mobile","registerType"};
        Object[] value = {accessToken,status?1:2,mobile,Session.user.getRegisterType()};
        params = this.getParams(key,value);
        return mHttpMethods.toSubscriber(mAPI.bindSina(params),subs);
    }

    //绑定QQ
    public Subscription bindQQ(String accessToken, String openid, String headImage, String mobile, boolean status, Observer subs){
        Map params;
        String[] key = {"accessToken","openId","icon","bindStatus","mobile","registerType"};
        Object[] value = {accessToken,openid,headImage,status?1:2,mobile,Session.user.getRegisterType()};
        params = this.getParams(key,value);
        return mHttpMethods.toSubscriber(mAPI.bindQQ(params),subs);
    }




}
