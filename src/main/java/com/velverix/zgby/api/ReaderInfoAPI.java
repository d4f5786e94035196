/*
 * Covers reading rewards: earnings info by form POST, the user's read statistics by type and a
 * paged read ranking by GET, and a form POST that adds a praise on read statistics.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.EarningInfo;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.PaginationList;
import com.velverix.zgby.beans.RankingListBean;
import com.velverix.zgby.beans.ReadInfoStatistics;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * getEarningInfo and getReadInfo repeat SearchHotAPI's methods with identical paths and result
 * types, so an endpoint change must be applied in both. The ranking comes back as
 * PaginationList<RankingListBean>, one page per request, chosen by the paging keys the map
 * carries.
 */
public interface ReaderInfoAPI {

    // 阅读金币
    @POST("user/earningGold/getEarningInfo")
    @FormUrlEncoded
    Observable<HttpResult<EarningInfo>> getEarningInfo(@FieldMap Map<String, String> params);

    // 阅读信息方法
    @GET("statistics/userReadStatistics/getMyReadStatisticsListByType")
    Observable<HttpResult<List<ReadInfoStatistics>>> getReadInfo(@QueryMap Map<String, String> params);

    // 获取排名方法
    @GET("statistics/userReadStatistics/getUserReadStatisticsList")
    Observable<HttpResult<PaginationList<RankingListBean>>> getReadRank(@QueryMap Map<String, String> params);

    // 点赞
    @POST("statistics/userReadStatisticsLike/praise")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> addLike(@FieldMap Map<String, String> params);
}
