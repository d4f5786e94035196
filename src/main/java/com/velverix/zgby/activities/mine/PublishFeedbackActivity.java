/*
 * Collects a feedback report (a category from the radio group, text, an optional photo, a mobile
 * number and an email) and sends it through PublishFeedbackPresenter. The submit button is enabled
 * only once a category is chosen and there is either trimmed text or an uploaded image URL. For a
 * photo, tapping the image asks for a storage token. The token reply builds the uploader and opens
 * the picker dialog, the chosen file is previewed and uploaded, and the upload reply stores
 * imgUrl. Replies arrive through the IGetData callbacks, told apart by request name.
 */
package com.velverix.zgby.activities.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.beans.OssData;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.presenter.PublishFeedbackPresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.UploadFileAliyun;
import com.velverix.zgby.util.events.QmkxClickListener;
import com.velverix.zgby.views.MobileEditText;
import com.velverix.zgby.views.RoundRectImageView;

import java.util.List;
import java.util.UUID;

/**
 * 意见反馈
 */
public class PublishFeedbackActivity extends BaseActivity<PublishFeedbackPresenter> implements IGetData {

    LinearLayout llRoot;
    RadioButton rbSuggest;
    RadioButton rbProblem;
    RadioGroup rgCategory;
    EditText etContent;
    RoundRectImageView ivUpImg;
    MobileEditText etMoblie;
    EditText etEmail;
    Button btnCommit;

    private String localPotoPath;//本地图片路径
    /**
     * Stays null until an upload succeeds; a non-empty value alone counts as enough content to
     * submit.
     */
    private String imgUrl;//网络图片路径
    private UploadFileAliyun uploadFileAliyun;
    /**
     * Null until a radio button is picked, then "SUGGEST" or "ISSUE"; while it is empty the form
     * cannot be submitted.
     */
    private String type;

    /**
     * initView loops over this list, so it must hold the title views before onCreate reaches
     * initView.
     */
    List<TextView> mViewTitleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        initView();
        initListener();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_feedback;
    }

    private void initTitle() {
        TitleBarUtils.setTitleBar(this, "意见反馈");
        TitleBarUtils.setBackground(this);
    }

    private void initView() {
        llRoot.setBackgroundColor(mSkinManager.getColor("background"));
        rbSuggest.setTextColor(mSkinManager.getColor("tip_text"));
        rbProblem.setTextColor(mSkinManager.getColor("tip_text"));
        ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), 24, etContent, 1, mSkinManager.getColor("button_text"));
        etContent.setHintTextColor(mSkinManager.getColor("textField_placeholder"));
        etMoblie.setHintTextColor(mSkinManager.getColor("textField_placeholder"));
        etEmail.setHintTextColor(mSkinManager.getColor("textField_placeholder"));
        etContent.setTextColor(mSkinManager.getColor("tip_text"));
        etMoblie.setTextColor(mSkinManager.getColor("tip_text"));
        etEmail.setTextColor(mSkinManager.getColor("tip_text"));
        for (int i = 0; i < mViewTitleList.size(); i++) {
            mViewTitleList.get(i).setTextColor(mSkinManager.getColor("tip_text"));
        }
        ShareDrawableUtils.gradual(mSkinManager.getColor("button_disable"), 100, btnCommit);
        btnCommit.setTextColor(mSkinManager.getColor("button_text"));

        // Starts disabled because no category is chosen yet.
        btnCommit.setEnabled(false);
        //文本监听
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks the button after every edit, so clearing the text disables it again
                // unless an image was uploaded.
                setBtnState();
            }
        });

    }

    public void onViewClicked(View view) {
        // The click is handled only when singleClick() returns true.
        if (QmkxClickListener.singleClick()) {
            switch (view.getId()) {
                case R.id.iv_up_img:
                    mPresenter.getOssToken();
                    break;
                case R.id.btn_commit:
                    // Repeats the checks of setBtnState with a toast for each. For example, with
                    // "ISSUE" chosen, content of only spaces trims to empty and, with no image,
                    // shows "请填写反馈内容".
                    if (TextUtils.isEmpty(type)) {
                        ToastUtils.showBlackToast("请选择问题分类");
                    } else if ((TextUtils.isEmpty(getFeedBackContent())) && (TextUtils.isEmpty(imgUrl))) {
                        ToastUtils.showBlackToast("请填写反馈内容");
                    } else {
                        // Mobile and email may be empty; content and email are sent trimmed.
                        mPresenter.saveFeedback(type, getFeedBackContent(), etMoblie.getMobile(), getEmail(), imgUrl);
                    }
                    break;
            }
        }
    }

    /**
     * Checks the category first, then content or image. For example, "SUGGEST" with empty text but
     * an uploaded image enables the button and paints the normal gradient, while with no category
     * the button stays disabled whatever was typed.
     */
    public void setBtnState() {
        if (TextUtils.isEmpty(type)) {
            btnCommit.setEnabled(false);
            ShareDrawableUtils.gradual(SkinManager.getInstance(this).getColor("button_disable"), 100, btnCommit);
        } else if ((TextUtils.isEmpty(getFeedBackContent())) && (TextUtils.isEmpty(imgUrl))) {
            btnCommit.setEnabled(false);
            ShareDrawableUtils.gradual(SkinManager.getInstance(this).getColor("button_disable"), 100, btnCommit);
        } else {
            btnCommit.setEnabled(true);
            int gradual_colors[] = {SkinManager.getInstance(this).getColor("button_nor_start"), SkinManager.getInstance(this).getColor("button_nor_end")};
            ShareDrawableUtils.gradual(gradual_colors, 100, btnCommit);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result with data is used; cancelling leaves the previous photo
        // and URL in place.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Takes the first selected item's compressed path, so the picker must return
                    // at least one item; a null or empty path ends in the failure toast of
                    // setFeedbackPIc.
                    localPotoPath = selectList.get(0).getCompressPath();
                    setFeedbackPIc();
                    break;
            }
        }
    }

    public void setFeedbackPIc() {
        // Without a path or an uploader, which exists only after a token reply, nothing is
        // previewed or uploaded.
        if (TextUtils.isEmpty(localPotoPath) || uploadFileAliyun == null) {
            ToastUtils.showBlackToast("上传失败");
            return;
        }
        ImageLoaderUtils.showLocalImage(this, ivUpImg, localPotoPath);
        UUID uuid = UUID.randomUUID();
        // The key is "feedback/" plus the user id, an underscore, a random UUID and ".jpg", so
        // each upload gets a new name; Session.user must be set.
        String ossPotoPath = "feedback/" + Session.user.getId() + "_" + uuid.toString() + ".jpg";
        // The uploadFile branches of the callbacks below handle this upload's reply.
        uploadFileAliyun.uploadFile(ossPotoPath, localPotoPath);
    }

    private String getFeedBackContent() {
        return etContent.getText().toString().trim();
    }

    private String getEmail() {
        return etEmail.getText().toString().trim();
    }

    private void initListener() {
        rgCategory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Other ids are ignored and leave type unchanged.
                switch (checkedId) {
                    case R.id.rb_suggest: // 建议
                        type = "SUGGEST";
                        setBtnState();
                        break;
                    case R.id.rb_problem: // 问题
                        type = "ISSUE";
                        setBtnState();
                        break;
                }
            }
        });
    }

    @Override
    protected PublishFeedbackPresenter createPresenter() {
        return new PublishFeedbackPresenter(this);
    }

    @Override
    public void onGetDataSuccess(Object data, String requestName) {
        if (requestName.equals("saveFeedback")) {
            // The toast is posted to the UI thread, while the result is set and the screen closed
            // at once.
            runOnUiThread(() -> ToastUtils.showBlackToast("提交成功"));
            setResult(RESULT_OK);
            finish();
        } else if (requestName.equals("getOssToken")) {
            OssData ossData = (OssData) data;
            // Each token reply replaces any earlier uploader before the picker dialog opens.
            uploadFileAliyun = new UploadFileAliyun();
            uploadFileAliyun.initData(this, ossData);
            mPresenter.showUserPicDialog();
        } else if (requestName.equals("uploadFile")) {
            imgUrl = (String) data;
            // imgUrl is stored first, so the posted setBtnState sees it and can enable the button.
            runOnUiThread(this::setBtnState);
            runOnUiThread(() -> ToastUtils.showBlackToast("上传图片成功"));
        }
    }

    @Override
    public void onGetDataError(String requestName) {
        // Only saveFeedback and uploadFile errors show a toast; other request names, getOssToken
        // among them, pass silently.
        if (requestName.equals("saveFeedback")) {
            runOnUiThread(() -> ToastUtils.showBlackToast("提交失败"));
        } else if (requestName.equals("uploadFile")) {
            runOnUiThread(() -> ToastUtils.showBlackToast("上传图片失败"));
        }
    }
}
