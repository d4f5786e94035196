package com.velverix.zgby.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        AppRunner.freshSession();
    }

    /** J1: defaults seeded, device code computed, a tourist account asked for, then the home page. */
    @Test
    public void firstLaunchSeedsDefaultsGetsTouristAndOpensHome() {
        Activity start = AppRunner.open(AppRunner.launchIntent());
        AppRunner.waitUntil(() -> Session.guest != null);

        SPUtils sp = new SPUtils(start);
        assertEquals("121", sp.get(CustomConstants.SP_WEB_VIEW_FONT));
        assertEquals("1", sp.get(CustomConstants.SP_WIFI));
        assertEquals(32, CustomConstants.DeviceCode.length());
        assertNotNull(Session.guest.getId());

        AppRunner.advance(2000);
        Activity next = AppRunner.openNext();
        assertEquals(HomePageActivity.class, next.getClass());
    }
}
