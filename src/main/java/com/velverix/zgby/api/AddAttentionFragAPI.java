/*
 * Declares Retrofit calls that search media accounts as a paginated list and follow one. The
 * search sends its map as query parameters and the follow sends its map as a form body.
 */
package com.velverix.zgby.api;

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
 * 获取频道相关信息的请求接口
 */

public interface AddAttentionFragAPI {
    /**
     * The leading slash makes Retrofit resolve this path from the base URL's root.
     */
    @GET("/user/mediaCertification/getSearchAttenMedia")
    Observable<HttpResult<PaginationList<AttentionEntity>>> byChannelMedias(@QueryMap Map<String, String> params);

    //关注媒体
    @FormUrlEncoded
    @POST("/user/userFans/mediaAtten")
    Observable<HttpResult<Boolean>> setFollowMeida(@FieldMap Map<String, String> map);
}
