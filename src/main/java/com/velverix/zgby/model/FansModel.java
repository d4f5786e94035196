/*
 * Builds FansAPI requests for the paged fan list, a name search over it, and follow or unfollow
 * actions, passing each call with the observer to mHttpMethods.toSubscriber.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.FansAPI;
import com.velverix.zgby.beans.requestbean.AttentionRequestBean;
import com.velverix.zgby.util.HttpParamUtils;

import java.util.Map;

import rx.Observer;

public class FansModel extends BaseModel<FansAPI> {
    public FansModel() {
        super(FansAPI.class);
    }

    public void getFans(Observer observer, int index, String userId, String mediaId) {
        String[] paramsName = {"pageNum", "pageSize", "userId", "mediaId"};
        // Names and values pair by position, so pageNum takes the caller's index and pageSize is
        // fixed at 10; for index 2 the map carries pageNum 2 and pageSize 10.
        Object[] paramsValue = {index, 10, userId, mediaId};
        Map<String, String> paramsString = getParams(paramsName, paramsValue);
        mHttpMethods.toSubscriber(mAPI.getFans(paramsString), observer);
    }

    public void getSearchFans(Observer observer, int index, String memberName, String id, String mediaId) {
        // Searching reuses mAPI.getFans, so a search is the same paged request with an added
        // fansName key.
        String[] paramsName = {"pageNum", "pageSize", "fansName", "userId", "mediaId"};
        Object[] paramsValue = {index, 10, memberName, id, mediaId};
        Map<String, String> paramsString = getParams(paramsName, paramsValue);
        mHttpMethods.toSubscriber(mAPI.getFans(paramsString), observer);
    }

    /**
     * 新增或取消关注
     *
     * @param attentionRequestBean
     * @param observer
     */
    public void setFollowMeida(AttentionRequestBean attentionRequestBean, Observer observer) {
        try {
            // If reflection on the bean throws, the trace is printed and no follow request goes
            // out.
            Map<String, String> map = HttpParamUtils.objectToMap(attentionRequestBean);
            mHttpMethods.toSubscriber(mAPI.setFollowMeida(map), observer);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
