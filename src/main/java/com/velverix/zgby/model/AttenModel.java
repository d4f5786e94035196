/*
 * Loads recommended and followed media lists for a user, page by page, and follows a media. The
 * two list calls build the same pageNum, pageSize and userId map and differ only in the endpoint.
 * None of the methods return the Subscription.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.AttentionAPI;
import com.velverix.zgby.beans.requestbean.AttentionRequestBean;
import com.velverix.zgby.util.HttpParamUtils;

import java.util.Map;

import rx.Observer;

public class AttenModel extends BaseModel<AttentionAPI>{

    public AttenModel() {
        super(AttentionAPI.class);
    }

    public void getRecommends(Observer subs, int pageNum, int pageSize, String userId){
        Map params;
        String[] key = {"pageNum","pageSize","userId"};
        // Example: page 2, size 10 and user u7 are signed as the device code followed by 2, 10 and
        // u7, because the sorted map places deviceCode, then pageNum, then pageSize, then userId.
        Object[] value = {pageNum,pageSize,userId};
        params = this.getParams(key,value);
        mHttpMethods.toSubscriber(mAPI.getRecommend(params),subs);
    }

    /**
     * 获取关注列表
     * @param subs
     * @param pageNum
     * @param pageSize
     * @param userId
     */
    public void getAttenList(Observer subs, int pageNum, int pageSize, String userId) {
        Map params;
        String[] key = {"pageNum","pageSize","userId"};
        Object[] value = {pageNum,pageSize,userId};
        params = this.getParams(key,value);
        mHttpMethods.toSubscriber(mAPI.getAttenList(params),subs);
    }



    /**
     *关注公众号
     * @param requestBean
     * @param subs
     */
    public void setFollowMeida(AttentionRequestBean requestBean, Observer subs) {
        try {
            // On IllegalAccessException only a trace is printed and nothing is sent.
            Map<String,String> params = HttpParamUtils.objectToMap(requestBean);
            mHttpMethods.toSubscriber(mAPI.setFollowMeida(params),subs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
