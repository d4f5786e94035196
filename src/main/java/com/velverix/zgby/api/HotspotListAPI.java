package com.velverix.zgby.api;

import com.velverix.zgby.beans.HotspotList;
import com.velverix.zgby.beans.HttpResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 热点列表
 */
public interface HotspotListAPI {
    /**
     * 热点列表
     */
    @GET("/info/hot/getHotList")
    Observable<HttpResult<HotspotList>> getHotspotList(@QueryMap Map<String, String> map);

    /**
     * 阅读时长统计接口
     */
    @FormUrlEncoded
    @POST("statistics/userReadStatistics/addReadDuration")
    Observable<HttpResult<Boolean>> upReadDuration(@FieldMap Map<String, String> map);
}
