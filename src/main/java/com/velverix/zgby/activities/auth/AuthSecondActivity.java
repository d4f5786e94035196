/*
 * Collects the second step of media authentication, either as a person (name, 18-character ID
 * number, region, address, ID photo) or as an institution (name, email, region, address, license
 * photo), chosen by the Boolean intent parameter. Tapping the image shows a camera/gallery dialog
 * and at the same time requests upload credentials, whose arrival creates the UploadFileAliyun
 * used later. The permission check, the picture selector, onActivityResult and uploadPic then run
 * in order, and the presenter callback stores the returned URL. toNextPage validates every field
 * into the shared Session.authMessageRequestbean before opening AuthThreeActivity, and
 * initNightView reapplies skin colors on creation and on each theme event.
 */
package com.velverix.zgby.activities.auth;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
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
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.beans.OssData;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.AuthSecondPresenter;
import com.velverix.zgby.presenter.BasePresenter;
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
import com.velverix.zgby.util.popwindow.AuthDialogFragmentHelper;
import com.velverix.zgby.util.popwindow.EditSystemDialogFragmentHelper;
import com.velverix.zgby.util.popwindow.IDialogResultListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.jsoup.helper.StringUtil;

/**
 * 认证二
 */

public class AuthSecondActivity extends BaseActivity implements IGetData {
    RelativeLayout relaBtnLeft;
    EditText etInputName;
    EditText etIdOrEmail;
    TextView tvSelectBusinessPlace;
    EditText etDeatilAddress;
    TextView tvMediaType;
    RelativeLayout rlNext;
    TextView tvNext;
    ImageView ivAddAvatar;
    TextView tbTvRight1;
    ImageButton btnRight1;
    LinearLayout llRightText;
    LinearLayout llRightBtn;
    TextView tvTitle;
    LinearLayout layoutTitle;
    ImageView btnLeft;
    View fakeStatusBar;
    RelativeLayout relaTask;
    TextView tvName;
    TextView tvIDOrEmail;
    TextView tvBusinessPlace;
    TextView tvDetailAddress;
    ImageView ivSelectBusinessPlaceDown;
    TextView tvMediaAvatar;
    LinearLayout lineFrist;
    TextView tvWarn;
    View lineViewFrist;
    View lineViewTwo;
    View lineViewThree;
    View lineViewFour;
    RelativeLayout rlParent;
    RelativeLayout rlFocusArea;
    RelativeLayout relaInvitation;
    /**
     * 媒体头像
     */
    RelativeLayout rlMediaAvatar;
    /**
     * Compressed path of the picked picture, set in onActivityResult just before uploadPic reads
     * it.
     */
    private String localPotoPath;
    /**
     * Null until the getUploadFileData callback arrives; uploadPic cannot upload before then and
     * requests the credentials again instead.
     */
    private UploadFileAliyun uploadFileAliyun;
    /**
     * Region ids chosen in the picker; an empty province id means no region yet, which toNextPage
     * rejects. They are also passed back to the picker as its current choice.
     */
    private String currentProvinceId = "";
    private String currentCityId = "";
    private String currentDistinctId = "";
    /**
     * Decoded picked image, shown in ivAddAvatar only after the upload succeeds.
     */
    private Bitmap idOrLisenseBitmap;
    /**
     * Picture source from the dialog: 0 for camera, 1 for gallery. It doubles as the permission
     * request code and decides which selector toChoosePicActivity opens.
     */
    private int page;
    /**
     * Stay empty until an upload succeeds; toNextPage refuses to continue while the one for the
     * current media type is empty.
     */
    private String licenseUrl = "";
    private String idCardUrl = "";
    RelativeLayout rlBusinessPlace;
    ImageView ivProgress;
    LinearLayout llAuthProgress;
    /**
     * Unboxed in setView and elsewhere, so the intent parameter must be a non-null Boolean or
     * unboxing throws.
     */
    private Boolean isComponyMedia;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_auth_second;
    }

    /**
     * Title, field setup and skin colors are applied after super.onCreate, in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isComponyMedia = (Boolean)getIntentParam();
        initTitle();
        setView();
        initNightView();
    }

    /**
     * Institution mode relabels the form, and the second field gets a 40-character email filter
     * instead of the 18-character letter/digit filter used for ID numbers.
     */
    private void setView() {
        if (isComponyMedia){
            initComponyMedia();
        }

        //限制输入长度及内容
        setEditTextLimit(etInputName, 30);
        setEditTextLimit(etDeatilAddress, 20);
        if (isComponyMedia) {
            setEditTextLimitEmail(etIdOrEmail,40);
            etIdOrEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            setEditTextLimitNumEng(etIdOrEmail, 18);
        }

    }

    private void initTitle() {
        TitleBarUtils.setTitleBar(this, "申请认证", new TitleBarUtils.Callback() {
            @Override
            public void onClickBtnLeft() {
                onBackPressed();
            }
        });
    }

    private void initComponyMedia() {
       tvMediaType.setText("机构媒体");
       tvName.setText("机构名称");
       etInputName.setHint("限制30个字");
       tvIDOrEmail.setText("邮箱");
       etIdOrEmail.setHint("请输入邮箱");
       tvBusinessPlace.setText("办公地区");
       tvMediaAvatar.setText("营业执照");
       tvWarn.setText("*格式为JPG、JPEG、PNG，小于1M\n保证证件照信息清晰可见");
       ivAddAvatar.setImageResource(R.drawable.auth_lisence);

    }

    /**
     * The pattern filter runs before the length filter. Returning "" drops the whole inserted
     * chunk and shows a toast, while null keeps it unchanged, so pasting text with one matching
     * symbol rejects the entire paste.
     */
    private void setEditTextLimit(EditText editText, int textSize) {
        InputFilter.LengthFilter mInputFilterLengh = new InputFilter.LengthFilter(textSize);
        InputFilter mInputFilter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Scans the whole source sequence, not only start..end.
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
     * Any character outside a-z, A-Z and 0-9, spaces included, rejects the insertion, so the
     * stored ID can contain only letters and digits, up to 18 of them.
     */
    private void setEditTextLimitNumEng(EditText editText, int textSize) {
        InputFilter.LengthFilter mInputFilterLengh = new InputFilter.LengthFilter(textSize);
        InputFilter mInputFilter = new InputFilter() {
            Pattern num = Pattern.compile("[^a-zA-Z0-9]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = num.matcher(source);
                if (emojiMatcher.find()) {
                    ToastUtils.showBlackToast("只允许输入数字及字母", 500);
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{mInputFilter, mInputFilterLengh});
    }

    /**
     * Lets through only letters, digits, '@' and '.', up to 40 characters. It restricts which
     * characters can be typed but does not check the overall email structure.
     */
    private void setEditTextLimitEmail(EditText editText, int textSize) {
        InputFilter.LengthFilter mInputFilterLengh = new InputFilter.LengthFilter(textSize);
        InputFilter mInputFilter = new InputFilter() {
            Pattern num = Pattern.compile("[^a-zA-Z0-9@.]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = num.matcher(source);
                if (emojiMatcher.find()) {
                    ToastUtils.showBlackToast("输入的邮箱格式有误", 500);
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{mInputFilter, mInputFilterLengh});
    }

    @Override
    protected BasePresenter createPresenter() {
        return new AuthSecondPresenter(this);
    }

    /**
     * Two request names are handled here. Credentials build the uploader, and an upload result is
     * stored as a URL.
     */
    @Override
    public void onGetDataSuccess(Object data, String requestName) {
        if (requestName.equals("getUploadFileData")) {

            // A new uploader is built on every credential response, replacing any earlier one.
            OssData ossData = (OssData) data;
            uploadFileAliyun = new UploadFileAliyun();
            uploadFileAliyun.initData(this, ossData);
        }
        if (requestName.equals("uploadFile")) {
            // UI updates are posted with runOnUiThread so the toast and image change run on the
            // main thread whatever thread delivers the callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showBlackToast("上传成功", 1000);
                    ivAddAvatar.setImageBitmap(idOrLisenseBitmap);
                }
            });
            // The upload path decides the target field. For example,
            // "img/42_<uuid>_idcard_img.jpg" contains "idcard" and goes to idCardUrl, while
            // "..._business_license_img.jpg" goes to licenseUrl.
            if (((String) data).contains("idcard")) {
                idCardUrl = (String) data;
            } else {
                licenseUrl = (String) data;
            }
        }

    }

    @Override
    public void onGetDataError(String requestName) {
        if (requestName.equals("uploadFile")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showBlackToast("上传失败，请重试", 1000);
                }
            });
        }
    }


    /**
     * The avatar tap opens the source dialog and starts fetching credentials at the same time, so
     * the uploader is usually ready by the time a picture comes back.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlNext:
                toNextPage();
                break;
            case R.id.tvSelectBusinessPlace:
                showCityPicker();
                break;
            case R.id.ivAddAvatar:
                showUserPicDialog();
                this.getOssData();
                break;
        }
    }

    public void getOssData() {
        GetOssDataPresenter getOssDataPresenter = new GetOssDataPresenter(this);
        getOssDataPresenter.getUploadFileData();
    }

    /**
     * The dialog returns its choice as a numeric string. "1" selects gallery and "0" selects
     * camera, and any other value does nothing; a non-numeric string would make parseInt throw.
     */
    private void showUserPicDialog() {
        EditSystemDialogFragmentHelper.showUserPicDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {
                switch (Integer.parseInt(result)) {
                    case 1:
                        page = 1;
                        checkSelfPermissionCamera();
                        break;
                    case 0:
                        page = 0;
                        checkSelfPermissionCamera();
                        break;
                }
            }
        }, true);
    }

    /**
     * 查看是否有权限
     */
    public void checkSelfPermissionCamera() {
        // Below Android M, permissions are granted at install time, so the selector opens
        // directly. Otherwise camera mode needs all three entries of CAMERA_PERMISSIONS, and
        // gallery mode needs both STORAGE_PERMISSIONS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (page == 0) {
                if (ContextCompat.checkSelfPermission(this,
                        Session.Constant.CAMERA_PERMISSIONS[0]) !=
                        PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this,
                                Session.Constant.CAMERA_PERMISSIONS[1]) !=
                                PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this,
                                Session.Constant.CAMERA_PERMISSIONS[2]) !=
                                PackageManager.PERMISSION_GRANTED) {
                    // Returns after requesting; onRequestPermissionsResult continues the flow once
                    // the user answers.
                    ActivityCompat.requestPermissions(this,
                            Session.Constant.CAMERA_PERMISSIONS,
                            page);
                    return;
                }
            } else if (ContextCompat.checkSelfPermission(this, Session.Constant.STORAGE_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Session.Constant.STORAGE_PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        Session.Constant.STORAGE_PERMISSIONS,
                        page);
                return;
            }
        }
        toChoosePicActivity();
    }

    /**
     * 跳转界面
     */
    public void toChoosePicActivity() {
        // Reads page, which the dialog set before the permission check, so the camera or gallery
        // choice survives the permission round trip.
        if (page == 0) {
            PictureSelectorUtil.startCamaraNoCrop(this);
        } else {
            PictureSelectorUtil.openGalleryNoCrop(this);
        }
    }

    /**
     * 上传图片
     */
    private void uploadPic() {
        // Decodes the image before the size check, so a file that cannot be decoded fails with the
        // generic toast even when it is small.
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(localPotoPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        idOrLisenseBitmap = BitmapFactory.decodeStream(fis);
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Only proceeds when decoding produced a bitmap and the NET_STATUS check passes.
        if (idOrLisenseBitmap != null && CustomConstants.NET_STATUS != 2) {
            //判断图片是否过大 (过大为true)
            if (isPicTooBig(localPotoPath)) {
                ToastUtils.showBlackToast("图片应小于1M", 1000);
                return;
            }
            //上传图片
            UUID uuid = UUID.randomUUID();
            if (uploadFileAliyun != null) {
                String objectName;
                // Besides naming the object, sets the media type on the shared request bean, so
                // picking a picture also fixes INSTITUTION or PERSONAGE for the later steps.
                if (isComponyMedia){
                    objectName = "img/" + Session.user.getId() + "_" + uuid.toString() + "_business_license_img.jpg";
                    Session.authMessageRequestbean.setMediaType("INSTITUTION");
                }else{
                    objectName = "img/" + Session.user.getId() + "_" + uuid.toString() + "_idcard_img.jpg";
                    Session.authMessageRequestbean.setMediaType("PERSONAGE");
                }
                uploadFileAliyun.uploadFile(objectName, localPotoPath);
            } else {
                ToastUtils.showBlackToast("上传失败，请重试", 1000);
                getOssData();
            }
        } else {
            ToastUtils.showBlackToast("上传失败，请重试");
        }

    }

    /**
     * 下一页
     */
    private void toNextPage() {
        //给请求参数赋值
        if (isComponyMedia){
            // Each setter runs right after its own check passes, so when a later field fails, the
            // earlier values are already written to the shared bean.
            if (TextUtils.isEmpty(etInputName.getText().toString().trim())) {
                ToastUtils.showBlackToast("机构名称不能为空", 1000);
                return;
            }
            Session.authMessageRequestbean.setInstitutionsName(etInputName.getText().toString().trim());
            if (TextUtils.isEmpty(etIdOrEmail.getText().toString().trim())) {
                ToastUtils.showBlackToast("邮箱不能为空", 1000);
                return;
            }
            Session.authMessageRequestbean.setEmail(etIdOrEmail.getText().toString().trim());
            // The region is read only from currentProvinceId; the city and district ids were
            // already written to the bean by the picker.
            if (currentProvinceId.length() == 0) {
                ToastUtils.showBlackToast("办公地区不能为空", 1000);
                return;
            }
            if (TextUtils.isEmpty(etDeatilAddress.getText().toString().trim())) {
                ToastUtils.showBlackToast("办公地址不能为空", 1000);
                return;
            }
            Session.authMessageRequestbean.setAddress(etDeatilAddress.getText().toString().trim());
            if (TextUtils.isEmpty(licenseUrl)) {
                ToastUtils.showBlackToast("营业执照不能为空", 1000);
                return;
            }
            Session.authMessageRequestbean.setBusinessLicenseImage(licenseUrl);
        }else {
            if (TextUtils.isEmpty(etInputName.getText().toString().trim())) {
                ToastUtils.showBlackToast("姓名不能为空", 1000);
                return;
            }
            Session.authMessageRequestbean.setUsername(etInputName.getText().toString().trim());
            if (TextUtils.isEmpty(etIdOrEmail.getText().toString().trim())) {
                ToastUtils.showBlackToast("身份证号不能为空", 1000);
                return;
            }
            // Validation uses the untrimmed text while the stored value is trimmed; the input
            // filter already blocks spaces, so both are the same.
            String idStr = etIdOrEmail.getText().toString();
            // Example: "12345678901234567X" passes, with 18 characters and 17 leading digits.
            // "1234567890123456" fails on length, and "A2345678901234567X" fails the digit check.
            if (idStr.length() != 18) {
                ToastUtils.showBlackToast("身份证号格式不正确", 1000);
                return;
            }
            // 判断前17位都是数字
            String Ai = idStr.substring(0, 17);
            // jsoup's isNumeric is true only when every character is a digit, so any letter among
            // the first 17 fails.
            if (!StringUtil.isNumeric(Ai)) {
                ToastUtils.showBlackToast("身份证号格式不正确", 1000);
                return;
            }
            Session.authMessageRequestbean.setIdCard(etIdOrEmail.getText().toString().trim());
            if (currentProvinceId.length() == 0) {
                ToastUtils.showBlackToast("所在地区不能为空", 1000);
                return;
            }

            if (TextUtils.isEmpty(etDeatilAddress.getText().toString().trim())) {
                ToastUtils.showBlackToast("具体地址不能为空", 1000);
                return;
            }
            Session.authMessageRequestbean.setAddress(etDeatilAddress.getText().toString().trim());
            if (TextUtils.isEmpty(idCardUrl)) {
                ToastUtils.showBlackToast("身份证照片不能为空", 1000);
                return;
            }
            Session.authMessageRequestbean.setIdCardImage(idCardUrl);
        }

        //进入下一页
        IntentUtils.gotoActivityWithData(this, AuthThreeActivity.class, isComponyMedia);
    }

    /**
     * 选择地区弹框
     */
    public void showCityPicker() {
        // The picker returns six strings: indices 0 to 2 are the display names joined for the
        // label, and indices 3 to 5 are the province, city and district ids. Each id goes through
        // Integer.parseInt before being stored on the shared bean.
        AuthDialogFragmentHelper.showChoosePlaceDialog(getSupportFragmentManager(), new IDialogResultListener<List<String>>() {
            @Override
            public void onDataResult(List<String> result) {
                //选择地区
                tvSelectBusinessPlace.setText(result.get(0) + result.get(1) + result.get(2));

                currentProvinceId = result.get(3);
                currentCityId = result.get(4);
                currentDistinctId = result.get(5);
                Session.authMessageRequestbean.setProvinceId(Integer.parseInt(currentProvinceId));
                Session.authMessageRequestbean.setCityId(Integer.parseInt(currentCityId));
                Session.authMessageRequestbean.setAreaId(Integer.parseInt(currentDistinctId));
            }

        }, true, currentProvinceId, currentCityId, currentDistinctId);
    }

    /**
     * Ignores requestCode and relies on the current page field; if every permission was granted,
     * the matching selector opens, otherwise nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (PermissionUtil.verifyPermissions(grantResults)) {
            toChoosePicActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored. Only the first selected item is used, and its
        // compressed path is what gets uploaded.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://成功的回调
                    localPotoPath = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
                    uploadPic();
                    break;
            }
        }
    }

    /**
     * Size is that of the picked file, the one that is uploaded. The limit is 1024 * 1000 =
     * 1,024,000 bytes, slightly under 1,048,576.
     */
    private boolean isPicTooBig(String path) {
        //判断上传的文件大小是否超过1M
        return new File(path).length() > 1024 * 1000;
    }

    /**
     * EventBus theme-change event; its Integer payload is unused, and the whole screen is
     * recolored from the skin manager.
     */
    @Subscribe
    public void changeHotTheme(Integer integer) {
        initNightView();
    }

    /**
     * Color keys are looked up on each call, so the colors follow whichever skin is active at the
     * time. The progress image and bar get their gradient and background from the auth_start,
     * auth_end and auth_bg keys.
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
        tvBusinessPlace.setTextColor(mSkinManager.getColor("tip_text"));
        tvSelectBusinessPlace.setTextColor(mSkinManager.getColor("tip_text"));
        tvDetailAddress.setTextColor(mSkinManager.getColor("tip_text"));
        etDeatilAddress.setTextColor(mSkinManager.getColor("tip_text"));
        tvMediaAvatar.setTextColor(mSkinManager.getColor("tip_text"));
        lineViewFrist.setBackgroundColor(mSkinManager.getColor("segmentation"));
        lineViewTwo.setBackgroundColor(mSkinManager.getColor("segmentation"));
        lineViewThree.setBackgroundColor(mSkinManager.getColor("segmentation"));
        lineViewFour.setBackgroundColor(mSkinManager.getColor("segmentation"));
        ShareDrawableUtils.gradual(new int[]{mSkinManager.getColor("auth_start"), mSkinManager.getColor("auth_end")}, 100, ivProgress);
        ShareDrawableUtils.gradual(mSkinManager.getColor("auth_bg"), 100, llAuthProgress);
    }
}
