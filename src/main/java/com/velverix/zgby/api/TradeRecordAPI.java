/*
 * Retrofit GET endpoint for the user's trade log list: each query-map entry becomes a URL query
 * parameter, and the result arrives through an RxJava Observable.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.TradeRecord;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface TradeRecordAPI {

    /**
     * 获取交易记录列表
     */
    @GET("user/userTradeLog/getUserTradeLogList")
    Observable<HttpResult<TradeRecord>> getUserTradeLogList(@QueryMap Map<String, String> params);
}
