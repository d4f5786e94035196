/*
 * Wraps MineAPI calls for unread message status, saving user info from a bean, and home page
 * statistics for a mediaId and userId. Each request is passed with the observer to
 * mHttpMethods.toSubscriber.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.MineAPI;
import com.velverix.zgby.beans.requestbean.SaveUserInfoRequestBean;
import com.velverix.zgby.util.HttpParamUtils;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class MineModel extends BaseModel<MineAPI> {

    public MineModel() {
        super(MineAPI.class);
    }

    /**
     * 获取是否有未读的评论或回复消息
     *
     * @param observer
     * @return
     */
    public Subscription getUnreadMessage(Observer observer) {
        Map<String, String> paramsMap = getEmptyParams();
        return mHttpMethods.toSubscriber(mAPI.getUnreadMessage(paramsMap), observer);
    }

    /**
     * 更新用户信息接口
     *
     * @param saveUserInfoRequestBean
     * @param observer
     */
    public void saveUseInfoModel(SaveUserInfoRequestBean saveUserInfoRequestBean, Observer observer) {
        try {
            // The bean is converted to a map by reflection. If that throws IllegalAccessException,
            // the trace is printed and the observer receives nothing.
            Map<String, String> map = HttpParamUtils.objectToMap(saveUserInfoRequestBean);
            mHttpMethods.toSubscriber(mAPI.saveUserInfo(map), observer);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取个人主页的统计数据
     * @param mediaId
     * @param userId
     * @param observer
     * @return
     */
    public Subscription getUserInfoStatistics(String mediaId,String userId, Observer observer) {
        // mediaId comes before userId in both arrays, matching the parameter order.
        String[] paramsName = {"mediaId", "userId"};
        Object[] paramsValue = {mediaId,userId};
        Map<String, String> ParamsMap = getParams(paramsName, paramsValue);
        return mHttpMethods.toSubscriber(mAPI.getUserInfoStatistics(ParamsMap), observer);
    }
}
