/*
 * Declares Retrofit form POST calls for a comment thread: loading the replies under a parent
 * comment, posting a comment, and liking, reporting, masking, deleting or blacklisting. Every call
 * sends the caller's map as form fields.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.CommentDetail;
import com.velverix.zgby.beans.HttpResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CommentDetailAPI {

    /**
     * This path has no leading slash, unlike the others here, so Retrofit resolves it against the
     * base URL's path rather than its root.
     */
    @FormUrlEncoded
    @POST("info/reviewer/getReviewerListByParentId")
    Observable<HttpResult<CommentDetail>> getReviewerListByParentId(@FieldMap Map<String, String> paramMap);

    /**
     * The saved comment comes back as the CommentBean type nested in CommentDetail.
     */
    @FormUrlEncoded
    @POST("/info/reviewer/saveReviewer")
    Observable<HttpResult<CommentDetail.CommentBean>>saveComment(@FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST("/info/reviewerLike/reviewerPraise")
    Observable<HttpResult<Boolean>>setPraise(@FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST("/info/reviewer/reportReviewer")
    Observable<HttpResult<Boolean>>reportComments(@FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST("/info/reviewer/maskReviewer")
    Observable<HttpResult<Boolean>>shieldingComments(@FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST("/info/reviewer/delete")
    Observable<HttpResult<Boolean>>deleteComments(@FieldMap Map<String, String> paramMap);


    @FormUrlEncoded
    @POST("/user/blacklist/addBlacklist")
    Observable<HttpResult<Boolean>>toblackComments(@FieldMap Map<String, String> paramMap);
}
