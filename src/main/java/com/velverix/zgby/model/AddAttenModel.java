/*
 * Fetches the channel list with only the device code, time and sign as parameters; the caller gets
 * no Subscription back.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.AddAttentionAPI;

import java.util.Map;

import rx.Observer;

public class AddAttenModel extends BaseModel<AddAttentionAPI>{

    public AddAttenModel() {
        super(AddAttentionAPI.class);
    }
    public void getChannels(Observer subs) {
        Map params = this.getEmptyParams();
        mHttpMethods.toSubscriber(mAPI.getChannels(params),subs);
    }
}
