package com.velverix.zgby.api;

import com.velverix.zgby.beans.HttpResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 认证接口
 */
public interface AuthThreeAPI {
    //保存媒体认证信息
    @FormUrlEncoded
    @POST("user/mediaCertification/saveMediaCertification")
    Observable<HttpResult<Boolean>> saveAuthData(@FieldMap Map<String, String> map);

    //发送短信验证码
    @FormUrlEncoded
    @POST("sys/sms/sendSmsCode")
    Observable<HttpResult<Boolean>> sendVerfyCode(@FieldMap Map<String, String> map);
}
