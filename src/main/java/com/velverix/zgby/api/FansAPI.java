package com.velverix.zgby.api;

import com.velverix.zgby.beans.FansBean;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.PaginationList;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 粉丝
 */
public interface FansAPI {
    //获取我的粉丝（可按媒体ID搜索）
    @GET("/user/userFans/getSearchFans")
    Observable<HttpResult<PaginationList<FansBean>>> getFans(@QueryMap Map<String, String> map);

    //关注媒体
    @FormUrlEncoded
    @POST("/user/userFans/mediaAtten")
    Observable<HttpResult<Boolean>> setFollowMeida(@FieldMap Map<String, String> map);
}
