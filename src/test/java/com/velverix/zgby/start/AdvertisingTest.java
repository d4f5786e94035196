/*
 * Checks the splash ad across two launches. The first launch must write the ad picture to external
 * storage and reach the home page. After the in-memory session is reset, a second launch must open
 * AdvertisingActivity. All three tests start from that shared helper and then check, in turn, the
 * countdown and back key, the skip control, and a tap on the image. setUp runs before each test,
 * so each one starts from AppRunner.newTest with external storage reported as mounted.
 */
package com.velverix.zgby.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.activities.start.AdvertisingActivity;
import com.velverix.zgby.activities.mine.LoadWebViewActivity;
import com.velverix.zgby.constants.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import stubserver.StubServer;

/** J2: the splash ad that a launch caches for the next one. */
@RunWith(RobolectricTestRunner.class)
public class AdvertisingTest {

    @Before
    public void setUp() {
        AppRunner.newTest();
        // The helper waits for the ad picture under the external storage directory, so storage is
        // reported mounted before any launch.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** A first launch caches the ad; the second one, a new process, shows it. */
    private Activity secondLaunchShowsAd() {
        AppRunner.open(AppRunner.launchIntent());
        File picture = new File(Environment.getExternalStorageDirectory(), "qmkx/advertising/advertising.png");
        // The first launch only matters once the picture file exists; waiting on it keeps the
        // second launch from starting before the cache is on storage.
        AppRunner.waitUntil(picture::exists);
        AppRunner.advance(2000);
        AppRunner.leaveGuide();
        assertEquals(HomePageActivity.class, AppRunner.openNext().getClass());

        // Clearing Session and its adverCache field means the second launch starts without the
        // first launch's in-memory session state.
        Session.clear();
        Session.adverCache = null;
        AppRunner.open(AppRunner.launchIntent());
        AppRunner.advance(2000);
        Activity ad = AppRunner.openNext();
        assertEquals(AdvertisingActivity.class, ad.getClass());
        return ad;
    }

    @Test
    public void countdownThenHomeAndBackIsSwallowed() {
        Activity ad = secondLaunchShowsAd();
        TextView time = ad.findViewById(R.id.tv_delayed_time);
        assertEquals("跳过3s", time.getText().toString());
        // dispatchKeyEvent returning true means the activity consumed the back key, and the
        // activity must still not be finishing, so back cannot cut the ad short.
        assertTrue(ad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(ad.isFinishing());

        // Time is counted from the moment the label read 3s: at 2000 ms it reads 2s, at 3000 ms it
        // reads 1s with nothing started yet, and only at 4000 ms does the home page open while the
        // ad finishes.
        AppRunner.advance(2000);
        assertEquals("跳过2s", time.getText().toString());
        AppRunner.advance(1000);
        assertEquals("跳过1s", time.getText().toString());
        assertNull(AppRunner.openNext());
        AppRunner.advance(1000);
        assertEquals(HomePageActivity.class, AppRunner.openNext().getClass());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void skipOpensHomeAtOnce() {
        Activity ad = secondLaunchShowsAd();
        ad.findViewById(R.id.linear_skip).performClick();
        assertTrue(ad.isFinishing());
        assertEquals(HomePageActivity.class, AppRunner.openNext().getClass());
        // Advancing 5000 ms after the skip must start nothing more, so the countdown does not also
        // open a second home page.
        AppRunner.advance(5000);
        assertNull(AppRunner.openNext());
    }

    @Test
    public void tapRecordsTheClickAndOpensTheLink() {
        Activity ad = secondLaunchShowsAd();
        // The click count for ad "1" is read before the tap, so the wait checks for exactly one
        // new recorded click whatever earlier tests left behind.
        int before = StubServer.advertClicks("1");
        ad.findViewById(R.id.advertis_image).performClick();
        AppRunner.waitUntil(() -> StubServer.advertClicks("1") == before + 1);

        // started in this order: the home page, then the link over it
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoadWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(HomePageActivity.class, AppRunner.openNext().getClass());
        // The "data" extra joins the ad title and the link with a comma; only its start and end
        // are checked because the port between them is not fixed here.
        assertTrue(web.getSerializableExtra("data").toString().startsWith("新年阅读季,http://127.0.0.1:"));
        assertTrue(web.getSerializableExtra("data").toString().endsWith("/h5/about.html"));
        assertTrue(ad.isFinishing());
    }
}
