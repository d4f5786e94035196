package com.velverix.zgby.api;

import com.velverix.zgby.beans.AttentionChannelEntity;
import com.velverix.zgby.beans.AttentionEntity;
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
 * 关注页面接口
 */
public interface AttentionAPI {
    //我关注的媒体列表
    @GET("/user/userFans/getMyAttenMedia")
    Observable<HttpResult<PaginationList<AttentionEntity>>> getAttenList(@QueryMap Map<String, String> params);

    //推荐的媒体列表
    @GET("/user/mediaCertification/getMediaCertificationRecommend")
    Observable<HttpResult<PaginationList<AttentionChannelEntity<AttentionEntity>>>> getRecommend(@QueryMap Map<String, String> params);

    //关注媒体
    @FormUrlEncoded
    @POST("/user/userFans/mediaAtten")
    Observable<HttpResult<Boolean>> setFollowMeida(@FieldMap Map<String, String> map);
}
