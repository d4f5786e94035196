package com.velverix.zgby.api;

import com.velverix.zgby.beans.AdverBean;
import com.velverix.zgby.beans.Guest;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.InitApp;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * APP初始化数据请求
 */
public interface InitAppAPI {
    /*请求初始化数据*/
    @FormUrlEncoded
    @POST("/sys/init/initApp")
    Observable<HttpResult<InitApp>> getInitAppData(@FieldMap Map<String, String> map);

    //游客登录
    @FormUrlEncoded
    @POST("/user/user/touristsLogin")
    Observable<HttpResult<Guest>> guestLogin(@FieldMap Map<String, String> params);

    //获取广告信息
    @GET("/sys/advertPicture/getAdvertPicture")
    Observable<HttpResult<AdverBean>> getAdvertis(@QueryMap Map<String, String> map);
}
