/*
 * Backs the feedback form: it submits a feedback entry, fetches an upload token, and opens a
 * picture source chooser for attaching an image. Results go back to the view through
 * onGetDataSuccess or onGetDataError with a string tag naming the request. Every request goes
 * through FeedbackModel wrapped in a ProgressSubscriber.
 */
package com.velverix.zgby.presenter;

import com.velverix.zgby.activities.mine.PublishFeedbackActivity;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.OssData;
import com.velverix.zgby.model.FeedbackModel;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.util.PictureSelectorUtil;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.util.popwindow.EditSystemDialogFragmentHelper;
import com.velverix.zgby.util.popwindow.IDialogResultListener;

public class PublishFeedbackPresenter extends BasePresenter<PublishFeedbackActivity, FeedbackModel> {
    public PublishFeedbackPresenter(PublishFeedbackActivity view) {
        super(view);
        mModel = new FeedbackModel();
    }

    /**
     * Sends all feedback fields in one request, with pic passed to the model unchanged. Any
     * success payload, false or null included, is forwarded to the view, so the view has to check
     * the Boolean itself.
     */
    public void saveFeedback(String type, String content, String phone, String email, String pic) {
        AbstractSubscriberListener<HttpResult<Boolean>> subscriberListener = new AbstractSubscriberListener<HttpResult<Boolean>>(){
            @Override
            public void onSuccess(HttpResult<Boolean> stringHttpResult) {
                super.onSuccess(stringHttpResult);
                mView.onGetDataSuccess(stringHttpResult.getData(), "saveFeedback");
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Failure hands the view only the tag, not the code or message, so the view cannot
                // show the server's reason from this call.
                mView.onGetDataError("saveFeedback");
            }
        };

        ProgressSubscriber<HttpResult<Boolean>> subscriber = new ProgressSubscriber<>(subscriberListener, mView, false, false, false);
        mModel.saveFeedback(type, content, phone, email, pic, subscriber);
    }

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
                // Only code "400" produces a toast with the server message; other codes are not
                // shown by this listener.
                if ("400".equals(code)) {
                    ToastUtils.showBlackToast(msg);
                }
            }
        };

        // Logs a fixed message before each token request; it carries no request data.
        LogUtils.e("查看网络", "PublishFeedbackPresenter");
        ProgressSubscriber<HttpResult<OssData>> subscriber = new ProgressSubscriber<>(subscriberListener, mView, false);
        mModel.getOssToken(subscriber);
    }

    public void showUserPicDialog() {
        EditSystemDialogFragmentHelper.showUserPicDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {

                // "0" opens the camera and "1" the gallery, both without cropping, and other
                // values are ignored. A non-numeric result makes parseInt throw.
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
