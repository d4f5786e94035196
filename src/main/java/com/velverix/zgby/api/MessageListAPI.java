/*
 * Fetches a page of notifications by form POST, removes all or selected notifications with DELETE
 * calls, and saves a comment.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.CommentDetail;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.Message;
import com.velverix.zgby.beans.PaginationList;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MessageListAPI {
    @POST("user/notification/getNotificationList")
    @FormUrlEncoded
    Observable<HttpResult<PaginationList<Message>>> getMessageList(@FieldMap Map<String, String> params);

    @DELETE("user/notification/removeAllMyNotification")
    Observable<HttpResult<Boolean>> clearAllMessage(@QueryMap Map<String, String> params);

    @DELETE("user/notification/removeMyNotificationByIds")
    Observable<HttpResult<Boolean>> deleteMessage(@QueryMap Map<String, String> params);

    /**
     * NewsDetailAPI posts to this same path but decodes the reply as
     * CommentList.CommentFirstLevel, while this one uses CommentDetail.CommentBean, so both beans
     * must fit the server's reply.
     */
    @POST("/info/reviewer/saveReviewer")
    @FormUrlEncoded
    Observable<HttpResult<CommentDetail.CommentBean>> saveComment(@FieldMap Map<String, String> params);
}
