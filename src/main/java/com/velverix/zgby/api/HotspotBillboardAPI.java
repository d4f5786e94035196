package com.velverix.zgby.api;

import com.velverix.zgby.beans.HotspotBillboard;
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
 * 热点榜单
 */
public interface HotspotBillboardAPI {
    /**
     * 获取热点榜单列表
     */
    @GET("/info/hotSubject/getHotSubjectList")
    Observable<HttpResult<HotspotBillboard>> getHotspotBillboard(@QueryMap Map<String, String> map);
    /**
     * 热点列表
     */
    @GET("/info/hot/getHotList")
    Observable<HttpResult<HotspotList>> getHotspotList(@QueryMap Map<String, String> map);


    /**
     * 保存阅读记录
     */
    @FormUrlEncoded
    @POST("info/infomationReadHistory/saveReadHistory")
    Observable<HttpResult<Boolean>> saveReadInformation(@FieldMap Map<String, String> map);
    /**
     * 热点今日热点列表
     */
    @GET("/info/hot/getTodayHotList")
    Observable<HttpResult<HotspotList>> getTodayHot(@QueryMap Map<String, String> map);
}
