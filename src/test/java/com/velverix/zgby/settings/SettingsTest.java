/*
 * Checks the Settings screen's options through the taps a user makes and reads back the values
 * persisted in SPUtils: night mode, reading font, theme, mobile-data warning, push, cache, update
 * check and rating. Several options live in SkinManager's static fields, so restart resets those
 * statics and reruns Application.onCreate to model a fresh process reading its saved preferences.
 * setUp fixes the device hour at noon through the default time zone. tearDown restores the zone,
 * skin, theme, auto flag and push state, so one test's choices do not reach the next.
 */
package com.velverix.zgby.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.activities.mine.PushSettingActivity;
import com.velverix.zgby.activities.mine.SystemSettingActivity;
import com.velverix.zgby.activities.theme.ThemeSelectActivity;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.SPUtils;
import com.velverix.zgby.views.dlg.ConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.Permission;
import java.util.TimeZone;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Captured when the test instance is made, before setUp changes the default zone, so tearDown
     * can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;
    /**
     * Reads, by key, the preferences the app writes.
     */
    private SPUtils sp;

    @Before
    public void setUp() {
        AppRunner.newTest();
        app = RuntimeEnvironment.getApplication();
        sp = new SPUtils(app);
        // Set to noon before the Application starts, so automatic night mode begins in the day
        // skin the tests expect.
        Screens.hourOfDay(12);
        restart();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        // Reset through SkinManager's setters as well as its statics. The tests' choices were also
        // saved as preferences, and the next test's restart would read them back.
        SkinManager.getInstance(app).setThemeType(SkinManager.Default);
        SkinManager.getInstance(app).setSkinType(SkinManager.SKIN_DAY);
        SkinManager.SKIN_AUTO = true;
        // A test may leave push stopped.
        JPushInterface.resumePush(app);
    }

    /** A new process: the skin's statics back at their start values, then the Application's start. */
    private void restart() {
        // Statics outlive a test within one JVM, so they are reset by hand before onCreate
        // recomputes them from the saved preferences and the clock.
        SkinManager.SKIN_AUTO = true;
        SkinManager.SKIN_TYPE = SkinManager.SKIN_DAY;
        SkinManager.THEME_TYPE = SkinManager.Default;
        app.onCreate();
    }

    /** J59: night mode by hand, with the automatic mode off, is still on after a restart of the app. */
    @Test
    public void nightModeSwitchedOnStaysOnAfterRestart() {
        SystemSettingActivity settings = Screens.settings().get();
        CheckBox auto = settings.findViewById(R.id.tb_switch_auto);
        CheckBox night = settings.findViewById(R.id.tb_switch);
        assertTrue(auto.isChecked());
        assertFalse(night.isChecked());

        // Auto goes off before night is tapped. SKIN_TYPE must then be dark at once, without a
        // restart.
        Screens.tap(auto);
        Screens.tap(night);
        assertEquals(SkinManager.SKIN_DARK, SkinManager.SKIN_TYPE);

        // After restart puts the statics back at day, onCreate must read the saved manual dark
        // choice, and both switches must show it.
        restart();
        assertEquals(SkinManager.SKIN_DARK, SkinManager.SKIN_TYPE);
        SystemSettingActivity again = Screens.settings().get();
        assertTrue(((CheckBox) again.findViewById(R.id.tb_switch)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.tb_switch_auto)).isChecked());
    }

    /** J59: the automatic mode follows the time of day at the start and at each minute's tick on the home page. */
    @Test
    public void autoNightModeFollowsTheClock() {
        // At 22:00 with auto on, the start alone must give the dark skin.
        Screens.hourOfDay(22);
        restart();
        assertEquals(SkinManager.SKIN_DARK, SkinManager.SKIN_TYPE);
        HomePageActivity home = Screens.home();

        Screens.hourOfDay(12);
        // The home page's minute-tick receiver recomputes the skin. At noon it switches to day and
        // saves that under atnight.
        home.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        AppRunner.advance(50);
        assertEquals(SkinManager.SKIN_DAY, SkinManager.SKIN_TYPE);
        assertEquals(SkinManager.SKIN_DAY, sp.get("atnight"));

        // with the automatic mode off, the tick leaves the skin alone
        SkinManager.SKIN_AUTO = false;
        // With SKIN_AUTO cleared directly, a tick at 22:00 must leave the day skin in place.
        Screens.hourOfDay(22);
        home.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        AppRunner.advance(50);
        assertEquals(SkinManager.SKIN_DAY, SkinManager.SKIN_TYPE);
    }

    /** J58: style, size and background chosen in the dialogs are shown and kept as three digits on leaving. */
    @Test
    public void readingFontIsKeptAsThreeDigits() {
        // The controller is kept so the screen can be paused, stopped and destroyed later; that is
        // when the font value is stored again.
        ActivityController<SystemSettingActivity> c = Screens.settings();
        SystemSettingActivity settings = c.get();
        // The defaults shown on first open.
        assertEquals("楷体", ((TextView) settings.findViewById(R.id.tv_set_font)).getText().toString());
        assertEquals("中", ((TextView) settings.findViewById(R.id.tvFontSize)).getText().toString());

        Screens.tap(settings.findViewById(R.id.rlSetFont));
        Screens.clickInDialog("雅黑");
        Screens.tap(settings.findViewById(R.id.rlFontSize));
        Screens.clickInDialog("超大");
        Screens.tap(settings.findViewById(R.id.rlSetBackground));
        Screens.clickInDialog("墨绿");
        assertEquals("雅黑", ((TextView) settings.findViewById(R.id.tv_set_font)).getText().toString());
        assertEquals("超大", ((TextView) settings.findViewById(R.id.tvFontSize)).getText().toString());
        assertEquals("墨绿", ((TextView) settings.findViewById(R.id.tv_set_background)).getText().toString());
        // While the screen is open, the stored value is still 121, even though all three choices
        // changed on screen.
        assertEquals("121", sp.get(CustomConstants.SP_WEB_VIEW_FONT));

        // cancel changes nothing
        Screens.tap(settings.findViewById(R.id.rlFontSize));
        Screens.clickInDialog("取消");
        assertEquals("超大", ((TextView) settings.findViewById(R.id.tvFontSize)).getText().toString());

        // Taking the screen through destroy writes the new three digits, 342, and a newly opened
        // Settings shows the kept style.
        c.pause().stop().destroy();
        assertEquals("342", sp.get(CustomConstants.SP_WEB_VIEW_FONT));
        SystemSettingActivity again = Screens.settings().get();
        assertEquals("雅黑", ((TextView) again.findViewById(R.id.tv_set_font)).getText().toString());
    }

    /** J60: a theme chosen from Settings is used and kept in SP app_theme. */
    @Test
    public void themeChosenIsUsedAndKept() {
        SystemSettingActivity settings = Screens.settings().get();
        assertEquals("官方经典", ((TextView) settings.findViewById(R.id.tv_set_theme)).getText().toString());
        Screens.tap(settings.findViewById(R.id.rela_theme_select));
        // The theme screen is a pager. Page 1 shows the second theme, and llTest applies it.
        ThemeSelectActivity themes = Screens.launch(ThemeSelectActivity.class, Screens.started(ThemeSelectActivity.class)).get();
        android.support.v4.view.ViewPager pager = themes.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        AppRunner.advance(50);
        assertTrue(AppRunner.texts(themes.getWindow().getDecorView()).contains("神秘海洋"));
        Screens.tap(themes.findViewById(R.id.llTest));

        // The choice is applied to THEME_TYPE, saved as Ocean under app_theme, shown back in
        // Settings, and read again after restart.
        assertEquals(SkinManager.OCEAN, SkinManager.THEME_TYPE);
        assertEquals("Ocean", sp.get("app_theme"));
        assertEquals("神秘海洋", ((TextView) settings.findViewById(R.id.tv_set_theme)).getText().toString());
        restart();
        assertEquals(SkinManager.OCEAN, SkinManager.THEME_TYPE);
    }

    /** J61: the mobile-data warning once or every time. */
    @Test
    public void mobileDataWarningOnceOrEveryTime() {
        SystemSettingActivity settings = Screens.settings().get();
        TextView shown = settings.findViewById(R.id.tvWifi);
        // The default is once. Choosing every time stores 2 in SP_WIFI, and choosing once stores
        // 1.
        assertEquals("提醒一次", shown.getText().toString());
        Screens.tap(settings.findViewById(R.id.rlWifi));
        Screens.clickInDialog("每次提醒");
        assertEquals("2", sp.get(CustomConstants.SP_WIFI));
        assertEquals("每次提醒", shown.getText().toString());
        Screens.tap(settings.findViewById(R.id.rlWifi));
        Screens.clickInDialog("提醒一次");
        assertEquals("1", sp.get(CustomConstants.SP_WIFI));
        assertEquals("提醒一次", shown.getText().toString());
    }

    /** J62: the push switch stops and resumes JPush; the server's per-type settings are listed and a change saved. */
    @Test
    public void pushOnOffAndPushSettings() {
        SystemSettingActivity settings = Screens.settings().get();
        CheckBox push = settings.findViewById(R.id.pushCb);
        assertTrue(push.isChecked());
        // Unchecking stops JPush, and a newly opened Settings shows the box unchecked; checking
        // again resumes it.
        Screens.tap(push);
        assertTrue(JPushInterface.isPushStopped(app));
        assertFalse(((CheckBox) Screens.settings().get().findViewById(R.id.pushCb)).isChecked());
        Screens.tap(push);
        assertFalse(JPushInterface.isPushStopped(app));

        // Per-type push settings need a login.
        AppRunner.login("13800001111");
        Intent intent = new Intent(app, PushSettingActivity.class);
        PushSettingActivity pushSettings = Screens.launch(PushSettingActivity.class, intent).get();
        CheckBox news = pushSettings.findViewById(R.id.cb_pushnews);
        CheckBox alerts = pushSettings.findViewById(R.id.cb_pushalerts);
        // waitUntil covers the server load; both boxes start checked.
        AppRunner.waitUntil(news::isChecked);
        assertTrue(alerts.isChecked());
        // the loaded boxes save their state again: the user's tap comes after those requests
        AppRunner.quiet();
        // quiet is called again after the tap, so the tap's save has run before the screen is
        // reopened to read it back.
        Screens.tap(news);
        AppRunner.advance(50);
        AppRunner.quiet();

        PushSettingActivity again = Screens.launch(PushSettingActivity.class, intent).get();
        CheckBox alertsAgain = again.findViewById(R.id.cb_pushalerts);
        // The alerts box is awaited as the sign that the reload finished; news must then read back
        // unchecked.
        AppRunner.waitUntil(alertsAgain::isChecked);
        assertFalse(((CheckBox) again.findViewById(R.id.cb_pushnews)).isChecked());
    }

    /** J63: the cache's size is shown, and after clearing it is zero. */
    @Test
    public void clearCacheShowsSizeThenZero() throws IOException {
        // 2048 zero bytes in the cache dir show as 2.00KB (2048 / 1024 = 2, two decimals). After
        // clearing, the size shows 0B and the directory is empty.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "img.cache"))) {
            out.write(new byte[2048]);
        }
        SystemSettingActivity settings = Screens.settings().get();
        TextView size = settings.findViewById(R.id.tvCache);
        assertEquals("2.00KB", size.getText().toString());
        Screens.tap(settings.findViewById(R.id.rlCache));
        assertEquals("0B", size.getText().toString());
        assertEquals(0, app.getCacheDir().listFiles().length);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    /** J64: a newer version on the server asks to update and downloads its file from the server; the same version does not. */
    @Test
    public void updateCheckAsksAndDownloads() throws IOException {
        // Granted before the check, so the download step is not held by a storage permission
        // check.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SystemSettingActivity settings = Screens.settings().get();
        // The installed version is 1.0.4 and the server offers 1.0.5, so a ConfirmDialog appears
        // asynchronously.
        assertEquals("V1.0.4", ((TextView) settings.findViewById(R.id.tvVersion)).getText().toString());
        Screens.tap(settings.findViewById(R.id.rlVersion));
        AppRunner.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.0.5", ((TextView) dialog.findViewById(R.id.tvVersionName)).getText().toString());
        // right_btn accepts, and the app then queues a DownloadManager request, read back from the
        // shadow as request 0.
        Screens.tap(dialog.findViewById(R.id.right_btn));

        DownloadManager dm = (DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(0));
        String url = request.getUri().toString();
        // The APK URL must lie under the same base URL and be served with the package-archive MIME
        // type.
        assertTrue(url, url.startsWith(System.getProperty("zgby.baseUrl")) && url.endsWith(".apk"));
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, conn.getResponseCode());
        assertEquals("application/vnd.android.package-archive", conn.getContentType());

        // the installed version is the newest: no dialog
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 105;
        ShadowDialog.reset();
        ShadowToast.reset();
        Screens.tap(settings.findViewById(R.id.rlVersion));
        AppRunner.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** J64: a forced update that is refused ends the app. */
    @Test
    public void refusedForcedUpdateLeavesTheApp() {
        // The server now offers 106 as a forced update. The finally block sets it back to 105, not
        // forced, so other tests see the usual offer.
        StubServer.publishVersion(106, "1.0.6", true);
        SecurityManager previous = System.getSecurityManager();
        try {
            SystemSettingActivity settings = Screens.settings().get();
            Screens.tap(settings.findViewById(R.id.rlVersion));
            AppRunner.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
            ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
            assertEquals("1.0.6", ((TextView) dialog.findViewById(R.id.tvVersionName)).getText().toString());
            // Back must not dismiss a forced update dialog.
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());

            // Allows every permission except exit, so the app's System.exit becomes an exception
            // the test can catch; its status must be 0.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkPermission(Permission perm, Object context) {
                }

                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }
            });
            try {
                // left_btn refuses the update.
                dialog.findViewById(R.id.left_btn).performClick();
                fail("the app went on");
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            }
            // Restored before the finishing check, and again in finally in case an assertion fails
            // earlier.
            System.setSecurityManager(previous);
            assertTrue(settings.isFinishing());
        } finally {
            System.setSecurityManager(previous);
            StubServer.publishVersion(105, "1.0.5", false);
        }
    }

    /** J65: rating opens the market's page of the app. */
    @Test
    public void rateOpensTheMarket() {
        SystemSettingActivity settings = Screens.settings().get();
        Screens.tap(settings.findViewById(R.id.rlScore));
        // Rating starts a VIEW intent on the market scheme with the app's package id.
        Intent market = shadowOf(app).getNextStartedActivity();
        assertNotNull(market);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.velverix.zgby", market.getDataString());
    }
}
