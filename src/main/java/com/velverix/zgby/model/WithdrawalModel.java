/*
 * Wraps the withdrawal endpoints of WithdrawalAPI. Each method builds a string parameter map,
 * either empty or from parallel key and value arrays, and calls the matching API method to get an
 * Observable. It hands that Observable with the caller's observer to mHttpMethods.toSubscriber and
 * returns the Subscription. The amount list, init parameters and pay account list take no
 * arguments. The bind calls and saveWithdrawal carry user or account data.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.WithdrawalAPI;

import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class WithdrawalModel extends BaseModel<WithdrawalAPI> {
    public WithdrawalModel() {
        super(WithdrawalAPI.class);
    }

    public Subscription getWithdrawalAmountList(Observer observer) {
        // Endpoints without arguments still send the map from getEmptyParams rather than no map.
        Map<String, String> params = getEmptyParams();
        Observable observable = mAPI.getWithdrawalAmountList(params);
        return mHttpMethods.toSubscriber(observable, observer);
    }

    public Subscription getInitRequestParams(Observer observer) {
        Map<String, String> params = getEmptyParams();
        Observable observable = mAPI.getInitRequestParams(params);
        return mHttpMethods.toSubscriber(observable, observer);
    }

    public Subscription bindAlipayAccount(String authCode, Observer observer) {
        String[] keys = {"authCode"};
        Object[] values = {authCode};
        Map<String, String> params = getParams(keys, values);
        Observable observable = mAPI.bindAlipayAccount(params);
        return mHttpMethods.toSubscriber(observable, observer);
    }


    public Subscription bindWechatAccount(String openId, String nickName, String icon,Observer observer) {
        String[] keys = {"openId", "nickName", "icon", "clientType"};
        // clientType is not a caller argument; every WeChat bind sends the fixed value 2 next to
        // the account details.
        Object[] values = {openId, nickName, icon, 2};
        Map<String, String> params = getParams(keys, values);
        Observable observable = mAPI.bindWechatAccount(params);
        return mHttpMethods.toSubscriber(observable, observer);
    }

    public Subscription saveWithdrawal(String withdrawType, Integer withdrawAmount, String thirdAccountId, Observer observer) {
        String[] keys = {"withdrawType", "withdrawAmount", "thirdAccountId"};
        // withdrawAmount is a boxed Integer placed directly in the values array; the three values
        // must stay in the same order as their keys.
        Object[] values = {withdrawType, withdrawAmount, thirdAccountId};
        Map<String, String> params = getParams(keys, values);
        Observable observable = mAPI.saveWithdrawal(params);
        return mHttpMethods.toSubscriber(observable, observer);
    }

    public Subscription getPayAccountList(Observer observer) {
        Map<String, String> params = getEmptyParams();
        Observable observable = mAPI.getPayAccountList(params);
        return mHttpMethods.toSubscriber(observable, observer);
    }
}
