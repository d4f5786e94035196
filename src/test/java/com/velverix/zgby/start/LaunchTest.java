/*
 * Robolectric tests of cold starts through StartAppActivity, launched with AppRunner.launchIntent.
 * The splash asks for a tourist account or restores a saved one into Session, then about 2 s of
 * looper time later starts the guide or the home page, and AppRunner.openNext reads which. The
 * tests cover the first run with its seeded preferences and device code, restarts that keep the
 * preferences but clear memory with Session.clear, and a splash left and resumed within its 2 s.
 */
package com.velverix.zgby.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.activities.start.GuideActivity;
import com.velverix.zgby.activities.start.StartAppActivity;
import com.velverix.zgby.beans.User;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        AppRunner.newTest();
    }

    /** J1: defaults seeded, device code computed, a tourist account asked for, then the home page. */
    @Test
    public void firstLaunchSeedsDefaultsGetsTouristAndOpensHome() {
        Activity start = AppRunner.open(AppRunner.launchIntent());
        AppRunner.waitUntil(() -> Session.guest != null);

        SPUtils sp = new SPUtils(start);
        // A first launch writes these defaults: "121" for the web view font and "1" for the wifi
        // setting.
        assertEquals("121", sp.get(CustomConstants.SP_WEB_VIEW_FONT));
        assertEquals("1", sp.get(CustomConstants.SP_WIFI));
        assertEquals(32, CustomConstants.DeviceCode.length());
        assertNotNull(Session.guest.getId());
        // The app-init answer arrives on its own after the guest, so the test waits for it again.
        AppRunner.waitUntil(() -> ((BaseActivity<?>) start).getInitApp() != null);
        assertNotNull(((BaseActivity<?>) start).getInitApp().getLatestVersionInfo());

        // Two seconds runs out the splash delay, which starts the guide.
        AppRunner.advance(2000);
        // J3: the guide over the home page; its last page closes it
        Activity guide = AppRunner.openNext();
        assertEquals(GuideActivity.class, guide.getClass());
        ViewPager pages = guide.findViewById(R.id.vpGuide);
        // Index 2 is the third page, set without animation so that it is current after one looper
        // turn.
        pages.setCurrentItem(2, false);
        AppRunner.advance(100);
        // The loop taps each ivNow that is visible; the test expects the tap to finish the guide
        // and start home.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View now = pages.getChildAt(i).findViewById(R.id.ivNow);
            if (now.getVisibility() == View.VISIBLE) {
                now.performClick();
            }
        }
        assertTrue(guide.isFinishing());
        assertEquals(HomePageActivity.class, AppRunner.openNext().getClass());
    }

    /** J1: a second start (memory gone, SP kept) restores the same tourist account at once. */
    @Test
    public void secondStartRestoresTheSameTouristAccount() {
        AppRunner.open(AppRunner.launchIntent());
        AppRunner.waitUntil(() -> Session.guest != null);
        String guestId = Session.guest.getId();
        AppRunner.advance(2000);
        assertEquals(GuideActivity.class, AppRunner.openNext().getClass());
        // Takes the home page that the guide started out of the queue, so that only the second
        // start's screens remain.
        AppRunner.openNext();

        // Only memory is reset; the preferences stay, as when the process is gone.
        Session.clear();
        Session.guest = null;
        AppRunner.open(AppRunner.launchIntent());
        // Checked right after open with no waiting, so the guest is restored synchronously from
        // the preferences.
        assertNotNull(Session.guest);
        assertEquals(guestId, Session.guest.getId());
        AppRunner.advance(2000);
        assertEquals(HomePageActivity.class, AppRunner.openNext().getClass());
        // The second start opens home directly, with no guide, and opens it just once.
        assertNull(AppRunner.openNext());
    }

    /** J1: a saved user is restored and no tourist account is asked for. */
    @Test
    public void savedUserIsRestoredWithoutTourist() {
        User user = AppRunner.login("13911110001");
        // Memory is cleared but the login saved the user, so the start must read it back.
        Session.clear();
        Session.guest = null;

        Activity start = AppRunner.open(AppRunner.launchIntent());
        assertEquals(user.getId(), Session.user.getId());
        AppRunner.waitUntil(() -> ((BaseActivity<?>) start).getInitApp() != null);
        AppRunner.pause(300);
        AppRunner.advance(2000);
        AppRunner.leaveGuide();
        // No tourist account is requested when a saved user is restored.
        assertNull(Session.guest);
        assertEquals(HomePageActivity.class, AppRunner.openNext().getClass());
    }

    /** J1: the user leaves the splash within its 2 s and comes back: the home page opens once, 2 s after the return. */
    @Test
    public void splashLeftAndResumedOpensHomeOnce() {
        ActivityController<StartAppActivity> start = Robolectric.buildActivity(StartAppActivity.class, AppRunner.launchIntent()).setup();
        AppRunner.waitUntil(() -> Session.guest != null);
        // The splash is left 1000 ms into its 2 s and resumed 500 ms later.
        AppRunner.advance(1000);
        start.pause().stop();
        AppRunner.advance(500);
        start.restart().resume();
        AppRunner.advance(1500);
        // 1500 ms after the return, 3000 ms after launch, nothing has started, so the first timer
        // did not fire.
        assertNull(AppRunner.openNext());
        AppRunner.advance(500);
        AppRunner.leaveGuide();
        // 2000 ms after the return the home page opens.
        assertEquals(HomePageActivity.class, AppRunner.openNext().getClass());
        AppRunner.advance(3000);
        // Three more seconds start no second home page.
        assertNull(AppRunner.openNext());
    }
}
