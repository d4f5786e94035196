/*
 * Combines a GET for read duration per channel with form POSTs that update the mobile number, read
 * the account binding status as BindStatus, and bind Sina or QQ accounts.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.BindStatus;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.ReadInfoDetail;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ReadInfoDetailApi {
    // 获取阅读信息方法
    @GET("statistics/readChannelStatistics/getMyReadChanelDuration")
    Observable<HttpResult<ReadInfoDetail>> getReadChannel(@QueryMap Map<String, String> params);

    /**
     * This call and the two bind calls declare HttpResult<Void>, so no payload is decoded into a
     * bean and only the wrapper itself carries information back to the caller.
     */
    @POST("user/user/updateMobile")
    @FormUrlEncoded
    Observable<HttpResult<Void>> updateMobile(@FieldMap Map<String, String> params);

    @POST("user/user/getBindStatus")
    @FormUrlEncoded
    Observable<HttpResult<BindStatus>> getBindStatus(@FieldMap Map<String, String> params);

    @POST("user/user/bindSina")
    @FormUrlEncoded
    Observable<HttpResult<Void>> bindSina(@FieldMap Map<String, String> params);

    @POST("user/user/bindQQ")
    @FormUrlEncoded
    Observable<HttpResult<Void>> bindQQ(@FieldMap Map<String, String> params);
}
