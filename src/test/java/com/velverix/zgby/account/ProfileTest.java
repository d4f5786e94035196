/*
 * Drives the account screen reached from the Mine tab: a nickname edit that survives a restart,
 * logout from Settings, and a failed avatar upload. openProfile walks the Mine tab, Settings and
 * its account row, taking each started activity with AppRunner.openNext, and BindTest uses it too.
 * dialog finds the dialog a screen shows through its support fragment manager, and LoginTest uses
 * it for the invite dialog.
 */
package com.velverix.zgby.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.activities.mine.EditDataActivity;
import com.velverix.zgby.activities.mine.SystemSettingActivity;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.media.MediaNav;
import com.velverix.zgby.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        AppRunner.newTest();
    }

    /**
     * Returns the first DialogFragment whose dialog has been created, and fails the test when
     * there is none.
     */
    static Dialog dialog(AppCompatActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return ((DialogFragment) f).getDialog();
            }
        }
        throw new AssertionError("no dialog");
    }

    /** Mine tab → Settings → "账号与安全": the profile screen as a user reaches it. */
    static EditDataActivity openProfile(HomePageActivity home) {
        MineTest.click(home, R.id.rela_setting);
        SystemSettingActivity settings = (SystemSettingActivity) AppRunner.openNext();
        MineTest.click(settings, R.id.line_account);
        return (EditDataActivity) AppRunner.openNext();
    }

    /** J32: a nickname saved in the profile shows on the Mine tab after the app restarts. */
    @Test
    public void nicknameChangeShowsOnMineTabAfterRestart() {
        AppRunner.login("13912340032");
        EditDataActivity edit = openProfile(MineTest.openMineTab());
        AppRunner.waitUntil(() -> "用户0032".equals(MineTest.text(edit, R.id.tvUserName)));
        // the screens behind have fetched the profile too: the user edits once they have their answers
        AppRunner.quiet();
        // The name row opens a dialog; the name typed there is saved by its confirm button, and
        // the session's user is expected to take it.
        MineTest.click(edit, R.id.rlName);
        Dialog d = dialog(edit);
        ((EditText) d.findViewById(R.id.etInputName)).setText("新名字");
        d.findViewById(R.id.tvConfirm).performClick();
        AppRunner.waitUntil(() -> "新名字".equals(Session.user.getNickName()));

        // The app is started again after freshSession, and the Mine tab is expected to show the
        // new name.
        AppRunner.freshSession();
        HomePageActivity home = MineTest.openMineTab();
        AppRunner.waitUntil(() -> "新名字".equals(MineTest.text(home, R.id.tvUserName)));
    }

    /** J35: log out from Settings clears the session and SP and the home page's Mine tab is logged out. */
    @Test
    public void logoutFromSettingsReturnsToLoggedOutMineTab() {
        // The token is kept from the login so that the end of the test can check it was not empty.
        String token = AppRunner.login("13912340035").getAuthorization();
        HomePageActivity home = MineTest.openMineTab();
        MineTest.click(home, R.id.rela_setting);
        SystemSettingActivity settings = (SystemSettingActivity) AppRunner.openNext();
        MineTest.click(settings, R.id.rlQuit);
        AppRunner.waitUntil(() -> Session.user == null);
        assertTrue(settings.isFinishing());
        // After logout the user stored through SPUtils reads as an empty string and the session
        // holds no authorization.
        assertEquals("", new SPUtils(settings).get(Session.Constant.SP_KEY_USER));
        assertNull(Session.authorization);

        // With Settings finishing, a HomePageActivity is the next screen opened, and its Mine tab
        // should show the logged-out name.
        HomePageActivity again = (HomePageActivity) AppRunner.openNext();
        MineTest.click(again, R.id.rela_profile);
        assertEquals("未登录", MineTest.text(again, R.id.tvUserName));
        assertTrue(token.length() > 0);
    }

    /** J32: an avatar whose upload to OSS fails is told so. */
    @Test
    public void avatarUploadFailureIsTold() throws IOException {
        AppRunner.login("13912340033");
        EditDataActivity edit = openProfile(MineTest.openMineTab());
        // Storage permissions are granted before the head row is clicked, ahead of the album
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MineTest.click(edit, R.id.rlHead);
        // the upload credentials have come
        AppRunner.quiet();
        // The album entry is clicked in the dialog that shows that text, which starts a picker for
        // a result.
        MediaNav.clickText(MediaNav.shownWith("从相册上传").getWindow().getDecorView(), "从相册上传");
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        File head = MediaNav.picture("head.png");
        // The picked file comes back inside AppRunner.withoutServer, and the upload is then
        // expected to end with the failure toast.
        AppRunner.withoutServer(() -> {
            shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(head)));
            AppRunner.waitUntil(() -> "上传失败，请重试".equals(MediaNav.toast()));
        });
    }
}
