/*
 * Lists background images for share pictures by GET and records that an article was shared by form
 * POST.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.SharePic;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * getSharePic's path starts with a slash and so resolves from the host root, while
 * saveInfomationShare's relative path is appended to the base URL.
 */
public interface ShareAPI {

    // 获取分享图片
    @GET("/sys/sharedBackground/getSharedBackgroundList")
    Observable<HttpResult<List<SharePic>>> getSharePic(@QueryMap Map<String, String> params);

    // 保存资讯分享
    @POST("info/infomationShare/saveInfomationShare")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> saveInfomationShare(@FieldMap Map<String, String> params);
}
