/*
 * Serves the profile screen: the unread count (also in MainAPI), user statistics by GET query, and
 * a form POST that updates the user's own info.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.UserInfoStatistics;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MineAPI {

    // 获取未读消息条数
    @POST("user/notification/countUnreadByUserId")
    @FormUrlEncoded
    Observable<HttpResult<String>> getUnreadMessage(@FieldMap Map<String, String> params);

    @GET("statistics/mediaStatistics/getUserInfoStatistics")
    Observable<HttpResult<UserInfoStatistics>> getUserInfoStatistics(@QueryMap Map<String, String> map);

    /**
     * The payload is typed Object, so it is bound to no bean and only the HttpResult wrapper is
     * usable by callers.
     */
    @POST("user/user/updateMyInfo")
    @FormUrlEncoded
    Observable<HttpResult<Object>> saveUserInfo(@FieldMap Map<String, String> map);
}
