/*
 * Retrofit endpoints behind the withdrawal flow: binding payout accounts, looking up the bound
 * accounts and the permitted amounts, fetching init parameters as one String, and saving a
 * withdrawal. The binding and saving calls are form-encoded POSTs whose map entries become form
 * fields and whose HttpResult carries a Boolean. The lookups are GETs that send their query-map
 * entries as URL parameters. The interface itself imposes no call order; each method returns an
 * Observable that performs its request when subscribed.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.PayAccount;
import com.velverix.zgby.beans.WithdrawalAmount;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface WithdrawalAPI {

    /**
     * 保存绑定微信账号
     */
    @FormUrlEncoded
    @POST("user/payAccount/bindWechatAccount")
    Observable<HttpResult<Boolean>> bindWechatAccount(@FieldMap Map<String, String> params);

    /**
     * 保存绑定支付宝账号
     */
    @FormUrlEncoded
    @POST("user/payAccount/bindAlipayAccount")
    Observable<HttpResult<Boolean>> bindAlipayAccount(@FieldMap Map<String, String> params);

    /**
     * 获取用户支付账号
     */
    @GET("user/payAccount/getPayAccountList")
    Observable<HttpResult<List<PayAccount>>> getPayAccountList(@QueryMap Map<String, String> params);

    /**
     * 获取提现金额列表
     */
    @GET("sys/withdrawAmountLimit/getWithdrawalAmountList")
    Observable<HttpResult<List<WithdrawalAmount>>> getWithdrawalAmountList(@QueryMap Map<String, String> params);

    /**
     * 获取初始化请求参数
     */
    @GET("user/payAccount/getInitRequestParams")
    Observable<HttpResult<String>> getInitRequestParams(@QueryMap Map<String, String> params);

    /**
     * 保存提现记录
     */
    @FormUrlEncoded
    @POST("trade/withdrawal/saveWithdrawal")
    Observable<HttpResult<Boolean>> saveWithdrawal(@FieldMap Map<String, String> params);
}
