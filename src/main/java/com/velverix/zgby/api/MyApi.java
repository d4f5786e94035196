/*
 * Reads a paged blacklist and removes entries from it by id.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.BlackListBean;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.PaginationList;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MyApi {
    @GET("user/blacklist/getBlacklistList")
    Observable<HttpResult<PaginationList<BlackListBean>>> getBlackList(@QueryMap Map<String, String> map);

    @DELETE("user/blacklist/removeMyBlacklistByIds")
    Observable<HttpResult<Boolean>> removeBlackListById(@QueryMap Map<String, String> map);
}
