package com.velverix.zgby.api;

import com.velverix.zgby.beans.BindStatus;
import com.velverix.zgby.beans.GetUserInfo;
import com.velverix.zgby.beans.Guest;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.OssData;
import com.velverix.zgby.beans.ReadTimeAndPank;
import com.velverix.zgby.beans.SignInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 编辑页面
 */

public interface EditDataAPI {
    //更新个人信息
    @FormUrlEncoded
    @POST("user/user/updateMyInfo")
    Observable<HttpResult<Object>> saveUserInfo(@FieldMap Map<String, String> map);

    //获取个人信息
    @FormUrlEncoded
    @POST("user/user/getMyInfo")
    Observable<HttpResult<GetUserInfo>> getUserInfo(@FieldMap Map<String, String> map);

    //游客登录
    @FormUrlEncoded
    @POST("/user/user/touristsLogin")
    Observable<HttpResult<Guest>> guestLogin(@FieldMap Map<String, String> params);

    //获取阅读时长以及排名
    @GET("statistics/userReadStatistics/getMyReadDurationAndRanking")
    Observable<HttpResult<ReadTimeAndPank>> getReadTimeAndRank(@QueryMap Map<String, String> map);

    //获取签到信息
    @GET("user/signIn/getSignInList")
    Observable<HttpResult<List<SignInfo>>> getSignInfo(@QueryMap Map<String, String> map);

    //添加签到
    @FormUrlEncoded
    @POST("user/signIn/addSignIn")
    Observable<HttpResult<Boolean>> addSignIn(@FieldMap Map<String, String> map);

    /**
     * 1. 获取绑定结果的信息
     *
     * @return BindStatus
     */
    @FormUrlEncoded
    @POST("user/user/getBindStatus")
    Observable<HttpResult<BindStatus>> getBindStatus(@FieldMap Map<String, String> map);

    /**
     * 2.获取oss上传文件的签名Token
     */
    @FormUrlEncoded
    @POST("sys/oss/getOssToken")
    Observable<HttpResult<OssData>> getUploadFileData(@FieldMap Map<String, String> map);

    /**
     * 退出登录的请求接口
     */
    @FormUrlEncoded
    @POST("user/user/logOut")
    Observable<HttpResult<Void>> logout(@FieldMap Map<String, String> map);
}
