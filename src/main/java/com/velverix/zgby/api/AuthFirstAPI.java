package com.velverix.zgby.api;

import com.velverix.zgby.beans.BindStatus;
import com.velverix.zgby.beans.HttpResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 认证请求接口
 */
public interface AuthFirstAPI {
    /**
     * 1. 获取绑定结果的信息
     *
     * @return BindStatus
     */
    @FormUrlEncoded
    @POST("user/user/getBindStatus")
    Observable<HttpResult<BindStatus>> setAuthPic(@FieldMap Map<String, String> map);
}
