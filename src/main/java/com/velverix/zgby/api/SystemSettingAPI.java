package com.velverix.zgby.api;

import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.InitApp;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * des: 系统设置接口
 */
public interface SystemSettingAPI {

    /**
     * 登出
     */
    @POST("user/user/logOut")
    @FormUrlEncoded
    Observable<HttpResult<Void>> logout(@FieldMap Map<String, String> map);

    /**
     * 获取应用初始化数据
     */
    @FormUrlEncoded
    @POST("/sys/init/initApp")
    Observable<HttpResult<InitApp>> getInitAppData(@FieldMap Map<String, String> params);
}
