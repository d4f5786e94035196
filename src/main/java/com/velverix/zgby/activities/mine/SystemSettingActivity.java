/*
 * Shows the app's system-settings screen and applies each choice as it is made: reminders for
 * playing video off WiFi, cache clearing, day/dark skin with an automatic mode, push on/off, theme
 * display, an update check, and navigation to account pages. onCreate runs its setup helpers in a
 * fixed order, because later steps read objects made by earlier ones. Font, background and logout
 * actions are handed to SystemSettingPresenter, and its results come back through
 * onGetDataSuccess. That callback drives the update flow, which runs from the confirm dialog
 * through the storage-permission request to the APK download. Skin changes save their state
 * through mSPUtils and the static SkinManager fields, then broadcast an integer event that
 * changeTheme(Integer) answers by repainting.
 */
package com.velverix.zgby.activities.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jaeger.library.StatusBarUtil;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.activities.login.LoginActivity;
import com.velverix.zgby.activities.theme.ThemeSelectActivity;
import com.velverix.zgby.beans.InitApp;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.eventbus.VideoListEvent;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.presenter.SystemSettingPresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ClearCacheUtils;
import com.velverix.zgby.util.DateUtils;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.util.SPUtils;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.SystemData;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.popwindow.EditSystemDialogFragmentHelper;
import com.velverix.zgby.util.popwindow.IDialogResultListener;
import com.velverix.zgby.util.upgrade.FileDownloadManager;
import com.velverix.zgby.views.dlg.ConfirmDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SystemSettingActivity extends BaseActivity<SystemSettingPresenter> implements IGetData {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlSetFont)
    RelativeLayout rlSetFont;
    @BindView(R.id.tv_set_background)
    TextView tvSetBackground;
    @BindView(R.id.rlWifi)
    RelativeLayout rlWifi;
    @BindView(R.id.rlCache)
    RelativeLayout rlCache;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvWifi)
    TextView tvWifi;
    @BindView(R.id.tvCache)
    TextView tvCache;
    @BindView(R.id.rlQuit)
    RelativeLayout rlQuit;
    @BindView(R.id.tvFontSize)
    TextView tvFontSize;
    @BindView(R.id.rlVersion)
    RelativeLayout rlVersion;
    @BindView(R.id.rlScore)
    RelativeLayout rlScore;
    @BindView(R.id.tv_set_font)
    TextView tvSetFont;
    @BindView(R.id.tb_switch)
    CheckBox tb_switch;
    @BindView(R.id.pushCb)
    CheckBox pushCb;
    @BindView(R.id.tb_switch_auto)
    CheckBox tb_switch_auto;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.tv_set_theme)
    TextView tvSetTheme;
    /**
     * Created in initData and bound to tvCache, so clearing the cache goes through the same object
     * that shows its size.
     */
    private ClearCacheUtils clearCacheUtils;

    /**
     * Second preferences helper, created in initData; it is used only for the WiFi reminder key,
     * while mSPUtils holds the skin keys.
     */
    private SPUtils spUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mSPUtils must exist before initTitle, because initTitle calls changeTheme and the skin
        // listeners write through it.
        mSPUtils = new SPUtils(this);
        StatusBarUtil.setLightMode(this);
        initTitle();
        initVersion();
        // initData must run before setWifiWarn, which reads through spUtils, and before any cache
        // click uses clearCacheUtils.
        initData();
        setWifiWarn();
        // skinSet and pushSet set each checkbox before attaching its listener, so the initial
        // state does not trigger a save or a push toggle.
        skinSet();
        pushSet();
        matchWindow();
    }

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * 有虚拟按键时底部留出导航栏高度
     */
    private void matchWindow() {
        // When the device draws on-screen navigation keys, llBottom gets a bottom margin equal to
        // the navigation bar height, so the bar does not cover it.
        if (SystemData.hasSoftKeys(this)) {
            int naviHeight = SystemData.getNaviHeight(this);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llBottom.getLayoutParams();
            layoutParams.bottomMargin = naviHeight;
            llBottom.setLayoutParams(layoutParams);
        } else {
            LogUtils.e("==无虚拟按键==");
        }
        // Logout only makes sense for a session, so the quit row is removed from the layout when
        // no user is logged in.
        if (!Session.isLogin()) {
            rlQuit.setVisibility(View.GONE);
        }
    }

    /**
     * 获取设置参数
     */
    private void initData() {
        spUtils = new SPUtils(this);
        clearCacheUtils = new ClearCacheUtils(tvCache, this);
    }

    /**
     * 设置版本号
     */
    private void initVersion() {
        //版本号
        PackageManager pm = this.getPackageManager();
        PackageInfo pi = null;
        try {
            // Looks up this package's own info with no flags. For a versionName of "2.3.1" the
            // label reads "V2.3.1". If the lookup fails, the label keeps its layout text.
            pi = pm.getPackageInfo(this.getPackageName(), 0);
            tvVersion.setText("V" + pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected SystemSettingPresenter createPresenter() {
        return new SystemSettingPresenter(this);
    }

    /**
     * 设置title
     */
    private void initTitle() {
        TitleBarUtils.setTitleBar(this, "系统设置");
        TitleBarUtils.setBackground(this);
        changeTheme();
    }

    @OnClick({R.id.rlSetFont, R.id.rlFontSize,
            R.id.rlSetBackground, R.id.rlWifi,
            R.id.rlCache, R.id.rlQuit, R.id.rlVersion, R.id.rlScore,R.id.rl_feedback,R.id.rela_theme_select,R.id.line_blacklist,R.id.line_account})
    public void onViewClicked(View view) {

        // Feedback, blacklist and account rows are gated on Session.isLogin(): logged-out users
        // are sent to LoginActivity instead of the target page.
        switch (view.getId()) {
            case R.id.rl_feedback:
                //意见反馈
                if (Session.isLogin()) {
                    IntentUtils.gotoActivity(this, FeedbackActivity.class);
                } else {
                    IntentUtils.gotoActivity(this, LoginActivity.class);
                }
                break;
            case R.id.rlSetFont:
                mPresenter.showFontStyle();
                break;
            case R.id.rlFontSize:
                mPresenter.showFontSize();
                break;
            case R.id.rlWifi:
                //WiFi
                showWifiWarn();
                break;
            case R.id.rlSetBackground:
                mPresenter.showBackgroundStyle();
                break;
            case R.id.rlCache:
                //缓存
                showClearCache();
                break;
            case R.id.rlVersion:
                //版本
                mPresenter.getInitAppInfo();
                break;
            case R.id.rlScore:
                //评分
                score();
                break;
            case R.id.rlQuit:
                mPresenter.logout();
                break;
            case R.id.rela_theme_select:
                //主题
                IntentUtils.gotoActivity(this, ThemeSelectActivity.class);
                break;
            case R.id.line_blacklist:
                //黑名单
                if (Session.isLogin()) {
                    toTargetActivity(BlacklistActivity.class);
                } else {
                    toTargetActivity(LoginActivity.class);
                }
                break;
            case R.id.line_account:
                //账号与安全
                if (Session.isLogin()) {
                    toTargetActivity(EditDataActivity.class);
                } else {
                    toTargetActivity(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    private void score() {
        Uri uri = null;
        try {
            // Opens this package's page through a market: URI. If no installed app handles that
            // scheme, startActivity throws, and the catch shows a toast saying no app market is
            // installed.
            uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showBlackToast("您的手机没有安装Android应用市场");
            LogUtils.e(e);
        }
    }

    /**
     * 清除缓存
     */
    private void showClearCache() {
        // The toast is shown right after clearAppCache returns and does not check whether clearing
        // succeeded.
        clearCacheUtils.clearAppCache();
        ToastUtils.showBlackToast("缓存已清除", 3000);
    }

    private void skinSet() {
        // Mirrors the static SkinManager state into the two switches: auto mode from SKIN_AUTO,
        // and the dark switch from whether SKIN_TYPE equals SKIN_DARK.
        if (SkinManager.SKIN_AUTO) {
            tb_switch_auto.setChecked(true);
        } else {
            tb_switch_auto.setChecked(false);
        }
        if (SkinManager.SKIN_TYPE.equals(SkinManager.SKIN_DARK)) {
            tb_switch.setChecked(true);
        } else {
            tb_switch.setChecked(false);
        }
        // Turning auto mode on picks the skin from DateUtils.timeInterval(): true selects day,
        // false selects dark. It saves the choice under "atnight", and "auto_skin_atnight" records
        // the mode. Calling setChecked on tb_switch fires that switch's own listener whenever the
        // state actually changes, so the skin may be applied twice. Turning auto mode off only
        // clears the flag and leaves the current skin as it is.
        tb_switch_auto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                StatusBarUtil.setLightMode(SystemSettingActivity.this);
                if (b) {
                    mSPUtils.set("auto_skin_atnight", true);
                    SkinManager.SKIN_AUTO = true;
                    if (DateUtils.timeInterval()) {
                        tb_switch.setChecked(false);
                        SkinManager.getInstance(SystemSettingActivity.this).setSkinType(SkinManager.SKIN_DAY);
                        mSPUtils.set("atnight", SkinManager.SKIN_DAY);
                    } else {
                        tb_switch.setChecked(true);
                        SkinManager.getInstance(SystemSettingActivity.this).setSkinType(SkinManager.SKIN_DARK);
                        mSPUtils.set("atnight", SkinManager.SKIN_DARK);
                    }
                    changeTheme();
                    EventBusHelper.post(1);
                } else {
                    mSPUtils.set("auto_skin_atnight", false);
                    SkinManager.SKIN_AUTO = false;
                }
            }
        });

        // A manual day/dark toggle saves the skin under "atnight", repaints this screen and posts
        // 1 so other subscribers repaint. It does not clear SKIN_AUTO.
        tb_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                StatusBarUtil.setLightMode(SystemSettingActivity.this);
                if (b) {
                    SkinManager.getInstance(SystemSettingActivity.this).setSkinType(SkinManager.SKIN_DARK);
                    mSPUtils.set("atnight", SkinManager.SKIN_DARK);
                } else {
                    SkinManager.getInstance(SystemSettingActivity.this).setSkinType(SkinManager.SKIN_DAY);
                    mSPUtils.set("atnight", SkinManager.SKIN_DAY);
                }
                changeTheme();
                EventBusHelper.post(1);
            }
        });
    }

    private void pushSet() {
        // The checkbox shows whether JPush is currently stopped. Toggling it calls stopPush or
        // resumePush right away, so the state is kept by the push SDK and no preference is
        // written.
        if (JPushInterface.isPushStopped(this)) {
            pushCb.setChecked(false);
        } else {
            pushCb.setChecked(true);
        }
        pushCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    JPushInterface.resumePush(SystemSettingActivity.this);
                } else {
                    JPushInterface.stopPush(SystemSettingActivity.this);
                }
            }
        });
    }

    /**
     * 设置wifi弹框
     */
    private void showWifiWarn() {
        EditSystemDialogFragmentHelper.showWifiWarnDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {

                // The dialog returns "1" or "0", which are stored as "1" (remind once) and "2"
                // (remind every time). For example, "0" stores "2" and the label becomes 每次提醒. Any
                // other result stores nothing, but the video-list event and the label refresh
                // still run.
                switch (Integer.parseInt(result)) {
                    case 1:
                        spUtils.set(CustomConstants.SP_WIFI, "1");
                        break;
                    case 0:
                        spUtils.set(CustomConstants.SP_WIFI, "2");
                        break;
                }
                EventBusHelper.post(new VideoListEvent(1));
                setWifiWarn();
            }
        }, true);
    }

    private void toTargetActivity(Class clazz){
        IntentUtils.gotoActivity(SystemSettingActivity.this,clazz);
    }

    /**
     * 设置wifi提醒
     */
    private void setWifiWarn() {
        // The stored value must be a numeric string. Only 1 and 2 change the label; any other
        // number leaves it as it was.
        int type = Integer.parseInt(spUtils.get(CustomConstants.SP_WIFI));
        switch (type) {
            case 1:
                tvWifi.setText("提醒一次");
                break;
            case 2:
                tvWifi.setText("每次提醒");
                break;
        }
    }

    @Override
    public void onGetDataSuccess(Object data, String requestName) {
        // Only the "getInitAppInfo" result is handled. A null payload shows nothing at all, while
        // a missing version info is treated as already up to date.
        if (requestName.equals("getInitAppInfo")) {
            if (data != null) {
                mInitApp = (InitApp) data;
                final InitApp.LastVersionInfo lastVersionInfo = mInitApp.getLatestVersionInfo();
                if (lastVersionInfo != null) {
                    int lastVersionNo = lastVersionInfo.getVerNo();
                    int appVersionCode = SystemData.getAppVersionCode(this);
                    // An update is offered only when the server version number is strictly greater
                    // than the installed version code. For example, server 12 against installed 11
                    // shows the dialog, while 11 against 11 shows the up-to-date toast.
                    if (lastVersionNo > appVersionCode) {
                        final ConfirmDialog dlg = new ConfirmDialog(this, mInitApp.getLatestVersionInfo().getRemark(), R.layout.dlg_confirm_update);
                        // A forced upgrade makes the dialog non-cancelable, and its left button
                        // ends the process. An optional upgrade's left button only closes the
                        // dialog.
                        dlg.setCancelable(!lastVersionInfo.isIsUpgrade());
                        dlg.setListener(new ConfirmDialog.OnClickButtonListener() {
                            @Override
                            public void onLeftClick(Dialog dialog, Button btnLeft) {
                                if (lastVersionInfo.isIsUpgrade()) {
                                    killApp();
                                }
                            }

                            @Override
                            public void onRightClick(Dialog dialog, Button btnRight) {
                                requestPermissions();
                            }
                        });
                        dlg.show();
                        // The version title is filled in after show(), once the dialog's content
                        // view exists.
                        TextView title = (TextView) dlg.getContentView().findViewById(R.id.tvVersionName);
                        title.setText(mInitApp.getLatestVersionInfo().getVersion());
                    } else {
                        //已经是最新版本
                        ToastUtils.showBlackToast("当前已是最新版本");
                    }
                } else {
                    //已经是最新版本
                    ToastUtils.showBlackToast("当前已是最新版本");
                }
            }
        }
    }

    /**
     * 动态获取权限
     */
    public void requestPermissions() {
        // Request code 1 must match the check in onRequestPermissionsResult. When storage access
        // is already granted, the download starts immediately.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.REQUEST_INSTALL_PACKAGES
            }, 1);
        } else {
            downloadApk();
        }
    }

    private void downloadApk() {
        // mInitApp is set in onGetDataSuccess before the dialog that leads here is shown.
        InitApp.LastVersionInfo lastVersionInfo = mInitApp.getLatestVersionInfo();
        String appUrl = lastVersionInfo.getAppUrl();
        // An empty URL does nothing. Constructing a URL only checks its syntax, and a malformed
        // address is logged and skipped without a download.
        if (!TextUtils.isEmpty(appUrl)) {
            try {
                // 校验下载地址格式
                new URL(appUrl);
                FileDownloadManager fileDownloadManager = new FileDownloadManager(this);
                fileDownloadManager.startDownload(appUrl);
            } catch (MalformedURLException e) {
                LogUtils.e(e);
            }
        }
    }

    private InitApp mInitApp;
    private SPUtils mSPUtils;

    @Override
    public void onGetDataError(String requestName) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0] is checked, which is WRITE_EXTERNAL_STORAGE, the first permission
        // requested, so the install-packages result does not affect the outcome. A denial or an
        // empty result array exits the app only for a forced upgrade.
        if (requestCode == 1) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadApk();
            } else {
                // 权限被拒绝时，强制升级则退出应用
                InitApp.LastVersionInfo lastVersionInfo = mInitApp.getLatestVersionInfo();
                if (lastVersionInfo.isIsUpgrade()) killApp();
            }
        }
    }

    private void killApp() {
        // finish() is followed by killing this process and exiting the JVM, so no other screen of
        // the app stays alive.
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * These accessors let code outside the activity update the font and background labels.
     */
    public TextView getTvFontSize() {
        return tvFontSize;
    }

    public TextView getTvSetFont() {
        return tvSetFont;
    }

    public TextView getTvSetBackground() {
        return tvSetBackground;
    }

    @Override
    protected void onDestroy() {
        // The font configuration is saved through the presenter on every destroy, whether or not
        // it was changed.
        super.onDestroy();
        //保存字体
        mPresenter.saveFontConf();
    }

    @Subscribe
    public void changeTheme(Integer integer) {
        TitleBarUtils.setBackground(this);
        changeTheme();
        skinSet();
    }

    /**
     * View groups recolored by changeTheme by role: tip text, description text, card backgrounds,
     * separators and arrow icons.
     */
    List<TextView> mTextViewList;
    List<TextView> desLists;
    List<LinearLayout> mLinearLayouts;
    List<View> mViews;
    List<ImageView> next_btns;
    @BindView(R.id.root_view)
    LinearLayout root_view;

    private void selectTheme() {
        // Maps the theme key to its display name. Keys other than Default, Ocean and Sunny leave
        // the label unchanged.
        if (mSkinManager.THEME_TYPE.equals("Default")) {
            tvSetTheme.setText("官方经典");
        } else if (mSkinManager.THEME_TYPE.equals("Ocean")) {
            tvSetTheme.setText("神秘海洋");
        } else if (mSkinManager.THEME_TYPE.equals("Sunny")) {
            tvSetTheme.setText("阳光暖城");
        }
    }

    private void changeTheme() {
        selectTheme();
        // Each group takes one color key from the skin manager. Cards use the same
        // "view_background" color at both ends of the gradient, which gives a flat fill.
        scrollView.setBackgroundColor(mSkinManager.getColor("background"));
        TitleBarUtils.setBackground(this);
        for (int i = 0; i < mTextViewList.size(); i++) {
            mTextViewList.get(i).setTextColor(mSkinManager.getColor("tip_text"));
        }
        for (int i = 0; i < desLists.size(); i++) {
            desLists.get(i).setTextColor(mSkinManager.getColor("des_text"));
        }
        for (int i = 0; i < mLinearLayouts.size(); i++) {
            ShareDrawableUtils.gradual(new int[]{mSkinManager.getColor("view_background"), mSkinManager.getColor("view_background")}, 30, mLinearLayouts.get(i));
        }
        for (int i = 0; i < mViews.size(); i++) {
            mViews.get(i).setBackgroundColor(mSkinManager.getColor("segmentation"));
        }
        for (int i = 0; i < next_btns.size(); i++) {
            next_btns.get(i).setImageDrawable(mSkinManager.getSkinDrawable("more2x"));
        }
    }


}
