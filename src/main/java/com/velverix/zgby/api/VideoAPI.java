/*
 * Retrofit endpoints for video content. The video list is fetched by GET, with each query-map
 * entry sent as a URL parameter. Read duration is reported by a form-encoded POST whose map
 * entries become form fields. Both calls emit their HttpResult through an RxJava Observable.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.VideoList;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface VideoAPI {

    /**
     * 获取视频列表
     */
    @GET("info/infomation/getVideoInfomationList")
    Observable<HttpResult<VideoList>> getVideoList(@QueryMap Map<String, String> params);

    /**
     * 增加阅读时长
     */
    @POST("statistics/userReadStatistics/addReadDuration")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> upReadDuration(@FieldMap Map<String, String> map);
}
