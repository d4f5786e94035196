/*
 * Hosts the main screen: a bottom bar of four tabs whose icons and label colours come from
 * SkinManager, each tab showing its fragment in the framelayout container while the previously
 * shown fragment is hidden. The field type records the selected tab (1 home, 2 video, 3 hot, 4
 * profile), so a skin change can repaint the same selection; skin changes arrive as an Integer
 * posted on the event bus by the time-tick receiver. onCreate builds the fragments, registers the
 * time receiver (unregistered in onDestroy), passes the launch intent to ShareInstall for invite
 * or link data, and shows the agreement dialog until it is accepted. Other event bus subscribers
 * switch tabs from String events, redraw the unread badge, and send the user to login on a 401
 * relogin event. onStop and onRestart hide and restore the floating player window.
 */
package com.velverix.zgby.activities.main;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.tools.ScreenUtils;
import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetInfoListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.activities.login.LoginActivity;
import com.velverix.zgby.beans.InitApp;
import com.velverix.zgby.beans.MessNum;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.eventbus.ReLoginEvent;
import com.velverix.zgby.fragments.HomePageFragment;
import com.velverix.zgby.fragments.HotspotBillboardFragment;
import com.velverix.zgby.fragments.MinePageFragment;
import com.velverix.zgby.fragments.VideoFragment;
import com.velverix.zgby.presenter.HomeActivityPresenter;
import com.velverix.zgby.receiver.MyJPushReceiver;
import com.velverix.zgby.service.VideoPlayService;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.DateUtils;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.JpushUtils;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.util.SPUtils;
import com.velverix.zgby.util.SharedPreferenceUtil;
import com.velverix.zgby.util.SkinUtil;
import com.velverix.zgby.util.SystemData;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.events.QmkxClickListener;
import com.velverix.zgby.util.floatwindow.MyWindowManager;
import com.velverix.zgby.util.music.ActivityUtils;
import com.velverix.zgby.util.upgrade.FileDownloadManager;
import com.velverix.zgby.views.MessageNumView;
import com.velverix.zgby.views.dlg.ConfirmDialog;
import com.velverix.zgby.views.dlg.DialogUtilsXieyi;

import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc:首页
 */
public class HomePageActivity extends BaseActivity<HomeActivityPresenter> {

    /**
     * String event payloads that onEvent accepts to switch to the home or hot tab from other code.
     */
    public static final String CHANGE_TO_HOME = "home";
    public static final String CHANGE_TO_HOT = "hot";

    /**
     * SharedPreferences keys holding the time value of the last ShareInstall payload already acted
     * on, so a payload with the same time is not handled twice.
     */
    public static final String INVITE_TIME = "inviteTime";//邀请码保存时间
    public static final String URL_TIME = "urlTime";//跳转保存的时间
    ImageView image_home;
    TextView tv_home;
    ImageView image_hot;
    TextView tv_hot;
    ImageView image_video;
    TextView tv_video;
    ImageView image_myself;
    TextView tv_myself;
    LinearLayout rg_home_radiogroup;
    MessageNumView tv_message_num;
    public DrawerLayout main_drawer_layout;
    LinearLayout ll_left_drawer;
    ImageView iv_new_support;
    private SPUtils spUtils;


    /**
     * All four tab fragments are created once in initView and kept for the activity's life; only
     * home is added at start, the others on first selection.
     */
    private Fragment mHomeFragment;
    /**
     * The fragment currently shown; replaceFragment hides it before showing the next one and then
     * points it at the new fragment.
     */
    private Fragment rpFragment;
    private Fragment mVideoFragment;
    private Fragment mHotFragment;
    private Fragment mMySelfFragment;
    private TimeChangeReceiver timeChangeReceiver;
    private IntentFilter intentFilter;
    //当前选中的标签
    private int type = 1;

    /**
     * upgrade and downloadApk read version data from this; upgrade returns at once while it is
     * null.
     */
    private InitApp mInitApp;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_page;
    }

    @Override
    protected HomeActivityPresenter createPresenter() {
        return new HomeActivityPresenter(this);
    }

    public static synchronized HomePageActivity getInstance() {
        return instance;
    }

    /**
     * Set to the activity in each onCreate; onActivityResult passes it to
     * MyWindowManager.createFloatWindow.
     */
    private static HomePageActivity instance;

    @Override
    public boolean isEnableStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        StatusBarUtil.setLightMode(this);
        initView();
        // Paints home as selected and the other three tabs as not selected, matching type's
        // starting value 1 and the home fragment that initView adds.
        checkHome();
        unCheckVideo();
        unCheckHot();
        unCheckMyself();
        rg_home_radiogroup.setBackground(SkinManager.getInstance(this).getDrawable(R.drawable.tabbar_bg2x));
        SkinUtil.setRootViewBg(this);
        // The filter admits minute ticks and clock or timezone changes, but TimeChangeReceiver
        // acts only on the tick action.
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        // Created before the receiver is registered, because onReceive writes the skin choice
        // through spUtils.
        spUtils = new SPUtils(this);
        timeChangeReceiver = new TimeChangeReceiver();
        registerReceiver(timeChangeReceiver,intentFilter);
        // Passes ShareInstall data in the launch intent to listener; onNewIntent does the same for
        // intents delivered to the running activity.
        ShareInstall.getInstance().getInfo(getIntent(), listener);
        checkAgreement();
    }

    /**
     * Shows the agreement dialog on each launch until the "agree" flag is stored. The dialog can't
     * be cancelled, so the user must either agree, which stores the flag, or decline, which ends
     * the process through killApp.
     */
    private void checkAgreement() {
        SPUtils sp = new SPUtils(this);
        boolean isAgree = sp.get("agree",false);
        if (!isAgree){
            DialogUtilsXieyi dialogUtilsXieyi = new DialogUtilsXieyi(this).builder();
            dialogUtilsXieyi.setCancelable(false);
            dialogUtilsXieyi.setCancleButton("暂不使用",new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    killApp();
                }
            });
            dialogUtilsXieyi.setMakesureButton("同意", view -> sp.set("agree",true));
            dialogUtilsXieyi.show();
        }
    }

    private void initView() {
        mHomeFragment = new HomePageFragment();
        mVideoFragment = new VideoFragment();
        mHotFragment = new HotspotBillboardFragment();
        mMySelfFragment = new MinePageFragment();


        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only home is added here; rpFragment starts as home, so the first tab switch has a
        // fragment to hide.
        transaction.add(R.id.framelayout, mHomeFragment);
        transaction.commit();
        rpFragment = mHomeFragment;
        StatusBarUtil.setTranslucentForImageView(this, 2, null);
        StatusBarUtil.setLightMode(this);
        checkHome();

        // Push tags follow login state. A logged-in user with a province gets "0,<province>,<id>",
        // for example province 11 and id 42 give "0,11,42". Without a province the tag is "0,42",
        // and a logged-out user gets "0"; refreCount resets the tag to "0" on a 401.
        if (Session.isLogin()){
            if (!TextUtils.isEmpty(Session.user.getProvinceId())) JpushUtils.setTag("0,"+Session.user.getProvinceId()+","+Session.user.getId());
            else JpushUtils.setTag("0,"+Session.user.getId());
        }else {
            JpushUtils.setTag("0");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("homeactivity", "onResume");
        // ShareInstall is initialised again on every resume.
        ShareInstall.getInstance().init(getApplicationContext());
        StatusBarUtil.setLightMode(this);

        // The presenter gets the badge view to update after it fetches the unread count. Meanwhile
        // the badge is drawn from the cached Session.unReadMessage and hidden when that value is
        // empty or "0".
        if (Session.isLogin()){
            mPresenter.requestUnreadMessage(tv_message_num);
        }
        if (TextUtils.isEmpty(Session.unReadMessage) || Session.unReadMessage.equals("0")) {
            tv_message_num.setVisibility(View.GONE);
        } else {
            tv_message_num.setVisibility(View.VISIBLE);
            // The count is passed as a parsed int, so "5" becomes 5.
            tv_message_num.setText(Integer.parseInt(Session.unReadMessage));
        }
        // Posted so it runs after layout, when the view's layout params exist; the width becomes
        // 65% of the screen width, for example 702 px on a 1080 px screen.
        iv_new_support.post(() -> {
                    iv_new_support.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth(this) * 0.65);
                }
        );
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ShareInstall.getInstance().getInfo(intent,listener);
    }

    /**
     * The check methods paint a tab as selected and the uncheck methods paint it as not selected,
     * with named drawables and colours taken from SkinManager. The names resolve against the
     * current skin, so these calls must run again after a skin change, as changeTheme does.
     */
    private void checkHome() {
        image_home.setImageDrawable(SkinManager.getInstance(this).getDrawable("tabbar_home_sel2x"));
        tv_home.setTextColor(SkinManager.getInstance(this).getColor("tabbar_text_sel"));
    }

    private void unCheckHome() {
        image_home.setImageDrawable(SkinManager.getInstance(this).getDrawable("tabbar_home_nor2x"));
        tv_home.setTextColor(SkinManager.getInstance(this).getColor("tabbar_text_nor"));
    }

    private void checkVideo() {
        image_video.setImageDrawable(SkinManager.getInstance(this).getDrawable("tabbar_video_sel2x"));
        tv_video.setTextColor(SkinManager.getInstance(this).getColor("tabbar_text_sel"));
    }

    private void unCheckVideo() {
        image_video.setImageDrawable(SkinManager.getInstance(this).getDrawable("tabbar_video_nor2x"));
        tv_video.setTextColor(SkinManager.getInstance(this).getColor("tabbar_text_nor"));
    }

    private void checkHot() {
        image_hot.setImageDrawable(SkinManager.getInstance(this).getDrawable("tabbar_hot_sel2x"));
        tv_hot.setTextColor(SkinManager.getInstance(this).getColor("tabbar_text_sel"));
    }

    private void unCheckHot() {
        image_hot.setImageDrawable(SkinManager.getInstance(this).getDrawable("tabbar_hot_nor2x"));
        tv_hot.setTextColor(SkinManager.getInstance(this).getColor("tabbar_text_nor"));
    }

    private void checkMyself() {
        image_myself.setImageDrawable(SkinManager.getInstance(this).getDrawable("tabbar_profile_sel2x"));
        tv_myself.setTextColor(SkinManager.getInstance(this).getColor("tabbar_text_sel"));
    }

    private void unCheckMyself() {
        image_myself.setImageDrawable(SkinManager.getInstance(this).getDrawable("tabbar_profile_nor2x"));
        tv_myself.setTextColor(SkinManager.getInstance(this).getColor("tabbar_text_nor"));
    }


    /**
     * Handles clicks on the four tab containers by view id. Each branch stores type before
     * switching, so changeTheme can later repaint the same tab; it then sets all four tab states
     * and swaps the fragment. Other ids do nothing.
     */
    public void onViewClicked(View view) {
        StatusBarUtil.setLightMode(this);
        switch (view.getId()) {
            case R.id.rela_home:
                type = 1;
                changeToHome();
                break;
            case R.id.rela_video:
                type = 2;
                unCheckHome();
                checkVideo();
                unCheckHot();
                unCheckMyself();
                replaceFragment(mVideoFragment);
                break;
            case R.id.rela_hot:
                type = 3;
                changeToHot();
                break;
            case R.id.rela_profile:
                type = 4;
                unCheckHome();
                unCheckVideo();
                unCheckHot();
                checkMyself();
                replaceFragment(mMySelfFragment);
                break;
        }
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. A press at 10000 ms shows the toast and stores 10000; a
        // second press at 11500 ms (1500 ms later) kills the app, while one at 12500 ms shows the
        // toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showBlackToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            killApp();
        }
    }

    /**
     * 切换首页
     */
    private void changeToHome() {
        checkHome();
        unCheckVideo();
        unCheckHot();
        unCheckMyself();
        replaceFragment(mHomeFragment);
    }
    /**
     * 切换热点
     */
    private void changeToHot() {
        unCheckHome();
        unCheckVideo();
        checkHot();
        unCheckMyself();
        replaceFragment(mHotFragment);
    }

    /**
     * Hides the current fragment and shows the target, adding it on first use, so each tab's
     * fragment keeps its state between switches. commitAllowingStateLoss lets the switch go ahead
     * even after the activity's state has been saved, for example when an event bus post triggers
     * it.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().hide(rpFragment).show(fragment).commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().hide(rpFragment).add(R.id.framelayout, fragment).commitAllowingStateLoss();
        }
        rpFragment = fragment;
    }



    @Override
    public boolean isEnableSwipeLayout() {
        return false;
    }


    /**
     * Offers an update when the server's version number is above the installed version code: verNo
     * 12 against code 11 shows the dialog, 11 against 11 does nothing. The dialog's cancelable
     * flag is the inverse of isIsUpgrade, so a forced upgrade can't be dismissed and its left
     * button ends the app. The right button goes to requestPermissions.
     */
    private void upgrade() {

        if (mInitApp == null)
            return;

        //升级提示
        InitApp.LastVersionInfo info = mInitApp.getLatestVersionInfo();
        if (info != null) {
            int lastVersionNo = info.getVerNo();
            int verCode = SystemData.getAppVersionCode(this);
            if (lastVersionNo > verCode) {

                ConfirmDialog dlg = new ConfirmDialog(
                        this,
                        mInitApp.getLatestVersionInfo().getRemark(),
                        R.layout.dlg_confirm_update,
                        !info.isIsUpgrade());
                dlg.setListener(new ConfirmDialog.OnClickButtonListener() {

                    @Override
                    public void onRightClick(Dialog dlg, Button btnRight) {
                        requestPermissions(dlg);
                    }

                    @Override
                    public void onLeftClick(Dialog dlg, Button btnLeft) {
                        if (info.isIsUpgrade()) {
                            killApp();
                        }
                    }
                });
                dlg.show();

                // The version name is filled in after show(), when the dialog's content view
                // exists; a null content view skips this step.
                View contentView = dlg.getContentView();
                if (contentView != null) {
                    TextView title = contentView.findViewById(R.id.tvVersionName);
                    title.setText(mInitApp.getLatestVersionInfo().getVersion());
                }
            }
        }
    }

    /**
     * Finishes this activity, then kills the app's own process; System.exit is reached only if
     * killProcess returns.
     */
    private void killApp() {
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Without storage permission, this asks for storage and package-install permissions with
     * request code 1 and shows the update dialog again, so pressing its right button re-enters
     * this check. With the permission, the download starts.
     */
    public void requestPermissions(Dialog dlg) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES}, 1);
            dlg.show();
        } else {
            downloadApk();
        }
    }


    /**
     * Builds a URL only to check the address: a malformed one throws, is logged, and no download
     * starts. An empty address is skipped.
     */
    private void downloadApk() {
        InitApp.LastVersionInfo info = mInitApp.getLatestVersionInfo();
        String url = info.getAppUrl();
        if (!TextUtils.isEmpty(url)) {
            try {
                new URL(url);
                // begin the upgrading action
                FileDownloadManager downloadManager = new FileDownloadManager(this);
                downloadManager.startDownload(url);
            } catch (MalformedURLException e) {
                LogUtils.e(e);
            }
        }
    }

    /**
     * Reached by the Integer that TimeChangeReceiver posts after a skin switch. It reapplies the
     * tab bar background and repaints all four tabs for the stored type, because SkinManager now
     * returns the other skin's resources.
     */
    @org.greenrobot.eventbus.Subscribe
    public void changeTheme(Integer value) {
        rg_home_radiogroup.setBackground(SkinManager.getInstance(this).getDrawable(R.drawable.tabbar_bg2x));
        if (type == 1) {
            checkHome();
            unCheckVideo();
            unCheckHot();
            unCheckMyself();
        }
        if (type == 2) {

            unCheckHome();
            checkVideo();
            unCheckHot();
            unCheckMyself();
        }
        if (type == 3) {
            unCheckHome();
            unCheckVideo();
            checkHot();
            unCheckMyself();
        }
        if (type == 4) {
            unCheckHome();
            unCheckVideo();
            unCheckHot();
            checkMyself();
        }
    }


    /**
     * Redraws the badge from Session.unReadMessage rather than from the event, with the same empty
     * or "0" hiding rule as onResume.
     */
    @org.greenrobot.eventbus.Subscribe
    public void subShowNum(MessNum num) {
        if (TextUtils.isEmpty(Session.unReadMessage) || Session.unReadMessage.equals("0")) {
            tv_message_num.setVisibility(View.GONE);
        } else {
            tv_message_num.setVisibility(View.VISIBLE);
            tv_message_num.setText(Integer.parseInt(Session.unReadMessage));
        }
    }

    /**
     * Sets type before switching, as onViewClicked does, so later theme repaints match the tab
     * shown; other strings are ignored.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String eventData){
        if (eventData.equals(CHANGE_TO_HOME)){
            type = 1;
            changeToHome();
        }else if (eventData.equals(CHANGE_TO_HOT)){
            type = 3;
            changeToHot();
        }
    }

    /**
     * Parses ShareInstall data as a JSON object. If an inviteCode entry is present, it is saved
     * through the presenter only when the payload's time differs from the time stored under
     * INVITE_TIME, the trimmed code has exactly 6 characters and the user is logged in; only then
     * is the time stored, so a payload seen while logged out is not marked as handled. Without
     * inviteCode, a url entry opens the matching screen and stores its time under URL_TIME.
     * Payloads without a time entry do nothing.
     */
    private AppGetInfoListener listener = new AppGetInfoListener() {
        @Override
        public void onGetInfoFinish(String data) {
            if (!TextUtils.isEmpty(data)){
                //解析
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(data);
                JsonElement invitElement = jsonObject.get("inviteCode");
                if (invitElement!=null){

                    JsonElement timeElement = jsonObject.get("time");
                    if (timeElement!=null){
                        String time = timeElement.getAsString();
                        String spTime = (String) SharedPreferenceUtil.get(HomePageActivity.this,INVITE_TIME,"");
                        if (!time.equals(spTime)){
                            String invitCode = invitElement.getAsString();
                            // Length is checked on the trimmed code, but the untrimmed string is
                            // what gets saved.
                            if (!TextUtils.isEmpty(invitCode) && invitCode.trim().length() ==6 &&  Session.isLogin()){
                                mPresenter.saveInviteCode(Session.user.getRegisterType(),invitCode,"QRCODE");
                                SharedPreferenceUtil.put(HomePageActivity.this,INVITE_TIME,time);
                            }
                        }
                    }

                }else{
                    JsonElement urlElement = jsonObject.get("url");
                    if (urlElement!=null){
                        JsonElement timeElement = jsonObject.get("time");
                        if (timeElement!=null){
                            String time = timeElement.getAsString();
                            String spTime = (String) SharedPreferenceUtil.get(HomePageActivity.this,URL_TIME,"");
                            if (!time.equals(spTime)){
                                String url = urlElement.getAsString();
                                if (!TextUtils.isEmpty(url)){
                                    MyJPushReceiver.gotoActivity(HomePageActivity.this,url,"");
                                    SharedPreferenceUtil.put(HomePageActivity.this,URL_TIME,time);
                                }
                            }
                        }

                    }
                }
            }

        }
    };

    /**
     * On API 23 and above, every activity result re-checks the overlay permission. If it is
     * granted and the hotspot-list player (play tag HotspotListAdapter) has a non-empty playlist,
     * playback resumes in a floating window and the music service starts. If it is denied, the
     * keep-showing flag is cleared and the shared player state is reset to no position, billboard
     * or list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult",""+resultCode);
        if (Build.VERSION.SDK_INT >=23) {
            if (Settings.canDrawOverlays(this)) {

                CustomConstants.isSetFloatWindow = true;
                if (GSYVideoManager.instance().getCurPlayerManager() != null
                        && Session.playerBean!=null
                        && Session.playerBean.getHotspotListBeanList() != null
                        && Session.playerBean.getHotspotListBeanList().size() > 0
                        && GSYVideoManager.instance().getPlayTag().equals("HotspotListAdapter") ) {
                    GSYVideoManager.onResume();
                    Log.e("Homeact","createFloatWindow");
                    CustomConstants.isKeepShowFloat = true;
                    MyWindowManager.createFloatWindow(getInstance());

                    VideoPlayService.musicPlayService.startPlay();
                }
            }else {
                CustomConstants.isKeepShowFloat = false;
                if (Session.playerBean!=null){
                    Session.playerBean.setCurrentPositon(-1);
                    Session.playerBean.setHotspotBillboardBean(null);
                    Session.playerBean.setHotspotListBeanList(null);
                }

            }
        }
    }

    @Override
    public void onNOWifi() {
        super.onNOWifi();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Runs only when the whole app has left the foreground, not when another activity of the
        // app covers this one. The floating window is hidden, and whether the video was playing is
        // recorded for onRestart to use.
        if (!ActivityUtils.isAppOnForeground(this)) {
            Log.e("Homeacti", "进入后台");
            if (MyWindowManager.isWindowShowing()) {

                MyWindowManager.hideFloat();
                CustomConstants.isRemoveFloatMusic = true;
                //这里判断是否是在播放
                if (GSYVideoManager.instance().isPlaying()){
                    CustomConstants.removeFloatMusicIsPlaying = true;
                }else {
                    CustomConstants.removeFloatMusicIsPlaying = false;
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restores the window hidden in onStop, then clears the flag so the restore happens only
        // once.
        if (CustomConstants.isRemoveFloatMusic) {
            Log.e("Homeacti", "重新执行");
            MyWindowManager.reShowFloat();
            CustomConstants.isRemoveFloatMusic = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(timeChangeReceiver);
    }

    /**
     * On each minute tick, when SkinManager.SKIN_AUTO is set, it switches to the day skin if
     * DateUtils.timeInterval6 is true, or else to the dark skin if timeInterval20 is true. In
     * either case it saves the choice under "atnight" and posts 1 so changeTheme repaints; if
     * neither is true, the skin stays as it is. Timezone and time-set broadcasts reach the switch
     * but match no case.
     */
    class TimeChangeReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_TIME_TICK:
                    //如果是跟随系统
                    if (SkinManager.SKIN_AUTO){
                        if(DateUtils.timeInterval6()) {
                            SkinManager.getInstance(HomePageActivity.this).setSkinType(SkinManager.SKIN_DAY);
                            spUtils.set("atnight",SkinManager.SKIN_DAY);
                            EventBusHelper.post(1);
                        }else if(DateUtils.timeInterval20()){
                            SkinManager.getInstance(HomePageActivity.this).setSkinType(SkinManager.SKIN_DARK);
                            spUtils.set("atnight",SkinManager.SKIN_DARK);
                            EventBusHelper.post(1);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * On the main thread, a ReLoginEvent with code "401" clears the stored and in-memory user and
     * the media auth result, resets the push tag to "0" and opens LoginActivity. This happens only
     * when QmkxClickListener.singleClick returns true; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreCount(ReLoginEvent reLoginBean) {
        if (QmkxClickListener.singleClick()){
            if (reLoginBean.getCode().equals("401")) {
                spUtils.set("user", "");
                Session.user = null;
                Session.authMediaResult = "";
                JpushUtils.setTag("0");
                IntentUtils.gotoActivity(this, LoginActivity.class);
            }
        }
    }

}
