package com.velverix.zgby.api;

import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.Invite;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 邀富 请求接口
 */
public interface InviteAPI {
    //保存用户推荐码
    @FormUrlEncoded
    @POST("user/invitationRecord/saveUserInvitationRecord")
    Observable<HttpResult<Boolean>> saveUserInvitationRecord(@FieldMap Map<String, String> map);

    //获取邀请有奖内容
    @GET("sys/inviteRewards/getInviteRewards")
    Observable<HttpResult<Invite>> getInviteRewards(@QueryMap Map<String, String> map);

    //获取赚金总和
    @GET("statistics/userEarning/getFirstMoney")
    Observable<HttpResult<String>> getFirstMoney(@QueryMap Map<String, String> map);
}
