package com.velverix.zgby.api;

import com.velverix.zgby.beans.Feedback;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.OssData;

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
 * 设置页面
 */
public interface FeedbackAPI {

    //保存反馈意见
    @FormUrlEncoded
    @POST("sys/feedback/saveFeedback")
    Observable<HttpResult<Boolean>> saveFeedback(@FieldMap Map<String, String> params);

    //获取反馈列表
    @GET("sys/feedback/getFeedbackList")
    Observable<HttpResult<Feedback>> getFeedbackList(@QueryMap Map<String, String> params);
    //去除反馈
    @DELETE("sys/feedback/removeFeedbackById")
    Observable<HttpResult<Boolean>> removeFeedbackById(@QueryMap Map<String, String> params);

    //发布文章
    //保存自媒体信息
    @FormUrlEncoded
    @POST("/info/mediaInfomation/saveMediaInfomation")
    Observable<HttpResult<Boolean>> publishArticle(@FieldMap Map<String, String> map);
    //编辑文章
    //更新自媒体信息
    @FormUrlEncoded
    @PUT("/info/mediaInfomation/updateMediaInfomation")
    Observable<HttpResult<Boolean>> editorArticle(@FieldMap Map<String, String> map);

    /**
     * 2.获取oss上传文件的签名Token
     *
     */
    @FormUrlEncoded
    @POST("sys/oss/getOssToken")
    Observable<HttpResult<OssData>> getOssToken(@FieldMap Map<String, String> map);
}
