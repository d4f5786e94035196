/*
 * Uploads a local file to a storage bucket with the Alibaba Cloud OSS SDK, using temporary STS
 * credentials plus the endpoint and bucket carried in an OssData. initData or initDataForVideo
 * must run before uploadFile, because they set the oss client and ossData that it reads. The two
 * differ only in longer timeouts and a log size cap for video. uploadFile starts an asynchronous
 * put and logs progress. On completion it builds the object's URL and reports success or failure,
 * tagged "uploadFile", to the calling activity, which it recognizes by its concrete class.
 */
package com.velverix.zgby.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.velverix.zgby.activities.auth.AuthConfirmActivity;
import com.velverix.zgby.activities.auth.AuthFirstActivity;
import com.velverix.zgby.activities.auth.AuthSecondActivity;
import com.velverix.zgby.activities.auth.AuthThreeActivity;
import com.velverix.zgby.activities.mine.EditDataActivity;
import com.velverix.zgby.activities.mine.PublishFeedbackActivity;
import com.velverix.zgby.activities.publish.PublishArticleActivity;
import com.velverix.zgby.activities.publish.PublishArticleCoverActivity;
import com.velverix.zgby.activities.publish.PublishVideoCoverActivity;
import com.velverix.zgby.beans.OssData;

public class UploadFileAliyun {
    /**
     * Keeps the Activity passed to init so the callbacks can tell which screen to notify. The OSS
     * client itself gets the application context.
     */
    Context context;
    private OSSClient oss;
    private OssData ossData;

    public void initData(Activity context, OssData ossData) {
        this.context = context;
        this.ossData = ossData;
        // The provider holds these three values as given, so newer credentials need another init
        // call with a fresh OssData.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossData.getAccessKeyId(), ossData.getAccessKeySecret(), ossData.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        // 15 s to connect and 15 s per socket read, at most 5 requests at once, and up to 2
        // retries after an error.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(context.getApplicationContext(), ossData.getEndpoint(), credentialProvider, conf);
    }
    /**
     * Same setup as initData but with 30 s timeouts. It also caps the SDK log size at 100 * 1024 *
     * 1024 = 104,857,600 bytes.
     */
    public void initDataForVideo(Activity context, OssData ossData) {
        this.context = context;
        this.ossData = ossData;
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossData.getAccessKeyId(), ossData.getAccessKeySecret(), ossData.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30 * 1000);
        conf.setSocketTimeout(30 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        conf.setMaxLogSize(100 * 1024 * 1024);
        oss = new OSSClient(context.getApplicationContext(), ossData.getEndpoint(), credentialProvider, conf);
    }

    /**
     * objectName is the key inside the bucket and filePath the local file. The method returns at
     * once, and the result arrives only through the activity callbacks below.
     */
    public void uploadFile(final String objectName, String filePath) {
        PutObjectRequest put = new PutObjectRequest(ossData.getBucket(), objectName, filePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Logged at error level on every progress tick.
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("上传成功", "UploadSuccess");
                String url = "http://"+ossData.getBucket()+"."+ossData.getEndpoint()+"/" + objectName;
                Log.e("上传成功", url);
                // Results are routed by the caller's concrete activity type. A new caller must be
                // added here and in onFailure, or it never hears back.
                if (context instanceof EditDataActivity) {
                    ((EditDataActivity) context).onGetDataSuccess(url, "uploadFile");
                }else if(context instanceof PublishFeedbackActivity){
                    ((PublishFeedbackActivity) context).onGetDataSuccess(url, "uploadFile");
                }else if(context instanceof AuthFirstActivity){
                    ((AuthFirstActivity) context).onGetDataSuccess(url, "uploadFile");
                }else if(context instanceof AuthSecondActivity){
                    ((AuthSecondActivity) context).onGetDataSuccess(url, "uploadFile");
                }else if(context instanceof AuthThreeActivity){
                    ((AuthThreeActivity) context).onGetDataSuccess(url, "uploadFile");
                }else if(context instanceof AuthConfirmActivity){
                    ((AuthConfirmActivity) context).onGetDataSuccess(url, "uploadFile");
                }else if(context instanceof PublishArticleActivity){
                    ((PublishArticleActivity) context).onGetDataSuccess(url, "uploadFile");
                }else if(context instanceof PublishArticleCoverActivity){
                    ((PublishArticleCoverActivity) context).onGetDataSuccess(url, "uploadFile");
                }else if(context instanceof PublishVideoCoverActivity){
                    ((PublishVideoCoverActivity) context).onGetDataSuccess(url, "uploadFile");
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Either exception may be null. The client exception covers local or network
                // failures, and the service exception covers error replies from the storage
                // service.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // Notifies the same nine activity classes as onSuccess, passing only the
                // "uploadFile" tag with no error details.
                if (context instanceof EditDataActivity) {
                    ((EditDataActivity) context).onGetDataError("uploadFile");
                }else if(context instanceof PublishFeedbackActivity){
                    ((PublishFeedbackActivity) context).onGetDataError( "uploadFile");
                }else if(context instanceof PublishArticleActivity){
                    ((PublishArticleActivity) context).onGetDataError( "uploadFile");
                }else if(context instanceof PublishArticleCoverActivity){
                    ((PublishArticleCoverActivity) context).onGetDataError( "uploadFile");
                }else if(context instanceof PublishVideoCoverActivity){
                    ((PublishVideoCoverActivity) context).onGetDataError( "uploadFile");
                }else if(context instanceof AuthFirstActivity){
                    ((AuthFirstActivity) context).onGetDataError( "uploadFile");
                }else if(context instanceof AuthSecondActivity){
                    ((AuthSecondActivity) context).onGetDataError( "uploadFile");
                }else if(context instanceof AuthThreeActivity){
                    ((AuthThreeActivity) context).onGetDataError( "uploadFile");
                }else if(context instanceof AuthConfirmActivity){
                    ((AuthConfirmActivity) context).onGetDataError( "uploadFile");
                }
            }
        });
    }
}
