/*
 * Requests the media list of a channel, optionally filtered by name, and follows a media. Both
 * list queries call the same byChannelMedias endpoint.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.AddAttentionFragAPI;
import com.velverix.zgby.beans.requestbean.AttentionRequestBean;
import com.velverix.zgby.util.HttpParamUtils;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class AddAtteFragModel extends BaseModel<AddAttentionFragAPI>{

    public AddAtteFragModel() {
        super(AddAttentionFragAPI.class);
    }
    public Subscription getChannelMedias(Observer subs,int pageNum,String channelId){
        Map params;
        String[] key = {"pageNum","pageSize","channelId"};
        // pageSize is fixed at 10 here and in the search variant.
        Object[] value = {pageNum,10,channelId};
        params = this.getParams(key,value);
        return mHttpMethods.toSubscriber(mAPI.byChannelMedias(params),subs);
    }
    public Subscription getChannelMediaSearch(Observer subs,int pageNum,String channelId,String mediaName){
        Map params;
        String[] key = {"pageNum","pageSize","channelId","mediaName"};
        // getParams drops a null mediaName, which makes this the same request as getChannelMedias.
        Object[] value = {pageNum,10,channelId,mediaName};
        params = this.getParams(key,value);
        return mHttpMethods.toSubscriber(mAPI.byChannelMedias(params),subs);
    }
    /**
     *关注公众号
     * @param requestBean
     * @param subs
     */
    public void setFollowMeida(AttentionRequestBean requestBean, Observer subs) {
        try {
            // The bean's fields become the parameters. If reading them fails, the stack trace is
            // printed, no request is sent and the observer is never called.
            Map<String,String> params = HttpParamUtils.objectToMap(requestBean);
            mHttpMethods.toSubscriber(mAPI.setFollowMeida(params),subs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
