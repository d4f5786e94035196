/*
 * Drives a one-key phone-number login from an Activity. init prepares the permission helpers and a
 * loading dialog, initListener registers click callbacks for custom login-page views by string
 * key, and onClick asks for the phone-state permission. If the permission is granted and a SIM
 * from an accepted carrier is present, initSYSDK shows the dialog and starts the login SDK; its
 * result arrives in loginListener, and custom-view clicks arrive in onClick(View, UiOauthHandler).
 * init must run first, because the dialog, rationale and settings helper it creates are used by
 * every later step.
 */
package lannebex;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.listener.ShanYanRegistListener;
import com.chuanglan.shanyan_sdk.utils.AbToastUtil;
import com.chuanglan.shanyan_sdk.utils.AppNetworkMgr;
import com.chuanglan.shanyan_sdk.utils.AppSysMgr;
import com.cmic.sso.sdk.utils.rglistener.CustomInterface;
import com.cmic.sso.sdk.utils.rglistener.RegistListener;
import com.sdk.R;
import com.sdk.base.api.OnCustomViewListener;
import com.sdk.base.api.ToolUtils;
import com.sdk.mobile.handler.UiOauthHandler;
import com.sdk.mobile.manager.RegisterManager;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import lannebex.http.RequestExample;
import lannebex.permission.DefaultRationale;
import lannebex.permission.PermissionSetting;

public class ShanYan implements OnCustomViewListener {
	/**
	 * Must be an Activity, because init casts it to read the component name; it also backs every
	 * toast and the permission request.
	 */
	private Context mContext;
	/**
	 * Credentials that initSYSDK passes to the SDK's initData together with loginListener.
	 */
	private String appId = "YOUR_APP_ID";
	private String appKey = "YOUR_APP_KEY";
	/**
	 * Shared by the whole flow: shown in initSYSDK, then cancelled by loginListener or by any
	 * cancel or code-login click.
	 */
	private LoadingDialog dialog;
	private RequestExample example = new RequestExample();
	private RegistListener registListener;
	private ShanYanRegistListener listener;
	private PermissionSetting mSetting;
	private Rationale mRationale;

	public ShanYan(Context mContext){
		this.mContext = mContext;
	}
	/**
	 * 初始化权限处理与加载对话框
	 */
	public void init(){

		// requestPermission reads these two helpers, so calling onClick before init leaves them
		// null.
		mRationale = new DefaultRationale();
		mSetting = new PermissionSetting(mContext);

		dialog = LoadingDialog.showDialog(mContext);

		String md5 = ToolUtils.getAppMd5(mContext);
		String md52 = ToolUtils.getAppMd5(mContext).replace(":","").toUpperCase();

		String prefix = mContext.getApplicationInfo().packageName;//应用包名
		String mActivityClassName = ((Activity)mContext).getComponentName().getClassName();//当前Activity类名
	}

	/**
	 * 点击后申请读取手机状态权限
	 */
	public void onClick() {
		requestPermission(Manifest.permission.READ_PHONE_STATE);
	}

	/**
	 * 创建RegistListener对象，添加事件点击回调，通过key区分
	 */
	public void initListener() {
		// Callbacks are stored under string keys that name views on the login page, with one
		// registry for each SDK.
		registListener = RegistListener.getInstance();
		// 添加回调方法
		registListener.add("umcskd_authority_finish", new CustomInterface() {
			@Override
			public void onClick(Context context) {
				AbToastUtil.showToast(mContext,"用户使用手机验证码进行注册登录");
				dialog.cancel();
			}
		});
		listener = ShanYanRegistListener.getInstance();
		// 添加回调方法
		listener.add("sysdk_title_switch_button", new ShanYanCustomInterface() {
			@Override
			public void onClick(Context context) {
			}
		});
		listener = ShanYanRegistListener.getInstance();
		// 添加回调方法
		listener.add("tv_yaoqingyoujiang", new ShanYanCustomInterface() {
			@Override
			public void onClick(Context context) {
				Toast.makeText(context,"finish", Toast.LENGTH_SHORT).show();
			}
		});

		// Both keys route to this class's onClick(View, UiOauthHandler), which tells the two views
		// apart by id.
		RegisterManager.getInstance().setCustomViewListener("oauth_back",this);
		RegisterManager.getInstance().setCustomViewListener("test_image",this);

	}

	private void requestPermission(String... permissions) {
		AndPermission.with(mContext)
				.permission(permissions)
				.rationale(mRationale)
				.onGranted(new Action() {
					@Override
					public void onAction(List<String> permissions) {
						// Checks run in order: a SIM must be present, then the carrier code must
						// match one of three accepted values; only then does the SDK start, and
						// otherwise a toast gives the reason.
						if (AppNetworkMgr.hasSimCard(mContext)) {
							if (AppSysMgr.getSysCarrier(mContext).equals("CMCC")||AppSysMgr.getSysCarrier(mContext).equals("CTCC")||AppSysMgr.getSysCarrier(mContext).equals("CUCC")){
								initSYSDK();
							}else {
								AbToastUtil.showToast(mContext,"非三大运营商，无法使用一键登录");
							}
						}else {
							AbToastUtil.showToast(mContext,"未检测到SIM卡");
						}
					}
				})
				.onDenied(new Action() {
					@Override
					public void onAction(List<String> permissions) {
					AbToastUtil.showToast(mContext,"权限申请失败");
						// Once the user has refused for good, only the system settings page can
						// grant the permission, so PermissionSetting opens it.
						if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
							mSetting.showSetting(permissions);
						}
					}
				}).start();
	}

	private OneKeyLoginManager.OneKeyLoginListener loginListener= new OneKeyLoginManager.OneKeyLoginListener() {
		@Override
		public void getPhoneCode(int code, String result) {
			// Cancelled before branching, so every result code, success or failure, dismisses the
			// loading dialog.
			dialog.cancel();
			// 1000 is the only code whose result is read as JSON; the token, signing and device
			// fields are copied into locals, and a parse failure is only printed.
			if (code == 1000) {
				try {
					JSONObject obj = new JSONObject(result);
					String appId = obj.optString("appId");
					String accessToken = obj.optString("accessToken");
					String telecom= obj.optString("telecom");
					String timestamp= obj.optString("timestamp");
					String randoms = obj.optString("randoms");
					String version = obj.optString("version");
					String sign = obj.optString("sign");
					String device = obj.optString("device");
				} catch (JSONException e) {
					e.printStackTrace();
				}


			} else if(code == 1001){
				AbToastUtil.showToast(mContext,"SDK初始化失败");
			}else if(code == 1002){
				AbToastUtil.showToast(mContext,"获取token失败");
			}else if(code == 1003 ||code == 1004 ||code == 1005){
				AbToastUtil.showToast(mContext,"运营商信息获取失败");
			}else if(code == 1006){
				AbToastUtil.showToast(mContext,result);
			}else if(code == 1007){
				AbToastUtil.showToast(mContext,"网络服务异常");
			}else if(code == 1008){
				AbToastUtil.showToast(mContext,result);
			}else if(code == 1009){
				AbToastUtil.showToast(mContext,"未检测到SIM卡");
			}else if(code == 1010){
				AbToastUtil.showToast(mContext,result);
			}else if (code == 1011){
				AbToastUtil.showToast(mContext,"用户取消免密登录");
			}else if (code == 1012){
				AbToastUtil.showToast(mContext,"用户取消免密登录");
			}else if (code == 1013){
				AbToastUtil.showToast(mContext,"用户使用手机验证码进行注册登录");
			}else if (code == 1015){
				AbToastUtil.showToast(mContext,"请求超时");
			}else {
				AbToastUtil.showToast(mContext,result);

			}
		}
	};

	private void initSYSDK() {
		// Shown before initData so the dialog covers the wait until loginListener cancels it.
		dialog.show();
		OneKeyLoginManager.getInstance().initData(mContext,appId,appKey,loginListener);
	}

	@Override
	public void onClick(View view, UiOauthHandler uiOauthHandler) {

		// A null view is handled like the back button: the dialog is cancelled, a toast is shown
		// and the auth page is closed.
		if (view ==null){
			dialog.cancel();
			AbToastUtil.showToast(mContext,"用户取消免密登录");
			uiOauthHandler.finish();
			return;
		}

		// The two ids come from different R classes; any other id falls through with no action,
		// leaving the dialog and page as they are.
		switch (view.getId()) {
			case R.id.oauth_back:
				dialog.cancel();
				AbToastUtil.showToast(mContext,"用户取消免密登录");
				uiOauthHandler.finish();
				break;
			// This branch shows the verification-code message instead of the cancel message, then
			// also dismisses the dialog and closes the page.
			case com.velverix.zgby.R.id.test_image:

				AbToastUtil.showToast(mContext,"用户使用手机验证码进行注册登录");
				dialog.cancel();
				uiOauthHandler.finish();
				break;
		}
	}

}
