/*
 * Drives the article publishing screen: it fetches an upload token for the view, submits either an
 * edit of an existing article or a new article, and opens a picture source chooser. Both submit
 * paths follow one pattern. They set the progress dialog text from the draft flag, show the
 * dialog, and send the request through FeedbackModel, and the callbacks hide the dialog on
 * success, failure, network error and cancel. A confirmed non-draft submission navigates to
 * MySessionActivity with the signed-in user's id and media id, while a confirmed draft only shows
 * a short toast. Server failures show a toast only when the code is "400".
 */
package com.velverix.zgby.presenter;

import com.velverix.zgby.activities.mine.media.MySessionActivity;
import com.velverix.zgby.activities.publish.PublishArticleActivity;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.IssueBean;
import com.velverix.zgby.beans.OssData;
import com.velverix.zgby.beans.UserAndMediaId;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.model.FeedbackModel;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.PictureSelectorUtil;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.util.popwindow.EditSystemDialogFragmentHelper;
import com.velverix.zgby.util.popwindow.IDialogResultListener;

public class PublishArticlePresenter extends BasePresenter<PublishArticleActivity, FeedbackModel> {

    public PublishArticlePresenter(PublishArticleActivity view) {
        super(view);
        // Every request method below calls mModel, so each depends on this assignment having run
        // in the constructor.
        mModel  = new FeedbackModel();
    }

    /**
     * Requests the upload token and hands the payload to the view's onGetDataSuccess with the tag
     * "getOssToken" as the key identifying this result.
     */
    public void getOssToken() {
        AbstractSubscriberListener<HttpResult<OssData>> subscriberListener = new AbstractSubscriberListener<HttpResult<OssData>>(){
            @Override
            public void onSuccess(HttpResult<OssData> stringHttpResult) {
                super.onSuccess(stringHttpResult);
                mView.onGetDataSuccess(stringHttpResult.getData(), "getOssToken");
            }
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Only code "400" shows the server message as a toast; any other code gets no
                // toast from this listener beyond what the base class does.
                if ("400".equals(code)) {
                    ToastUtils.showBlackToast(msg);
                }
            }
        };
        ProgressSubscriber<HttpResult<OssData>> subscriber = new ProgressSubscriber<>(subscriberListener, mView, false);
        mModel.getOssToken(subscriber);
    }

    /**
     * Saves or publishes an edit of the article identified by anid, where temporary true means a
     * draft save. The flag picks the dialog text, is sent to the server, and decides whether
     * success navigates away.
     */
    public void editorArticle(String anid, String content, boolean temporary, String img) {

        if (temporary) {

            // The message is set before show() so the dialog opens with the text for this kind of
            // request.
            mView.getProgressDialog().setMessage("文章保存中...");
        } else {
            mView.getProgressDialog().setMessage("文章发布中...");
        }
        mView.getProgressDialog().show();

        AbstractSubscriberListener<HttpResult<Boolean>> subscriberListener = new AbstractSubscriberListener<HttpResult<Boolean>>(){
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                super.onSuccess(result);
                // Each of the four callbacks in this listener hides the dialog before anything
                // else, so it does not stay up once the request has ended, whatever the outcome.
                mView.getProgressDialog().hide();
                // A false or null payload only hides the dialog, with no toast and no navigation.
                if (Boolean.TRUE.equals(result.getData())) {
                    if (temporary) {
                        ToastUtils.showBlackToast("保存成功", 1000);
                    } else {
                        ToastUtils.showBlackToast("发布成功", 1000);

                        // The user id and media id are read from Session.user when the callback
                        // runs, not when the request was sent.
                        UserAndMediaId userAndMediaId = new UserAndMediaId();
                        userAndMediaId.setUserId(Session.user.getId());
                        userAndMediaId.setMediaId(Session.user.getMediaId());
                        IntentUtils.gotoActivityWithDataTop(mView, MySessionActivity.class, userAndMediaId);
                    }
                }
            }
            @Override
            public void onNetWorkError(Throwable e) {
                super.onNetWorkError(e);
                mView.getProgressDialog().hide();
            }
            @Override
            public void onCancel() {
                super.onCancel();
                mView.getProgressDialog().hide();
            }
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                mView.getProgressDialog().hide();
                if ("400".equals(code)) {
                    ToastUtils.showBlackToast(msg);
                }
            }
        };
        ProgressSubscriber<HttpResult<Boolean>> subscriber = new ProgressSubscriber<>(subscriberListener, mView, false);
        // The same request serves both draft save and publish, since temporary is passed through
        // to the model.
        mModel.editAtricle(subscriber,anid,content,temporary,img);
    }


    /**
     * Same flow as editorArticle, but for a new article described by IssueBean. Here ifCaogao
     * plays the role of temporary: it selects the draft message and skips navigation on success.
     */
    public void publishArticle(IssueBean issue, boolean ifCaogao) {
        if (ifCaogao) {
            mView.getProgressDialog().setMessage("文章保存中...");
        } else {
            mView.getProgressDialog().setMessage("文章发布中...");
        }
        mView.getProgressDialog().show();

        AbstractSubscriberListener<HttpResult<Boolean>> subscriberListener = new AbstractSubscriberListener<HttpResult<Boolean>>(){
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                super.onSuccess(result);
                mView.getProgressDialog().hide();
                if (Boolean.TRUE.equals(result.getData())) {
                    if (ifCaogao) {
                        ToastUtils.showBlackToast("保存成功", 1000);
                    } else {
                        ToastUtils.showBlackToast("发布成功", 1000);

                        UserAndMediaId userAndMediaId = new UserAndMediaId();
                        userAndMediaId.setUserId(Session.user.getId());
                        userAndMediaId.setMediaId(Session.user.getMediaId());
                        // Only a confirmed non-draft publish reaches this navigation; a draft save
                        // stays on the current screen after its toast.
                        IntentUtils.gotoActivityWithDataTop(mView, MySessionActivity.class, userAndMediaId);
                    }
                }
            }
            @Override
            public void onNetWorkError(Throwable e) {
                super.onNetWorkError(e);
                mView.getProgressDialog().hide();
            }
            @Override
            public void onCancel() {
                super.onCancel();
                mView.getProgressDialog().hide();
            }
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                mView.getProgressDialog().hide();
                if ("400".equals(code)) {
                    ToastUtils.showBlackToast(msg);
                }
            }
        };
        ProgressSubscriber<HttpResult<Boolean>> subscriber = new ProgressSubscriber<>(subscriberListener, mView, false);
        mModel.publicAtricle(subscriber, issue);
    }

    /**
     * Shows the photo source chooser, which returns the choice as a numeric string. "0" opens the
     * camera and "1" the gallery, both without cropping, and any other number does nothing. A
     * result that is not a decimal integer makes Integer.parseInt throw NumberFormatException.
     */
    public void showUserPicDialog() {
        EditSystemDialogFragmentHelper.showUserPicDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {

                switch (Integer.parseInt(result)) {
                    case 0: //拍照
                        PictureSelectorUtil.startCamaraNoCrop(mView);
                        break;
                    case 1:  //相册
                        PictureSelectorUtil.openGalleryNoCrop(mView);
                        break;
                    default:
                        break;
                }
            }
        }, true);
    }
}
