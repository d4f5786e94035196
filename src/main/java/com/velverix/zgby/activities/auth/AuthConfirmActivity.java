/*
 * Shows a media account's certification details loaded from the server, lets the user switch into
 * an edit mode, and resubmits the edited data. onCreate resets the shared edit request in Session
 * and requests the channel list and the certification result. When the result arrives,
 * onGetDataSuccess stores it in Session, chooses the personal or institution layout, locks the
 * form, then fills it. Tapping an image runs a chain: picture dialog, permission check, picker,
 * onActivityResult, uploadPic, and an OSS upload whose URL comes back through onGetDataSuccess.
 * editAuth checks each field in order, copies it into Session.authMessageEditRequestbean and sends
 * it, and the next button stays disabled until the request fails or succeeds.
 */
package com.velverix.zgby.activities.auth;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.adapter.auth.AuthSelectChannelAdapter;
import com.velverix.zgby.beans.AllChannel;
import com.velverix.zgby.beans.Channel;
import com.velverix.zgby.beans.OssData;
import com.velverix.zgby.beans.auth.AuthMessageEditRequestbean;
import com.velverix.zgby.beans.auth.AuthMessageResponsebean;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.AddAttentionPresenter;
import com.velverix.zgby.presenter.AuthConfirmPresenter;
import com.velverix.zgby.presenter.AuthFourPresenter;
import com.velverix.zgby.presenter.GetOssDataPresenter;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.CityDataUtil;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.KeyBoardUtils;
import com.velverix.zgby.util.LocalJsonResolutionUtils;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.util.PermissionUtil;
import com.velverix.zgby.util.PictureSelectorUtil;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.SystemData;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.UploadFileAliyun;
import com.velverix.zgby.util.myinterface.OnChannelCheckBoxClick;
import com.velverix.zgby.util.popwindow.AuthDialogFragmentHelper;
import com.velverix.zgby.util.popwindow.EditSystemDialogFragmentHelper;
import com.velverix.zgby.util.popwindow.IDialogResultListener;
import com.velverix.zgby.util.popwindow.TitlePopUpWindowUtils;
import com.velverix.zgby.views.TipView;
import com.velverix.zgby.views.dlg.ConfirmDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.jsoup.helper.StringUtil;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 完善资料界面
 *
 */
public class AuthConfirmActivity extends BaseActivity<AuthConfirmPresenter> implements IGetData {

    /**
     * The layout root. When the channel popup opens, it is given focus so that no text field keeps
     * focus. onCreate uses bound views right after super.onCreate, so binding must already be done
     * by then.
     */
    @BindView(R.id.rlParent)
    LinearLayout rlParent;
    /**
     * The scroll container whose bottom margin matchWindow sets to the navigation bar height on
     * devices with soft keys.
     */
    @BindView(R.id.svContent)
    ScrollView svContent;
    @BindView(R.id.rlContentParent)
    RelativeLayout rlContentParent;
    @BindView(R.id.rlMediaAvatar)
    RelativeLayout rlMediaAvatar;
    @BindView(R.id.lineFrist)
    LinearLayout lineFrist;
    @BindView(R.id.rlMediaName)
    RelativeLayout rlMediaName;
    @BindView(R.id.rlMediaType)
    RelativeLayout rlMediaType;
    /**
     * Shows 个人 or 机构. In edit mode, tapping it opens the dialog that sends the user back to the
     * first certification step.
     */
    @BindView(R.id.tvMediaType)
    TextView tvMediaType;
    @BindView(R.id.rlChannel)
    RelativeLayout rlChannel;
    @BindView(R.id.rlDiscribe)
    RelativeLayout rlDiscribe;
    /**
     * The block of institution-only rows. initContentView hides it for personal accounts.
     */
    @BindView(R.id.llComponyMessage)
    LinearLayout llComponyMessage;
    @BindView(R.id.rlComponyName)
    RelativeLayout rlComponyName;
    @BindView(R.id.rlEmail)
    RelativeLayout rlEmail;
    /**
     * A personal-only row. initContentView hides it, with its divider lines, for institution
     * accounts.
     */
    @BindView(R.id.rlPersionalPlace)
    RelativeLayout rlPersionalPlace;
    @BindView(R.id.rlBusinessPlace)
    RelativeLayout rlBusinessPlace;
    @BindView(R.id.rlPersionalDetailAddress)
    RelativeLayout rlPersionalDetailAddress;
    @BindView(R.id.rlVertify)
    RelativeLayout rlVertify;
    @BindView(R.id.lineSix)
    LinearLayout lineSix;
    @BindView(R.id.rlManager)
    RelativeLayout rlManager;
    @BindView(R.id.rlID)
    RelativeLayout rlID;
    @BindView(R.id.rlPhone)
    RelativeLayout rlPhone;
    @BindView(R.id.llIDAvatar)
    LinearLayout llIDAvatar;
    @BindView(R.id.llLicenseAvatar)
    LinearLayout llLicenseAvatar;
    @BindView(R.id.ivMediaAvatar)
    ImageView ivMediaAvatar;
    @BindView(R.id.etInputName)
    EditText etInputName;
    @BindView(R.id.tvSelectChannel)
    TextView tvSelectChannel;
    @BindView(R.id.etDiscribe)
    EditText etDiscribe;
    @BindView(R.id.etInputComponyName)
    EditText etInputComponyName;
    @BindView(R.id.tvSelectPersionalPlace)
    TextView tvSelectPersionalPlace;
    @BindView(R.id.etMediaName)
    EditText etMediaName;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.tvSelectBusinessPlace)
    TextView tvSelectBusinessPlace;
    @BindView(R.id.etPersionalDetailAddress)
    EditText etPersionalDetailAddress;
    @BindView(R.id.etVertify)
    EditText etVertify;
    @BindView(R.id.etID)
    EditText etID;
    @BindView(R.id.tbTvRight1)
    TextView tbTvRight1;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etDeatilAddress)
    EditText etDeatilAddress;
    @BindView(R.id.ivLicenseAvatar)
    ImageView ivLicenseAvatar;
    @BindView(R.id.ivIDAvatar)
    ImageView ivIDAvatar;
    /**
     * Tapping it in edit mode asks the presenter to send a code to the phone in etPhone. getTvSend
     * returns it to other code.
     */
    @BindView(R.id.tvSendCode)
    TextView tvSendCode;
    @BindView(R.id.tvCountdown)
    TextView tvCountdown;
    /**
     * The submit button. setShowState shows it only in edit mode. editAuth disables it after
     * sending, and only an editAuthMessage error enables it again.
     */
    @BindView(R.id.rlNext)
    RelativeLayout rlNext;
    @BindView(R.id.tvNext)
    TextView tvNext;
    /**
     * The verification-code row. Like rlNext and lineThirdFive, it is visible only while isEdit is
     * true.
     */
    @BindView(R.id.rlVertifyContent)
    RelativeLayout rlVertifyContent;
    @BindView(R.id.relaBtnLeft)
    RelativeLayout relaBtnLeft;
    @BindView(R.id.relaTask)
    RelativeLayout relaTask;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.btnRight1)
    ImageButton btnRight1;

    @BindView(R.id.tvMediaTypeContent)
    TextView tvMediaTypeContent;
    @BindView(R.id.tvComponyMediaTypeContent)
    TextView tvComponyMediaTypeContent;
    @BindView(R.id.ivMediaTypeDown)
    ImageView ivMediaTypeDown;
    @BindView(R.id.ivSelectPersionalPlaceDown)
    ImageView ivSelectPersionalPlaceDown;
    @BindView(R.id.ivSelectBusinessPlaceDown)
    ImageView ivSelectBusinessPlaceDown;
    @BindView(R.id.lineFirstOne)
    View lineFirstOne;
    @BindView(R.id.lineFirstTwo)
    View lineFirstTwo;
    @BindView(R.id.lineFirstThree)
    View lineFirstThree;
    @BindView(R.id.lineSecondOne)
    View lineSecondOne;
    @BindView(R.id.lineSecondTwo)
    View lineSecondTwo;
    @BindView(R.id.lineSecondThree)
    View lineSecondThree;
    @BindView(R.id.lineSecondFour)
    View lineSecondFour;
    @BindView(R.id.lineThirdOne)
    View lineThirdOne;
    @BindView(R.id.lineThirdTwo)
    View lineThirdTwo;
    @BindView(R.id.lineThirdThree)
    View lineThirdThree;
    @BindView(R.id.lineThirdFour)
    View lineThirdFour;
    @BindView(R.id.lineThirdFive)
    View lineThirdFive;
    @BindView(R.id.lineThirdSix)
    View lineThirdSix;
    //标题
    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;

    @BindView(R.id.tvDiscribe)
    TextView tvDiscribe;
    @BindView(R.id.tvChannel)
    TextView tvChannel;
    @BindView(R.id.tvMediaAvatar)
    TextView tvMediaAvatar;
    @BindView(R.id.tvDetailAddress)
    TextView tvDetailAddress;
    @BindView(R.id.tvID)
    TextView tvID;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMediaTypeTitle)
    TextView tvMediaTypeTitle;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvLicenseAvatar)
    TextView tvLicenseAvatar;
    @BindView(R.id.tvBusinessPlace)
    TextView tvBusinessPlace;
    @BindView(R.id.tvPersionalPlace)
    TextView tvPersionalPlace;
    @BindView(R.id.tvPersionalDetailAddress)
    TextView tvPersionalDetailAddress;
    @BindView(R.id.vDivider)
    View vDivider;
    @BindView(R.id.tIDAvatar)
    TextView tIDAvatar;
    @BindView(R.id.tvMediaName)
    TextView tvMediaName;
    @BindView(R.id.tvComponyName)
    TextView tvComponyName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvVertify)
    TextView tvVertify;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Overlay for loading and errors. The callback set in retry re-requests the data when its
     * empty-result view is tapped.
     */
    @BindView(R.id.tipView)
    TipView tipView;
    //模拟状态栏
    @BindView(R.id.fakeStatusBar)
    View fakeStatusBar;
    //标题栏
    @BindView(R.id.llRightText)
    LinearLayout llRightText;
    @BindView(R.id.llRightBtn)
    LinearLayout llRightBtn;

    /**
     * Edit-mode flag. Every click handler in onViewClicked does nothing while it is false. Any
     * change to it must be followed by setShowState so that colours, enabled states and the submit
     * rows match.
     */
    boolean isEdit = false;

    /**
     * Set from the loaded mediaType: true only for PERSONAGE. It decides which rows are hidden,
     * which address fields setData fills, and which fields editAuth requires.
     */
    boolean isPersional = false;
    /**
     * Region names. setData looks them up only to build the region text it displays.
     * showCityPicker does not update them.
     */
    private String currentProvinceName = "";
    private String currentCityName = "";
    private String currentDistrictName = "";

    /**
     * Region ids kept as strings. An empty string means no region was chosen. editAuth parses them
     * with Integer.parseInt, so they must hold decimal digits once a region is set.
     */
    private String currentProvinceId = "";
    private String currentCityId = "";
    private String currentDistinctId = "";
    /**
     * Bitmap decoded from the picked file in uploadPic. It is shown in the image slot only after
     * the upload succeeds.
     */
    private Bitmap tempBitmap;
    /**
     * Compressed-file path of the last picked image. It is decoded, size-checked and uploaded by
     * uploadPic.
     */
    private String localPotoPath;
    /**
     * Null until upload credentials arrive through getUploadFileData. Each new credentials
     * response replaces it, and uploadPic requests credentials again while it is null.
     */
    private UploadFileAliyun uploadFileAliyun;
    private boolean isActivityActivated = true;
    /**
     * Supplies the certification result that fills the form. It must exist before
     * requestAuthResult runs.
     */
    private AuthFourPresenter authFourPresenter;

    private GetOssDataPresenter getOssDataPresenter;
    /**
     * 0 means camera and 1 means gallery. It is kept in a field because onRequestPermissionsResult
     * reads it to resume the same choice after a permission prompt.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh edit request each time the screen opens, so fields from an earlier visit are not
        // resubmitted. onGetDataSuccess later copies the record id and user id into it.
        Session.authMessageEditRequestbean = new AuthMessageEditRequestbean();
        authFourPresenter = new AuthFourPresenter(this);
        // Runs before the result request so that the network channel list can arrive first. If it
        // fails, setData loads channel.json instead.
        requestAllChannel();
        initTitle();
        requestAuthResult();
        retry();
        matchWindow();
        // initNightView assigns mSkinManager, which setShowState, setEditTextEnable and
        // setFontColor read once the result arrives.
        initNightView();
        // Each setFilters call replaces a field's filters with a character filter plus a length
        // cap. LengthFilter counts chars, not Chinese characters, so etMediaName accepts 8 chars
        // of any script.
        setEditLimit();
    }

    /**
     * 改编编辑框字数限制
     */
    private void setEditLimit() {
        //媒体名称8中文字
        setEditTextLimit(etMediaName, 8);
        //媒体简介20中文字
        setEditTextLimit(etDiscribe, 20);
        //姓名20中文字
        setEditTextLimit(etInputName, 20);
        //身份证号18字数字或字母
        setEditTextLimitNumEng(etID, 18);
        //办公地址20中文字
        setEditTextLimit(etDeatilAddress, 20);
        //邮箱40数字字母 @ .
        setEditTextLimitEmail(etEmail, 40);
        //机构名称30中文字
        setEditTextLimit(etInputComponyName, 30);
        //详细地址20中文字
        setEditTextLimit(etPersionalDetailAddress, 20);
        //手机号11位
        setEditTextLimit(etPhone, 11);
        //验证码8位
        setEditTextLimit(etVertify, 8);
    }

    @Override
    protected int getLayoutResId() {
        // The layout whose ids the @BindView fields refer to.
        return R.layout.activity_auth_confirm;
    }

    /**
     * 展示城市选择器
     */
    public void showCityPicker() {
        // The dialog returns six strings: indices 0–2 are the province, city and district names,
        // joined without separators for display, and indices 3–5 are their ids. The current ids
        // are passed in along with the true flag.
        AuthDialogFragmentHelper.showChoosePlaceDialog(getSupportFragmentManager(), new IDialogResultListener<List<String>>() {
            @Override
            public void onDataResult(List<String> result) {
                // Only one of the two region text views is visible, depending on the account type,
                // so the result goes to that one.
                if (isPersional) {
                    tvSelectPersionalPlace.setText(result.get(0) + result.get(1) + result.get(2));
                } else {
                    tvSelectBusinessPlace.setText(result.get(0) + result.get(1) + result.get(2));
                }
                // Only the ids are stored. editAuth parses these on submit, while the current*Name
                // fields keep the values set in setData.
                currentProvinceId = result.get(3);
                currentCityId = result.get(4);
                currentDistinctId = result.get(5);
            }
        }, true, currentProvinceId, currentCityId, currentDistinctId);
    }

    /**
     * 初始化页面显示
     */
    private void initContentView() {
        // Runs once per successful load, before setData. It only hides views and never shows them
        // again, so the layout's default visibility is assumed for everything it does not touch.
        if (isPersional) {
            //个人认证
            tvMediaTypeContent.setVisibility(View.GONE);
            llComponyMessage.setVisibility(View.GONE);
            tvMediaType.setText("个人");
            //个人媒体
            tvComponyMediaTypeContent.setText("个人媒体");
        } else {
            lineThirdTwo.setVisibility(View.GONE);
            rlPersionalPlace.setVisibility(View.GONE);
            lineThirdThree.setVisibility(View.GONE);
            rlPersionalDetailAddress.setVisibility(View.GONE);
            tvMediaType.setText("机构");
        }
    }

    /**
     * 适配虚拟按键
     */
    private void matchWindow() {
        // The cast assumes svContent's parent gives it margin layout params. Setting bottomMargin
        // to the navigation bar height keeps the bottom of the scroll content above the soft keys.
        if (SystemData.hasSoftKeys(this)) {
            //有虚拟按键
            int naviHeight = SystemData.getNaviHeight(this);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) svContent.getLayoutParams();
            layoutParams.bottomMargin = naviHeight;
            svContent.setLayoutParams(layoutParams);
        } else {
            LogUtils.e("==无虚拟按键==");
        }
    }

    private void initTitle() {
        // The right-hand text starts as 修改 and is toggled to 取消 and back by titleBarCallback.
        TitleBarUtils.setTitleBar(this, "认证资料", R.drawable.btn_back, "修改", titleBarCallback);
    }

    /**
     * 设置标题栏事件，
     */
    TitleBarUtils.Callback titleBarCallback = new TitleBarUtils.Callback() {
        @Override
        public void onClickRightText(TextView tv) {
            // Returns early while there is no edit request to fill.
            if (Session.authMessageEditRequestbean == null)
                return;
            if (!isEdit) {
                // A record with status PASS does not enter edit mode directly. The dialog's
                // confirm branch (click 0) enters edit mode only if
                // isMediaCertificationUpdateStatus is true. Any other status switches straight to
                // edit mode.
                if (Session.authMessageResponsebean.getStatus().equals("PASS")) {
                    //审核通过
                    showConfirmDialog("修改提示", "一个月仅可以修改一次", 0);
                    return;
                } else {
                    TitleBarUtils.setRightButtonText(AuthConfirmActivity.this, "取消");
                    isEdit = true;
                    setShowState();
                }
            } else {
                // Cancelling only locks the form again. Text typed into the fields and uploaded
                // URLs are kept, not reverted to the loaded values.
                TitleBarUtils.setRightButtonText(AuthConfirmActivity.this, "修改");
                isEdit = false;
                setShowState();
            }
        }

        @Override
        public void onClickBtnLeft() {
            AuthConfirmActivity.this.onBackPressed();
        }
    };

    /**
     * 设置初次进入界面数据
     */
    private void setData() {
        // The province data must be loaded before the three name lookups below.
        cityDataUtil.initProvinceDatas(this);
        //定位数据
        currentProvinceId = "" + Session.authMessageResponsebean.getProvinceId();
        currentCityId = "" + Session.authMessageResponsebean.getCityId();
        currentDistinctId = "" + Session.authMessageResponsebean.getAreaId();

        currentProvinceName = cityDataUtil.getProvinceNameById(Session.authMessageResponsebean.getProvinceId());
        currentCityName = cityDataUtil.getCityNameById(Session.authMessageResponsebean.getCityId());
        currentDistrictName = cityDataUtil.getDistrictNameById(Session.authMessageResponsebean.getAreaId());

        // iconUrl starts as the server's image URL, so a submit without a new upload sends the
        // existing avatar again.
        ImageLoaderUtils.showImage(this, ivMediaAvatar, Session.authMessageResponsebean.getIcon());
        iconUrl = Session.authMessageResponsebean.getIcon();
        // Any mediaType other than INSTITUTION is sent back as PERSONAGE.
        if (Session.authMessageResponsebean.getMediaType().equals("INSTITUTION")) {
            tvMediaType.setText("机构");
            Session.authMessageEditRequestbean.setMediaType("INSTITUTION");
        } else {
            tvMediaType.setText("个人");
            Session.authMessageEditRequestbean.setMediaType("PERSONAGE");
        }
        //媒体名称
        setTextAndSelection(etMediaName, Session.authMessageResponsebean.getMediaName());
        //媒体频道
        for (int i = 0; i < Session.authMessageResponsebean.getChannels().size(); i++) {
            // Channel ids arrive as strings and are parsed to Integer. A non-numeric entry throws
            // NumberFormatException here.
            checkedChannelList.add(Integer.parseInt(Session.authMessageResponsebean.getChannels().get(i)));
        }
        // Makes sure mAllChannel is not null before the matching loop, by loading channel.json if
        // the network list has not arrived yet.
        setLocalChannelData();
        // Marks each saved channel as checked, so the popup adapter shows it ticked, and joins the
        // names with 、. For example, saved ids [3, 5] naming A and B give "A、B".
        for (Integer i : checkedChannelList) {
            for (Channel bean : mAllChannel) {
                if (bean.getId() == i) {
                    bean.setChecked(true);
                    if (checkChannelString.equals("")) {
                        checkChannelString = checkChannelString + bean.getName();
                    } else {
                        checkChannelString = checkChannelString + "、" + bean.getName();
                    }
                }
            }
        }
        // The text is set as loaded. An empty result leaves it empty; the 选择发布频道 placeholder is
        // applied only by the popup callback.
        tvSelectChannel.setText(checkChannelString);
        //媒体简介
        setTextAndSelection(etDiscribe, Session.authMessageResponsebean.getIntroduction());
        //判断个人机构
        if (!isPersional) {
            //机构名称
            setTextAndSelection(etInputComponyName, Session.authMessageResponsebean.getInstitutionsName());
            //邮箱
            setTextAndSelection(etEmail, Session.authMessageResponsebean.getEmail());
            //办公地区
            tvSelectBusinessPlace.setText(currentProvinceName + currentCityName + currentDistrictName);
            //办公地址
            setTextAndSelection(etDeatilAddress, Session.authMessageResponsebean.getAddress());
            //营业执照
            ImageLoaderUtils.showImage(this, ivLicenseAvatar, Session.authMessageResponsebean.getBusinessLicenseImage());
            licenseUrl = Session.authMessageResponsebean.getBusinessLicenseImage();
        }
        //负责人姓名
        setTextAndSelection(etInputName, Session.authMessageResponsebean.getUsername());
        //负责人身份证
        setTextAndSelection(etID, Session.authMessageResponsebean.getIdCard());
        if (isPersional) {
            //所在地区
            tvSelectPersionalPlace.setText(currentProvinceName + currentCityName + currentDistrictName);
            //详细地址
            setTextAndSelection(etPersionalDetailAddress, Session.authMessageResponsebean.getAddress());
        }
        //负责人手机号
        Session.authMessageResponsebean.setMobile(Session.authMessageResponsebean.getMobile());
        // The value is read back and stored unchanged on the line above, then shown here.
        setTextAndSelection(etPhone, Session.authMessageResponsebean.getMobile());
        //负责人身份证照片
        ImageLoaderUtils.showImage(this, ivIDAvatar, Session.authMessageResponsebean.getIdCardImage());
        // As with iconUrl and licenseUrl, the existing image URL is kept unless a new upload
        // replaces it.
        idCardUrl = Session.authMessageResponsebean.getIdCardImage();
    }

    /**
     * TextView.setText runs the field's input filters. A server value longer than the cap is cut,
     * or emptied if it contains an emoji. setSelection(etText.length()) then throws, and the catch
     * hides that. A null etText is handled the same way.
     */
    private void setTextAndSelection(EditText editText, String etText) {
        try {
            editText.setText(etText);
            editText.setSelection(etText.length());
        } catch (Exception e) {
        }
    }

    /**
     * 设置页面状态true可编辑，false不可编辑
     */
    private void setShowState() {
        // Applies isEdit to selector colours, then to the enabled state and colour of each listed
        // field, then to the submit rows. etVertify is not in the list; it lives in
        // rlVertifyContent, which is shown only in edit mode.
        setTextData();
        setEditTextEnable(etDiscribe);
        setEditTextEnable(etDeatilAddress);
        setEditTextEnable(etEmail);
        setEditTextEnable(etID);
        setEditTextEnable(etInputComponyName);
        setEditTextEnable(etInputName);
        setEditTextEnable(etMediaName);
        setEditTextEnable(etPersionalDetailAddress);
        setEditTextEnable(etPhone);
        if (isEdit) {
            rlNext.setVisibility(View.VISIBLE);
            rlVertifyContent.setVisibility(View.VISIBLE);
            lineThirdFive.setVisibility(View.VISIBLE);
        } else {
            rlNext.setVisibility(View.GONE);
            rlVertifyContent.setVisibility(View.GONE);
            lineThirdFive.setVisibility(View.GONE);
        }
    }

    /**
     * 设置edittext的enable
     *
     * @param editText
     */
    private void setEditTextEnable(EditText editText) {
        // Enabling also moves the cursor to the end of the text. Disabling greys the text and
        // drops focus, so a locked field does not keep the keyboard.
        if (isEdit) {
            editText.setEnabled(true);
            editText.setTextColor(mSkinManager.getColor("tip_text"));
            editText.setSelection(editText.getText().toString().length());
        } else {
            editText.setEnabled(false);
            editText.setTextColor(mSkinManager.getColor("textField_placeholder"));
            editText.clearFocus();
        }
    }

    /**
     * 弹出dialog
     */
    public void showConfirmDialog(String msg, String vibeMsg, final int click) {
        // click chooses what the right button does: 0 is the once-a-month change prompt, and 1 is
        // the media-type change. The left button only dismisses.
        ConfirmDialog dlg = new ConfirmDialog(AuthConfirmActivity.this, msg, R.layout.dlg_confirm_two_line);
        dlg.setListener(new ConfirmDialog.OnClickButtonListener() {
            @Override
            public void onLeftClick(Dialog dialog, Button btnLeft) {
                dlg.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog, Button btnRight) {
                switch (click) {
                    case 0:
                        dlg.dismiss();
                        //是否一个月没有提交了
                        if (Session.authMessageResponsebean.isMediaCertificationUpdateStatus()) {
                            TitleBarUtils.setRightButtonText(AuthConfirmActivity.this, "取消");
                            isEdit = true;
                            setShowState();
                        }
                        break;
                    case 1:
                        //跳转到第一页面
                        IntentUtils.gotoActivity(AuthConfirmActivity.this, AuthFirstActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
        dlg.show();
        // The second message line is written after show(), into the tv_vibe_message view of the
        // two-line dialog layout.
        TextView vibeTextView = (TextView) dlg.getContentView().findViewById(R.id.tv_vibe_message);
        vibeTextView.setText(vibeMsg);
    }

    @Override
    protected AuthConfirmPresenter createPresenter() {
        // mPresenter handles sending the verification code and submitting the edit.
        return new AuthConfirmPresenter(this);
    }

    @Override
    public void onGetDataSuccess(Object data, String requestName) {
        // A successful submit opens the audit-status screen with TO_AUDIT and closes this one, so
        // rlNext is not re-enabled on this path.
        if (requestName.equals("editAuthMessage")) {
            //成功修改信息，跳转到审核状态界面
            IntentUtils.gotoActivityWithData(this, AuthFourActivity.class, "TO_AUDIT");
            finish();
        }
        if (requestName.equals("requestAuthResult")) {
            tipView.hideLoadingView();
            // A null result is handled like a failed request.
            if (data != null) {
                tipView.setVisibility(View.GONE);
                //保存认证数据的bean
                Session.authMessageResponsebean = (AuthMessageResponsebean) data;
                // Session.authMediaResult is updated here from the loaded status.
                Session.authMediaResult = Session.authMessageResponsebean.getStatus();
                // The id and user id are copied so that the later edit request refers to this
                // record.
                Session.authMessageEditRequestbean.setId(Session.authMessageResponsebean.getId());
                Session.authMessageEditRequestbean.setUserId(Session.authMessageResponsebean.getUserId());
                if (Session.authMessageResponsebean.getMediaType().equals("PERSONAGE")) {
                    isPersional = true;
                } else {
                    isPersional = false;
                }
                // The order matters. The layout is reduced first, then setShowState locks it
                // (isEdit is still false), then setData fills values that depend on isPersional.
                initContentView();
                setShowState();
                setData();
            } else {
                setTipViewOnError(1);
            }
        }
        if(requestName.equals("requestChannelList")){
            // The first list to arrive is kept. If setData already loaded channel.json, the
            // network list is ignored, because the checked flags were set on the local objects.
            if(mAllChannel==null)
                mAllChannel = (List<Channel>) data;
        }
        if(requestName.equals("getUploadFileData")){
            OssData ossData = (OssData) data;
            // Each credentials response builds a new uploader, replacing any earlier one.
            uploadFileAliyun = new UploadFileAliyun();
            uploadFileAliyun.initData(this, ossData);
        }
        if (requestName.equals("uploadFile")) {
            // Posted to the UI thread because it touches views. If the call is already on the UI
            // thread, runOnUiThread runs it immediately.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showBlackToast("上传成功", 1000);
                    // The slot is the one recorded when the upload started, so tapping another
                    // image before completion does not move the URL to the newly chosen slot.
                    switch (uploadingType) {
                        case 0:
                            ivMediaAvatar.setImageBitmap(tempBitmap);
                            iconUrl = (String) data;
                            break;
                        case 1:
                            ivLicenseAvatar.setImageBitmap(tempBitmap);
                            licenseUrl = (String) data;
                            break;
                        case 2:
                            ivIDAvatar.setImageBitmap(tempBitmap);
                            idCardUrl = (String) data;
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onGetDataError(String requestName) {
        // A failed load shows the same retryable error view as a null result.
        if (requestName.equals("requestAuthResult")) {
            //获取数据失败，重试
            setTipViewOnError(1);
        }
        if(requestName.equals("uploadFile")){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showBlackToast("上传失败，请重试", 1000);
                }
            });
        }
        if(requestName.equals("requestChannelList")){
            // Falls back to channel.json so that the channel popup has data.
            setLocalChannelData();
        }
        if (requestName.equals("editAuthMessage")) {
            // Lets the user submit again after a failed edit request.
            rlNext.setEnabled(true);
        }
    }
    private void setLocalChannelData() {
        // Leaves an existing list alone, so the checked flags already set on its Channel objects
        // are kept.
        if(mAllChannel==null) {
            String channelJson = LocalJsonResolutionUtils.getJson(this, "channel.json");
            AllChannel allChannels = LocalJsonResolutionUtils.JsonToObject(channelJson, AllChannel.class);
            mAllChannel = allChannels.getChannelList();
        }
    }

    /**
     * Created with the activity, so setData can call it as soon as the result arrives.
     */
    CityDataUtil cityDataUtil = new CityDataUtil();
    /**
     * 提供图片显示
     */
    private void setTipViewOnError(int type) {
        // isActivityActivated becomes false in onPause and true again in onResume. While paused,
        // errors do not show the tip view.
        if (!isActivityActivated) return;
        if (tipView != null) {
            tipView.hideLoadingView();
            try {
                tipView.setVisibility(View.VISIBLE);
                // Type 1 shows the load-failure message and type 0 the no-network message. Every
                // caller shown here passes 1.
                switch (type) {
                    case 1:
                        tipView.showEmptyResult("内容加载失败，请稍后再试", mSkinManager.getSkinDrawable("empty_comment2x"));
                        break;
                    case 0:
                        tipView.showEmptyResult("没有网络连接，请稍后再试", mSkinManager.getSkinDrawable("empty_common2x"));
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Log.e("setTipViewOnError", e.getMessage());
            }
        }
    }

    @OnClick({R.id.ivLicenseAvatar, R.id.ivMediaAvatar, R.id.ivIDAvatar, R.id.tvSendCode,
            R.id.tvSelectChannel, R.id.tvSelectBusinessPlace, R.id.tvSelectPersionalPlace,
            R.id.rlNext, R.id.tvMediaType})
    public void onViewClicked(View view) {
        // Every case does nothing unless isEdit is true, so the form cannot be changed while
        // locked.
        switch (view.getId()) {
            case R.id.ivMediaAvatar://媒体头像
                if (isEdit) {
                    // uploadType names the slot before the dialog opens. Credentials are requested
                    // while the user picks, so the uploader is likely ready by the time uploadPic
                    // runs.
                    uploadType = 0;
                    showUserPicDialog();
                    getOssData();
                }
                break;
            case R.id.ivIDAvatar:
                if (isEdit) {
                    uploadType = 2;
                    showUserPicDialog();
                    getOssData();
                }
                break;
            case R.id.ivLicenseAvatar:
                if (isEdit) {
                    uploadType = 1;
                    showUserPicDialog();
                    getOssData();
                }
                break;
            case R.id.tvSendCode: //发送验证码
                if (isEdit) {
                    if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                        ToastUtils.showBlackToast("手机号不能为空", 1000);
                        return;
                    }
                    // The trimmed phone text is sent as it stands. Its only check here is that it
                    // is not empty.
                    mPresenter.sendVertifyCode(etPhone.getText().toString().trim());
                }
                break;
            case R.id.tvSelectChannel:
                    //下拉框选择频道
                    if (isEdit) {
                        // Tapping while the popup flag is set only flips the flag and the arrow
                        // back. Closing the popup itself is left to its own dismiss handling.
                        if (isSelectChannelOpen) {
                            isSelectChannelOpen = false;
                            tvSelectChannel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.news_detail_down), null);
                        } else {
                            tvSelectChannel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.news_detail_up), null);
                            isSelectChannelOpen = true;
                            selectChannelWindow();
                            // Hides the keyboard if a text field has focus, then moves focus to
                            // the root so the popup is not covered or shifted.
                            if (getCurrentFocus() != null && getCurrentFocus() instanceof EditText) {
                                KeyBoardUtils.hideSoftKeyBoardAuth(this);
                            }
                            rlParent.requestFocus();
                        }
                    }
                break;
            case R.id.tvSelectBusinessPlace:
                //选择地址
                if(isEdit)
                showCityPicker();
                break;
            case R.id.tvSelectPersionalPlace:
                if(isEdit)
                showCityPicker();
                break;
            case R.id.rlNext:
                //点击下一步
                if(isEdit)
                editAuth();
                break;
            case R.id.tvMediaType:
                //修改媒体类型
                if(isEdit)
                showConfirmDialog("您确定要更改媒体类型?", "确定更改将重新认证媒体号", 1);
                break;
            default:
                break;
        }
    }

    /**
     * 得到上传文件的凭证
     */
    public void getOssData() {
        // The presenter is created once; the credential request is sent on every call.
        if (getOssDataPresenter == null) {
            getOssDataPresenter = new GetOssDataPresenter(this);
        }
        getOssDataPresenter.getUploadFileData();
    }


    private void showUserPicDialog() {
        EditSystemDialogFragmentHelper.showUserPicDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {
                // The dialog reports "0" for camera and "1" for gallery. Any other value does
                // nothing. page must be set before the permission check, which reads it.
                switch (Integer.parseInt(result)) {
                    case 0: // 拍照
                        page = 0;
                        checkSelfPermissionCamera();
                        break;
                    case 1: // 相册
                        page = 1;
                        checkSelfPermissionCamera();
                        break;
                    default:
                        break;
                }
            }
        }, true);
    }

    public void checkSelfPermissionCamera() {
        //授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 onward, the camera path needs all three CAMERA_PERMISSIONS entries and
            // the gallery path needs both STORAGE_PERMISSIONS entries. If any is missing, it asks
            // for them and stops here; onRequestPermissionsResult resumes the flow. Below API 23
            // it goes straight to the picker.
            if (page == 0) {
                if (ContextCompat.checkSelfPermission(this, Session.Constant.CAMERA_PERMISSIONS[0])
                        != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, Session.Constant.CAMERA_PERMISSIONS[1])
                                != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, Session.Constant.CAMERA_PERMISSIONS[2])
                                != PackageManager.PERMISSION_GRANTED) {
                    // page doubles as the request code, but the callback reads the page field
                    // rather than requestCode.
                    ActivityCompat.requestPermissions(this, Session.Constant.CAMERA_PERMISSIONS, page);
                    return;
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, Session.Constant.STORAGE_PERMISSIONS[0])
                        != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, Session.Constant.STORAGE_PERMISSIONS[1])
                                != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, Session.Constant.STORAGE_PERMISSIONS, page);
                    return;
                }
            }
        }
        toChoosePicActivity();
    }

    /**
     * 选择图库或者相机
     */
    //到选择图片的页面
    public void toChoosePicActivity() {
        // The media avatar (uploadType 0) uses the avatar-specific PictureSelectorUtil calls. The
        // licence and ID photos use the NoCrop variants.
        if (page == 0) {
            //相机
            if (uploadType == 0) {
                PictureSelectorUtil.startCamaraForAvatar(this, false);
            } else {
                PictureSelectorUtil.startCamaraNoCrop(this);
            }
        } else {
            //本地上传
            if (uploadType == 0) {
                PictureSelectorUtil.openGalleryForAvatar(this, false);
            } else {
                PictureSelectorUtil.openGalleryNoCrop(this);
            }
        }
    }

    //请求权限的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Continues to the picker only when every requested permission was granted. A denial
        // leaves the user on the form with nothing started.
        if (PermissionUtil.verifyPermissions(grantResults)) {
            toChoosePicActivity();
        }
    }

    /**
     * 本地图片/相机 Activity Result
     *
     * @param requestCode 启动 Activity 的请求码
     * @param resultCode  返回数据的响应码
     * @param data        返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves the current image and URLs unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used. Its compressed path is the file that is
                // decoded, measured and uploaded.
                LocalMedia localMedia = selectList.get(0);
                localPotoPath = localMedia.getCompressPath();
                //在本地拿到bitmap
                uploadPic();
            }
        }
    }

    /**
     * 保证上传的图片小于1M
     *
     * @param path
     * @return
     */
    private boolean isPicTooBig(String path) {
        // The size is that of the file on disk, localPotoPath, the one that is uploaded.
        // The limit is 1,024,000 bytes (1000 × 1024). A file of exactly 1,024,000 bytes still
        // passes.
        if (new File(path).length() > 1024000) {
            return true;
        } else {
            return false;
        }
    }

    public void uploadPic() {
        FileInputStream fis = null;
        // If the file cannot be opened, fis stays null. BitmapFactory.decodeStream then returns
        // null, and the failure toast below is shown.
        try {
            fis = new FileInputStream(localPotoPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //在本地拿到bitmap
        tempBitmap = BitmapFactory.decodeStream(fis);
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The picked image is rejected if it cannot be decoded or if CustomConstants.NET_STATUS
        // equals 2.
        if (tempBitmap == null || CustomConstants.NET_STATUS == 2) {
            //失败
            ToastUtils.showBlackToast("上传失败，请重试");
            return;
        }
        //检查图片大小
        if (isPicTooBig(localPotoPath)) {
            ToastUtils.showBlackToast("图片应小于1M", 1000);
            return;
        }
        //这时上传OSS存储
        UUID uuid = UUID.randomUUID();
        if (uploadFileAliyun != null) {
            String objectName = "";
            switch (uploadType) {
                case 0:
                    // The avatar name follows the media type already stored in the edit request,
                    // which setData set from the loaded record.
                    if (Session.authMessageEditRequestbean.getMediaType().equals("INSTITUTION")) {
                        objectName = "img/" + Session.user.getId() + "_" + uuid.toString() + "_institution_auth_media_icon" + ".jpg";
                    } else {
                        objectName = "img/" + Session.user.getId() + "_" + uuid.toString() + "_personage_auth_media_icon" + ".jpg";
                    }
                    break;
                case 1:
                    objectName = "img/" + Session.user.getId() + "_" + uuid.toString() + "_business_license_img" + ".jpg";
                    break;
                case 2:
                    objectName = "img/" + Session.user.getId() + "_" + uuid.toString() + "_idcard_img" + ".jpg";
                    break;
            }
            // Records the slot this upload belongs to. The success handler reads uploadingType
            // rather than uploadType.
            uploadingType = uploadType;
            uploadFileAliyun.uploadFile(objectName, localPotoPath);
        } else {
            ToastUtils.showBlackToast("上传失败，请重试", 1000);
            // With no uploader, the picked image is dropped. Credentials are requested again, and
            // the user has to pick once more.
            getOssData();
        }
    }

    /**
     * 校验并提交修改后的认证资料
     */
    private void editAuth() {
        //媒体头像
        if (TextUtils.isEmpty(iconUrl)) {
            ToastUtils.showBlackToast("媒体头像不能为空", 1000);
            return;
        }
        Session.authMessageEditRequestbean.setIcon(iconUrl);
        //媒体名称
        if (TextUtils.isEmpty(etMediaName.getText().toString().trim())) {
            ToastUtils.showBlackToast("媒体名称不能为空", 1000);
            return;
        }
        Session.authMessageEditRequestbean.setMediaName(etMediaName.getText().toString().trim());
        //媒体频道
        if (checkedChannelList.size() == 0) {
            ToastUtils.showBlackToast("专注领域不能为空", 1000);
            return;
        }
        // Joins the ids with commas and no trailing comma. For example, [3, 5, 9] becomes "3,5,9".
        StringBuilder postUserchannels = new StringBuilder();
        for (int i = 0; i < checkedChannelList.size(); i++) {
            if (i == checkedChannelList.size() - 1) {
                postUserchannels.append(checkedChannelList.get(i));
            } else {
                postUserchannels.append(checkedChannelList.get(i) + ",");
            }
        }
        Session.authMessageEditRequestbean.setChannels(postUserchannels.toString());
        //媒体简介
        if (TextUtils.isEmpty(etDiscribe.getText().toString().trim())) {
            ToastUtils.showBlackToast("媒体简介不能为空", 1000);
            return;
        }
        Session.authMessageEditRequestbean.setIntroduction(etDiscribe.getText().toString().trim());
        if (!isPersional) {
            //机构名称
            if (TextUtils.isEmpty(etInputComponyName.getText().toString().trim())) {
                ToastUtils.showBlackToast("机构名称不能为空", 1000);
                return;
            }
            Session.authMessageEditRequestbean.setInstitutionsName(etInputComponyName.getText().toString().trim());
            //邮箱
            if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
                ToastUtils.showBlackToast("邮箱不能为空", 1000);
                return;
            }
            Session.authMessageEditRequestbean.setEmail(etEmail.getText().toString().trim());
            //办公地区
            if (currentProvinceId.length() == 0) {
                ToastUtils.showBlackToast("办公地区不能为空", 1000);
                return;
            }
            Session.authMessageEditRequestbean.setProvinceId(Integer.parseInt(currentProvinceId));
            Session.authMessageEditRequestbean.setCityId(Integer.parseInt(currentCityId));
            Session.authMessageEditRequestbean.setAreaId(Integer.parseInt(currentDistinctId));
            //办公地址
            if (TextUtils.isEmpty(etDeatilAddress.getText().toString().trim())) {
                ToastUtils.showBlackToast("办公地址不能为空", 1000);
                return;
            }
            Session.authMessageEditRequestbean.setAddress(etDeatilAddress.getText().toString().trim());
            //营业执照
            if (TextUtils.isEmpty(licenseUrl)) {
                ToastUtils.showBlackToast("营业执照不能为空", 1000);
                return;
            }
            Session.authMessageEditRequestbean.setBusinessLicenseImage(licenseUrl);
        }
        //负责人姓名
        if (TextUtils.isEmpty(etInputName.getText().toString().trim())) {
            ToastUtils.showBlackToast("姓名不能为空", 1000);
            return;
        }
        Session.authMessageEditRequestbean.setUsername(etInputName.getText().toString().trim());
        //负责人身份证号
        if (TextUtils.isEmpty(etID.getText().toString().trim())) {
            ToastUtils.showBlackToast("身份证号不能为空", 1000);
            return;
        }
        // Length is checked on the untrimmed text. Exactly 18 chars is required, the first 17 must
        // be digits, and the last may be any letter or digit the input filter allows. For example,
        // 17 digits followed by X passes.
        String idStr = etID.getText().toString();
        if (idStr.length() != 18) {
            ToastUtils.showBlackToast("身份证号格式不正确", 1000);
            return;
        }
        //前17位必须为数字
        String idDigits = idStr.substring(0, 17);
        // jsoup's StringUtil.isNumeric is true only when every char is a digit.
        if (!StringUtil.isNumeric(idDigits)) {
            ToastUtils.showBlackToast("身份证号格式不正确", 1000);
            return;
        }
        Session.authMessageEditRequestbean.setIdCard(etID.getText().toString().trim());
        if (isPersional) {
            //所在地区
            if (currentProvinceId.length() == 0) {
                ToastUtils.showBlackToast("所在地区不能为空", 1000);
                return;
            }
            Session.authMessageEditRequestbean.setProvinceId(Integer.parseInt(currentProvinceId));
            Session.authMessageEditRequestbean.setCityId(Integer.parseInt(currentCityId));
            Session.authMessageEditRequestbean.setAreaId(Integer.parseInt(currentDistinctId));
            //详细地址
            if (TextUtils.isEmpty(etPersionalDetailAddress.getText().toString().trim())) {
                ToastUtils.showBlackToast("具体地址不能为空", 1000);
                return;
            }
            Session.authMessageEditRequestbean.setAddress(etPersionalDetailAddress.getText().toString().trim());
        }
        //手机号
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            ToastUtils.showBlackToast("手机号不能为空", 1000);
            return;
        }
        Session.authMessageEditRequestbean.setMobile(etPhone.getText().toString().trim());
        //验证码
        if (TextUtils.isEmpty(etVertify.getText().toString().trim())) {
            ToastUtils.showBlackToast("验证码不能为空", 1000);
            return;
        }
        Session.authMessageEditRequestbean.setSmsCode(etVertify.getText().toString().trim());
        //身份证照片
        if (TextUtils.isEmpty(idCardUrl)) {
            ToastUtils.showBlackToast("身份证照片不能为空", 1000);
            return;
        }
        Session.authMessageEditRequestbean.setIdCardImage(idCardUrl);
        // The button is disabled after the request is sent. The result arrives through
        // onGetDataSuccess or onGetDataError as editAuthMessage.
        mPresenter.editAuthMessage();
        rlNext.setEnabled(false);
    }
    ///////////////////////////////////////选项卡数据//////////////////////////////////////////////

    boolean isSelectChannelOpen = false;

    /**
     * Null until the network list or channel.json fills it. Its Channel objects carry the checked
     * flags that setData sets and the popup adapter displays.
     */
    private List<Channel> mAllChannel;

    /**
     * Integer ids of the chosen channels, in selection order. editAuth joins them for submission
     * and refuses to submit when the list is empty.
     */
    List<Integer> checkedChannelList = new ArrayList<>();
    /**
     * Chosen channel names joined by 、, shown in tvSelectChannel. It is built in setData and
     * edited in place by the popup callback.
     */
    String checkChannelString = "";

    //上传图片类型：0媒体头像，1营业执照，2身份证照片
    int uploadType = 0;
    //正在上传的图片类型
    private int uploadingType = 0;

    /**
     * Image URLs sent by editAuth. They start from the loaded record and are replaced by the URL
     * returned from each successful upload. editAuth refuses to submit if any is empty.
     */
    private String iconUrl;
    private String licenseUrl = "";//营业执照
    private String idCardUrl = "";//身份证

    /**
     * 展开选择框体 选择栏目
     */
    private void selectChannelWindow() {
        // The popup is anchored to the channel row and is 100 narrower than it.
        // TitlePopUpWindowUtils keeps the created view and window statically, so getRootView and
        // getPopupWindow below must follow this call.
        TitlePopUpWindowUtils.createView(this, rlChannel, R.layout.item_pop_auth_select_channel, rlChannel.getWidth() - 100, 500, 50, 10);
        View parentView = TitlePopUpWindowUtils.getRootView();
        RecyclerView rvSelectChannel = (RecyclerView) parentView.findViewById(R.id.rvSelectChannel);
        RelativeLayout rlPop = (RelativeLayout) parentView.findViewById(R.id.rlPop);

        //设置弹窗背景色及圆角
        ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), 24, rlPop);

        rvSelectChannel.setLayoutManager(new LinearLayoutManager(this));
        AuthSelectChannelAdapter authSelectChannelAdapter = new AuthSelectChannelAdapter(this, mAllChannel, new OnChannelCheckBoxClick() {
            @Override
            public void onCheckBoxClick(int position, boolean ischecked) {
                Channel channelBean = mAllChannel.get(position);
                // A check adds the id and appends the name unless the string already contains it.
                if (ischecked) {
                    checkedChannelList.add(channelBean.getId());
                    if (!checkChannelString.contains(channelBean.getName())) {
                        if (checkChannelString.equals("")) {
                            checkChannelString = checkChannelString + channelBean.getName();
                        } else {
                            checkChannelString = checkChannelString + "、" + channelBean.getName();
                        }
                    }
                } else {
                    if (checkedChannelList.contains(channelBean.getId())) {
                        checkedChannelList.remove(channelBean.getId());
                    }
                    // Removes the name together with one separator. In "A、B、C", unchecking B (not
                    // at index 0) removes "、B", giving "A、C". Unchecking A (at index 0, not the
                    // whole string) removes "A、", giving "B、C". Unchecking the only name "A"
                    // leaves "".
                    if (checkChannelString.contains(channelBean.getName())) {
                        String deleteStr = channelBean.getName();
                        int deleteIndex = checkChannelString.indexOf(deleteStr);
                        //判断选中的频道是否在字符串的0位置
                        if (deleteIndex == 0) {
                            //判断字符串的总长和0位置加上频道长度是否相等
                            if (deleteStr.length() + deleteIndex == checkChannelString.length()) {
                                checkChannelString = checkChannelString.replace(channelBean.getName(), "");
                            } else {
                                checkChannelString = checkChannelString.replace(channelBean.getName() + "、", "");
                            }
                        } else {
                            //如果在其他位置
                            checkChannelString = checkChannelString.replace("、" + channelBean.getName(), "");
                        }
                    }
                }
                // An empty selection shows the 选择发布频道 placeholder instead of blank text.
                if (checkChannelString.length() > 0) {
                    tvSelectChannel.setText(checkChannelString);
                } else {
                    tvSelectChannel.setText("选择发布频道");
                }
            }
        });
        //设置适配器
        rvSelectChannel.setAdapter(authSelectChannelAdapter);
        //监听popwindow消失
        TitlePopUpWindowUtils.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the flag and arrow however the popup closes, so the next tap opens it
                // again.
                isSelectChannelOpen = false;
                tvSelectChannel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.news_detail_down), null);
            }
        });
    }

    private void retry() {
        tipView.setCallback(new TipView.Callback() {

            @Override
            public void onNetworkErrorClick() {
            }

            @Override
            public void onEmptyResultClick() {
                requestAuthResult();
            }
        });
    }

    private void requestAuthResult() {
        // The loading view stays up until onGetDataSuccess or setTipViewOnError hides it.
        tipView.showLoadingView();
        authFourPresenter.requestAuthResult();
    }

    /**
     * 获取频道数据
     */
    private void requestAllChannel() {
        // A new presenter is made per call. Its result comes back as requestChannelList through
        // this activity's callbacks.
        new AddAttentionPresenter(this).getChannels();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Together with onPause, this lets setTipViewOnError skip showing errors while the screen
        // is paused.
        isActivityActivated = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityActivated = false;
    }

    @Subscribe
    public void changeHotTheme(Integer integer) {
        initNightView();
    }

    private void initNightView() {
        TitleBarUtils.setBackground(this);
        // Gets the skin manager before any colour is read. Every colour method in this class
        // depends on this assignment.
        mSkinManager = SkinManager.getInstance(this);
        tvTitle.setTextColor(mSkinManager.getColor("navbar_text"));
        rlParent.setBackgroundColor(mSkinManager.getColor("background"));
        rlMediaAvatar.setBackgroundColor(mSkinManager.getColor("view_background"));
        lineFrist.setBackgroundColor(mSkinManager.getColor("view_background"));
        llComponyMessage.setBackgroundColor(mSkinManager.getColor("view_background"));
        lineSix.setBackgroundColor(mSkinManager.getColor("view_background"));
        tvMediaAvatar.setTextColor(mSkinManager.getColor("tip_text"));
        tvMediaTypeTitle.setTextColor(mSkinManager.getColor("tip_text"));
        tvMediaName.setTextColor(mSkinManager.getColor("tip_text"));
        tvChannel.setTextColor(mSkinManager.getColor("tip_text"));
        tvDiscribe.setTextColor(mSkinManager.getColor("tip_text"));
        tvComponyName.setTextColor(mSkinManager.getColor("tip_text"));
        tvEmail.setTextColor(mSkinManager.getColor("tip_text"));
        tvBusinessPlace.setTextColor(mSkinManager.getColor("tip_text"));
        tvDetailAddress.setTextColor(mSkinManager.getColor("tip_text"));
        tvLicenseAvatar.setTextColor(mSkinManager.getColor("tip_text"));
        tvName.setTextColor(mSkinManager.getColor("tip_text"));
        tvID.setTextColor(mSkinManager.getColor("tip_text"));
        tvPersionalPlace.setTextColor(mSkinManager.getColor("tip_text"));
        tvPersionalDetailAddress.setTextColor(mSkinManager.getColor("tip_text"));
        tvPhone.setTextColor(mSkinManager.getColor("tip_text"));
        tIDAvatar.setTextColor(mSkinManager.getColor("tip_text"));
        tvVertify.setTextColor(mSkinManager.getColor("tip_text"));
        etVertify.setTextColor(mSkinManager.getColor("tip_text"));
        // Re-applies the edit or locked colours to the selector texts, so a theme change keeps the
        // current mode's look.
        setTextData();
        // Replaces whatever ivMediaAvatar shows, including a loaded or uploaded avatar, with the
        // skin's default drawable. iconUrl is not changed.
        ivMediaAvatar.setImageDrawable(mSkinManager.getSkinDrawable("auth_avatar"));

        lineFirstOne.setBackgroundColor(mSkinManager.getColor("segmentation"));
        lineFirstTwo.setBackgroundColor(mSkinManager.getColor("segmentation"));
        lineFirstThree.setBackgroundColor(mSkinManager.getColor("segmentation"));

        lineSecondOne.setBackgroundColor(mSkinManager.getColor("segmentation"));
        lineSecondTwo.setBackgroundColor(mSkinManager.getColor("segmentation"));
        lineSecondThree.setBackgroundColor(mSkinManager.getColor("segmentation"));
        lineSecondFour.setBackgroundColor(mSkinManager.getColor("segmentation"));

        lineThirdOne.setBackgroundColor(mSkinManager.getColor("segmentation"));
        lineThirdTwo.setBackgroundColor(mSkinManager.getColor("segmentation"));
        lineThirdThree.setBackgroundColor(mSkinManager.getColor("segmentation"));
        lineThirdFour.setBackgroundColor(mSkinManager.getColor("segmentation"));
        lineThirdFive.setBackgroundColor(mSkinManager.getColor("segmentation"));
        lineThirdSix.setBackgroundColor(mSkinManager.getColor("segmentation"));
    }

    /**
     * Colours the media type and the three selector texts according to isEdit, using the same two
     * skin colours as setEditTextEnable.
     */
    private void setTextData() {
        setFontColor(tvMediaType);
        setFontColor(tvSelectChannel);
        setFontColor(tvSelectBusinessPlace);
        setFontColor(tvSelectPersionalPlace);
    }

    private void setFontColor(TextView textView) {
        if (isEdit) {
            textView.setTextColor(mSkinManager.getColor("tip_text"));
        } else {
            textView.setTextColor(mSkinManager.getColor("textField_placeholder"));
        }
    }

    /**
     * 限制edittext输入
     */
    private void setEditTextLimit(EditText editText, int textSize) {
        // The character filter runs before the length cap. Returning "" drops the whole inserted
        // chunk, so pasting text with one emoji inserts nothing, while null accepts the input as
        // is.
        InputFilter.LengthFilter mInputFilterLengh = new InputFilter.LengthFilter(textSize);
        InputFilter mInputFilter = new InputFilter() {
            //表情符号
            Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                // The pattern matches code points U+1F000 to U+1F7FF, written as surrogate ranges,
                // and the symbol block U+2600 to U+27FF.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    ToastUtils.showBlackToast("不支持输入表情", 500);
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces any filters the field already had, including a maxLength from the
        // layout.
        editText.setFilters(new InputFilter[]{mInputFilter, mInputFilterLengh});
    }

    /**
     * edittext只能输入字母数字
     *
     * @param editText
     */
    private void setEditTextLimitNumEng(EditText editText, int textSize) {
        InputFilter.LengthFilter mInputFilterLengh = new InputFilter.LengthFilter(textSize);
        InputFilter mInputFilter = new InputFilter() {
            //字母数字以外的字符
            Pattern num = Pattern.compile("[^a-zA-Z0-9]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                // Any char that is not an ASCII letter or digit rejects the whole inserted chunk.
                // Pasting "12 34" inserts nothing because of the space.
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
     * 控制邮箱输入
     *
     * @param editText
     */
    private void setEditTextLimitEmail(EditText editText, int textSize) {
        InputFilter.LengthFilter mInputFilterLengh = new InputFilter.LengthFilter(textSize);
        InputFilter mInputFilter = new InputFilter() {
            //字母数字及@.以外的字符
            Pattern num = Pattern.compile("[^a-zA-Z0-9@.]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                // Only ASCII letters, digits, @ and . pass. An address typed with - or _ is
                // refused char by char. The @ and . positions are not checked.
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

    /**
     * Exposes the send-code and countdown views to code outside this class.
     */
    public TextView getTvSend() {
        return tvSendCode;
    }

    public TextView getTvCountdown() {
        return tvCountdown;
    }
}
