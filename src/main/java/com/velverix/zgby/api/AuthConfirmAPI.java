package com.velverix.zgby.api;

import com.velverix.zgby.beans.HttpResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import rx.Observable;

/**
 * 认证接口
 */
public interface AuthConfirmAPI {
    //发送短信验证码
    @FormUrlEncoded
    @POST("sys/sms/sendSmsCode")
    Observable<HttpResult<Boolean>> sendVerfyCode(@FieldMap Map<String, String> map);

    //修改媒体认证基础信息
    @FormUrlEncoded
    @PUT("user/mediaCertification/updateMediaCertification")
    Observable<HttpResult<Boolean>> editAuthMessage(@FieldMap Map<String, String> map);
}
