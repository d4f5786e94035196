/*
 * Drives the home page's video and hot tabs from a fresh first launch built by HotNav.home with a
 * chosen network kind. Each test finds the tab's fragment, waits until its adapter reaches the
 * expected count, then uses HotNav.row to lay rows out before reading their texts, tapping them or
 * starting the player. Started activities are read from the shadow's queue of started intents, so
 * they are never created here. Playback is checked through the player managers' singletons, and
 * the floating window is found among the views the shadow window manager holds.
 */
package com.velverix.zgby.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.hotspot.HotspotListActivity;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.beans.HotspotBillboard;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.fragments.HotspotBillboardFragment;
import com.velverix.zgby.fragments.VideoFragment;
import com.velverix.zgby.util.SPUtils;
import com.velverix.zgby.util.floatwindow.FloatWindowBigView;
import com.velverix.zgby.util.floatwindow.MyWindowManager;
import com.velverix.zgby.views.player.MyGSYVideoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotTabsTest {

    @Before
    public void setUp() {
        // Runs before every test; each test then builds its own home page with HotNav.home, which
        // also starts a fresh session and clears the set of created services.
        AppRunner.newTest();
    }

    /**
     * HotNav.row lays the list out 6000 pixels high before looking up the holder, so early rows
     * are attached; if the position still has no holder, row returns null and this lookup throws
     * NullPointerException.
     */
    private static View wifiTip(RecyclerView rv, int position) {
        return HotNav.row(rv, position).findViewById(R.id.rlNOWifi);
    }

    /** J19: the video tab fills from the server; a tap opens the video detail; the warning on mobile data follows SP_WIFI. */
    @Test
    public void videoTabListsVideosOpensDetailAndWarnsOnMobileData() {
        // HotNav.home(false) sets mobile data before the launch, so the app sees mobile data from
        // its first start.
        ActivityController<HomePageActivity> controller = HotNav.home(false);
        HomePageActivity home = controller.get();
        // SP_WIFI is written after the home page is up but before the video tab opens, so the
        // value is in place when the video rows bind.
        new SPUtils(home).set(CustomConstants.SP_WIFI, "2");
        HotNav.tab(home, R.id.rela_video);
        VideoFragment video = HotNav.fragment(home, VideoFragment.class);
        RecyclerView rv = video.getView().findViewById(R.id.rvHotspotBillboard);
        // At least the first page must be loaded before rows 0 and 1 are read by position.
        AppRunner.waitUntil(() -> HotNav.count(rv) >= 10);
        assertTrue(AppRunner.texts(HotNav.row(rv, 0)).contains("街头美食探店"));
        assertTrue(AppRunner.texts(HotNav.row(rv, 1)).contains("海边日出延时摄影"));

        // SP_WIFI "2": every player on mobile data shows the warning, not only the first.
        assertEquals(View.VISIBLE, wifiTip(rv, 0).getVisibility());
        assertEquals(View.VISIBLE, wifiTip(rv, 1).getVisibility());

        // The tap only queues the detail intent on the home activity's shadow; its extras carry
        // the item id as a string under "data" and the view type "VIDEO".
        HotNav.row(rv, 1).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1100", detail.getStringExtra("data"));
        assertEquals("VIDEO", detail.getStringExtra(CustomConstants.TO_DETAIL_VIEWTYPE));
    }

    /** J19: on mobile data with SP_WIFI "1" only the first player warns; on Wi-Fi none does, and a tap on start plays inline. */
    @Test
    public void mobileDataWarnsOnceUnlessAskedEachTimeAndWifiPlays() {
        ActivityController<HomePageActivity> controller = HotNav.home(false);
        HomePageActivity home = controller.get();
        HotNav.tab(home, R.id.rela_video);
        RecyclerView rv = HotNav.fragment(home, VideoFragment.class).getView().findViewById(R.id.rvHotspotBillboard);
        AppRunner.waitUntil(() -> HotNav.count(rv) >= 10);
        // Counts how many of the first three rows show the warning; exactly one must.
        int shown = 0;
        for (int i = 0; i < 3; i++) {
            shown += wifiTip(rv, i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, shown);

        // A second launch in the same test, this time on Wi-Fi; HotNav.home resets the session
        // again, so the first home page's state does not carry over.
        controller = HotNav.home(true);
        home = controller.get();
        HotNav.tab(home, R.id.rela_video);
        RecyclerView wifiRv = HotNav.fragment(home, VideoFragment.class).getView().findViewById(R.id.rvHotspotBillboard);
        AppRunner.waitUntil(() -> HotNav.count(wifiRv) >= 10);
        assertEquals(View.GONE, wifiTip(wifiRv, 0).getVisibility());
        // Tapping the row's start view plays inline; a play position of 0 confirms that the
        // playing item is row 0.
        HotNav.row(wifiRv, 0).findViewById(R.id.start).performClick();
        AppRunner.waitUntil(() -> MyGSYVideoManager.instance().isPlaying());
        assertEquals(0, MyGSYVideoManager.instance().getPlayPosition());
    }

    /** J19: pulling up on the video tab shows the next page; at the end a pull up closes the footer again. */
    @Test
    public void videoTabLoadsTheNextPageAndEndsTheFooterAtTheEnd() {
        HomePageActivity home = HotNav.home(true).get();
        HotNav.tab(home, R.id.rela_video);
        View page = HotNav.fragment(home, VideoFragment.class).getView();
        RecyclerView rv = page.findViewById(R.id.rvHotspotBillboard);
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayoutBillboard);
        // Waiting for exactly 10 rows pins the first page size, so the next page can be measured
        // as 5 more rows.
        AppRunner.waitUntil(() -> HotNav.count(rv) == 10);

        refresh.autoLoadmore();
        // The wait also needs isLoading to be false, so the footer has closed after the second
        // page arrived.
        AppRunner.waitUntil(() -> HotNav.count(rv) == 15 && !refresh.isLoading());
        assertTrue(AppRunner.texts(HotNav.row(rv, 10)).toString(), AppRunner.texts(HotNav.row(rv, 10)).contains("雨后彩虹"));

        // The second pull up runs at the end of the data: after 2000 ms the footer must be closed
        // and the count still 15.
        refresh.autoLoadmore();
        AppRunner.advance(2000);
        assertFalse(refresh.isLoading());
        assertEquals(15, HotNav.count(rv));
    }

    /** J19: switching to mobile data while a list video plays on Wi-Fi pauses it. */
    @Test
    public void switchingToMobileDataPausesTheListVideo() {
        HomePageActivity home = HotNav.home(true).get();
        HotNav.tab(home, R.id.rela_video);
        RecyclerView rv = HotNav.fragment(home, VideoFragment.class).getView().findViewById(R.id.rvHotspotBillboard);
        AppRunner.waitUntil(() -> HotNav.count(rv) >= 10);
        HotNav.row(rv, 0).findViewById(R.id.start).performClick();
        AppRunner.waitUntil(() -> MyGSYVideoManager.instance().isPlaying());

        // network(false) only changes what ConnectivityManager reports; the CONNECTIVITY_ACTION
        // broadcast is what makes the app's receiver read it again and pause the player.
        HotNav.network(false);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRunner.advance(100);
        assertFalse(MyGSYVideoManager.instance().isPlaying());
    }

    /** J20: the hot tab shows today's hot items and the billboards; taps open the hot detail or the billboard's list. */
    @Test
    public void hotTabListsTodayHotAndBillboardsAndOpensThem() {
        HomePageActivity home = HotNav.home(true).get();
        HotNav.tab(home, R.id.rela_hot);
        HotspotBillboardFragment hot = HotNav.fragment(home, HotspotBillboardFragment.class);
        RecyclerView today = hot.getView().findViewById(R.id.rv_todayhot);
        RecyclerView boards = hot.getView().findViewById(R.id.rvHotspotBillboard);
        // Both lists load separately, so the wait needs 9 today items and 3 billboards before any
        // row is read.
        AppRunner.waitUntil(() -> HotNav.count(today) == 9 && HotNav.count(boards) == 3);
        assertTrue(AppRunner.texts(HotNav.row(today, 0)).toString(), AppRunner.texts(HotNav.row(today, 0)).get(0).startsWith("今日要闻·第1条"));
        assertTrue(AppRunner.texts(HotNav.row(boards, 1)).contains("科技前沿"));

        HotNav.row(today, 1).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9002", detail.getStringExtra("data"));
        assertEquals("HOT_AUDIO", detail.getStringExtra(CustomConstants.TO_DETAIL_VIEWTYPE));

        HotNav.row(boards, 1).performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(HotspotListActivity.class.getName(), list.getComponent().getClassName());
        // The billboard's list gets the whole bean as a Serializable extra; row 1 carries id 2.
        assertEquals(2, ((HotspotBillboard.HotspotBillboardBean) list.getSerializableExtra("data")).getId());
    }

    /**
     * Scans the views that were added through WindowManager; returns null when no
     * FloatWindowBigView was added, which the caller's assertNotNull catches.
     */
    private static FloatWindowBigView floatWindow() {
        WindowManager wm = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v instanceof FloatWindowBigView) {
                return (FloatWindowBigView) v;
            }
        }
        return null;
    }

    /**
     * Sends a down at the fixed point (300, 200), then a move and an up at the target 50 ms apart,
     * all with one down time; the 100 ms advance lets the window act on the drop.
     */
    private static void drag(View view, float x, float y) {
        long t = System.currentTimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        AppRunner.advance(100);
    }

    /** J21: "play all" plays today's items inline; leaving the tab hands playback to the floating window, whose corners go back or stop. */
    @Test
    public void playAllGoesOnInTheFloatingWindowWhoseCornersReturnOrStop() {
        // Makes Settings.canDrawOverlays report true, because the floating window is an overlay.
        ShadowSettings.setCanDrawOverlays(true);
        HomePageActivity home = HotNav.home(true).get();
        HotNav.tab(home, R.id.rela_hot);
        HotspotBillboardFragment hot = HotNav.fragment(home, HotspotBillboardFragment.class);
        RecyclerView today = hot.getView().findViewById(R.id.rv_todayhot);
        AppRunner.waitUntil(() -> HotNav.count(today) == 9);
        // Creates the services the app has asked for so far, since Robolectric does not create
        // them when they are started.
        HotNav.startServices();

        hot.getView().findViewById(R.id.iv_player).performClick();
        // Lays the list out again so the row that starts playing has its views attached before the
        // wait.
        HotNav.row(today, 0);
        AppRunner.waitUntil(() -> GSYVideoManager.instance().isPlaying());
        assertEquals(0, GSYVideoManager.instance().getPlayPosition());

        // Switching to the home tab hides the hot fragment while play-all is running, which hands
        // playback to the floating window with all 9 items as its playlist.
        HotNav.tab(home, R.id.rela_home);
        AppRunner.advance(100);
        FloatWindowBigView window = floatWindow();
        assertNotNull(window);
        assertEquals(9, Session.playerBean.getHotspotListBeanList().size());

        // Dropped in the corner's left wedge: back to the app's hot tab.
        int w = home.getWindowManager().getDefaultDisplay().getWidth();
        int h = home.getWindowManager().getDefaultDisplay().getHeight();
        // Drop points are measured from the bottom-right corner: this one is 150 left and 30 up,
        // the next one 30 left and 150 up.
        drag(window, w - 150, h - 30);
        assertFalse(MyWindowManager.isWindowShowing());
        // The return case: the window closes and the hot fragment is shown again.
        assertFalse(hot.isHidden());

        // Once more to the float, then dropped in the upper wedge: playback stops.
        HotNav.tab(home, R.id.rela_home);
        // The window is looked up again, because the earlier view was removed when the window
        // closed.
        AppRunner.advance(100);
        window = floatWindow();
        assertNotNull(window);
        drag(window, w - 30, h - 150);
        assertFalse(MyWindowManager.isWindowShowing());
        // The stop case clears the shared playlist to null as well as stopping the player.
        assertNull(Session.playerBean.getHotspotListBeanList());
        assertFalse(GSYVideoManager.instance().isPlaying());
    }
}
