/*
 * Wraps the wallet endpoints of WalletAPI. Each method builds a string parameter map, either empty
 * or from parallel key and value arrays, and calls the matching API method to get an Observable.
 * It then passes that Observable with the caller's observer to mHttpMethods.toSubscriber and
 * returns the resulting Subscription, which the caller can use to unsubscribe.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.WalletAPI;

import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class WalletModel extends BaseModel<WalletAPI> {
    public WalletModel() {
        super(WalletAPI.class);
    }

    public Subscription getEarningInfo(Observer observer) {
        Map<String, String> params = getEmptyParams();
        Observable observable = mAPI.getEarningInfo(params);
        return mHttpMethods.toSubscriber(observable, observer);
    }

    public Subscription addUserWalletGold(String id,String type,Observer observer) {
        String[] keys = {"id","type"};
        // Values pair with keys by index, so id goes out under "id" and type under "type";
        // reordering either array mismatches them.
        Object[] values = {id,type};
        Map<String, String> params = getParams(keys, values);
        Observable observable = mAPI.addUserWalletGold(params);
        return mHttpMethods.toSubscriber(observable, observer);
    }

    public Subscription getUserEarningList(String type,int pageNum, Observer observer) {
        String[] keys = {"type", "pageNum", "pageSize"};
        // Page size is fixed at 10 here rather than taken from the caller, so pageNum picks a
        // block of ten entries.
        Object[] values = {type, pageNum, 10};
        Map<String, String> params = getParams(keys, values);
        Observable observable = mAPI.getUserEarningList(params);
        return mHttpMethods.toSubscriber(observable, observer);
    }

    public Subscription saveUserEarningPraise(String userEarningId, String praiseType, Observer observer) {
        String[] keys = {"userEarningId","praiseType"};
        Object[] values = {userEarningId,praiseType};
        Map<String, String> params = getParams(keys, values);
        Observable observable = mAPI.saveUserEarningPraise(params);
        return mHttpMethods.toSubscriber(observable, observer);
    }
}
