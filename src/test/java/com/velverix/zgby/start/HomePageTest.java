/*
 * Robolectric tests of the home screen, driven through AppRunner. Each test opens HomePageActivity
 * from an intent, runs the main looper with advance, pause or waitUntil, then checks Session, the
 * preferences read through SPUtils and SharedPreferenceUtil, dialogs, toasts and the screens
 * started next. The install tests put a URI on the home intent and deliver it again with newIntent
 * to show that a repeat does nothing. The badge test switches users with AppRunner.login and likes
 * an article through AppRunner.call, so its expected count depends on answers from outside the
 * screen.
 */
package com.velverix.zgby.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.login.LoginActivity;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.fragments.HomePageFragment;
import com.velverix.zgby.fragments.MinePageFragment;
import com.velverix.zgby.fragments.VideoFragment;
import com.velverix.zgby.model.NewsDetailModel;
import com.velverix.zgby.util.SPUtils;
import com.velverix.zgby.util.SharedPreferenceUtil;
import com.velverix.zgby.views.MessageNumView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;



/** J4 the agreement, J5 install attribution, J7 the tab bar. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Before
    public void setUp() {
        AppRunner.newTest();
    }

    /**
     * A plain home intent with no data; the install tests add their payload with setData, which
     * returns this same intent.
     */
    private static Intent home() {
        return new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class);
    }

    /** J4: the first home page asks; "同意" stores it and later home pages do not ask again. */
    @Test
    public void agreementIsAskedUntilAccepted() {
        AppRunner.open(AppRunner.launchIntent());
        // Two seconds of looper time lets the splash start the next screen before the guide is
        // left.
        AppRunner.advance(2000);
        AppRunner.leaveGuide();
        Activity home = AppRunner.openNext();
        // The agreement is taken to be the latest dialog, and its "暂不使用" button shows that it is.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertNotNull(HomeNav.withText(root, "暂不使用"));
        // The "agree" key reads false both before it is written and when it is stored as false.
        assertFalse(new SPUtils(home).get("agree", false));

        HomeNav.withText(root, "同意").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(new SPUtils(home).get("agree", false));

        AppRunner.open(home());
        // Opening home again adds no dialog, so the latest one is still the agreement that was
        // closed.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /** J5: an inviter's code binds once when logged in; logged out it waits for a later delivery. */
    @Test
    public void installPayloadBindsTheInviterOnce() {
        Intent payload = home().setData(Uri.parse("https://install.example/?inviteCode=QN1002&time=t1"));
        AppRunner.open(payload);
        AppRunner.advance(100);
        // While logged out the payload is only kept: INVITE_TIME is still at its "" default.
        assertEquals("", SharedPreferenceUtil.get(RuntimeEnvironment.getApplication(), HomePageActivity.INVITE_TIME, ""));

        AppRunner.login("13911110002");
        assertEquals("YES", Session.user.getOpenInviteCodeStatus());
        ActivityController<HomePageActivity> c = Robolectric.buildActivity(HomePageActivity.class, home()).setup();
        c.newIntent(payload);
        // The bind shows as the user's openInviteCodeStatus changing from "YES" to "NO"; waitUntil
        // keeps the looper running until the answer arrives.
        AppRunner.waitUntil(() -> "NO".equals(Session.user.getOpenInviteCodeStatus()));
        assertEquals("t1", SharedPreferenceUtil.get(c.get(), HomePageActivity.INVITE_TIME, ""));
        // The change also reaches the user JSON saved under "user", not only the Session copy.
        assertTrue(new SPUtils(c.get()).get("user").contains("\"openInviteCodeStatus\":\"NO\""));

        // the same delivery again is not sent again
        Session.user.setOpenInviteCodeStatus("YES");
        c.newIntent(payload);
        AppRunner.advance(100);
        // Advance, a real pause, then advance again gives any reply to a second bind time to
        // arrive and be handled.
        AppRunner.pause(300);
        AppRunner.advance(100);
        // Still "YES" means no second bind came back for the payload with the same time t1.
        assertEquals("YES", Session.user.getOpenInviteCodeStatus());
    }

    /** J5: a deep link opens its detail screen once. */
    @Test
    public void installPayloadOpensItsDeepLinkOnce() {
        // The inner link is encoded so that its own id and type stay inside the url value and do
        // not become parameters of the outer query.
        Intent payload = home().setData(Uri.parse("https://install.example/?time=t2&url="
                + Uri.encode("ecee0179://goto/detail?id=1001&type=INFO")));
        ActivityController<HomePageActivity> c = Robolectric.buildActivity(HomePageActivity.class, payload).setup();
        // setup alone handles the payload, so the detail screen is already started.
        Activity detail = AppRunner.openNext();
        assertEquals(NewsDetailActivity.class, detail.getClass());
        assertEquals("1001", detail.getIntent().getStringExtra("data"));
        assertEquals("INFO", detail.getIntent().getStringExtra(CustomConstants.TO_DETAIL_VIEWTYPE));

        c.newIntent(payload);
        AppRunner.advance(100);
        // The same payload delivered again starts nothing new.
        assertNull(AppRunner.openNext());
    }

    /** The app's page on screen (Glide adds a fragment of its own once the feed loads a picture). */
    private static Fragment shown(HomePageActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // The package prefix skips library fragments, so the first added, visible fragment of
            // the app counts as the shown page.
            if (f.isAdded() && !f.isHidden() && f.getClass().getName().startsWith("com.velverix.zgby")) {
                return f;
            }
        }
        // Returning null makes the instanceof checks in the test fail.
        return null;
    }

    /** J7: the tabs switch the page; back once only warns. */
    @Test
    public void tabsSwitchAndBackOnceWarns() {
        HomePageActivity home = (HomePageActivity) AppRunner.open(home());
        assertTrue(shown(home) instanceof HomePageFragment);
        home.findViewById(R.id.rela_video).performClick();
        // Each tap is followed by a looper turn so that the fragment switch runs before the check.
        AppRunner.advance(100);
        assertTrue(shown(home) instanceof VideoFragment);
        home.findViewById(R.id.rela_profile).performClick();
        AppRunner.advance(100);
        assertTrue(shown(home) instanceof MinePageFragment);
        home.findViewById(R.id.rela_home).performClick();
        AppRunner.advance(100);
        assertTrue(shown(home) instanceof HomePageFragment);
        // After home, video, profile and home again, exactly three page fragments exist, so going
        // back to a tab reuses its fragment and adds no second one.
        assertEquals(3, home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomePageFragment || f instanceof VideoFragment || f instanceof MinePageFragment).count());

        // A single back press shows the warning toast but leaves the screen open.
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }

    /** J7: the badge shows the server's unread count: none, then one after another user likes our article. */
    @Test
    public void badgeShowsUnreadMessages() {
        AppRunner.login("13800000003");
        // Clearing the cached count makes waitUntil wait for the count this home page fetches.
        Session.unReadMessage = null;
        HomePageActivity home = (HomePageActivity) AppRunner.open(home());
        AppRunner.waitUntil(() -> Session.unReadMessage != null);
        // The test starts from whatever count the server holds, for example 0, which keeps the
        // badge GONE.
        int before = Integer.parseInt(Session.unReadMessage);
        MessageNumView badge = home.findViewById(R.id.tv_message_num);
        assertEquals(before == 0 ? View.GONE : View.VISIBLE, badge.getVisibility());

        AppRunner.login("13911110003");
        Object liked = AppRunner.call(o -> new NewsDetailModel().setIsLike("1001", "INFO", o));
        // The like must come back as an HttpResult whose data is TRUE, or the expected count below
        // would not be valid.
        if (!(liked instanceof HttpResult) || !Boolean.TRUE.equals(((HttpResult<?>) liked).getData())) {
            throw new AssertionError("like: " + liked);
        }

        AppRunner.login("13800000003");
        Session.unReadMessage = null;
        HomePageActivity again = (HomePageActivity) AppRunner.open(home());
        AppRunner.waitUntil(() -> Session.unReadMessage != null);
        MessageNumView badge2 = again.findViewById(R.id.tv_message_num);
        assertEquals(View.VISIBLE, badge2.getVisibility());
        // From a start of 0 the badge turns VISIBLE and reads "1".
        assertEquals(String.valueOf(before + 1), badge2.getText());
    }

    /** J7: a login that the server no longer accepts (401) clears the user and opens login. */
    @Test
    public void expiredLoginClearsUserAndOpensLogin() {
        AppRunner.login("13911110004");
        Session.user.setAuthorization("expired-token");
        // With Session.authorization cleared, the home page's requests carry the user's bad token
        // and get the 401.
        Session.authorization = null;
        AppRunner.pause(1100);
        HomePageActivity home = (HomePageActivity) AppRunner.open(home());
        AppRunner.waitUntil(() -> Session.user == null);
        // The saved user is emptied as well as the Session one, and the next screen started is
        // login.
        assertEquals("", new SPUtils(home).get("user"));
        assertEquals(LoginActivity.class, AppRunner.openNext().getClass());
    }
}
