/*
 * Backs the video cover screen: it fetches an upload token for the view and opens a picture source
 * chooser for the cover image. The token result reaches the view through onGetDataSuccess tagged
 * "getOssToken", and server failures show a toast only for code "400".
 */
package com.velverix.zgby.presenter;

import com.velverix.zgby.activities.publish.PublishVideoCoverActivity;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.OssData;
import com.velverix.zgby.model.FeedbackModel;
import com.velverix.zgby.util.PictureSelectorUtil;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.util.popwindow.EditSystemDialogFragmentHelper;
import com.velverix.zgby.util.popwindow.IDialogResultListener;

public class PublishVideoCoverPresenter  extends BasePresenter<PublishVideoCoverActivity, FeedbackModel>{
    public PublishVideoCoverPresenter(PublishVideoCoverActivity view) {
        super(view);
        mModel  = new FeedbackModel();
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
                // Codes other than "400" get no toast from this listener.
                if ("400".equals(code)) {
                    ToastUtils.showBlackToast(msg);
                }
            }
        };


        ProgressSubscriber<HttpResult<OssData>> subscriber = new ProgressSubscriber<>(subscriberListener, mView, false);
        mModel.getOssToken(subscriber);
    }

    public void showUserPicDialog() {
        EditSystemDialogFragmentHelper.showUserPicDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {

                // Unlike the feedback and article choosers, this one calls the cropping variants,
                // passing 5 and 3 to both the camera and the gallery path. "0" picks the camera,
                // "1" the gallery, and other numbers do nothing. A non-numeric result makes
                // parseInt throw.
                switch (Integer.parseInt(result)) {
                    case 0: //拍照
                        PictureSelectorUtil.startCamara(mView, 5, 3);
                        break;
                    case 1:  //相册
                        PictureSelectorUtil.openGallery(mView, 5, 3);
                        break;
                    default:
                        break;
                }
            }
        }, true);
    }
}
