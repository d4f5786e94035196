/*
 * Collects up to three cover pictures for the IssueBean passed in, each uploaded through the same
 * token, pick and upload callback chain as the article editor, and stores the returned URLs as
 * pic1, pic2 and pic3. Slots must be filled in order, and the ImageView's drawable is the test for
 * a filled slot. opinionPic counts filled slots and sets the show type, and while exactly two are
 * filled the title bar's next action is disabled. When enabled, next sets the type from the count
 * and hands the bean to SetArticleClassifyActivity; the activity is listed in Session.publishList
 * while alive.
 */
package com.velverix.zgby.activities.publish;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.beans.IssueBean;
import com.velverix.zgby.beans.OssData;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.presenter.PublishArticleCoverPresenter;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.UploadFileAliyun;
import com.velverix.zgby.util.events.QmkxClickListener;

import java.util.List;
import java.util.UUID;

public class PublishArticleCoverActivity extends BaseActivity<PublishArticleCoverPresenter> implements IGetData {
    ImageView ivUpImg;
    ImageView ivUpImg1;
    ImageView ivUpImg2;
    LinearLayout llRoot;
    private UploadFileAliyun uploadFileAliyun;
    private ProgressDialog progressDialog;
    private String localPotoPath;
    private String imgUrl;
    private IssueBean issueBean;
    /**
     * Whether the title bar's next action proceeds; false only while coverCount is 2.
     */
    private boolean skipPage=true;
    /**
     * The slot the current upload will fill; set before the token request and read when the upload
     * returns.
     */
    private ImageView editImageView;
    /**
     * Number of filled slots, 0 to 3; only rises, since replacing the picture in a filled slot
     * does not count again.
     */
    private int coverCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Session.publishList.add(PublishArticleCoverActivity.this);
        issueBean = (IssueBean) getIntentParam();
        initTitle();
        initView();
        // The dialog is created here, before any upload can be started by a tap.
        initProgressDialog();
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("\u56fe\u7247\u4e0a\u4f20\u4e2d...");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_article_cover;
    }

    private void initTitle() {
        TitleBarUtils.Callback titleBarCallback = new TitleBarUtils.Callback() {
            @Override
            public void onClickRightText(TextView rightText) {
                // Zero covers makes the post TEXT and any other count IMAGE_TEXT before moving on;
                // when disabled the tap does nothing.
                if(skipPage){
                    if(coverCount==0){
                        issueBean.setType("TEXT");
                    }else{
                        issueBean.setType("IMAGE_TEXT");
                    }
                    IntentUtils.gotoActivityWithData(PublishArticleCoverActivity.this, SetArticleClassifyActivity.class,issueBean);
                }
            }
            @Override
            public void onClickBtnLeft() {
                onBackPressed();
            }
        };
        TitleBarUtils.setTitleBar(this, "\u4e0a\u4f20\u5c01\u9762\u56fe", R.drawable.btn_back, "\u4e0b\u4e00\u6b65",  titleBarCallback);
        TitleBarUtils.setBackground(this);
        // The blue colour marks next as available; opinionPic switches to color_999999 when it is
        // not.
        TitleBarUtils.setTitleRightTextColor(this, getResources().getColor(R.color.color_0883e6));

    }

    private void initView() {
        llRoot.setBackgroundColor(mSkinManager.getColor("background"));
    }

    public void onViewClicked(View view) {
        if(QmkxClickListener.singleClick()){
            switch (view.getId()) {
               case R.id.iv_up_img:
                    editImageView=ivUpImg;
                   mPresenter.getOssToken();
                   break;
                case R.id.iv_up_img1:
                    // Slot two needs a picture in slot one, and slot three needs both, so covers
                    // fill strictly in order.
                    if(ivUpImg.getDrawable()!=null){
                        editImageView=ivUpImg1;
                        mPresenter.getOssToken();
                    }else{
                        ToastUtils.showBlackToast("\u8bf7\u4e0a\u4f20\u7b2c\u4e00\u5f20\u5c01\u9762\u56fe");
                    }

                    break;
                case R.id.iv_up_img2:
                    if(ivUpImg.getDrawable()==null){
                        ToastUtils.showBlackToast("\u8bf7\u4e0a\u4f20\u7b2c\u4e00\u5f20\u5c01\u9762\u56fe");
                    }else if(ivUpImg1.getDrawable()==null){
                        ToastUtils.showBlackToast("\u8bf7\u4e0a\u4f20\u7b2c\u4e8c\u5f20\u5c01\u9762\u56fe");
                    }else{
                        editImageView=ivUpImg2;
                        mPresenter.getOssToken();
                    }
                    break;
            }
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // Cancelled picks and a null intent are ignored; only the first selected item's
                // compressed path is uploaded.
                if (resultCode==Activity.RESULT_OK && resultIntent!=null){
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(resultIntent);;
                    localPotoPath = selectList.get(0).getCompressPath();
                    upArticleCover();
                }
                break;
        }

    }
    /**
     * Uploads the selected cover picture to OSS.
     */
    public void upArticleCover() {
        // Same checks and key scheme as PublishArticleActivity.uploadPic: an empty path or missing
        // uploader ends in a failure toast.
        if (TextUtils.isEmpty(localPotoPath)) {
            ToastUtils.showBlackToast("\u4e0a\u4f20\u5931\u8d25");
            return;
        }
        if (uploadFileAliyun != null) {
            UUID uuid = UUID.randomUUID();
            String fileKeyName = "feedback/" + Session.user.getId() + "_" + uuid.toString() + ".jpg";
            progressDialog.show();
            uploadFileAliyun.uploadFile(fileKeyName, localPotoPath);
        } else {
            ToastUtils.showBlackToast("\u4e0a\u4f20\u5931\u8d25");
        }
    }
    @Override
    protected PublishArticleCoverPresenter createPresenter() {
        return new PublishArticleCoverPresenter(this);
    }

    @Override
    public void onGetDataSuccess(Object object, String requestName) {
        if ("saveFeedback".equals(requestName)) {
            runOnUiThread(() -> ToastUtils.showBlackToast("\u63d0\u4ea4\u6210\u529f"));
            setResult(RESULT_OK);
            finish();
        } else if ("getOssToken".equals(requestName)) {
            OssData ossData = (OssData) object;
            uploadFileAliyun = new UploadFileAliyun();
            uploadFileAliyun.initData(PublishArticleCoverActivity.this, ossData);
            mPresenter.showUserPicDialog();
        } else if ("uploadFile".equals(requestName)) {
            imgUrl= (String) object;
            runOnUiThread(()->{
                if (progressDialog == null) {
                    return;
                }
                progressDialog.dismiss();
                ToastUtils.showBlackToast("\u4e0a\u4f20\u56fe\u7247\u6210\u529f");
                // opinionPic runs before showImage so the slot still has its old drawable, which
                // is how a first fill is told apart from a replacement.
                opinionPic(editImageView);
                ImageLoaderUtils.showImage(this,editImageView,imgUrl);
            });

        }
    }

    // counts newly filled cover slots and derives the show type; two covers are not allowed
    private void opinionPic(ImageView editImageView) {
        // Each slot counts once, on its first fill; the URL always goes to the matching picture
        // field. Example: slots one and two give coverCount 2, which disables next; filling slot
        // three makes it 3, show type THREE, and enables next again.
        if (editImageView == ivUpImg) {
            if (ivUpImg.getDrawable() == null) {
                coverCount++;
            }
            issueBean.setPic1Url(imgUrl);
        } else if (editImageView == ivUpImg1) {
            if (ivUpImg1.getDrawable() == null) {
                coverCount++;
            }
            issueBean.setPic2Url(imgUrl);
        } else if (editImageView == ivUpImg2) {
            if (ivUpImg2.getDrawable() == null) {
                coverCount++;
            }
            issueBean.setPic3Url(imgUrl);
        }
        // With no count change to 2 this branch keeps next enabled; a count of 1 sets SINGLE.
        if(coverCount==2){
            skipPage=false;
            TitleBarUtils.setTitleRightTextColor(this, getResources().getColor(R.color.color_999999));
        }else{
            skipPage=true;
            TitleBarUtils.setTitleRightTextColor(this, getResources().getColor(R.color.color_0883e6));
            if(coverCount==1){
                issueBean.setShowType("SINGLE");
            }else if(coverCount==3){
                issueBean.setShowType("THREE");
            }

        }
    }

    @Override
    public void onGetDataError(String requestName) {
        // The dialog is dismissed for every failed request, whatever its name.
        runOnUiThread(()->{
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        });
        if (requestName.equals("saveFeedback")) {
            runOnUiThread(() -> ToastUtils.showBlackToast("\u63d0\u4ea4\u5931\u8d25"));
        } else if (requestName.equals("uploadFile")) {
            runOnUiThread(() -> ToastUtils.showBlackToast("\u4e0a\u4f20\u56fe\u7247\u5931\u8d25"));
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The instance leaves the shared list here, matching the add in onCreate.
        Session.publishList.remove(PublishArticleCoverActivity.this);
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        progressDialog=null;
    }
}
