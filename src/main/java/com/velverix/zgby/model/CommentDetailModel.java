/*
 * Wraps the comment actions on a post: listing comments, liking, posting, deleting, reporting and
 * hiding a comment, and blacklisting a user. Every method except setComment builds a signed map
 * with one to three keys; setComment turns a request bean into the map instead. No method returns
 * the Subscription, so results reach the caller only through the observer.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.CommentDetailAPI;
import com.velverix.zgby.beans.requestbean.AddCommentRequestBean;
import com.velverix.zgby.util.HttpParamUtils;

import java.util.Map;

import rx.Observer;

public class CommentDetailModel extends BaseModel<CommentDetailAPI>{

    public CommentDetailModel() {
        super(CommentDetailAPI.class);
    }

    /**
     *  精彩评论列表
     * @param infomationId
     */
    public void getCommentDetail(String infomationId, int page, int pageSize, Observer observer) {
        Map params;
        String[] key = {"id","pageNum","pageSize"};
        // infomationId is sent under the key id, not under infomationId.
        Object[] value = {infomationId, page,pageSize};
        params = this.getParams(key, value);
        mHttpMethods.toSubscriber(mAPI.getReviewerListByParentId(params),observer);
    }
    /**
     *  点赞
     * @param infomationReviewerId
     */
    public void setPraise(String infomationReviewerId, Observer observer) {
        Map params;
        String[] key = {"infomationReviewerId"};
        Object[] value = {infomationReviewerId};
        params = this.getParams(key, value);
        mHttpMethods.toSubscriber(mAPI.setPraise(params),observer);
    }
    /**
     *  评论
     * @param requestBean
     * @param observer
     */
    public void setComment(AddCommentRequestBean requestBean, Observer observer) {
        Map params;
        try {
            // If reading the bean fails, the comment is not sent and the observer receives
            // nothing.
            params = HttpParamUtils.objectToMap(requestBean);
            mHttpMethods.toSubscriber(mAPI.saveComment(params),observer);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除评论
     * @param infomationReviewerId
     * @param observer
     */
    public void deleteComments(String infomationReviewerId, Observer observer) {
        Map params;
        String[] key = {"ids"};
        // The single id string is sent under the key ids.
        Object[] value = {infomationReviewerId};
        params = this.getParams(key, value);
        mHttpMethods.toSubscriber(mAPI.deleteComments(params),observer);
    }
    /**
     * 举报评论
     * @param infomationReviewerId
     * @param observer
     */
    public void reportComments(String infomationReviewerId, Observer observer) {
        Map params;
        String[] key = {"infomationReviewerId"};
        Object[] value = {infomationReviewerId};
        params = this.getParams(key, value);
        mHttpMethods.toSubscriber(mAPI.reportComments(params),observer);
    }

    /**
     * 屏蔽评论
     * @param infomationReviewerId
     * @param observer
     */
    public void shieldingComments(String infomationReviewerId, Observer observer) {
        Map params;
        // Report and hide send the same single key and differ only in the endpoint.
        String[] key = {"infomationReviewerId"};
        Object[] value = {infomationReviewerId};
        params = this.getParams(key, value);
        mHttpMethods.toSubscriber(mAPI.shieldingComments(params),observer);
    }
    /**
     * 拉黑评论
     * @param userId
     * @param observer
     */
    public void toblackComments(String userId, Observer observer) {
        Map params;
        String[] key = {"userId"};
        // Keyed by userId rather than by a comment id, unlike the other actions in this class.
        Object[] value = {userId};
        params = this.getParams(key, value);
        mHttpMethods.toSubscriber(mAPI.toblackComments(params),observer);
    }
}
