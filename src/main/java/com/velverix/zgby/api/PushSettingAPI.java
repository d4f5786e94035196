/*
 * Reads the user's settings as one PushSetting bean by GET and saves them with a form POST that
 * reports success as a Boolean.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.PushSetting;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface PushSettingAPI {
    @GET("user/settings/getUserSettingsList")
    Observable<HttpResult<PushSetting>> getUserSettingsList(@QueryMap Map<String, String> map);

    /**
     * Each value must already be a String in the map; Retrofit rejects null keys or values when
     * building the form.
     */
    @POST("user/settings/saveUserSettings")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> saveUserSettings(@FieldMap Map<String, String> map);
}
