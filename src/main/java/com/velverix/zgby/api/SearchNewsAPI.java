/*
 * Searches articles and videos, loads hot articles as a List<News>, and fetches suggested titles
 * as plain strings.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.beans.SearchList;
import com.velverix.zgby.beans.VideoList;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SearchNewsAPI {
    // 热文搜索
    @POST("info/search/getInfomationList")
    @FormUrlEncoded
    Observable<HttpResult<SearchList>> searchInformationList(@FieldMap Map<String, String> params);

    // 视频搜索
    @POST("info/search/getVideoInfomationList")
    @FormUrlEncoded
    Observable<HttpResult<VideoList>> getVedioSearch(@FieldMap Map<String, String> params);

    // 热门资讯
    @POST("info/infomation/getHotInfomation")
    @FormUrlEncoded
    Observable<HttpResult<List<News>>> getHotInfomation(@FieldMap Map<String, String> params);

    /**
     * Unlike the form POSTs above, this sends its map in the URL query string, and the reply is a
     * bare List<String> of titles with no bean to decode into.
     */
    @GET("info/search/lenovoSearchInfomationIntro")
    Observable<HttpResult<List<String>>> getLenovoTitles(@QueryMap Map<String, String> map);
}
