package com.velverix.zgby.api;

import com.velverix.zgby.beans.HttpResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 广告请求
 */
public interface AdvertisingAPI {
    //保存广告点击统计
    @FormUrlEncoded
    @POST("/statistics/advertStatistics/saveClickAdvertStatistics")
    Observable<HttpResult<Boolean>> getAdvertis(@FieldMap Map<String, String> map);
}
