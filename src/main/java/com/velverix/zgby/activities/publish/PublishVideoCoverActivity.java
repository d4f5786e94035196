/*
 * Uploads a cover image and a video for the IssueBean passed in, and enables "next" once both are
 * stored on the bean. A tap on either slot sets isVideo and asks the presenter for an OSS token.
 * The token callback builds an UploadFileAliyun for that kind of file and opens the matching
 * picker. The picker result sets localPath and starts an upload under a fresh key. The upload
 * callback writes the returned URL into the bean, and checkNextStep sets skipPage only when both
 * the video URL and pic1Url are present. The isVideo value set at tap time decides how every later
 * callback reads its result.
 */
package com.velverix.zgby.activities.publish;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.beans.IssueBean;
import com.velverix.zgby.beans.OssData;
import com.velverix.zgby.beans.VideoInfo;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.presenter.PublishVideoCoverPresenter;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.UploadFileAliyun;
import com.velverix.zgby.util.events.QmkxClickListener;

import java.util.List;
import java.util.UUID;

public class PublishVideoCoverActivity extends BaseActivity<PublishVideoCoverPresenter> implements IGetData {

    LinearLayout llRoot;

    ImageView ivUpVideo;
    ImageView ivUpImg;

    private IssueBean issueBean;
    private boolean isVideo;

    /**
     * Shared by both uploads. Its message is changed per upload in setFeedbackPIc.
     */
    private ProgressDialog progressDialog; //加载框
    /**
     * Null until the first token arrives. It is rebuilt on each token, so its setup matches the
     * kind of file last tapped.
     */
    private UploadFileAliyun uploadFileAliyun;
    private String localPath;
    private VideoInfo videoInfo;

    /**
     * Result code for PickVideoActivity. The image picker result is matched on 188 instead.
     */
    public static final int REQUEST_VIDEO_CODE = 2;
    // Storage Permissions
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both permissions are requested together by selectVideo.
     */
    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private String imgUrl;
    /**
     * Gates the title's "next" text. Only checkNextStep changes it.
     */
    private boolean skipPage = false;
    /**
     * True from the start of an upload until its success or error callback. While it is true, taps
     * only re-show the dialog.
     */
    private boolean uploading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Session.publishList.add(this);
        initProgressDialog();
        // The bean built on earlier screens. This screen fills in its video and picture fields.
        issueBean = (IssueBean) getIntentParam();
        initTitle();
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_video_cover;
    }

    private void initTitle() {
        TitleBarUtils.Callback callback = new TitleBarUtils.Callback() {
            @Override
            public void onClickRightText(final TextView tvRightText) {
                if (skipPage) {
                    IntentUtils.gotoActivityWithData(PublishVideoCoverActivity.this, SetArticleClassifyActivity.class, issueBean);
                }
            }

            @Override
            public void onClickBtnLeft() {
                onBackPressed();
            }
        };

        TitleBarUtils.setTitleRightTextColor(this, getResources().getColor(R.color.color_999999));
        TitleBarUtils.setTitleBar(this, "上传封面图", R.drawable.btn_back, "下一步", callback);
        TitleBarUtils.setBackground(this);
    }

    private void initView() {
        llRoot.setBackgroundColor(mSkinManager.getColor("background"));
    }

    public void onViewClicked(View view) {
        if (!QmkxClickListener.singleClick()) {
            return;
        }
        // While an upload is running, a tap re-shows the progress dialog and starts no second
        // token request or upload.
        if (uploading) {
            progressDialog.show();
            return;
        }
        switch (view.getId()) {
            case R.id.iv_up_img:
                isVideo = false;
                // A token is fetched on every tap. The flow continues in onGetDataSuccess under
                // "getOssToken".
                mPresenter.getOssToken();
                break;
            case R.id.iv_up_video:
                isVideo = true;
                mPresenter.getOssToken();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker or a null intent leaves localPath and the previews unchanged.
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                // 188: image picker request code
                if (requestCode == 188) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                    // Only the first selected item is used, via its compressed path. If that path
                    // is empty, setFeedbackPIc shows the failure toast.
                    localPath = selectList.get(0).getCompressPath();
                    setFeedbackPIc();
                } else if (requestCode == REQUEST_VIDEO_CODE) {
                    // The video picker returns a Serializable VideoInfo under "video". Its
                    // duration is read later in checkNextStep.
                    videoInfo = (VideoInfo) intent.getSerializableExtra("video");
                    localPath = videoInfo.getPath();
                    setFeedbackPIc();
                }
            }
        }
    }

    public void setFeedbackPIc() {
        // Needs both a picked path and an uploader built by the token callback. Without either,
        // only the failure toast is shown.
        if (!TextUtils.isEmpty(localPath) && uploadFileAliyun != null) {
            String updateImgHint = "图片上传中...";
            if (isVideo) {
                updateImgHint = "视频上传慢，请耐心等待...";
            }
            progressDialog.setMessage(updateImgHint);
            progressDialog.show();
            // The local preview appears as soon as the upload starts, before it finishes.
            ImageLoaderUtils.showLocalImage(this, isVideo ? ivUpVideo : ivUpImg, localPath);
            UUID uuid = UUID.randomUUID();
            // The extension is the text after the last dot. For example, "/sdcard/DCIM/clip.mp4"
            // gives "mp4". With no dot, lastIndexOf returns -1, and -1 + 1 = 0, so the whole path
            // is taken.
            String substring = localPath.substring(localPath.lastIndexOf(".") + 1);
            // For user id 42, the key becomes "feedback/42_<uuid>.mp4". The random UUID keeps
            // repeated uploads by the same user apart.
            String ossPotoPath = "feedback/" + Session.user.getId() + "_" + uuid.toString() + "." + substring;
            // Set before the upload call so that taps arriving during the upload are held back by
            // the check in onViewClicked.
            uploading = true;
            uploadFileAliyun.uploadFile(ossPotoPath, localPath);
        } else {
            ToastUtils.showBlackToast("上传失败");
        }
    }

    public void selectVideo() {
        // On API 23 and above, storage access is a runtime permission. This call opens the picker
        // only when both permissions are already granted (-1 means denied). Otherwise it only
        // requests them.
        if (Build.VERSION.SDK_INT >= 23) {
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (writePermission == -1 || readPermission == -1) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            } else {
                IntentUtils.gotoActivityForResult(this, PickVideoActivity.class, REQUEST_VIDEO_CODE);
            }
        } else {
            IntentUtils.gotoActivityForResult(this, PickVideoActivity.class, REQUEST_VIDEO_CODE);
        }
    }

    @Override
    protected PublishVideoCoverPresenter createPresenter() {
        PublishVideoCoverPresenter mPresenter = new PublishVideoCoverPresenter(this);
        return mPresenter;
    }

    @Override
    public void onGetDataSuccess(Object data, String requestName) {
        // Toasts and dialog changes are wrapped in runOnUiThread, so they run on the main thread
        // whichever thread delivers the callback.
        if (requestName.equals("saveFeedback")) {
            runOnUiThread(() -> {
                String message = "提交成功";
                ToastUtils.showBlackToast(message);
            });
            setResult(RESULT_OK);
            finish();
        } else if (requestName.equals("getOssToken")) {
            OssData ossData = (OssData) data;
            uploadFileAliyun = new UploadFileAliyun();
            // isVideo, set at tap time, picks the uploader setup and the picker: the video picker
            // after the permission check, or the presenter's picture dialog.
            if (isVideo) {
                uploadFileAliyun.initDataForVideo(this, ossData);
                selectVideo();
            } else {
                uploadFileAliyun.initData(this, ossData);
                mPresenter.showUserPicDialog();
            }
        } else if (requestName.equals("uploadFile")) {
            // The String the uploader reports is stored as the file's URL. The flag is cleared,
            // and the next-step check runs on the UI thread.
            imgUrl = (String) data;
            runOnUiThread(() -> {
                String message = "上传图片成功";
                if (isVideo) {
                    message = "视频上传成功";
                }
                ToastUtils.showBlackToast(message);
                progressDialog.dismiss();
                uploading = false;
                checkNextStep();
            });
        }
    }

    @Override
    public void onGetDataError(String requestName) {
        if (requestName.equals("saveFeedback")) {
            runOnUiThread(() -> {
                String message = "提交失败";
                ToastUtils.showBlackToast(message);
                progressDialog.dismiss();
            });
        } else if (requestName.equals("uploadFile")) {
            runOnUiThread(() -> {
                String message = "上传图片失败";
                // Clearing the flag lets the user tap again to retry.
                uploading = false;
                ToastUtils.showBlackToast(message);
                progressDialog.dismiss();
            });
        }
    }

    private void checkNextStep() {
        if (isVideo) {
            issueBean.setVideoUrl(imgUrl);
            // The duration is turned into text by string concatenation, so 15000 becomes "15000".
            issueBean.setVideoTimeLength(videoInfo.getDuration() + "");
        } else {
            issueBean.setPic1Url(imgUrl);
        }
        // Both fields are required. After only the video uploads, pic1Url is still empty, so
        // skipPage stays false and "next" does nothing.
        if (!TextUtils.isEmpty(issueBean.getVideoUrl()) && !TextUtils.isEmpty(issueBean.getPic1Url())) {
            TitleBarUtils.setTitleRightTextColor(this, getResources().getColor(R.color.color_0883e6));
            skipPage = true;
        } else {
            skipPage = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Session.publishList.remove(this);
        // The dialog is dismissed on destroy so it is not left showing for a window that is going
        // away.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Back can cancel the dialog, but touching outside it cannot.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("图片上传中...");
        //点击提示框外部时不取消
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
