/*
 * Runs an article search returning SearchList and loads earnings info and read statistics by type;
 * the last two duplicate ReaderInfoAPI.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.EarningInfo;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.ReadInfoStatistics;
import com.velverix.zgby.beans.SearchList;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * searchInformationList also exists in SearchNewsAPI with the same path and result type.
 */
public interface SearchHotAPI {
    // 热文搜索
    @POST("info/search/getInfomationList")
    @FormUrlEncoded
    Observable<HttpResult<SearchList>> searchInformationList(@FieldMap Map<String, String> params);

    // 获取阅读金币
    @POST("user/earningGold/getEarningInfo")
    @FormUrlEncoded
    Observable<HttpResult<EarningInfo>> getEarningInfo(@FieldMap Map<String, String> params);

    // 获取阅读信息方法
    @GET("statistics/userReadStatistics/getMyReadStatisticsListByType")
    Observable<HttpResult<List<ReadInfoStatistics>>> getReadInfo(@QueryMap Map<String, String> params);

}
