/*
 * Loads a device's blacklist 10 entries per page and removes users from it by id; both methods
 * return the Subscription.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.MyApi;
import com.velverix.zgby.util.LogUtils;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class BlacklistModel extends BaseModel<MyApi> {

    public BlacklistModel() {
        super(MyApi.class);
    }

    /**
     * 获取用户黑名单
     *
     * @param pageNum
     * @param deviceId
     * @param subs
     */
    public Subscription getBlackList(Integer pageNum, String deviceId, Observer subs) {
        Map params;
        String[] key = {"pageNum", "pageSize", "deviceId"};
        Object[] values = {pageNum, 10, deviceId};
        params = this.getParams(key, values);
        // Logs the full signed parameter map at error level.
        LogUtils.e("黑名单参数",params.toString());
        return mHttpMethods.toSubscriber(mAPI.getBlackList(params), subs);
    }
    /**
     * 取消拉黑
     * @param ids
     * @param subs
     */
    public Subscription removeBlackListById(String ids, Observer subs) {
        Map params;
        // All ids travel as a single string under blackUserIds.
        String[] key = {"blackUserIds"};
        Object[] value = {ids};
        params = this.getParams(key, value);
        return mHttpMethods.toSubscriber(mAPI.removeBlackListById(params), subs);
    }
}
