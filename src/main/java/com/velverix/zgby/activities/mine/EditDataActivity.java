/*
 * Android screen for editing the signed-in user's profile: avatar, nickname, gender, birthday and
 * area, plus the mobile number and social-account bindings. On create it fills the views from the
 * user JSON cached through SPUtils, then asks EditDataPresenter for fresh user info and binding
 * status. Each edit dialog updates its text view at once and sends one field through
 * setDataToServer. A new avatar goes through a chain: upload credentials are requested, the source
 * is chosen, permissions are checked, the picked image is decoded, previewed and uploaded, and
 * only an "uploadFile" success saves the icon. Results reach onGetDataSuccess and onGetDataError
 * and are routed by request name.
 */
package com.velverix.zgby.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.activities.login.BindMobileActivity;
import com.velverix.zgby.beans.BindStatus;
import com.velverix.zgby.beans.GetUserInfo;
import com.velverix.zgby.beans.OssData;
import com.velverix.zgby.beans.User;
import com.velverix.zgby.beans.requestbean.SaveUserInfoRequestBean;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.AccountBindPresenter;
import com.velverix.zgby.presenter.EditDataPresenter;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.KeyBoardUtils;
import com.velverix.zgby.util.PermissionUtil;
import com.velverix.zgby.util.PictureSelectorUtil;
import com.velverix.zgby.util.QMKXStringUtils;
import com.velverix.zgby.util.SPUtils;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.UploadFileAliyun;
import com.velverix.zgby.util.events.QmkxClickListener;
import com.velverix.zgby.util.popwindow.CommonDialogFragment;
import com.velverix.zgby.util.popwindow.EditSystemDialogFragmentHelper;
import com.velverix.zgby.util.popwindow.IDialogResultListener;
import com.velverix.zgby.util.receiver.NetworkConnectChangedReceiver;
import com.velverix.zgby.views.CircleImageView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

/**
 * Implements IGetData so presenter and uploader results arrive here tagged by request name, and
 * the permission callback so camera and storage grants return to onRequestPermissionsResult.
 */
public class EditDataActivity extends BaseActivity<EditDataPresenter> implements ActivityCompat
		.OnRequestPermissionsResultCallback, IGetData{
	@BindView(R.id.ivHeadPic)
	CircleImageView ivHeadPic;
	@BindView(R.id.tvUserName)
	TextView tvUserName;
	@BindView(R.id.llRoot)
	LinearLayout llRoot;
	@BindView(R.id.tvSex)
	TextView tvSex;
	@BindView(R.id.tvBirth)
	TextView tvBirth;
	@BindView(R.id.tvPlace)
	TextView tvPlace;
	@BindView(R.id.rlHead)
	RelativeLayout rlHead;
	@BindView(R.id.rlName)
	RelativeLayout rlName;
	@BindView(R.id.rlSex)
	RelativeLayout rlSex;
	@BindView(R.id.rlBirth)
	RelativeLayout rlBirth;
	@BindView(R.id.rlPlace)
	RelativeLayout rlPlace;
	@BindView(R.id.tvExit)
	TextView tvExit;
	@BindView(R.id.rlQuit)
	RelativeLayout rlQuit;
	@BindView(R.id.ivSina)
	ImageView ivSina;
	@BindView(R.id.ivQq)
	ImageView ivQq;
	@BindView(R.id.ivWeixin)
	ImageView ivWeixin;
	@BindView(R.id.tvSina)
	TextView tvSina;
	@BindView(R.id.tvQq)
	TextView tvQq;
	@BindView(R.id.tvWeixin)
	TextView tvWeixin;
	@BindView(R.id.tvMobile)
	TextView tvMobile;
	@BindView(R.id.tv_userinfo)
	TextView tv_userinfo;
	@BindView(R.id.linear_content)
	LinearLayout linear_content;
	@BindView(R.id.ll_bind_mobile)
	LinearLayout ll_bind_mobile;
	/**
	 * Divider lines, row titles and row arrow icons, bound as lists so initView can skin every
	 * item in a loop.
	 */
	@BindViews({R.id.view1,R.id.view2,R.id.view3,R.id.view4,R.id.view5,R.id.view6,R.id.view7,R.id.view8})
	List<View> mViewLines;
	@BindViews({R.id.tv1,R.id.tv2,R.id.tv3,R.id.tv4,R.id.tv5,R.id.tv6})
	List<TextView> mViewTitleList;
	@BindViews({R.id.image_right_btn1,R.id.image_right_btn2,R.id.image_right_btn3,R.id.image_right_btn4,R.id.image_right_btn5,R.id.image_right_btn6})
	List<ImageView> right_btns;

	int dialog_blue;
	//选择头像的方式：0 拍照，1 从相册选择
	int page;
	/**
	 * Last user info received from the server, kept after the getGetUserInfo response.
	 */
	GetUserInfo userInfoBean;
	/**
	 * 现在的省市名字
	 */
	private String currentProvinceName, currentCityName;
	/**
	 * 现在的省市名字ID
	 */
	private String currentProvinceId = "", currentCityId = "";
	/**
	 * Compressed path of the image last returned by the picker, set in onActivityResult and read
	 * by setUserPIc.
	 */
	private String localPotoPath;

	/**
	 * Stays null until a getUploadFileData response arrives; setUserPIc skips the upload while it
	 * is null.
	 */
	private UploadFileAliyun mUploadFileAliyun;
	private SPUtils spUtils;
	private AccountBindPresenter mBindPresenter;
	/**
	 * Only changed through setBind; onTvMobileClicked reads it to choose between opening the
	 * binding screen and a toast.
	 */
	private boolean isBind =false;
	/**
	 * Empty means no known birthday, and showTimePicker then opens on today; otherwise it holds
	 * the value last passed to setBirthday.
	 */
	private String currentBirth ="";
	//网络状态监听
	private NetworkConnectChangedReceiver networkConnectChangedReceiver;

	/**
	 * Public setter for the mobile-bound flag; nothing in this class calls it.
	 */
	public void setBind(boolean bind) {
		isBind = bind;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before anything else so the unregister in onDestroy always has a matching
		// receiver.
		registerMyReceiver();
		mBindPresenter = new AccountBindPresenter(this);
		// initView shows the cached user first; the server response requested in initData
		// overwrites those views when it arrives.
		initView();
		initData();
		// Binding status is also requested in onResume through AccountBindPresenter, so on first
		// display it is fetched twice.
		mPresenter.requestBindStatus();
	}


	private void initData() {
		// The reply comes back in onGetDataSuccess under the name "getGetUserInfo".
		mPresenter.getGetUserInfo();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_edit_data;
	}

	@Override
	protected EditDataPresenter createPresenter() {
		return new EditDataPresenter(this);
	}

	private void initView() {

		initTitle();
		initUserData();
		// Both content panels get the skin's view_background colour; every colour below is looked
		// up by skin key, so a different skin restyles the screen.
		ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), 30, ll_bind_mobile);
		ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), 30, linear_content);
		llRoot.setBackgroundColor(mSkinManager.getColor("background"));
		tv_userinfo.setTextColor(mSkinManager.getColor("des_text"));
		tvMobile.setTextColor(mSkinManager.getColor("tip_text"));
		tvUserName.setTextColor(mSkinManager.getColor("des_text"));
		tvSex.setTextColor(mSkinManager.getColor("des_text"));
		tvBirth.setTextColor(mSkinManager.getColor("des_text"));
		tvPlace.setTextColor(mSkinManager.getColor("des_text"));
		ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"),100, rlQuit,1,mSkinManager.getColor("home_channel_sel"));
		tvExit.setTextColor(mSkinManager.getColor("home_channel_sel"));
		// Each divider gets the segmentation colour, each title the tip_text colour, and each row
		// arrow the more2x drawable.
		for (int i = 0; i < mViewLines.size(); i++) {
			mViewLines.get(i).setBackgroundColor(mSkinManager.getColor("segmentation"));
		}for (int i = 0; i < mViewTitleList.size(); i++) {
			mViewTitleList.get(i).setTextColor(mSkinManager.getColor("tip_text"));
		}for (int i = 0; i < right_btns.size(); i++) {
			right_btns.get(i).setImageDrawable(mSkinManager.getSkinDrawable("more2x"));
		}
	}

	private void initUserData() {
		ivHeadPic.setBorderColor(getResources().getColor(R.color.mine_font_red));
		ivHeadPic.setBorderWidth(2);
		spUtils = new SPUtils(this);
		// The cached user is stored as a JSON string under "user"; User.getUser turns it back into
		// an object.
		String json = (String) spUtils.get("user");
		User user = User.getUser(json);
		if (user != null) {  //从 spUtils 中获取的user信息实体 如果为空  就什么也不显示
			setIcon(user.getIcon());
			setNickName(user.getNickName());
			setGender(user.getGender());
			setBirthday(user.getBirthday());
			// Province and city IDs come from the cache here, so the place picker can preselect
			// the stored area before the server replies.
			setPlace(user.getProvinceName(), user.getCityName(), user.getProvinceId(), user.getCityId());
		}
	}

	private void initTitle() {
		TitleBarUtils.setTitleBar(this, "\u7f16\u8f91\u8d44\u6599");
		TitleBarUtils.setBackground(this);
	}

	@OnClick({R.id.rlHead, R.id.rlName, R.id.rlSex, R.id.rlBirth, R.id.rlPlace, R.id.rlQuit})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rlHead:
				showUserPicDialog();
                // Upload credentials are requested on every tap of the head row, alongside the
                // dialog, so the uploader is normally ready by the time a picture comes back.
                mPresenter.getUploadFileData();
				break;
			case R.id.rlName:
				showInputNameDialog();
				break;
			case R.id.rlSex:
				showChooseSexDialog();
				break;
			case R.id.rlBirth:
				showTimePicker(this);
				break;
			case R.id.rlPlace:
				showCityPicker();
				break;
			case R.id.rlQuit:
				mPresenter.logout();
				break;
		}
	}


	/**
	 * 显示选择用户头像弹出窗
	 */
	private void showUserPicDialog() {
		EditSystemDialogFragmentHelper.showUserPicDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
			@Override
			public void onDataResult(String result) {
				// The dialog reports its choice as a numeric string: "0" for camera, "1" for
				// gallery; other numbers do nothing.
				switch (Integer.parseInt(result)) {
					case 0:
						page = 0;
						checkSelfPermissionCamera();
						break;
					case 1:
						page = 1;
						checkSelfPermissionCamera();
						break;
					default:
						break;
				}
			}
		}, true);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The request code is ignored; the picker opens only if every requested permission was
		// granted, and a denial does nothing.
		if (PermissionUtil.verifyPermissions(grantResults)) {
			toChoosePicActivity();
		}
	}

	public void checkSelfPermissionCamera() {
		// Below Android 6.0 permissions are granted at install time, so control falls straight
		// through to the picker.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (page == 0) {
				// Camera use needs all three CAMERA_PERMISSIONS entries; the gallery branch needs
				// both STORAGE_PERMISSIONS entries.
				if (ContextCompat.checkSelfPermission(this, Session.Constant.CAMERA_PERMISSIONS[0])
						!= PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
						this, Session.Constant.CAMERA_PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED || ContextCompat
						.checkSelfPermission(this, Session.Constant.CAMERA_PERMISSIONS[2]) != PackageManager.PERMISSION_GRANTED) {
					//请求权限
					ActivityCompat.requestPermissions(this, Session.Constant.CAMERA_PERMISSIONS, page);
					// Returning here means the picker opens only from onRequestPermissionsResult
					// after the user grants access.
					return;
				}
			} else {
				//检查存储权限，未授权就请求
				if (ContextCompat.checkSelfPermission(this, Session.Constant.STORAGE_PERMISSIONS[0])
						!= PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
						this, Session.Constant.STORAGE_PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED) {
					//请求权限
					ActivityCompat.requestPermissions(this, Session.Constant.STORAGE_PERMISSIONS, page);
					return;
				}
			}
		}
		//有权限，跳转下一步
		toChoosePicActivity();
	}

	/**
	 * 输入用户名
	 */
	private void showInputNameDialog() {
		EditSystemDialogFragmentHelper.showInputNameDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
			@Override
			public void onDataResult(String result) {
				// Empty input is ignored, leaving both the view and the server value unchanged.
				if (!TextUtils.isEmpty(result)) {
					tvUserName.setText(result);
					setDataToServer("name", result);
				}
			}
		}, true,"\u8bf7\u8f93\u5165\u7528\u6237\u540d",tvUserName.getText().toString(),new CommonDialogFragment.OnDialogDimissListener() {
			@Override
			public void onDimiss() {
				// The keyboard opened for the name input is hidden whenever the dialog is
				// dismissed.
				Log.e("EditDataActivity","onDimiss");
				KeyBoardUtils.hideSoftKeyBoard(EditDataActivity.this);
			}
		});
	}

	/**
	 * 选择性别
	 */
	private void showChooseSexDialog() {
		EditSystemDialogFragmentHelper.showChoseSexDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
			@Override
			public void onDataResult(String result) {
				switch (Integer.parseInt(result)) {
					case 0:
						tvSex.setText("\u7537");
						// MALES and FEMALES are the server's gender values; setGender maps the
						// same strings back to display text.
						setDataToServer("sex", "MALES");
						break;
					case 1:
						tvSex.setText("\u5973");
						setDataToServer("sex", "FEMALES");
						break;
					default:
						break;
				}
			}
		}, true);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//注销网络状态监听
		if (networkConnectChangedReceiver != null){
			unregisterReceiver(networkConnectChangedReceiver);
		}
	}

	/**
	 * 时间选择器工具
	 */
	public void showTimePicker(Context context) {
		//startDate 和 endDate 分别是可选时间的起始和结束
		Calendar startDate = Calendar.getInstance();
		// Calendar months are zero-based, so this is 1 January 1900; endDate is the current
		// moment, so future dates cannot be picked.
		startDate.set(1900, 0,1);
		Calendar endDate = Calendar.getInstance();
		TimePickerView pvTime = null;
		TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				// The picked date is formatted as yyyy-MM-dd, shown, and sent as the birthday.
				String time = getTime(date);
				tvBirth.setText(time);
				setDataToServer("birth", time);
			}
		});
		builder.setType(TimePickerView.Type.YEAR_MONTH_DAY)
				.setCancelText("\u53d6\u6d88")//取消按钮文字
				.setSubmitText("\u786e\u5b9a")//确认按钮文字
				.setContentSize(20)//滚轮文字大小
				.setTitleSize(20)//标题文字大小
				.setSubCalSize(15)
				.setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
				.isCyclic(true)//是否循环滚动
				.setTextColorCenter(0xFF000000)//设置选中项的颜色
				.setTitleColor(0xFF000000)//标题文字颜色
				.setSubmitColor(dialog_blue)//确定按钮文字颜色
				.setCancelColor(dialog_blue)//取消按钮文字颜色
				.setRange(startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR))
				.setRangDate(startDate, endDate)//起始终止年月日设定
				.isCenterLabel(false); //是否只显示中间选中项的label文字，false则每项item全部都带有label。
		pvTime = builder.build();
		//在现在的时间上显示以前选择的时间
		if (TextUtils.isEmpty(currentBirth)){
			pvTime.setDate(Calendar.getInstance());
		}else {
			// A stored birthday such as "1990-05-12" preselects that day instead of today.
			pvTime.setDate(setTime(currentBirth));
		}
		pvTime.show();
	}

	public String getTime(Date date) {//可根据需要自行截取数据显示
		// For example, 12 May 1990 becomes "1990-05-12", which setDataToServer then extends with "
		// 00:00:00".
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	public Calendar setTime(String strDate) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			// strDate must begin with a yyyy-MM-dd date; parse(String) ignores text after it, so
			// "1990-05-12 00:00:00" also gives 12 May 1990.
			date = sdf.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c;
	}


	/**
	 * 城市选择器工具
	 */
	public void showCityPicker() {
		//进入页面显示现在城市，，默认值
		EditSystemDialogFragmentHelper.showChoosePlaceDialog(getSupportFragmentManager(), new IDialogResultListener<List<String>>() {
			@Override
			public void onDataResult(List<String> result) {
				// The picker's result list holds province name at 0 and city name at 1; they are
				// shown joined with no separator.
				tvPlace.setText(result.get(0) + result.get(1));
				setDataToServer("place",result);
			}
		}, true, currentProvinceId, currentCityId);
	}

	public void toChoosePicActivity() {
		// page 0 opens the camera, anything else opens the gallery, both through
		// PictureSelectorUtil.
		if (page == 0) {
			PictureSelectorUtil.startCamaraForAvatar(this,true);
		} else {
			PictureSelectorUtil.openGalleryForAvatar(this,true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 188 is the request code handled for the picker result; only the first selected item's
		// compressed path is used.
		if (resultCode == RESULT_OK && data != null && requestCode == 188) {
			List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
			localPotoPath = localMedias.get(0).getCompressPath();
			setUserPIc();
		}
	}


	public void setUserPIc() {
		// 把路径转换成Bitmap 的类型来显示在imageView
		FileInputStream fis = null;//创建一个字节输入流
		try {
			// If the file is missing, fis stays null and the decode below gives no image, which
			// ends in the failure toast.
			fis = new FileInputStream(localPotoPath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		Bitmap image = BitmapFactory.decodeStream(fis);
		if (fis != null) {
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The preview changes only when the image decoded and NET_STATUS is not 2; otherwise the
		// user sees the retry toast and the old avatar stays.
		if (image != null && CustomConstants.NET_STATUS != 2) {//判断是否是网络问题，上传
			ivHeadPic.setImageBitmap(image);
			//提交到阿里云上的头像图片需要处理成唯一的图片。
			UUID uuid = UUID.randomUUID();//每次重新上传都是唯一的uuid。
			// Without credentials yet, the preview changes but nothing is uploaded and no message
			// appears.
			if (mUploadFileAliyun != null) {
				mUploadFileAliyun.uploadFile("img/" + Session.user.getId() + "_" + uuid.toString() + ".jpg", localPotoPath);
			}
		} else {
			ToastUtils.showBlackToast("\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
		}
	}

	@Override
	public void onGetDataSuccess(Object data, String requestName) {
		if (requestName.equals("getGetUserInfo")) {
			// Session.user is updated field by field and then cached, so the next screen opening
			// shows these values before the server replies.
			userInfoBean = (GetUserInfo) data;
			//缓存到SP
			Session.user.setNickName(userInfoBean.getNickName());
			Session.user.setIcon(userInfoBean.getIcon());
			Session.user.setGender(userInfoBean.getGender());
			Session.user.setProvinceId(userInfoBean.getParentId());
			Session.user.setCityId("" + userInfoBean.getCityId());
			Session.user.setProvinceName(userInfoBean.getProvinceName());
			Session.user.setCityName(userInfoBean.getCityName());
			Session.user.setBirthday(userInfoBean.getBirthday());
			cacheDiskUserInfo();
			setIcon(userInfoBean.getIcon());
			setNickName(userInfoBean.getNickName());
			setGender(userInfoBean.getGender());
			setBirthday(userInfoBean.getBirthday());
			setPlace(userInfoBean.getProvinceName(), userInfoBean.getCityName(), userInfoBean.getProvinceId() + "", userInfoBean.getCityId() + "");

		}
		// After any successful save, the area IDs used to preselect the place picker are reloaded
		// from Session.user.
		if (requestName.equals("saveUserInfo")) {
			currentProvinceId = Session.user.getProvinceId();
			currentCityId = Session.user.getCityId() + "";
		}
		if(requestName.equals("getUploadFileData")){
			OssData ossData = (OssData) data;
			// Each credentials response replaces the uploader, so a later tap on the head row
			// starts from fresh data.
			mUploadFileAliyun = new UploadFileAliyun();
			mUploadFileAliyun.initData(this,ossData);
		}
		if(requestName.equals("uploadFile")){//上传成功后，才去改变服务器对应的字段信息
			String filePath = (String) data;
			// The icon field is saved only after the upload succeeds, with the path the upload
			// result returned.
			setDataToServer("icon",filePath);
		}

	}
	private void setIcon(String icon) {
		// An empty icon keeps whatever the avatar view already shows.
		if(!TextUtils.isEmpty(icon)){
			ImageLoaderUtils.showImage(this,ivHeadPic,icon,R.drawable.ic_user);
		}
	}
	private void setPlace(String provinceName, String cityName, String parentId, String cityId) {
		// Only the province name decides; a city name is appended as given, and the IDs are
		// remembered for the place picker.
		if (!TextUtils.isEmpty(provinceName)) {
			tvPlace.setText(provinceName + cityName);
			//同时记录当前的省市名称和ID
			currentProvinceName = provinceName;
			currentCityName = cityName;
			currentProvinceId = parentId;
			currentCityId = cityId;
		} else {
			tvPlace.setText("\u5f85\u5b8c\u5584");
		}
	}
	private void setBirthday(String birthday) {
		if (!TextUtils.isEmpty(birthday)) {
			tvBirth.setText(birthday);
			currentBirth = birthday;
		} else {
			tvBirth.setText("\u5f85\u5b8c\u5584");
		}
	}
	private void setGender(String gender) {
		if (!TextUtils.isEmpty(gender)) {
			// A non-empty value other than MALES or FEMALES leaves the sex text as it was.
			if (gender.equals("MALES")) {
				tvSex.setText("\u7537");
			}
			if (gender.equals("FEMALES")) {
				tvSex.setText("\u5973");
			}
		} else {
			tvSex.setText("\u5f85\u5b8c\u5584");
		}
	}
	private void setNickName(String nickName) {
		if (!TextUtils.isEmpty(nickName)) {
			tvUserName.setText(nickName);
		} else {
			tvUserName.setText("\u5f85\u5b8c\u5584");
		}
	}

	/**
	 * Each call saves one field: the type string picks the server update kind and which bean field
	 * is filled; an unknown type sends a bean with no type set.
	 */
	public void setDataToServer(String type, Object result) {
		SaveUserInfoRequestBean suRequestBean = new SaveUserInfoRequestBean();
		if (type.equals("icon")) {
			suRequestBean.type = "UP_ICON";
			suRequestBean.icon = (String) result;
		}
		if (type.equals("name")) {
			suRequestBean.type = "UP_NICKNAME";
			suRequestBean.nickName = (String) result;
		}
		if (type.equals("sex")) {
			suRequestBean.type = "UP_GENDER";
			suRequestBean.gender = (String) result;
		}
		if (type.equals("place")) {
			suRequestBean.type = "UP_AREA";
			// The place list carries names at indexes 0 and 1 and IDs at indexes 3 and 4; index 2
			// is not read here.
			suRequestBean.provinceName = ((List<String>) result).get(0);
			suRequestBean.cityName = ((List<String>) result).get(1);
			suRequestBean.provinceId = ((List<String>) result).get(3);
			suRequestBean.cityId = ((List<String>) result).get(4);
		}
		if (type.equals("birth")) {
			suRequestBean.type = "UP_BIRTHDAY";
			// The server wants a full timestamp, so "1990-05-12" is sent as "1990-05-12 00:00:00".
			suRequestBean.birthday = (String) result + " 00:00:00";
		}
		mPresenter.saveUserInfo(suRequestBean);
	}

	@Override
	public void onGetDataError(String requestName) {
		// The upload fails on OSS's own thread; the picked preview goes back to the stored icon.
		if (requestName.equals("uploadFile")) {
			// Back on the UI thread, the preview is reset to the icon stored in Session.user.
			runOnUiThread(() -> {
				ToastUtils.showBlackToast("\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
				setIcon(Session.user.getIcon());
			});
		}
	}

	//网络监听
	private void registerMyReceiver() {
		IntentFilter filter = new IntentFilter();
		//wifi状态变化广播action
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		//监听wifi的连通状态广播
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		//系统网络状态改变广播
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		networkConnectChangedReceiver = new NetworkConnectChangedReceiver();
		networkConnectChangedReceiver.getUserActivity(this);
		networkConnectChangedReceiver.getConnectionType(this);
		// The receiver is given this activity and the current connection type before it starts
		// listening for Wi-Fi and connectivity changes.
		registerReceiver(networkConnectChangedReceiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so binding changes made in BindMobileActivity show when the user
		// returns.
		mBindPresenter.requestBindStatus();
	}

	/**
	 * Shows a masked mobile number only when one is bound and non-empty; the social icons are
	 * clickable only when a mobile is bound, and each icon is selected when that account is bound.
	 */
	public void onSuccess(BindStatus bindStatus) {
		String mobile = bindStatus.getMobile();
		boolean isBindMobile = bindStatus.isBindMobile();
		if(isBindMobile && !TextUtils.isEmpty(mobile)){
			tvMobile.setText(QMKXStringUtils.safeMobile(mobile));
		}else{
			tvMobile.setText("");
		}
		ivSina.setClickable(isBindMobile);
		tvSina.setText("\u65b0\u6d6a\u5fae\u535a");
		ivSina.setSelected(bindStatus.isBindSina());
		ivQq.setClickable(isBindMobile);
		ivQq.setSelected(bindStatus.isBindQQ());
		tvQq.setText("\u817e\u8bafQQ");
		ivWeixin.setClickable(isBindMobile);
		ivWeixin.setSelected(bindStatus.isBindWechat());
		tvWeixin.setText("\u5fae\u4fe1");
	}

	/**
	 * Opens BindMobileActivity with the "UP_SEND_MOBILE" extra unless the flag set through setBind
	 * says a mobile is already bound.
	 */
	public void onTvMobileClicked() {
		//跳转到绑定手机界面
		if(!isBind){
			IntentUtils.gotoActivityWithDataString(this,BindMobileActivity.class,"UP_SEND_MOBILE");
		}else{
			ToastUtils.showBlackToast("\u8d26\u53f7\u5df2\u7ed1\u5b9a");
		}
	}

	public void onCkWeixinClicked() {
		// Proceeds only when singleClick returns true, so repeated taps do not send several bind
		// or unbind requests.
		if(QmkxClickListener.singleClick()){
			// isChecked is the inverse of the selected state, so an unbound (unselected) icon
			// starts binding and a bound one starts unbinding.
			boolean checked = isChecked(ivWeixin);
			if(checked){
				mBindPresenter.bindWeixin();
			}else{
				mBindPresenter.unbindWechat();
			}
		}
	}

	public void onCkQQClicked() {
		if(QmkxClickListener.singleClick()){
			boolean checked = isChecked(ivQq);
			if(checked){
				mBindPresenter.bindQQ();
			}else{
				mBindPresenter.unbindQQ();
			}
		}
	}

	public void onCkSinaClicked() {
		if(QmkxClickListener.singleClick()){
			boolean checked = isChecked(ivSina);
			if(checked){
				mBindPresenter.bindSina();
			}else{
				mBindPresenter.unbindSina();
			}

		}
	}
	/**
	 * Selected state marks an account as bound; setOn and setOff set it, and isChecked reads it
	 * back.
	 */
	public void setOn(ImageView iv){
		iv.setSelected(true);
	}
	public void setOff(ImageView iv){
		iv.setSelected(false);
	}
	/**
	 * Returns true when the icon is not selected, meaning the next action on it is a bind.
	 */
	public boolean isChecked(ImageView iv){
		return !iv.isSelected();
	}

}
