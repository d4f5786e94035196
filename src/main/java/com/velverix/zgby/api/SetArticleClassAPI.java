/*
 * Fetches the channels a certified media account may publish under, as a List<Channel>, by a GET
 * built from the map.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.Channel;
import com.velverix.zgby.beans.HttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * The leading slash resolves this path from the host root, not after the base URL's path.
 */
public interface SetArticleClassAPI {

    // 获取文章分类
    @GET("/user/mediaCertification/getCertificationChannelList")
    Observable<HttpResult<List<Channel>>> getChannels(@QueryMap Map<String, String> map);

}
