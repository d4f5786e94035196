package com.velverix.zgby.api;

import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.beans.PaginationList;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 历史记录
 */
public interface HistoryCollectionAPI {
    //获取浏览历史
    @FormUrlEncoded
    @POST("info/infomationReadHistory/getReadHistoryListByUserId")
    Observable<HttpResult<PaginationList<News>>> getReadHistoryList(@FieldMap Map<String, String> params);

    //删除全部历史记录
    @DELETE("info/infomationReadHistory/removeAllReadHistory")
    Observable<HttpResult<Boolean>> clearReadHistory(@QueryMap Map<String, String> params);

    //删除单个历史记录
    @DELETE("info/infomationReadHistory/removeReadHistoryById")
    Observable<HttpResult<Boolean>> removeReadHistoryById(@QueryMap Map<String, String> params);
    //获取个人收藏
    @FormUrlEncoded
    @POST("info/infomationCollection/getMyCollectionListByUserId")
    Observable<HttpResult<PaginationList<News>>> getCollectionList(@FieldMap Map<String, String> params);

    //删除全部收藏
    @DELETE("info/infomationCollection/removeAllMyCollection")
    Observable<HttpResult<Boolean>> clearCollection(@QueryMap Map<String, String> map);

    //删除单个收藏
    @DELETE("info/infomationCollection/removeMyCollectionById")
    Observable<HttpResult<Boolean>> removeCollectionById(@QueryMap Map<String, String> map);
}
