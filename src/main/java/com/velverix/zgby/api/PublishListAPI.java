/*
 * Loads the media release ranking as PulishList by GET and records a praise by form POST.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.PulishList;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface PublishListAPI {
    @GET("statistics/mediaStatistics/getMediaReleaseRankingList")
    Observable<HttpResult<PulishList>> getMediaReleaseRankingList(@QueryMap Map<String, String> params);

    /**
     * Returns only a Boolean, so any praise count on screen must be updated by the caller or
     * fetched again.
     */
    @POST("statistics/mediaStatisticsPraise/saveMediaStatisticsPraise")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> saveMediaStatisticsPraise(@FieldMap Map<String, String> params);
}
