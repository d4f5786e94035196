/*
 * Backs a self-media account's pages: notices, published articles and videos, unpublishing and
 * deleting them, follow, certification info, collect, like, user statistics and read-duration
 * upload. Reads use GET with query maps, and writes use form POST or PUT. The delete uses DELETE
 * with query parameters. Several methods repeat ones in NewsDetailAPI and MineAPI with identical
 * paths and types, so endpoint changes must be mirrored there.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.ChannelNewsBean;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.MediaCertificationInfo;
import com.velverix.zgby.beans.MediaNotice;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.beans.PaginationList;
import com.velverix.zgby.beans.UserInfoStatistics;
import com.velverix.zgby.beans.VideoList;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * getMediaInfomationList and getMediaVideoList hit the same path but decode into
 * ChannelNewsBean<News> and VideoList, so the server's reply for the given map must match the bean
 * of the method chosen. Paths starting with a slash resolve from the host root rather than after
 * the base URL's path.
 */
public interface MySessionAPI {

    // 获取自媒体公告
    @GET("user/mediaNotice/getMediaNoticeList")
    Observable<HttpResult<PaginationList<MediaNotice>>> getMediaNoticeList(@QueryMap Map<String, String> params);

    // 获取自媒体资讯列表
    @GET("info/mediaInfomation/getMediaInfomationList")
    Observable<HttpResult<ChannelNewsBean<News>>> getMediaInfomationList(@QueryMap Map<String, String> params);

    // 获取自媒体视频列表
    @GET("info/mediaInfomation/getMediaInfomationList")
    Observable<HttpResult<VideoList>> getMediaVideoList(@QueryMap Map<String, String> params);

    // 资讯下架
    @PUT("info/mediaInfomation/shelfMediaInfomation")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> downMyPublishInfo(@FieldMap Map<String, String> params);

    // 删除文章
    @DELETE("info/infomation/delete")
    Observable<HttpResult<Boolean>> deleteMyPublishInfo(@QueryMap Map<String, String> params);

    // 添加关注
    @POST("user/userFans/mediaAtten")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> setFollowMeida(@FieldMap Map<String, String> params);

    // 获取媒体认证信息
    @GET("user/mediaCertification/getMediaCertificationInfo")
    Observable<HttpResult<MediaCertificationInfo>> getMediaCertificationInfo(@QueryMap Map<String, String> params);

    // 收藏
    @POST("/info/infomationCollection/saveMyCollection")
    @FormUrlEncoded
    Observable<HttpResult<Object>> setCollection(@FieldMap Map<String, String> params);

    // 点赞
    @POST("/info/infomationLike/isLikeInfomation")
    @FormUrlEncoded
    Observable<HttpResult<Object>> setLikeInformation(@FieldMap Map<String, String> params);

    /**
     * Identical to MineAPI.getUserInfoStatistics.
     */
    @GET("statistics/mediaStatistics/getUserInfoStatistics")
    Observable<HttpResult<UserInfoStatistics>> getUserInfoStatistics(@QueryMap Map<String, String> map);

    /**
     * Identical to NewsDetailAPI.upReadDuration; the duration is sent as a form field, so a number
     * must be turned into a String before it goes into the map.
     */
    @POST("statistics/userReadStatistics/addReadDuration")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> upReadDuration(@FieldMap Map<String, String> map);

}
