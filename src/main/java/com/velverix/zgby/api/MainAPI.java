/*
 * Serves the feed screen: channels, news per channel, masking an item, the unread count, a
 * remaining-read-duration query and invite-code saving. GET methods put their map into the URL
 * query string, while POST methods send it as a form body because of @FormUrlEncoded.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.AllChannel;
import com.velverix.zgby.beans.ChannelNewsBean;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.MaskReason;
import com.velverix.zgby.beans.News;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MainAPI {

    // 获取所有频道信息
    @GET("info/channel/getChannelListV3")
    Observable<HttpResult<AllChannel>> getChannelList(@QueryMap Map<String, String> params);

    // 获取频道下信息
    @POST("info/infomation/getInfomationListByChannelIdV3")
    @FormUrlEncoded
    Observable<HttpResult<ChannelNewsBean<News>>> getInfomationListByChannelId(@FieldMap Map<String, String> params);

    // 获取屏蔽原因
    @POST("sys/maskCause/getMaskCauseList")
    @FormUrlEncoded
    Observable<HttpResult<List<MaskReason>>> getMaskReason(@FieldMap Map<String, String> params);

    // 屏蔽原因提交
    @POST("info/mask/saveInfomactionMask")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> maskInfo(@FieldMap Map<String, String> params);

    // 获取未读消息条数
    @POST("user/notification/countUnreadByUserId")
    @FormUrlEncoded
    Observable<HttpResult<String>> getUnreadMessage(@FieldMap Map<String, String> params);

    /**
     * A null key or value in the map makes Retrofit throw IllegalArgumentException while building
     * the request; the result is typed String, so any numeric use needs parsing by the caller.
     */
    @GET("statistics/userReadStatistics/getStillNeedReadDurationToFinishTask")
    Observable<HttpResult<String>> getKillAppReadDuration(@QueryMap Map<String, String> params);

    /**
     * Same path and signature as LoginAPI.saveInviteCode, so a change to the endpoint must be made
     * in both interfaces.
     */
    @POST("/user/invitationRecord/saveUserInvitationRecord")
    @FormUrlEncoded
    Observable<HttpResult<String>> saveInviteCode(@FieldMap Map<String, String> params);
}
