/*
 * Declares Retrofit form-POST calls for signing in, either with a third-party account or with a
 * mobile number after an SMS code is sent, plus two invite-code calls. Each method sends its map
 * as URL-encoded form fields and returns an RxJava 1 Observable of HttpResult wrapping the decoded
 * payload.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.User;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginAPI {
    // qq登录
    @POST("user/user/qqLogin")
    @FormUrlEncoded
    Observable<HttpResult<User>> loginQQ(@FieldMap Map<String, String> map);

    // 微信登录
    @POST("user/user/wechatLogin")
    @FormUrlEncoded
    Observable<HttpResult<User>> loginWeixin(@FieldMap Map<String, String> map);

    // 微博登录
    @POST("user/user/sinaLogin")
    @FormUrlEncoded
    Observable<HttpResult<User>> loginSina(@FieldMap Map<String, String> map);

    // 发送验证码
    @POST("sys/sms/sendSmsCode")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> sendVerfyCode(@FieldMap Map<String, String> map);

    // 手机号登录
    @POST("user/user/mobileLogin")
    @FormUrlEncoded
    Observable<HttpResult<User>> loginMobile(@FieldMap Map<String, String> map);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the relative login paths above; MainAPI declares the same
     * endpoint.
     */
    @POST("/user/invitationRecord/saveUserInvitationRecord")
    @FormUrlEncoded
    Observable<HttpResult<String>> saveInviteCode(@FieldMap Map<String, String> params);

    @POST("/user/user/updateOpenInviteCodeStatus")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> updateInviteStatus(@FieldMap Map<String, String> params);
}
