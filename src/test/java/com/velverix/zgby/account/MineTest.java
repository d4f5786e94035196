/*
 * Drives the home page's Mine tab for logged-out and logged-in users, reading its views and the
 * activities it starts. openMineTab starts the app from its launcher intent, leaves the guide,
 * takes the HomePageActivity that opens and selects the tab; ProfileTest and BindTest reach their
 * screens through it. click, next and text are the shared helpers for acting on a screen and
 * reading what it shows or starts.
 */
package com.velverix.zgby.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.login.LoginActivity;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.activities.mine.MissionActivity;
import com.velverix.zgby.activities.mine.SystemSettingActivity;
import com.velverix.zgby.activities.mine.WalletActivity;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.util.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() {
        AppRunner.newTest();
    }

    /** Starts the app as Android does and opens the Mine tab of the home page. */
    static HomePageActivity openMineTab() {
        AppRunner.open(AppRunner.launchIntent());
        // Waits until start-up has given the session either a guest or a logged-in user.
        AppRunner.waitUntil(() -> Session.guest != null || Session.isLogin());
        // pause waits in real time while advance moves Robolectric's clock; both have passed
        // before the guide is left.
        AppRunner.pause(300);
        AppRunner.advance(2000);
        AppRunner.leaveGuide();
        // Leaving the guide is expected to open HomePageActivity next, so the cast fails if
        // start-up goes anywhere else.
        HomePageActivity home = (HomePageActivity) AppRunner.openNext();
        click(home, R.id.rela_profile);
        return home;
    }

    /** Clicks as a user does, letting butterknife's one-click guard reset afterwards. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppRunner.advance(100);
    }

    static String next() {
        // Each call takes the next started intent off Robolectric's queue, so a later call does
        // not see it again; null when nothing was started.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** J30: the logged-in Mine tab shows the user, the media counts, the reading line and the badge. */
    @Test
    public void mineTabShowsUserStatsAndReading() {
        AppRunner.login("13800000000");
        HomePageActivity home = openMineTab();
        assertEquals("星河", text(home, R.id.tvUserName));
        assertEquals("爱读新闻", text(home, R.id.user_des));
        // Once the media check is PASS, the test leaves the tab and selects it again, then expects
        // the publish count and the publish tip.
        AppRunner.waitUntil(() -> "PASS".equals(Session.authMediaResult));
        click(home, R.id.rela_home);
        click(home, R.id.rela_profile);
        AppRunner.waitUntil(() -> text(home, R.id.tv_publish).matches("发布\\d+"));
        AppRunner.waitUntil(() -> "发布资讯".equals(text(home, R.id.tv_tips)));
        assertTrue(text(home, R.id.tv_read_time).matches("阅读\\d+分钟"));

        click(home, R.id.rela_wallet);
        assertEquals(WalletActivity.class.getName(), next());
    }

    /** J30: logged out, the header is the placeholder and login-only entries open the login screen. */
    @Test
    public void loggedOutMineTabSendsEntriesToLogin() {
        HomePageActivity home = openMineTab();
        assertEquals("未登录", text(home, R.id.tvUserName));
        assertEquals("阅读0分钟", text(home, R.id.tv_read_time));
        assertEquals(View.GONE, home.findViewById(R.id.tv_message_num).getVisibility());
        // These entries need a login, so each click is expected to start LoginActivity, while
        // Settings opens without one.
        for (int id : new int[]{R.id.rela_task, R.id.llCollection, R.id.image_sign1}) {
            click(home, id);
            assertEquals(LoginActivity.class.getName(), next());
        }
        click(home, R.id.rela_setting);
        assertEquals(SystemSettingActivity.class.getName(), next());
    }

    /** J31: today's slot signs in once and shows as signed; another day's slot does nothing. */
    @Test
    public void todaysSignInCountsOnce() {
        AppRunner.login("13912340031");
        HomePageActivity home = openMineTab();
        int[] slots = {R.id.image_sign1, R.id.image_sign2, R.id.image_sign3, R.id.image_sign4,
                R.id.image_sign5, R.id.image_sign6, R.id.image_sign7};
        int[] texts = {R.id.tv_sign1, R.id.tv_sign2, R.id.tv_sign3, R.id.tv_sign4,
                R.id.tv_sign5, R.id.tv_sign6, R.id.tv_sign7};
        // A one-element array lets the lambda record the index; it ends as the last slot labelled
        // 今日.
        int[] found = {-1};
        AppRunner.waitUntil(() -> {
            for (int i = 0; i < 7; i++) {
                if ("今日".equals(text(home, texts[i]))) {
                    found[0] = i;
                }
            }
            return found[0] >= 0;
        });
        int today = found[0];
        // Slot 1 is used when today is slot 0, otherwise slot 0, so the other slot always differs
        // from today's.
        int other = today == 0 ? 1 : 0;
        click(home, slots[other]);
        AppRunner.pause(300);
        AppRunner.advance(100);
        // Clicking another day's slot changes nothing: its label still reads one of the two
        // unclaimed texts.
        assertTrue(text(home, texts[other]).equals("未领取") || text(home, texts[other]).equals("待领取"));

        click(home, slots[today]);
        int t = today;
        AppRunner.waitUntil(() -> text(home, texts[t]).startsWith("+"));
        assertTrue(LoginTest.toast().startsWith("签到成功 +"));
        // A second click on today's slot is refused with the already-signed-in toast.
        click(home, slots[today]);
        AppRunner.waitUntil(() -> "今日已签到".equals(LoginTest.toast()));
    }
}
