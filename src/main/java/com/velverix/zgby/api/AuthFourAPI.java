package com.velverix.zgby.api;

import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.auth.AuthMessageResponsebean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 认证请求接口
 */
public interface AuthFourAPI {
    /**
     * 获取媒体认证信息
     *
     * @return AuthMessageResponsebean
     */
    @GET("user/mediaCertification/getCertificationInfo")
    Observable<HttpResult<AuthMessageResponsebean>> requestAuthResult(@QueryMap Map<String, String> map);
}
