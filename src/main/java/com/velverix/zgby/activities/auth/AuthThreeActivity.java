/*
 * Drives one step of a media authentication form. A boolean intent parameter picks between
 * personal mode (phone and SMS code) and institution mode, which adds a name, an ID number and an
 * uploaded photo. Photo upload runs from the picker dialog, through a runtime permission check, to
 * the picture selector. The result then comes back in onActivityResult, and uploadPic sends the
 * file through UploadFileAliyun, which exists only once GetOssDataPresenter's OSS data has
 * arrived. toNextPage validates the fields into Session.authMessageRequestbean and calls
 * saveAuthData. Each request reports back through onGetDataSuccess or onGetDataError, keyed by
 * request name.
 */
package com.velverix.zgby.activities.auth;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.beans.OssData;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.AuthThreePresenter;
import com.velverix.zgby.presenter.GetOssDataPresenter;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.PermissionUtil;
import com.velverix.zgby.util.PictureSelectorUtil;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.UploadFileAliyun;
import com.velverix.zgby.util.popwindow.EditSystemDialogFragmentHelper;
import com.velverix.zgby.util.popwindow.IDialogResultListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.jsoup.helper.StringUtil;

public class AuthThreeActivity extends BaseActivity<AuthThreePresenter> implements IGetData {

    View vDivider;


    LinearLayout llAuthProgress;
    ImageView ivProgress;
    TextView tvCountdown;
    View viewLineThree;
    TextView tvVertify;
    EditText etVertify;
    TextView tvSendCode;
    RelativeLayout rlPhoneNumber;
    ImageView ivAddAvatar;
    TextView tvMediaAvatar;
    RelativeLayout rlMediaAvatar;
    View viewLineFour;
    TextView tvName;
    EditText etInputName;
    RelativeLayout rlName;
    TextView tvIDOrEmail;
    EditText etIdOrEmail;
    RelativeLayout rlIDOrEmail;
    View viewLineSecond;
    EditText etInputPhone;
    TextView tvPhoneNumber;
    View viewLineFirst;
    TextView tvMessageType;
    TextView tvWarn;
    LinearLayout lineFrist;
    TextView tvNext;
    RelativeLayout rlNext;
    TextView tvTitle;
    TextView tbTvRight1;
    LinearLayout llRightText;
    ImageButton btnRight1;
    LinearLayout llRightBtn;
    ImageView btnLeft;
    RelativeLayout relaBtnLeft;
    RelativeLayout relaTask;
    LinearLayout layoutTitle;
    View fakeStatusBar;
    RelativeLayout rlParent;
    /**
     * Bitmap decoded from the last picked file; it is put into ivAddAvatar only after the upload
     * succeeds.
     */
    private Bitmap IdBitmap;

    /**
     * Stays empty until an upload succeeds; toNextPage refuses to continue in institution mode
     * while it is empty.
     */
    private String idCardUrl = "";
    /**
     * Compressed-file path of the first item returned by the picture selector; uploadPic reads it.
     */
    private String localPotoPath;
    /**
     * 0 means camera and 1 means gallery; it is also passed as the permission request code.
     */
    private int page;
    private GetOssDataPresenter getOssDataPresenter;
    /**
     * Null until OSS data arrives; while null, uploadPic aborts and getOssData keeps requesting.
     */
    private UploadFileAliyun uploadFileAliyun;
    /**
     * Read from the intent in onCreate; true selects institution mode and the 18-character
     * alphanumeric ID filter.
     */
    private Boolean isComponyMedia;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_auth_three;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the init calls and setEditLimit below, which all branch on it.
        isComponyMedia = (Boolean) getIntentParam();
        if (isComponyMedia) {
            initComponyMedia();
        } else {
            initPersionalMedia();
        }
        // Skin colours are applied after the mode-specific visibility changes, so they reach
        // whichever rows are shown.
        initTitle();

        initNightView();
        setEditLimit();
    }

    private void setEditLimit() {
//        手机号，最多11位
        setEditTextLimit(etInputPhone, 11);
//        姓名，最多20位
        setEditTextLimit(etInputName, 20);
//        身份证号或邮箱
        if (isComponyMedia) {
            setEditTextLimitNumEng(etIdOrEmail, 18);
        } else {
            setEditTextLimit(etIdOrEmail, 40);
        }
    }

    /**
     * The filters run in array order. If the inserted text contains any character in the surrogate
     * emoji ranges or U+2600–U+27FF, the whole insertion is dropped with a toast; returning null
     * keeps it unchanged. The LengthFilter then caps the result, so pasting "ab☀" into the name
     * field inserts nothing, not "ab".
     */
    private void setEditTextLimit(final EditText editText, int textSize) {
        InputFilter.LengthFilter mInputFilterLengh = new InputFilter.LengthFilter(textSize);
        InputFilter mInputFilter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    ToastUtils.showBlackToast("不支持输入表情", 500);
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{mInputFilter, mInputFilterLengh});
    }

    /**
     * 限制输入框长度，并禁止输入特殊符号
     */
    private void setEditTextLimitNumEng(final EditText editText, int textSize) {

        InputFilter.LengthFilter mInputFilterLengh = new InputFilter.LengthFilter(textSize);

        InputFilter mInputFilter = new InputFilter() {
            // Any character outside ASCII letters and digits rejects the whole insertion.
            // "11010519491231002X" passes, while a space or "-" does not.
            Pattern num = Pattern.compile("[^a-zA-Z0-9]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = num.matcher(source);
                if (emojiMatcher.find()) {
                    ToastUtils.showBlackToast("只允许输入数字及字母", 500);
                    return "";
                }
                return null;
            }
        };

        editText.setFilters(new InputFilter[] { mInputFilter, mInputFilterLengh });
    }
    private void initTitle() {
        TitleBarUtils.setTitleBar(this, "申请认证", new TitleBarUtils.Callback() {
            @Override
            public void onClickBtnLeft() {
                AuthThreeActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Only hides three separators; the name, ID and photo rows keep whatever state the layout
     * gives them, whereas institution mode sets them visible explicitly.
     */
    private void initPersionalMedia() {
        viewLineFirst.setVisibility(View.GONE);
        viewLineSecond.setVisibility(View.GONE);
        viewLineFour.setVisibility(View.GONE);
    }

    private void initComponyMedia() {
        tvMessageType.setText("机构媒体认证人信息");
        rlName.setVisibility(View.VISIBLE);
        rlIDOrEmail.setVisibility(View.VISIBLE);
        rlMediaAvatar.setVisibility(View.VISIBLE);
        viewLineFirst.setVisibility(View.VISIBLE);
        viewLineSecond.setVisibility(View.VISIBLE);
        viewLineFour.setVisibility(View.VISIBLE);
    }


    @Override
    protected AuthThreePresenter createPresenter() {
        return new AuthThreePresenter(this);
    }

    @Override
    public void onGetDataSuccess(Object data, String requestName) {
        // The three checks are independent; a request name matching none of them is ignored.
        if (requestName.equals("getUploadFileData")) {
            OssData ossData = (OssData) data;
            // A new helper is built each time OSS data arrives; once it is non-null it unlocks
            // uploadPic and stops getOssData from fetching again.
            uploadFileAliyun = new UploadFileAliyun();
            uploadFileAliyun.initData(this, ossData);
        }
        if (requestName.equals("uploadFile")) {
            // The toast and image update are posted with runOnUiThread, so they run on the main
            // thread even if the callback arrives on another thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showBlackToast("上传成功", 1000);
                    ivAddAvatar.setImageBitmap(IdBitmap);
                }
            });
            // The upload result is kept as a string for toNextPage to copy into the request bean.
            idCardUrl = (String) data;
        }
        if (requestName.equals("saveAuthData")) {
            // A successful save moves on to AuthFourActivity with the "TO_AUDIT" marker.
            IntentUtils.gotoActivityWithData(AuthThreeActivity.this, AuthFourActivity.class, "TO_AUDIT");
        }
    }

    @Override
    public void onGetDataError(String requestName) {
        // Re-enables the button that toNextPage disabled, so a failed save can be retried.
        if (requestName.equals("saveAuthData")) {
            rlNext.setEnabled(true);
        }
        if (requestName.equals("uploadFile")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showBlackToast("上传失败，请重试", 1000);
                }
            });
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSendCode:
                // The trimmed phone number must be non-empty before the presenter is asked to send
                // a code.
                if (TextUtils.isEmpty(etInputPhone.getText().toString().trim())) {
                    ToastUtils.showBlackToast("手机号不能为空", 1000);
                } else {
                    mPresenter.sendVertifyCode(etInputPhone.getText().toString().trim());
                }
                break;
            case R.id.ivAddAvatar:
                showUserPicDialog();
                // The OSS upload data is fetched while the picker dialog is open, so it is usually
                // ready before an image comes back. It is requested again only while it has not arrived.
                getOssData();
                break;
            case R.id.rlNext:
                toNextPage();
                break;
        }
    }

    public TextView getTvSend() {
        return tvSendCode;
    }

    public TextView getTvCountdown() {
        return tvCountdown;
    }

    public void getOssData() {
        // The presenter is created lazily and reused on later calls.
        if (getOssDataPresenter == null) {
            getOssDataPresenter = new GetOssDataPresenter(this);
        }
        if (uploadFileAliyun == null) {
            getOssDataPresenter.getUploadFileData();
        }
    }

    private void showUserPicDialog() {
        EditSystemDialogFragmentHelper.showUserPicDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {
                // The dialog returns the choice as a numeric string; values other than 0 and 1 do
                // nothing. page is set first because both the permission check and
                // toChoosePicActivity read it.
                switch (Integer.parseInt(result)) {
                    case 0://拍照
                        page = 0;
                        checkSelfPermissionCamera();
                        break;
                    case 1://本地相册
                        page = 1;
                        checkSelfPermissionCamera();
                        break;
                }
            }
        }, true);
    }

    public void checkSelfPermissionCamera() {
        /**
         * 6.0之后权限问题
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (page == 0) {
                if (ContextCompat.checkSelfPermission(this, Session.Constant.CAMERA_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Session.Constant.CAMERA_PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Session.Constant.CAMERA_PERMISSIONS[2]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, Session.Constant.CAMERA_PERMISSIONS, page);
                    return;
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, Session.Constant.STORAGE_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Session.Constant.STORAGE_PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, Session.Constant.STORAGE_PERMISSIONS, page);
                    return;
                }
            }
        }
        toChoosePicActivity();
    }

    public void toChoosePicActivity() {
        if (page == 0) {
            PictureSelectorUtil.startCamaraNoCrop(this);
        } else {
            PictureSelectorUtil.openGalleryNoCrop(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is ignored, so the picker mode comes from page as it was when the
        // permissions were requested.
        if (PermissionUtil.verifyPermissions(grantResults)) {
            toChoosePicActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results with no data are ignored; only the first selected item is
        // used.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    localPotoPath = ((LocalMedia) PictureSelector.obtainMultipleResult(data).get(0)).getCompressPath();
                    uploadPic();
                    break;
            }
        }
    }

    private void uploadPic() {
        // The stream is closed right after decoding; a bitmap that failed to decode is treated as
        // an upload failure below.
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(localPotoPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        IdBitmap = BitmapFactory.decodeStream(fis);
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // NET_STATUS 为 2 时视为无网络
        if (IdBitmap == null || CustomConstants.NET_STATUS == 2) {
            // Nothing is uploaded in this case; the user is only told to retry.
            ToastUtils.showBlackToast("上传失败，请重试");
        } else {
            // The size tested is that of the file on disk, the one that is uploaded. The limit is
            // 1024 * 1000 = 1,024,000 bytes, slightly under 1 MiB (1,048,576).
            if (isPicTooBig(localPotoPath)) {
                ToastUtils.showBlackToast("图片应小于1M", 1000);
                return;
            }
            // The random UUID gives each upload its own object name, e.g.
            // "img/<userId>_<uuid>_idcard_img.jpg", so repeated picks do not reuse a name. The
            // mode also decides the name suffix and the media type stored in the session bean.
            UUID uuid = UUID.randomUUID();
            if (uploadFileAliyun != null) {
                String objectName;
                if (isComponyMedia) {
                    objectName = "img/" + Session.user.getId() + "_" + uuid.toString() + "_business_license_img.jpg";
                    Session.authMessageRequestbean.setMediaType("INSTITUTION");
                } else {
                    objectName = "img/" + Session.user.getId() + "_" + uuid.toString() + "_idcard_img.jpg";
                    Session.authMessageRequestbean.setMediaType("PERSONAGE");
                }
                uploadFileAliyun.uploadFile(objectName, localPotoPath);
            } else {
                // With no upload helper yet, the pick is discarded and a fetch is started, so the
                // next attempt can upload.
                ToastUtils.showBlackToast("上传失败，请重试", 1000);
                getOssData();
            }
        }
    }
    /**
     * 按上传文件的大小判断是否超过限制
     */
    private boolean isPicTooBig(String path) {
        // File.length returns 0 for a path that does not exist, so such a path is not reported as
        // too big.
        long size = new File(path).length();
        if (size > 1024 * 1000)
            return true;
        return false;
    }

    /**
     * In institution mode, name, ID and photo are checked in that order. Each value that passes is
     * written to Session.authMessageRequestbean before the next check, so an early return leaves
     * earlier fields stored. The phone number and SMS code are then required in both modes.
     */
    private void toNextPage() {
        if (isComponyMedia) {
            if (TextUtils.isEmpty(etInputName.getText().toString().trim())) {
                ToastUtils.showBlackToast("姓名不能为空", 1000);
                return;
            }
            Session.authMessageRequestbean.setUsername(etInputName.getText().toString().trim());
            if (TextUtils.isEmpty(etIdOrEmail.getText().toString().trim())) {
                ToastUtils.showBlackToast("身份证号不能为空", 1000);
                return;
            }
            // The ID is checked untrimmed for exactly 18 characters with the first 17 numeric; the
            // 18th may be any letter or digit the input filter allows. E.g. "11010519491231002X"
            // passes, and a 17-digit number fails the length check.
            String idStr = etIdOrEmail.getText().toString();
            //判断长度
            if (idStr.length() != 18) {
                ToastUtils.showBlackToast("身份证号格式不正确", 1000);
                return;
            }
            String Ai = idStr.substring(0, 17);
            //判断前17位是否是数字
            if (!StringUtil.isNumeric(Ai)) {
                ToastUtils.showBlackToast("身份证号格式不正确", 1000);
                return;
            }
            Session.authMessageRequestbean.setIdCard(etIdOrEmail.getText().toString().trim());
            // This only passes after an upload has succeeded and onGetDataSuccess has stored its
            // result.
            if (TextUtils.isEmpty(idCardUrl)) {
                ToastUtils.showBlackToast("身份证照片不能为空", 1000);
                return;
            }
            Session.authMessageRequestbean.setIdCardImage(idCardUrl);
        }
        if (TextUtils.isEmpty(etInputPhone.getText().toString().trim())) {
            ToastUtils.showBlackToast("手机号不能为空", 1000);
            return;
        }
        Session.authMessageRequestbean.setMobile(etInputPhone.getText().toString().trim());
        if (TextUtils.isEmpty(etVertify.getText().toString().trim())) {
            ToastUtils.showBlackToast("验证码不能为空", 1000);
            return;
        }
        Session.authMessageRequestbean.setSmsCode(etVertify.getText().toString().trim());
        mPresenter.saveAuthData();
        // The button stays disabled after the save request to block a double submit;
        // onGetDataError re-enables it on failure.
        rlNext.setEnabled(false);
    }

    /**
     * Any Integer event re-applies the skin colours; the value itself is not used.
     */
    @Subscribe
    public void changeHotTheme(Integer integer) {
        initNightView();
    }

    /**
     * Each colour is looked up by key from SkinManager; this runs at creation and again on every
     * theme event, so every themed view must be set here.
     */
    private void initNightView() {
        TitleBarUtils.setBackground(this);
        mSkinManager = SkinManager.getInstance(this);
        tvTitle.setTextColor(mSkinManager.getColor("navbar_text"));
        rlParent.setBackgroundColor(mSkinManager.getColor("background"));
        lineFrist.setBackgroundColor(mSkinManager.getColor("view_background"));
        tvName.setTextColor(mSkinManager.getColor("tip_text"));
        etInputName.setTextColor(mSkinManager.getColor("tip_text"));
        tvIDOrEmail.setTextColor(mSkinManager.getColor("tip_text"));
        etIdOrEmail.setTextColor(mSkinManager.getColor("tip_text"));
        tvPhoneNumber.setTextColor(mSkinManager.getColor("tip_text"));
        etInputPhone.setTextColor(mSkinManager.getColor("tip_text"));
        tvVertify.setTextColor(mSkinManager.getColor("tip_text"));
        etVertify.setTextColor(mSkinManager.getColor("tip_text"));
        tvMediaAvatar.setTextColor(mSkinManager.getColor("tip_text"));
        viewLineFirst.setBackgroundColor(mSkinManager.getColor("segmentation"));
        viewLineSecond.setBackgroundColor(mSkinManager.getColor("segmentation"));
        viewLineThree.setBackgroundColor(mSkinManager.getColor("segmentation"));
        viewLineFour.setBackgroundColor(mSkinManager.getColor("segmentation"));
        ShareDrawableUtils.gradual(new int[]{mSkinManager.getColor("auth_start"), mSkinManager.getColor("auth_end")}, 100, ivProgress);
        ShareDrawableUtils.gradual(mSkinManager.getColor("auth_bg"), 100, llAuthProgress);
    }

}
