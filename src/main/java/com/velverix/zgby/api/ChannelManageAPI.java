package com.velverix.zgby.api;

import com.velverix.zgby.beans.Channel;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.beans.PaginationList;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 频道管理接口
 */
public interface ChannelManageAPI {
    //保存用户频道列表
    @FormUrlEncoded
    @POST("info/sourceChannel/saveUserChannel")
    Observable<HttpResult<Boolean>> saveChannels(@FieldMap Map<String, String> params);
    //获取用户频道接口 V3
    @FormUrlEncoded
    @POST("info/channel/getChannelListV3")
    Observable<HttpResult<List<Channel>>> getChannelList(@FieldMap Map<String, String> params);

    //获取频道下的信息列表
    @FormUrlEncoded
    @POST("info/infomation/getInfomationListByChannelId")
    Observable<HttpResult<PaginationList<News>>> getInfomationListByChannelId(@FieldMap Map<String, String> map);

    //评论、消息未读数
    @FormUrlEncoded
    @POST("user/notification/countUnreadByUserId")
    Observable<HttpResult<String>> getUnreadMessage(@FieldMap Map<String, String> map);

    //不喜欢、屏蔽频道
    @FormUrlEncoded
    @POST("info/mask/saveInfomactionMask")
    Observable<HttpResult<Boolean>> maskInfo(@FieldMap Map<String, String> map);


}
