/*
 * Collects the first page of an authentication application: media type (institution or personal),
 * media name, channels ticked in a popup list, a short introduction and an uploaded avatar, then
 * opens AuthSecondActivity. Each value is written into the Session-wide authMessageRequestbean,
 * which onCreate replaces with a new instance. Presenters report back through onGetDataSuccess and
 * onGetDataError, keyed by request name: the channel list (with a bundled channel.json used on
 * error), the OSS upload credentials, and the upload result. The avatar path runs from the click,
 * through the source dialog, the permission check, the picture selector and onActivityResult, to
 * uploadPic, which needs getOssData to have built the upload helper first.
 */
package com.velverix.zgby.activities.auth;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.adapter.auth.AuthSelectChannelAdapter;
import com.velverix.zgby.beans.AllChannel;
import com.velverix.zgby.beans.Channel;
import com.velverix.zgby.beans.OssData;
import com.velverix.zgby.beans.auth.AuthMessageSaveRequestbean;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.AddAttentionPresenter;
import com.velverix.zgby.presenter.AuthFirstPresenter;
import com.velverix.zgby.presenter.GetOssDataPresenter;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.KeyBoardUtils;
import com.velverix.zgby.util.LocalJsonResolutionUtils;
import com.velverix.zgby.util.PermissionUtil;
import com.velverix.zgby.util.PictureSelectorUtil;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.UploadFileAliyun;
import com.velverix.zgby.util.myinterface.OnChannelCheckBoxClick;
import com.velverix.zgby.util.popwindow.EditSystemDialogFragmentHelper;
import com.velverix.zgby.util.popwindow.IDialogResultListener;
import com.velverix.zgby.util.popwindow.TitlePopUpWindowUtils;

import java.io.ByteArrayOutputStream;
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

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Acts as the IGetData callback for its own presenter and also for the AddAttentionPresenter and
 * GetOssDataPresenter it creates, so each request name below must be handled here.
 */
public class AuthFirstActivity extends BaseActivity<AuthFirstPresenter> implements IGetData{
    @BindView(R.id.lineViewFrist)
    View lineViewFrist;
    @BindView(R.id.fakeStatusBar)
    View fakeStatusBar;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tbTvRight1)
    TextView tbTvRight1;
    @BindView(R.id.btnRight1)
    ImageButton btnRight1;
    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;
    @BindView(R.id.tvInvitation)
    TextView tvInvitation;
    @BindView(R.id.relaInvitation)
    RelativeLayout relaInvitation;
    @BindView(R.id.rbCompony)
    RadioButton rbCompony;
    @BindView(R.id.rbPersion)
    RadioButton rbPersion;
    @BindView(R.id.rgMedia)
    RadioGroup rgMedia;
    @BindView(R.id.tvFocusArea)
    TextView tvFocusArea;
    @BindView(R.id.etFocusArea)
    EditText etFocusArea;
    @BindView(R.id.rlFocusArea)
    RelativeLayout rlFocusArea;
    @BindView(R.id.lineViewTwo)
    View lineViewTwo;
    @BindView(R.id.tvChannel)
    TextView tvChannel;
    @BindView(R.id.tvSelectChannel)
    TextView tvSelectChannel;
    @BindView(R.id.rlChannel)
    RelativeLayout rlChannel;
    @BindView(R.id.lineViewThree)
    View lineViewThree;
    @BindView(R.id.tvTask)
    TextView tvTask;
    @BindView(R.id.relaTask)
    RelativeLayout relaTask;
    @BindView(R.id.etDiscribe)
    EditText etDiscribe;
    @BindView(R.id.lineViewFour)
    View lineViewFour;
    @BindView(R.id.tvMediaAvatar)
    TextView tvMediaAvatar;
    @BindView(R.id.rlMediaAvatar)
    RelativeLayout rlMediaAvatar;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.rlNext)
    RelativeLayout rlNext;
    @BindView(R.id.btnBack)
    RelativeLayout relaBtnLeft;
    @BindView(R.id.llRightBtn)
    LinearLayout llRightBtn;
    @BindView(R.id.llRightText)
    LinearLayout llRightText;
    @BindView(R.id.llAuthProgress)
    LinearLayout llAuthProgress;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlParent)
    RelativeLayout rlParent;
    @BindView(R.id.lineFrist)
    LinearLayout lineFrist;
    @BindView(R.id.ivProgress)
    ImageView ivProgress;
    @BindView(R.id.ivAddAvatar)
    ImageView ivAddAvatar;
    @BindView(R.id.tvWarn)
    TextView tvWarn;

    /**
     * True only while the institution radio button is checked; it starts false, so the personal
     * type is assumed until the group reports a change.
     */
    boolean isComponyMedia = false;
    /**
     * Tracks whether the channel popup is showing, so that a second tap on tvSelectChannel closes
     * the arrow state instead of opening another popup.
     */
    boolean isSelectChannelOpen = false;
    /**
     * Set once, either by the first successful "requestChannelList" result or by
     * setLocalChannelData; later results are ignored, so the list the adapter indexes into stays
     * the same.
     */
    private List<Channel> mAllChannel;
    /**
     * Ids of the ticked channels in tick order; toNextPage joins them with commas for the request.
     */
    List<Integer> checkedChannelList = new ArrayList<>();
    /**
     * Display text of the ticked channel names joined by "、", kept in step with checkedChannelList
     * by the popup callback and shown in tvSelectChannel.
     */
    String checkChannelString = "";
    /**
     * Compressed file path of the picked image, read both for the preview bitmap and for the
     * upload.
     */
    private String localPotoPath;
    /**
     * Remote address returned by a successful upload; toNextPage refuses to continue while it is
     * empty.
     */
    private String iconUrl;
    /**
     * Image source chosen in the dialog: 0 for the camera, 1 for the gallery. It is also used as
     * the permission request code and read again after the permission result.
     */
    private int page;
    /**
     * Built only after the OSS credentials arrive; while it is null, uploadPic cannot upload and
     * asks for credentials again.
     */
    private UploadFileAliyun uploadFileAliyun;
    /**
     * Decoded copy of the picked image, shown in ivAddAvatar only once the upload reports success.
     */
    private Bitmap mediaAvatarBitmap;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_auth_first;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh bean on each creation, so values left from an earlier pass through this screen
        // are not carried into the new application.
        Session.authMessageRequestbean=new AuthMessageSaveRequestbean();

        initTitle();
        requestAllChannel();
        // The media name is capped at 8 characters and the introduction at 20, both with the emoji
        // filter.
        setEditTextLimit(etFocusArea,8);
        setEditTextLimit(etDiscribe,20);
        setRadioListener();
        initNightView();
    }

    private void initTitle() {
        TitleBarUtils.setTitleBar(this, "申请认证", new TitleBarUtils.Callback() {
            @Override
            public void onClickBtnLeft() {
                AuthFirstActivity.this.onBackPressed();
            }
        });
    }

    private void setRadioListener() {
        rgMedia.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's current checked id rather than checkedId; if neither button is
                // checked, no case matches and the flag keeps its last value.
                switch (group.getCheckedRadioButtonId()){
                    case R.id.rbCompony:
                        isComponyMedia=true;
                        break;
                    case R.id.rbPersion:
                        isComponyMedia=false;
                        break;
                }
                Log.e("setRadioListener",isComponyMedia+"");
            }
        });
    }

    private void setEditTextLimit(EditText editText, int textSize) {
        //限制字数
        InputFilter.LengthFilter mInputFilterLengh = new InputFilter.LengthFilter(textSize);
        //过滤器：禁止输入表情
        InputFilter mInputFilter = new InputFilter() {
            // Any match anywhere in the inserted text rejects the whole insertion, not only the
            // matching characters.
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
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

    @Override
    protected AuthFirstPresenter createPresenter() {
        return new AuthFirstPresenter(this);
    }

    @Override
    public void onGetDataSuccess(Object data, String requestName) {
        // Only the first channel list is stored; for example, if the bundled list was loaded after
        // an error, a late server result does not replace it.
        if (requestName.equals("requestChannelList") && mAllChannel == null) {
            mAllChannel = (List<Channel>) data;
        }
        if(requestName.equals("uploadFile")){
            // The upload callback is posted to the UI thread before touching views, while iconUrl
            // is set directly on the calling thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showBlackToast("上传成功", 1000);
                    ivAddAvatar.setImageBitmap(mediaAvatarBitmap);
                }
            });
            iconUrl=(String)data;
        }
        // The OSS credentials arrive here; creating the helper also ends the retry in getOssData,
        // which returns early once uploadFileAliyun is set.
        if (requestName.equals("getUploadFileData")) {
            OssData ossData = (OssData) data;
            uploadFileAliyun = new UploadFileAliyun();
            uploadFileAliyun.initData(this, ossData);
        }
    }

    @Override
    public void onGetDataError(String requestName) {
        if(requestName.equals("uploadFile")){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showBlackToast("上传失败，请重试", 1000);
                }
            });
        }
        // A failed channel request falls back to the channel.json asset, so the popup still has
        // data offline.
        if (requestName.equals("requestChannelList")) {
            setLocalChannelData();
        }
    }

    @OnClick({R.id.tvSelectChannel, R.id.rlNext,R.id.ivAddAvatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAddAvatar:
                showUserPicDialog();
                // Credentials are requested as soon as the avatar is tapped, so they are likely to
                // be ready by the time a picture comes back from the selector.
                getOssData(); //获取oss token
                break;
            case R.id.rlNext:
                toNextPage();
                break;
            case R.id.tvSelectChannel:
                // Closing here only resets the arrow; the popup itself is dismissed by its own
                // outside-touch handling, and its dismiss listener resets the same state.
                if (isSelectChannelOpen) {
                    isSelectChannelOpen = false;
                    tvSelectChannel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.news_detail_down), null);
                } else {
                    tvSelectChannel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.news_detail_up), null);
                    isSelectChannelOpen = true;
                    selectChannelWindow();
                    if (getCurrentFocus() != null && getCurrentFocus() instanceof EditText) {
                        KeyBoardUtils.hideSoftKeyBoardAuth(this);
                    }
                    // Moving focus to the parent layout takes it away from the EditText whose
                    // keyboard was just hidden.
                    rlParent.requestFocus();
                }
                break;
        }
    }

    private void showUserPicDialog() {
        EditSystemDialogFragmentHelper.showUserPicDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {
                // The dialog returns the chosen index as a string; any value other than "0" or "1"
                // does nothing.
                switch (Integer.parseInt(result)) {
                    case 0:
                        page = 0;
                        checkSelfPermissionCamera();
                        break;
                    case 1:
                        page = 1;
                        checkSelfPermissionCamera();
                        break;
                }
            }
        }, true);
    }

    /**
     * Checks run in form order and stop at the first empty field, but the bean fields already set
     * stay set, so a later attempt overwrites them.
     */
    private void toNextPage() {
        if(isComponyMedia){
            Session.authMessageRequestbean.setMediaType("INSTITUTION");
        }else{
            Session.authMessageRequestbean.setMediaType("PERSONAGE");
        }

        if(TextUtils.isEmpty(etFocusArea.getText().toString().trim())){
            ToastUtils.showBlackToast("媒体名称不能为空",1000);
            return;
        }else{
            Session.authMessageRequestbean.setMediaName(etFocusArea.getText().toString().trim());
        }

        if(checkedChannelList.size()==0){
            ToastUtils.showBlackToast("专注领域不能为空",1000);
            return;
        }

        // Joins ids without a trailing comma; for example, ticked ids 3, 7 and 12 give "3,7,12".
        StringBuilder postUserchannels = new StringBuilder();
        for (int i = 0; i < checkedChannelList.size(); i++) {
            if (i == checkedChannelList.size() - 1) {
                postUserchannels.append(checkedChannelList.get(i));
            } else {
                postUserchannels.append(checkedChannelList.get(i) + ",");
            }
        }
        Session.authMessageRequestbean.setChannels(postUserchannels.toString());


        if(TextUtils.isEmpty(etDiscribe.getText().toString().trim())){
            ToastUtils.showBlackToast("媒体简介不能为空",1000);
            return;
        }else{
            Session.authMessageRequestbean.setIntroduction(etDiscribe.getText().toString().trim());
        }

        if(TextUtils.isEmpty(iconUrl)){
            ToastUtils.showBlackToast("媒体头像不能为空",1000);
            return;
        }else{
            Session.authMessageRequestbean.setIcon(iconUrl);
        }

        // The media type flag is passed along as intent data as well as stored in the bean.
        IntentUtils.gotoActivityWithData(this,AuthSecondActivity.class,isComponyMedia);
    }

    private void selectChannelWindow() {

        // The popup is anchored to the channel row and sized from that row's current width, so it
        // relies on the layout having been measured, which is true once the user can tap it.
        TitlePopUpWindowUtils.createView(this, rlChannel, R.layout.item_pop_auth_select_channel, rlChannel.getWidth()-100, 500, 50, 10);

        View parentView = TitlePopUpWindowUtils.getRootView();

        RecyclerView rvSelectChannel = (RecyclerView) parentView.findViewById(R.id.rvSelectChannel);

        RelativeLayout rlPop = (RelativeLayout) parentView.findViewById(R.id.rlPop);

        // The popup background takes the current skin's "view_background" colour each time it is
        // built, so it follows night mode.
        ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), 24,rlPop);

        rvSelectChannel.setLayoutManager(new LinearLayoutManager(this));

        AuthSelectChannelAdapter authSelectChannelAdapter = new AuthSelectChannelAdapter(this, mAllChannel, new OnChannelCheckBoxClick() {
            @Override
            public void onCheckBoxClick(int position, boolean checked) {
                // The position indexes mAllChannel, the same list given to the adapter, so the two
                // must stay the same list while the popup is open.
                Channel channelBean = mAllChannel.get(position);

                if (checked) {
                    checkedChannelList.add(channelBean.getId());

                    // A name is appended only if it is not already in the text. For example,
                    // ticking "A" and then "B" gives "A、B".
                    if (!checkChannelString.contains(channelBean.getName())) {
                        if (checkChannelString.equals("")) {
                            checkChannelString += channelBean.getName();
                        } else {
                            checkChannelString = checkChannelString + "、" + channelBean.getName();
                        }
                    }

                } else {
                    if (checkedChannelList.contains(channelBean.getId())) {
                        checkedChannelList.remove(channelBean.getId());
                    }

                    if (checkChannelString.contains(channelBean.getName())) {
                        String deleteStr = channelBean.getName();
                        int deleteIndex = checkChannelString.indexOf(deleteStr);
                        // A name at the start is removed together with the separator after it,
                        // unless it is the whole text; any other name is removed with the
                        // separator before it. For example, unticking "A" from "A、B" leaves "B",
                        // and unticking "B" leaves "A".
                        if (deleteIndex == 0) {
                            if (deleteStr.length() + deleteIndex == checkChannelString.length()) {
                                checkChannelString = checkChannelString.replace(channelBean.getName(), "");
                            } else {
                                checkChannelString = checkChannelString.replace(channelBean.getName() + "、", "");
                            }
                        } else {
                            checkChannelString = checkChannelString.replace("、" + channelBean.getName(), "");
                        }
                    }
                }
                // When nothing is ticked the prompt text comes back, so the label never shows an
                // empty string.
                if (checkChannelString.length() > 0) {
                    tvSelectChannel.setText(checkChannelString);
                } else {
                    tvSelectChannel.setText("选择发布频道");
                }
            }

        });

        rvSelectChannel.setAdapter(authSelectChannelAdapter);

        // Resets the toggle flag and arrow however the popup closes, keeping them in step with
        // what is on screen.
        TitlePopUpWindowUtils.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isSelectChannelOpen = false;
                tvSelectChannel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.news_detail_down), null);
            }
        });

    }

    void requestAllChannel() {
        // The presenter gets this activity as its callback, so the list arrives in
        // onGetDataSuccess or onGetDataError as "requestChannelList".
        AddAttentionPresenter addAttentionPresenter = new AddAttentionPresenter(this);
        addAttentionPresenter.getChannels();
    }

    private void setLocalChannelData() {
        // Skipped if a server list already arrived, so the bundled list never replaces it.
        if (mAllChannel == null) {
            String channelJson = LocalJsonResolutionUtils.getJson(this, "channel.json");
            AllChannel allChannels = LocalJsonResolutionUtils.JsonToObject(channelJson, AllChannel.class);
            mAllChannel = allChannels.getChannelList();
        }
    }

    public void checkSelfPermissionCamera() {
        // Runtime permissions exist only from API 23; older devices go straight to the picker.
        if (Build.VERSION.SDK_INT >= 23) {
            if (page == 0) {
                if (ContextCompat.checkSelfPermission(this, Session.Constant.CAMERA_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, Session.Constant.CAMERA_PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, Session.Constant.CAMERA_PERMISSIONS[2]) != PackageManager.PERMISSION_GRANTED) {
                    // The request code is the page value, but onRequestPermissionsResult ignores
                    // it and reads page again, so page must not change while the system dialog is
                    // showing.
                    ActivityCompat.requestPermissions(this, Session.Constant.CAMERA_PERMISSIONS, page);
                } else {
                    toChoosePicActivity();
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, Session.Constant.STORAGE_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, Session.Constant.STORAGE_PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, Session.Constant.STORAGE_PERMISSIONS, page);
                } else {
                    toChoosePicActivity();
                }
            }
        } else {
            toChoosePicActivity();
        }
    }

    /**
     * Opens the camera for page 0 and the gallery for any other value; the result comes back in
     * onActivityResult.
     */
    public void toChoosePicActivity() {
        if (page == 0) {
            PictureSelectorUtil.startCamaraForAvatar(this, false);
        } else {
            PictureSelectorUtil.openGalleryForAvatar(this, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The picker opens only if every requested permission was granted; on a denial nothing
        // happens and the user must tap the avatar again.
        if (PermissionUtil.verifyPermissions(grantResults)) {
            toChoosePicActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // 图片选择器返回的请求码
                case 188:
                    // Only the first selected item is used, and its compressed path rather than
                    // its original path.
                    List<LocalMedia> selectMedia = PictureSelector.obtainMultipleResult(data);
                    localPotoPath = selectMedia.get(0).getCompressPath();
                    uploadPic();
                    break;
            }
        }
    }

    private void uploadPic() {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(localPotoPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // If the file could not be opened, fis is null and decoding yields a null bitmap, which
        // the check below turns into a failure toast.
        mediaAvatarBitmap = BitmapFactory.decodeStream(fis);
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The decode runs before the size check, so even an image that is too large is fully
        // decoded first.
        if (mediaAvatarBitmap == null || CustomConstants.NET_STATUS == 2) {
            ToastUtils.showBlackToast("上传失败，请重试");
            return;
        }
        if (isPicTooBig(localPotoPath)) {
            ToastUtils.showBlackToast("图片应小于1M", 1000);
            return;
        }

        // A random UUID keeps object names unique per upload, so two uploads by the same user
        // never share a name.
        UUID uuid = UUID.randomUUID();
        if (uploadFileAliyun != null) {
            String objectName;
            if(isComponyMedia){
                // Object name pattern: "img/<user id>_<uuid>_institution_auth_media_icon.jpg", or
                // "personage" for the personal type. The media type is written to the bean here
                // too, matching the choice at upload time.
                objectName = "img/" + Session.user.getId() +"_"+uuid.toString()+ "_institution_auth_media_icon.jpg";
                Session.authMessageRequestbean.setMediaType("INSTITUTION");
            }else{
                objectName = "img/" + Session.user.getId() +"_"+uuid.toString()+ "_personage_auth_media_icon.jpg";
                Session.authMessageRequestbean.setMediaType("PERSONAGE");
            }
            // The result comes back through onGetDataSuccess or onGetDataError as "uploadFile";
            // until then iconUrl keeps its old value.
            uploadFileAliyun.uploadFile(objectName, localPotoPath);
        } else {
            ToastUtils.showBlackToast("上传失败，请重试", 1000);
            // The user sees a failure and must pick the picture again once the credentials arrive;
            // this call only starts that request.
            getOssData();
        }
    }


    /**
     * Runs at most one credential request at a time only in the sense that it stops once the
     * helper exists; repeated taps before the reply each start a new request.
     */
    public void getOssData() {
        if (uploadFileAliyun != null) return;
        GetOssDataPresenter getOssDataPresenter = new GetOssDataPresenter(this);
        getOssDataPresenter.getUploadFileData();
    }

    private boolean isPicTooBig(String path) {
        // The size check is on the picked file, the one that is uploaded. The limit is 1024000
        // bytes (1000 × 1024).
        return new File(path).length() > 1024000;
    }

    /**
     * Starts at quality 100 and drops by 10 per pass while the output is over 1024000 bytes. The
     * first pass repeats quality 100, and the loop stops when options reaches 10, so the lowest
     * quality tried is 20. The source bitmap is recycled and cannot be drawn afterwards.
     */
    private byte[] compressPic(Bitmap bmp){
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        //读取图片到ByteArrayOutputStream
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        int options = 100;
        while (output.toByteArray().length > 1024000 && options != 10) {
            //压缩后图片仍大于1000kb时继续压缩
            output.reset();
            //这里压缩options%，把压缩后的数据存放到output中
            bmp.compress(Bitmap.CompressFormat.JPEG, options, output);
            options-=10;
        }
        bmp.recycle();
        // 将字节输出流转换为字节数组
        byte[] buf = output.toByteArray();
        return buf;
    }

    /* 监听模式切换的event事件，然后切换夜间模式*/
    @Subscribe
    public void changeHotTheme(Integer integer) {
        // The Integer payload is ignored; every skinned view is recoloured from the current skin.
        initNightView();
    }

    private void initNightView() {
        //  标题栏
        TitleBarUtils.setBackground(this);
        // The manager is fetched again on each call so that colours come from the skin that is
        // active at that moment.
        mSkinManager = SkinManager.getInstance(this);
        tvTitle.setTextColor(mSkinManager.getColor("navbar_text"));
        rlParent.setBackgroundColor(mSkinManager.getColor("background"));
        lineFrist.setBackgroundColor(mSkinManager.getColor("view_background"));

        tvInvitation.setTextColor(mSkinManager.getColor("tip_text"));
        rbCompony.setTextColor(mSkinManager.getColor("tip_text"));
        rbPersion.setTextColor(mSkinManager.getColor("tip_text"));
        tvFocusArea.setTextColor(mSkinManager.getColor("tip_text"));
        etFocusArea.setTextColor(mSkinManager.getColor("tip_text"));

        tvChannel.setTextColor(mSkinManager.getColor("tip_text"));
        tvSelectChannel.setTextColor(mSkinManager.getColor("tip_text"));

        tvTask.setTextColor(mSkinManager.getColor("tip_text"));
        etDiscribe.setTextColor(mSkinManager.getColor("tip_text"));

        tvMediaAvatar.setTextColor(mSkinManager.getColor("tip_text"));
        // Replacing the drawable also clears any avatar preview already shown, so after a theme
        // switch the uploaded image is no longer displayed even though iconUrl is kept.
        ivAddAvatar.setImageDrawable(mSkinManager.getSkinDrawable("auth_avatar"));

        lineViewFrist.setBackgroundColor(mSkinManager.getColor("segmentation"));
        lineViewTwo.setBackgroundColor(mSkinManager.getColor("segmentation"));
        lineViewThree.setBackgroundColor(mSkinManager.getColor("segmentation"));
        lineViewFour.setBackgroundColor(mSkinManager.getColor("segmentation"));

        /* 渐变色实现*/
        ShareDrawableUtils.gradual(new int[]{mSkinManager.getColor("auth_start"),mSkinManager.getColor("auth_end")}, 100, ivProgress);
        // The progress strip gets a two-colour gradient and its container a plain rounded fill,
        // both from the current skin.
        ShareDrawableUtils.gradual(mSkinManager.getColor("auth_bg"), 100, llAuthProgress);
    }
}
