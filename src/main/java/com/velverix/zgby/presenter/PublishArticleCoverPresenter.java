/*
 * Backs the article cover screen with three actions: submitting feedback through FeedbackModel,
 * fetching OssData, and opening a dialog where the user picks an image by camera or gallery. The
 * two network calls follow the shared pattern: a listener wrapped in a ProgressSubscriber bound to
 * the activity, with success forwarded to onGetDataSuccess under the method name as tag. The
 * picture dialog talks only to the dialog helper and PictureSelectorUtil and never touches the
 * model.
 */
package com.velverix.zgby.presenter;

import com.velverix.zgby.activities.publish.PublishArticleCoverActivity;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.OssData;
import com.velverix.zgby.model.FeedbackModel;
import com.velverix.zgby.util.PictureSelectorUtil;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.util.popwindow.EditSystemDialogFragmentHelper;
import com.velverix.zgby.util.popwindow.IDialogResultListener;

/**
 * 封面 Presenter
 */
public class PublishArticleCoverPresenter extends BasePresenter<PublishArticleCoverActivity, FeedbackModel> {

    public PublishArticleCoverPresenter(PublishArticleCoverActivity view) { //P层要持有V的引用
        super(view);
        mModel = new FeedbackModel(); //初始化Model层
    }

    /**
     * 保存意见反馈信息
     */
    public void saveFeedback(String type,String content,String iphone, String email, String picture) {
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> httpResult) {
                super.onSuccess(httpResult);
                mView.onGetDataSuccess(httpResult.getData(), "saveFeedback");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                mView.onGetDataError("saveFeedback");
            }
        };
        // Both outcomes reach the view: success as the Boolean under "saveFeedback", failure
        // through onGetDataError with the same tag.
        ProgressSubscriber<HttpResult<Boolean>> progressSubscriber = new ProgressSubscriber<>(listener, mView, false, false, false);
        mModel.saveFeedback(type,content,iphone,email, picture, progressSubscriber);
    }

    public void getOssToken() {
        AbstractSubscriberListener<HttpResult<OssData>> listener = new AbstractSubscriberListener<HttpResult<OssData>>() {
            @Override
            public void onSuccess(HttpResult<OssData> httpResult) {
                super.onSuccess(httpResult);
                mView.onGetDataSuccess(httpResult.getData(), "getOssToken");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                // Only a "400" failure is surfaced, as a toast of the server's message; other
                // codes get only the base handling, and the view is not told of any failure.
                if ("400".equals(code)) {
                    //参数有误
                    ToastUtils.showBlackToast(message);
                }
            }
        };
        ProgressSubscriber<HttpResult<OssData>> progressSubscriber = new ProgressSubscriber<>(listener, mView, false);
        mModel.getOssToken(progressSubscriber);
    }
    /**
     * 显示本地选图对话框
     */
    public void showUserPicDialog() {
        // The dialog is shown on the activity's support fragment manager, so this method must be
        // called while the activity can still commit fragments.
        EditSystemDialogFragmentHelper.showUserPicDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String data) {
                // The dialog result is parsed as an integer: "0" opens the camera and "1" the
                // gallery. Any other number does nothing, while non-numeric text would throw
                // NumberFormatException inside this callback.
                switch (Integer.parseInt(data)) {
                    case 0:
                        PictureSelectorUtil.startCamara(mView,5,3);
                        break;
                    case 1:
                        PictureSelectorUtil.openGallery(mView,5,3);
                        break;
                }
            }
        },true);
    }
}
