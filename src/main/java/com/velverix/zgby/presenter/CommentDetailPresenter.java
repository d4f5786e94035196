/*
 * Connects the comment detail screen to its model: each public method builds a callback listener,
 * wraps it in a ProgressSubscriber bound to the view, and passes that subscriber with its
 * arguments to the matching CommentDetailModel call. Results go back through the view's
 * onGetDataSuccess with a string tag named after the operation, so the screen tells replies apart
 * by that tag. Loading the detail reports both server and network failures through onGetDataError.
 * Liking and posting show a toast only for server code "400". Reporting, deleting, shielding and
 * blocking leave failures to the base listener. The model is created in the constructor; the view
 * comes from BasePresenter.
 */
package com.velverix.zgby.presenter;

import com.velverix.zgby.activities.news.CommentDetailActivity;
import com.velverix.zgby.beans.CommentDetail;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.requestbean.AddCommentRequestBean;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.model.CommentDetailModel;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

/**
 * 功能描述：评论详情页面中间层
 */

public class CommentDetailPresenter extends BasePresenter<CommentDetailActivity,CommentDetailModel> {
    public CommentDetailPresenter(CommentDetailActivity view) {
        super(view);
        mModel = new CommentDetailModel();
    }

    /**
     * Loads one page of a comment's detail. A server failure and a network error both reach
     * onGetDataError with the same "getCommentDetail" tag, so the view cannot tell them apart.
     */
    public void getCommentDetail(String id, int pageIndex, int pageSize) {
        AbstractSubscriberListener<HttpResult<CommentDetail>> listener = new AbstractSubscriberListener<HttpResult<CommentDetail>>() {
            @Override
            public void onSuccess(HttpResult<CommentDetail> data) {
                super.onSuccess(data);
                mView.onGetDataSuccess(data.getData(),"getCommentDetail");
            }

            @Override
            public void onFailure(String errCode, String msg) {
                mView.onGetDataError("getCommentDetail");
            }

            @Override
            public void onNetWorkError(Throwable e) {
                mView.onGetDataError("getCommentDetail");
            }
        };
        // The model only receives the subscriber, so the listener must be wrapped here before the
        // request is made.
        ProgressSubscriber<HttpResult<Void>> subscriber = new ProgressSubscriber<>(listener, mView,false);
        mModel.getCommentDetail(id,pageIndex, pageSize, subscriber);
    }

    /**
     * 点赞
     * @param commentId
     */
    public void setPraise(String commentId){
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> data) {
                super.onSuccess(data);
                mView.onGetDataSuccess(data.getData(),"setPraise");
            }

            @Override
            public void onFailure(String errCode, String msg) {
                // Only code "400" shows the server message. Any other code is dropped silently,
                // because this override does not call the base onFailure.
                if("400".equals(errCode)){
                    ToastUtils.showBlackToast(msg);
                }
            }
        };
        ProgressSubscriber<HttpResult<Void>> subscriber = new ProgressSubscriber<>(listener, mView,false);
        mModel.setPraise(commentId, subscriber);
    }

    /**
     * 发表评论
     * @param requestBean
     */
    public void setComment(AddCommentRequestBean requestBean){
        AbstractSubscriberListener<HttpResult<CommentDetail.CommentBean>> listener = new AbstractSubscriberListener<HttpResult<CommentDetail.CommentBean>>() {
            @Override
            public void onSuccess(HttpResult<CommentDetail.CommentBean> data) {
                super.onSuccess(data);
                mView.onGetDataSuccess(data.getData(),"setComment");
            }

            @Override
            public void onFailure(String errCode, String msg) {
                // Same rule as for liking: only "400" shows a toast, and other failure codes
                // produce no feedback here.
                if("400".equals(errCode)){
                    ToastUtils.showBlackToast(msg);
                }
            }
        };
        ProgressSubscriber<HttpResult<Void>> subscriber;
        // The subscriber gets one extra false argument when no user is logged in. The listener and
        // the model call are the same either way.
        if(Session.isLogin()){
            subscriber = new ProgressSubscriber<>(listener, mView,false);
        }else {
            subscriber = new ProgressSubscriber<>(listener, mView,false,false);
        }
        mModel.setComment(requestBean, subscriber);
    }

    /**
     * 在评论多条信息接口 上加 举报评论
     * @param id
     */
    public void reportComments(String id){
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> data) {
                super.onSuccess(data);
                mView.onGetDataSuccess(data.getData(),"reportComments");
            }

            @Override
            public void onFailure(String errCode, String msg) {
                // This override only delegates, so the base listener's default failure handling
                // applies here, unlike liking and posting.
                super.onFailure(errCode, msg);
            }
        };
        // Reporting, deleting, shielding and blocking all build the same six-argument subscriber.
        // Only the model call and the tag passed to the view differ.
        ProgressSubscriber<HttpResult<Void>> subscriber = new ProgressSubscriber<>(listener, mView,false,false,false,true);
        mModel.reportComments(id, subscriber);
    }

    /**
     * 在评论多条信息接口 上加 删除评论接口
     * @param ids
     */
    public void deleteComments(String ids){
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> data) {
                super.onSuccess(data);
                mView.onGetDataSuccess(data.getData(),"deleteComments");
            }

            @Override
            public void onFailure(String errCode, String msg) {
                super.onFailure(errCode, msg);
            }
        };
        ProgressSubscriber<HttpResult<Void>> subscriber = new ProgressSubscriber<>(listener, mView,false,false,false,true);
        mModel.deleteComments(ids, subscriber);
    }

    /**
     * 在评论多条信息接口 上加 【屏蔽接口】
     * @param infomationReviewerId
     */
    public void shieldingComments(String infomationReviewerId){
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> data) {
                super.onSuccess(data);
                mView.onGetDataSuccess(data.getData(),"shieldingComments");
            }

            @Override
            public void onFailure(String errCode, String msg) {
                super.onFailure(errCode, msg);
            }
        };
        ProgressSubscriber<HttpResult<Void>> subscriber = new ProgressSubscriber<>(listener, mView,false,false,false,true);
        mModel.shieldingComments(infomationReviewerId, subscriber);
    }

    /**
     * 在评论多条信息接口 上加 【拉黑接口】
     * @param userId
     */
    public void toblackComments(String userId){
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> data) {
                super.onSuccess(data);
                mView.onGetDataSuccess(data.getData(),"toblackComments");
            }

            @Override
            public void onFailure(String errCode, String msg) {
                super.onFailure(errCode, msg);
            }
        };
        ProgressSubscriber<HttpResult<Void>> subscriber = new ProgressSubscriber<>(listener, mView,false,false,false,true);
        mModel.toblackComments(userId, subscriber);
    }

    /**
     * Adds nothing of its own; cleanup is left to BasePresenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
