package com.velverix.zgby.api;

import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.beans.PaginationList;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 我的发布界面
 */
public interface DraftsAPI {
    /*删除文章*/
    @DELETE("info/infomation/delete")
    Observable<HttpResult<Boolean>> deleteMyPublishInfo(@QueryMap Map<String, String> map);

    /*获取草稿*/
    @GET("/info/mediaInfomation/getDraftMediaInfomationList")
    Observable<HttpResult<PaginationList<News>>> getDrafts(@QueryMap Map<String, String> map);
}
