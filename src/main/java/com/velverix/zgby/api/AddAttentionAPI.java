/*
 * Declares one Retrofit GET that fetches a list of channels, sending the caller's map entries as
 * URL query parameters.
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
 * 获取频道列表
 */

public interface AddAttentionAPI {
    @GET("info/sourceChannel/getSourceChannelList")
    Observable<HttpResult<List<Channel>>> getChannels(@QueryMap Map<String, String> map);
}
