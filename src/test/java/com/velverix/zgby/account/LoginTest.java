/*
 * Drives the login screen under Robolectric against StubServer, which issues the SMS codes and
 * keeps the user records that the assertions read back. Each test opens LoginActivity through
 * AppRunner, types into its views or calls its presenter, then waits on Session, on toasts or on
 * the server's fields. The SMS tests take the right code from StubServer.lastSmsCode, so it is
 * whatever the server last issued for that number. loginWithCode is the shared path to a logged-in
 * screen for the invite-code test.
 */
package com.velverix.zgby.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.login.LoginActivity;
import com.velverix.zgby.beans.User;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.LoginPresenter;
import com.velverix.zgby.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        AppRunner.newTest();
    }

    /**
     * Reads the latest toast from its custom view's tv_message rather than from the toast itself,
     * and returns null when no toast has been shown; BindTest and MineTest read toasts through it
     * too.
     */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    /** J26: code asked for and counted down, agreement needed, a wrong code refused, the right one logs in. */
    @Test
    public void smsLoginRefusesWrongCodeAndLogsInWithTheIssuedOne() {
        String phone = "13912340001";
        LoginActivity login = (LoginActivity) AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.et_moblie).requestFocus();
        ((EditText) login.findViewById(R.id.et_moblie)).setText(phone);
        // Once the number is typed, send is enabled; after the click the test waits for the send
        // button to hide and the countdown to show.
        assertTrue(login.getTvSend().isEnabled());
        login.getTvSend().performClick();
        AppRunner.waitUntil(() -> login.getTvSend().getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, login.getTvCountdown().getVisibility());
        String code = StubServer.lastSmsCode(phone);
        // After 3000 ms the countdown reads 57s, so it started at 60 and drops once a second.
        AppRunner.advance(3000);
        assertEquals("(57s)", login.getTvCountdown().getText().toString());

        // The wrong code is 2222 when the issued code is 1111 and 1111 otherwise, so it never
        // matches the issued one.
        String wrong = code.equals("1111") ? "2222" : "1111";
        // With the agreement box still unticked, entering a code brings only the agreement toast
        // and leaves the login button disabled.
        login.getEtHidden().setText(wrong);
        assertEquals("请同意用户协议及隐私协议", toast());
        assertFalse(login.getBtnLogin().isEnabled());
        // Clicking the agreement row is expected to send the code already typed, which the server
        // refuses with the wrong-code toast; no user is set and the screen stays open.
        login.findViewById(R.id.ll_ck).performClick();
        AppRunner.advance(2000);
        AppRunner.waitUntil(() -> "验证码错误".equals(toast()));
        assertNull(Session.user);
        assertFalse(login.isFinishing());

        // Four delete keys clear the four-digit wrong code before the issued code is typed.
        for (int i = 0; i < 4; i++) {
            login.getEtHidden().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        login.getEtHidden().setText(code);
        AppRunner.advance(2000);
        AppRunner.waitUntil(() -> Session.user != null);
        assertEquals(phone, Session.user.getMobile());
        assertNotNull(Session.user.getAuthorization());
        // The logged-in user is also stored through SPUtils under SP_KEY_USER, and that stored
        // value contains the phone number.
        assertTrue(new SPUtils(login).get(Session.Constant.SP_KEY_USER).contains(phone));
        assertTrue(login.isFinishing());
    }

    /**
     * Ticks the agreement box directly, takes the code once StubServer has issued one, and returns
     * as soon as Session.user is set, so the caller checks what the screen does after login.
     */
    private static LoginActivity loginWithCode(Intent intent, String phone) {
        LoginActivity login = (LoginActivity) AppRunner.open(intent);
        AppRunner.advance(100);
        ((EditText) login.findViewById(R.id.et_moblie)).setText(phone);
        login.getTvSend().performClick();
        AppRunner.waitUntil(() -> StubServer.lastSmsCode(phone) != null);
        login.getCk().setChecked(true);
        login.getEtHidden().setText(StubServer.lastSmsCode(phone));
        AppRunner.advance(2000);
        AppRunner.waitUntil(() -> Session.user != null);
        return login;
    }

    /** J27: the ShareInstall code is bound after a first login; a code that fails brings the dialog, whose skip is recorded. */
    @Test
    public void inviteCodeBoundFromInstallPayloadElseDialogSkip() {
        // The intent's data carries an install payload; its inviteCode XH1001 is expected to be
        // bound as parent 10001, and the invite prompt then marked NO.
        Intent withCode = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .setData(Uri.parse("zgby://install?inviteCode=XH1001&time=1700000000"));
        LoginActivity login = loginWithCode(withCode, "13912340027");
        AppRunner.waitUntil(login::isFinishing);
        assertEquals("10001", StubServer.userField("13912340027", "parentId"));
        assertEquals("NO", Session.user.getOpenInviteCodeStatus());

        // A second number logs in with ZZ9999, which the test expects to fail, so the invite
        // dialog appears; clicking its skip should make the server store NO for that user.
        AppRunner.freshSession();
        Intent badCode = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .setData(Uri.parse("zgby://install?inviteCode=ZZ9999&time=1700000001"));
        LoginActivity second = loginWithCode(badCode, "13912340127");
        AppRunner.waitUntil(() -> second.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null));
        ProfileTest.dialog(second).findViewById(R.id.tvSkip).performClick();
        AppRunner.waitUntil(() -> "NO".equals(StubServer.userField("13912340127", "openInviteCodeStatus")));
        assertTrue(second.isFinishing());
    }

    /** J28: WeChat and QQ logins authorise through the ShareSDK stand-in and log in at the server; no WeChat app, no login. */
    @Test
    public void thirdPartyLoginThroughShareSdk() throws Exception {
        LoginActivity login = (LoginActivity) AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // mPresenter is declared on BaseActivity, so the field is looked up on that class; the
        // test then calls the presenter's login methods instead of clicking views.
        java.lang.reflect.Field f = com.velverix.zgby.activities.BaseActivity.class.getDeclaredField("mPresenter");
        f.setAccessible(true);
        LoginPresenter presenter = (LoginPresenter) f.get(login);

        // Without the WeChat package installed, this login stops at the not-installed toast and
        // sets no user.
        presenter.loginWeixin();
        AppRunner.advance(100);
        assertEquals("您还没有安装微信客户端！", toast());
        assertNull(Session.user);

        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Registering the package with Robolectric's package manager lets the second call reach
        // the server, which records the user as WECHAT.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        presenter.loginWeixin();
        AppRunner.waitUntil(() -> Session.user != null);
        assertEquals("WECHAT", Session.user.getRegisterType());
        assertNotNull(Session.user.getAuthorization());

        // Clearing the session first keeps the next wait from passing at once on the WeChat user.
        Session.clear();
        presenter.loginQQ();
        AppRunner.waitUntil(() -> Session.user != null);
        assertEquals("QQ", Session.user.getRegisterType());
    }

    /** The shared helper logs the seed user in with a token that the server takes. */
    @Test
    public void helperLogsInSeedUser() {
        User u = AppRunner.login("13800000000");
        assertEquals("13800000000", u.getMobile());
        assertNotNull(u.getAuthorization());
    }
}
