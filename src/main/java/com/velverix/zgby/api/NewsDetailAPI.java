/*
 * Backs the article detail screen, grouped as loading content (article or hot-topic detail,
 * recommendations), moderation (report and mask reasons and submissions, actions on single
 * comments), comments (paged list, total count, barrage list, saving), and user actions and
 * tracking (collect, like, follow, read history, play count, read duration). getHotspotDetail is
 * the one GET, sending its map as a query string; every other method sends a form-encoded POST
 * body.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.Barrage;
import com.velverix.zgby.beans.CommentList;
import com.velverix.zgby.beans.HotspotDetail;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.MaskReason;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.beans.NewsDetail;
import com.velverix.zgby.beans.ReportReason;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Paths beginning with a slash are resolved by Retrofit from the host root and replace any path in
 * the base URL, while the others are appended to it, and both forms appear here.
 * getReviewerTotalCountByInfomationId decodes the count as an Integer, so if HttpResult holds no
 * value it is null and unboxing it throws NullPointerException.
 */
public interface NewsDetailAPI {

    // 资讯详情
    @POST("info/infomation/getInfomationDetailById")
    @FormUrlEncoded
    Observable<HttpResult<NewsDetail>> getInfomationDetailById(@FieldMap Map<String, String> params);

    // 热点详情
    @GET("info/hot/getHotDetailById")
    Observable<HttpResult<HotspotDetail>> getHotspotDetail(@QueryMap Map<String, String> params);

    // 资讯推荐
    @POST("info/infomation/getRecommendInfomationListByIntro")
    @FormUrlEncoded
    Observable<HttpResult<List<News>>> getRecommentList(@FieldMap Map<String, String> params);

    // 举报原因获取
    @POST("sys/reportCause/getReportCauseList")
    @FormUrlEncoded
    Observable<HttpResult<List<ReportReason>>> getReportReason(@FieldMap Map<String, String> params);

    // 资讯举报
    @POST("/info/infomationReport/saveInfomationReport")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> reportInformation(@FieldMap Map<String, String> params);

    // 屏蔽原因获取
    @POST("sys/maskCause/getMaskCauseList")
    @FormUrlEncoded
    Observable<HttpResult<List<MaskReason>>> getMaskReason(@FieldMap Map<String, String> params);

    // 资讯屏蔽
    @POST("/info/mask/saveInfomactionMask")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> forbiddenInformation(@FieldMap Map<String, String> params);

    // 评论列表获取
    @POST("/info/reviewer/getReviewerListByInfomationId")
    @FormUrlEncoded
    Observable<HttpResult<CommentList>> getReviewerListByInfomationId(@FieldMap Map<String, String> params);

    // 评论总数
    @POST("/info/reviewer/countByInfomationId")
    @FormUrlEncoded
    Observable<HttpResult<Integer>> getReviewerTotalCountByInfomationId(@FieldMap Map<String, String> params);

    // 弹幕获取
    @POST("/info/reviewer/getBarrageReviewerListByInfomationId")
    @FormUrlEncoded
    Observable<HttpResult<Barrage>> getBarrageList(@FieldMap Map<String, String> params);

    // 评论点赞
    @POST("/info/reviewerLike/reviewerPraise")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> setPraise(@FieldMap Map<String, String> params);

    // 举报评论
    @POST("/info/reviewer/reportReviewer")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> reportComments(@FieldMap Map<String, String> params);

    // 屏蔽评论
    @POST("/info/reviewer/maskReviewer")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> shieldingComments(@FieldMap Map<String, String> params);

    // 拉黑评论
    @POST("/user/blacklist/addBlacklist")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> toblackComments(@FieldMap Map<String, String> params);

    // 删除评论
    @POST("/info/reviewer/delete")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> deleteComments(@FieldMap Map<String, String> params);

    // 保存评论
    @POST("/info/reviewer/saveReviewer")
    @FormUrlEncoded
    Observable<HttpResult<CommentList.CommentFirstLevel>> saveComment(@FieldMap Map<String, String> params);

    // 收藏
    @POST("/info/infomationCollection/saveMyCollection")
    @FormUrlEncoded
    Observable<HttpResult<Object>> setCollection(@FieldMap Map<String, String> params);

    // 点赞
    @POST("/info/infomationLike/isLikeInfomation")
    @FormUrlEncoded
    Observable<HttpResult<Object>> setLikeInformation(@FieldMap Map<String, String> params);

    // 添加关注
    @POST("user/userFans/mediaAtten")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> setFollowMeida(@FieldMap Map<String, String> params);

    // 保存阅读记录
    @POST("info/infomationReadHistory/saveReadHistory")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> saveReadInformation(@FieldMap Map<String, String> params);

    // 视频播放量
    @POST("info/infomation/saveVideoPlayCount")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> saveVideoPlayCount(@FieldMap Map<String, String> params);

    /**
     * Same path and signature as MySessionAPI.upReadDuration, so a change to the endpoint must be
     * mirrored there; like every POST here, its map goes out as form fields.
     */
    @POST("statistics/userReadStatistics/addReadDuration")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> upReadDuration(@FieldMap Map<String, String> map);

}
