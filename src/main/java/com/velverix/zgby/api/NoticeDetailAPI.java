/*
 * Fetches one self-media notice by a GET whose query string is built from the map, decoded into
 * NoticeDetail inside HttpResult.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.NoticeDetail;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface NoticeDetailAPI {

    // 请求公告详情
    @GET("user/mediaNotice/getMediaNotice")
    Observable<HttpResult<NoticeDetail>> requestNoticeDetail(@QueryMap Map<String, String> params);

}
