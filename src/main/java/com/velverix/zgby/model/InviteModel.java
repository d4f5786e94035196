/*
 * Wraps InviteAPI calls for invite rewards, recording an invitation and getFirstMoney. Every
 * method returns the Subscription from mHttpMethods.toSubscriber, so the caller can unsubscribe.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.InviteAPI;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class InviteModel extends BaseModel<InviteAPI> {
    public InviteModel() {
        super(InviteAPI.class);
    }

    public Subscription getInviteRewards(Observer observer) {
        Map<String, String> paramsMap = getEmptyParams();
        return mHttpMethods.toSubscriber(mAPI.getInviteRewards(paramsMap), observer);
    }

    public Subscription saveUserInvitationRecord(String loginType, String inviteCode, String inviteType, Observer observer) {
        // The three arguments are sent under keys with the same names, in the order given.
        String[] paramsName = {"loginType", "inviteCode", "inviteType"};
        Object[] paramsValue = {loginType, inviteCode, inviteType};
        Map<String, String> paramsMap = getParams(paramsName, paramsValue);
        return mHttpMethods.toSubscriber(mAPI.saveUserInvitationRecord(paramsMap), observer);
    }

    public Subscription getFirstMoney(Observer observer) {
        Map<String, String> paramsMap = getEmptyParams();
        return mHttpMethods.toSubscriber(mAPI.getFirstMoney(paramsMap), observer);
    }
}
