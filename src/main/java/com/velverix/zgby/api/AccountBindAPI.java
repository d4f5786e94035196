/*
 * Declares Retrofit form POST calls that read and change a user's account bindings: bind status,
 * mobile number, WeChat, Sina and QQ links, and the withdrawal phone. Each call returns an RxJava
 * Observable of an HttpResult wrapper.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.BindStatus;
import com.velverix.zgby.beans.HttpResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 账户绑定
 */

public interface AccountBindAPI {
    /**
     * 1. 获取绑定结果的信息
     *
     * @return BindStatus
     */
    @FormUrlEncoded
    @POST("user/user/getBindStatus")
    Observable<HttpResult<BindStatus>> getBindStatus(@FieldMap Map<String, String> map);


    /**
     * The result type is HttpResult<Void>, so callers judge the outcome from the wrapper alone,
     * with no payload to read.
     */
    @FormUrlEncoded
    @POST("user/user/updateMobile")
    Observable<HttpResult<Void>> updateMobile(@FieldMap Map<String, String> map);


    /**
     * The interface fixes no keys for this request, so the form body holds only the entries the
     * caller puts in the map.
     */
    @FormUrlEncoded
    @POST("user/user/bindWechat")
    Observable<HttpResult<Void>> bindWechat(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/user/bindSina")
    Observable<HttpResult<Void>> bindSina(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/user/bindQQ")
    Observable<HttpResult<Void>> bindQQ(@FieldMap Map<String, String> map);

    /**
     * 绑定提现手机号
     */
    @FormUrlEncoded
    @POST("user/userWallet/bindWalletMobile")
    Observable<HttpResult<Void>> bindWalletMobile(@FieldMap Map<String, String> map);
}
