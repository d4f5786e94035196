/*
 * Retrofit endpoints for the user's earnings and wallet. The two reads use GET, with query-map
 * entries sent as URL parameters. The praise and add-gold writes are form-encoded POSTs: each map
 * entry becomes a form field, and the reply's HttpResult carries a Boolean. Each method only
 * returns an Observable, and no request is made until that Observable is subscribed.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.EarningInfo;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.UserEarningList;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface WalletAPI {

    /**
     * 获取用户收益信息
     */
    @GET("user/earningGold/getEarningInfo")
    Observable<HttpResult<EarningInfo>> getEarningInfo(@QueryMap Map<String, String> params);

    /**
     * 获取用户收益列表
     */
    @GET("statistics/userEarning/getUserEarningList")
    Observable<HttpResult<UserEarningList>> getUserEarningList(@QueryMap Map<String, String> params);

    /**
     * 用户收益点赞
     */
    @POST("statistics/userEarningPraise/saveUserEarningPraise")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> saveUserEarningPraise(@FieldMap Map<String, String> params);

    /**
     * 增加用户钱包金币
     */
    @POST("user/userWallet/addUserWalletGold")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> addUserWalletGold(@FieldMap Map<String, String> params);

}
