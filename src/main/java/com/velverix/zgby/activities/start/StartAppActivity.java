/*
 * Runs the launch screen. onCreate restores the saved user or guest from preferences, asks the
 * presenter for app info and a guest record, and writes setting defaults plus the version and
 * device code into CustomConstants. It then loads a cached ad image and its JSON into
 * Session.adverCache before requesting a fresh ad. onResume schedules a switch 2 s later to
 * AdvertisingActivity or HomePageActivity, plus GuideActivity on the first launch, and then
 * finishes; onPause cancels that switch. Presenter replies arrive through the IGetData callbacks.
 */
package com.velverix.zgby.activities.start;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.beans.AdverCacheBean;
import com.velverix.zgby.beans.Guest;
import com.velverix.zgby.beans.PlayerBean;
import com.velverix.zgby.beans.User;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.presenter.InitAppPresenter;
import com.velverix.zgby.util.ImageDownLoadImage;
import com.velverix.zgby.util.SPUtils;
import com.velverix.zgby.util.SystemData;

import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StartAppActivity extends BaseActivity<InitAppPresenter> implements IGetData {

    Boolean isFirstStartApp = true;

    @Override
    protected int getLayoutResId() {
        // No layout id is given here; onCreate sets the layout itself with setContentView.
        return 0;
    }

    @Override
    protected InitAppPresenter createPresenter() {
        return new InitAppPresenter(this);
    }

    /**
     * Used only to post the delayed switch from onResume; messages get no handling of their own.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_app);

        downLoadImage = new ImageDownLoadImage(this);
        // The stored user goes into Session before guestLogin checks Session.isLogin.
        loadLocalUser();
        initAppData();
        guestLogin();
        // If this finishes the activity, the rest of onCreate still runs, but onResume is not
        // called, so no switch is posted.
        keepAppShow();
        PlayerBean playerBean = new PlayerBean();
        Session.playerBean = playerBean;
        spUtil = new SPUtils(StartAppActivity.this);

        // Cleared first so an ad from an earlier run in the same process is not shown. It is set
        // again only when the image file exists, the JSON is saved and the bitmap decodes. Any
        // exception leaves it null, so the launch goes home.
        Session.adverCache = null;
        try {
            if (downLoadImage.isPicExists() && !TextUtils.isEmpty(spUtil.get("advertising_json"))) {
                FileInputStream file = new FileInputStream(Environment.getExternalStorageDirectory().getCanonicalPath() + "/qmkx/advertising/advertising.png");
                AdverCacheBean adverCacheBean = new AdverCacheBean();
                adverCacheBean.setJson(spUtil.get("advertising_json"));
                Bitmap bitmap = BitmapFactory.decodeStream(file);
                file.close();
                adverCacheBean.setBitmap(bitmap);
                if (bitmap != null) {
                    Session.adverCache = adverCacheBean;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cached copy is read before the new request is made.
        mPresenter.getAdvertising();

    }

    ImageDownLoadImage downLoadImage;
    private SPUtils spUtil;

    private void keepAppShow() {
        int flag = this.getIntent().getFlags();
        // The system sets this flag when an existing task is brought forward, so relaunching a
        // running app closes this screen instead of repeating the start flow.
        if ((flag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            this.finish();
        }
    }

    /**
     * 初始化数据
     */
    private void initAppData() {
        mPresenter.getInitAppInfo();

        SPUtils su = new SPUtils(this);
        // Defaults are written only when no value is stored, so a value changed later survives
        // further launches.
        if (TextUtils.isEmpty(su.get(CustomConstants.SP_WEB_VIEW_FONT))) {
            su.set(CustomConstants.SP_WEB_VIEW_FONT, "121");
        }
        if (TextUtils.isEmpty(su.get(CustomConstants.SP_WIFI))) {
            su.set(CustomConstants.SP_WIFI, "1");
        }
        CustomConstants.VersionName = SystemData.getAppVersionName(this);
        CustomConstants.DeviceCode = getDeviceId_2();
    }

    /**
     * 根据硬件信息获取其独有的编码值
     *
     * @return 系统编码
     */
    public static String getDeviceId_2() {
        String m_szDevIDShort;
        String m_szAndroidID;
        String m_szLongID;
        MessageDigest m = null;
        String m_szUniqueID = "";
        try {

            // Thirteen digits follow the prefix, each the length of one Build field modulo 10; a
            // brand of six characters adds the digit 6, and one of twelve adds 2.
            m_szDevIDShort = "88" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 +

                    Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 +

                    Build.TYPE.length() % 10 + Build.USER.length() % 10;
        } catch (Exception e) {

            m_szDevIDShort = "";
            e.printStackTrace();
        }
        // any failure while hashing falls back to an all-zero code
        try {
            try {
                // A failure here, including Session.app being null, leaves the id part empty so
                // only the hardware digits are hashed.
                m_szAndroidID = Settings.Secure.getString(Session.app.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {

                m_szAndroidID = "";
                e.printStackTrace();

            }
            m_szLongID = m_szDevIDShort + m_szAndroidID;

            try {
                m = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();

            }
            m.update(m_szLongID.getBytes(), 0, m_szLongID.length());

            byte p_md5Data[] = m.digest();

            // Each of the 16 MD5 bytes becomes two hex digits, giving 32 characters: byte 0x0A is
            // 10, at most 0xF, so it is written as 0 then a, and upper-casing makes it 0A.
            for (int i = 0; i < p_md5Data.length; i++) {
                int b = (0xFF & p_md5Data[i]);

                if (b <= 0xF)
                    m_szUniqueID += "0";

                m_szUniqueID += Integer.toHexString(b);

            }

            m_szUniqueID = m_szUniqueID.toUpperCase();

            return m_szUniqueID;
        } catch (Exception e) {
            e.printStackTrace();
            return "00000000000000000000000000000000";
        }

    }

    private User loadLocalUser() {
        SPUtils su = new SPUtils(this);
        // A saved user JSON restores the session user; without one the session user is reset to
        // null.
        String userJson = su.get("user");
        if (!TextUtils.isEmpty(userJson)) {
            Session.user = User.getUser(userJson);
            return Session.user;
        } else {
            Session.user = null;
            return null;
        }
    }

    /**
     * 如果未登录，则加载游客信息
     */
    private void guestLogin() {
        // Only a visitor without a login needs a guest; a stored guest is reused, otherwise the
        // presenter fetches one.
        if (!Session.isLogin()) {
            SPUtils su = new SPUtils(this);
            String guestJson = su.get("guest");
            if (!TextUtils.isEmpty(guestJson)) {
                Session.guest = Guest.getGuest(guestJson);
            } else {
                mPresenter.getGuest();
            }
        }
    }

    @Override
    public void onGetDataSuccess(Object o, String method) {
        // Every successful reply, whatever its method name, goes to saveInitApp.
        saveInitApp(o);
    }

    /**
     * Errors are ignored; the timed switch in onResume still moves on.
     */
    @Override
    public void onGetDataError(String s) {

    }

    public void saveGuestInfo(Object o) {
        SPUtils su = new SPUtils(this);
        Gson gson = new Gson();
        // Stored under the same guest key that guestLogin reads on the next launch.
        su.set("guest", gson.toJson(o));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs 2 s after every resume; onPause removes a run still pending. It opens the ad screen
        // only if the cache loaded.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                // The flag is cleared only inside this run, right before the activity finishes, so
                // a resume that was paused before its 2 s passed still takes this branch.
                if (isFirstStartApp) {
                    try {
                        if (Session.adverCache != null) {
                            intent = new Intent(StartAppActivity.this, AdvertisingActivity.class);
                        } else {
                            intent = new Intent(StartAppActivity.this, HomePageActivity.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        intent = new Intent(StartAppActivity.this, HomePageActivity.class);
                    }
                    isFirstStartApp = false;
                } else {
                    intent = new Intent(StartAppActivity.this, AdvertisingActivity.class);
                }

                startActivity(intent);
                // The guide opens once, over the first screen, on the app's first launch.
                if (!spUtil.get("guide_shown", false)) {
                    spUtil.set("guide_shown", true);
                    startActivity(new Intent(StartAppActivity.this, GuideActivity.class));
                }
                StartAppActivity.this.finish();
                // Zero for both animations makes the switch away from this screen happen without a
                // transition.
                overridePendingTransition(0, 0);
            }
        }, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pending switch is posted again by onResume.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isEnableSwipeLayout() {
        return false;
    }
}
