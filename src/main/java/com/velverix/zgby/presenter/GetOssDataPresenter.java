/*
 * Fetches upload-file data (an OssData payload) for the authentication screens and hands it to
 * whichever of them owns this presenter. getUploadFileData wraps a listener in a
 * ProgressSubscriber tied to the view. It sends the request through a freshly created
 * EditDataModel, not through the GetOssDataModel the constructor stores in mModel. On success the
 * payload goes to the matching auth activity's onGetDataSuccess; on failure only code "400"
 * produces a toast.
 */
package com.velverix.zgby.presenter;

import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.activities.auth.AuthConfirmActivity;
import com.velverix.zgby.activities.auth.AuthFirstActivity;
import com.velverix.zgby.activities.auth.AuthSecondActivity;
import com.velverix.zgby.activities.auth.AuthThreeActivity;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.OssData;
import com.velverix.zgby.model.EditDataModel;
import com.velverix.zgby.model.GetOssDataModel;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

public class GetOssDataPresenter extends BasePresenter<BaseActivity, GetOssDataModel>
{

    public GetOssDataPresenter(BaseActivity view)
    {
        super(view);
        mModel = new GetOssDataModel();
    }

    /**
     * 获得文件上传信息
     */
    public void getUploadFileData()
    {
        // The listener branches on the runtime type of mView, so a BaseActivity that is none of
        // the four auth activities gets no callback. Each activity receives the same
        // "getUploadFileData" tag so it can tell this result apart from others it handles.
        AbstractSubscriberListener<HttpResult<OssData>> subscriberListener = new AbstractSubscriberListener<HttpResult<OssData>>()
        {
            @Override
            public void onSuccess(HttpResult<OssData> ossDataHttpResult)
            {
                super.onSuccess(ossDataHttpResult);
                if (mView instanceof AuthFirstActivity){
                    ((AuthFirstActivity)mView).onGetDataSuccess(ossDataHttpResult.getData(),"getUploadFileData");
                }else if (mView instanceof AuthSecondActivity){
                    ((AuthSecondActivity)mView).onGetDataSuccess(ossDataHttpResult.getData(),"getUploadFileData");
                }else if (mView instanceof AuthThreeActivity){
                    ((AuthThreeActivity)mView).onGetDataSuccess(ossDataHttpResult.getData(),"getUploadFileData");
                }else if (mView instanceof AuthConfirmActivity){
                    ((AuthConfirmActivity)mView).onGetDataSuccess(ossDataHttpResult.getData(),"getUploadFileData");
                }

            }

            @Override
            public void onFailure(String code, String msg)
            {
                super.onFailure(code, msg);
                // Only "400" shows the server's own message; any other failure code gets only the
                // base listener's handling.
                if ("400".equals(code)) {
                    ToastUtils.showBlackToast(msg);
                }

            }
        };
        ProgressSubscriber<HttpResult<OssData>> httpSubscriber = new ProgressSubscriber<>(subscriberListener, mView, false);
        EditDataModel editDataModel = new EditDataModel();
        editDataModel.getUploadFileData(httpSubscriber);
    }


}
