/*
 * Exercises the billboard list screen opened from the hot tab: inline playback, listening time
 * read back from StubServer, detail launches, the prompt on leaving and paging after a lifecycle
 * round trip. Tests reach the list through HotNav.home and a tap on a billboard row. openNext
 * creates the list activity, while one test builds it from the queued intent with its own
 * controller so that it can cycle its lifecycle. State shared with the floating window is checked
 * through Session.playerBean, MyWindowManager and CustomConstants.isKeepShowFloat.
 */
package com.velverix.zgby.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.hotspot.HotspotListActivity;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.fragments.HotspotBillboardFragment;
import com.velverix.zgby.util.floatwindow.MyWindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HotspotListTest {

    @Before
    public void setUp() {
        AppRunner.newTest();
    }

    /** J22: a billboard's list plays its items inline, reports the listening time, opens the detail; leaving while playing asks, then the floating window goes on. */
    @Test
    public void billboardListPlaysReportsListeningAndHandsOverToTheFloatingWindow() {
        // Overlay permission is granted because the test ends with the floating window showing.
        ShadowSettings.setCanDrawOverlays(true);
        // The home controller is kept so that home can be paused before the list opens and resumed
        // after the list closes, as it would be with a real activity stack.
        ActivityController<HomePageActivity> controller = HotNav.home(true);
        HomePageActivity home = controller.get();
        HotNav.tab(home, R.id.rela_hot);
        HotspotBillboardFragment hot = HotNav.fragment(home, HotspotBillboardFragment.class);
        RecyclerView boards = hot.getView().findViewById(R.id.rvHotspotBillboard);
        AppRunner.waitUntil(() -> HotNav.count(boards) == 3);
        HotNav.startServices();
        HotNav.row(boards, 0).performClick();
        controller.pause();
        HotspotListActivity list = (HotspotListActivity) HotNav.openNext();
        // Called again after the list opens, so that services started by either screen are
        // created; classes created before are skipped.
        HotNav.startServices();
        RecyclerView rv = list.findViewById(R.id.rvHotspotList);
        AppRunner.waitUntil(() -> HotNav.count(rv) == 10);
        assertTrue(AppRunner.texts(HotNav.row(rv, 1)).contains("今日要闻·第2条"));

        // The audio item: play, listen, pause; the server records the seconds.
        TextView toggle = HotNav.row(rv, 1).findViewById(R.id.tvPlayAndPause);
        toggle.performClick();
        // Lays the list out again after the tap so the playing row's player view is attached.
        HotNav.row(rv, 1);
        AppRunner.waitUntil(() -> GSYVideoManager.instance().isPlaying());
        // Play position 1 is the tapped row.
        assertEquals(1, GSYVideoManager.instance().getPlayPosition());
        // More than two seconds pass while the item plays, so the seconds recorded for item 9002
        // reach at least 2 once it is paused.
        AppRunner.pause(2100);
        assertEquals("暂停", toggle.getText().toString());
        toggle.performClick();
        // The report reaches the server only after the pause, so the test polls StubServer instead
        // of reading it once.
        AppRunner.waitUntil(() -> StubServer.readSeconds("9002") >= 2);
        assertFalse(GSYVideoManager.instance().isPlaying());

        HotNav.row(rv, 0).performClick();
        // The intent comes from the list activity's shadow; row 0 opens id 9001 with view type
        // "HOT_VIDEO".
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9001", detail.getStringExtra("data"));
        assertEquals("HOT_VIDEO", detail.getStringExtra(CustomConstants.TO_DETAIL_VIEWTYPE));

        // Leaving while it plays asks whether to go on; yes keeps playing in the floating window.
        HotNav.row(rv, 1).findViewById(R.id.tvPlayAndPause).performClick();
        HotNav.row(rv, 1);
        AppRunner.waitUntil(() -> GSYVideoManager.instance().isPlaying());
        // Leaving while playing shows the prompt instead of finishing; right_btn is the answer
        // that keeps playing.
        list.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(ask.getWindow().getDecorView()).contains("是否继续播放热点？"));
        ask.findViewById(R.id.right_btn).performClick();
        assertTrue(list.isFinishing());
        // Billboard id 1 is the one behind row 0, which was tapped to open this list.
        assertEquals(1, Session.playerBean.getHotspotBillboardBean().getId());
        // Resuming home after the list finishes is what brings up the floating window, with
        // playback still running.
        controller.resume();
        AppRunner.advance(100);
        assertTrue(MyWindowManager.isWindowShowing());
        assertTrue(GSYVideoManager.instance().isPlaying());
    }

    /** J22: back on the list from another screen, pulling up still loads the next page. */
    @Test
    public void afterComingBackToTheListLoadMoreShowsTheNextPage() {
        HomePageActivity home = HotNav.home(true).get();
        HotNav.tab(home, R.id.rela_hot);
        RecyclerView boards = HotNav.fragment(home, HotspotBillboardFragment.class).getView().findViewById(R.id.rvHotspotBillboard);
        AppRunner.waitUntil(() -> HotNav.count(boards) == 3);
        HotNav.row(boards, 0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        // The list is built from the queued intent with its own controller so its lifecycle can be
        // cycled; setup runs create, start and resume.
        ActivityController<HotspotListActivity> controller = Robolectric.buildActivity(HotspotListActivity.class, open).setup();
        HotspotListActivity list = controller.get();
        RecyclerView rv = list.findViewById(R.id.rvHotspotList);
        AppRunner.waitUntil(() -> HotNav.count(rv) == 10);

        // A full stop and restart before the pull up, which is what coming back from another
        // screen does.
        controller.pause().stop().restart().start().resume();
        BGARefreshLayout refresh = list.findViewById(R.id.refresh_layout_list);
        refresh.beginLoadingMore();
        // The page grows from 10 to 12, and the wait also needs the footer to have finished
        // loading.
        AppRunner.waitUntil(() -> HotNav.count(rv) == 12 && !refresh.isLoadingMore());
    }

    /** J22: leaving with nothing playing closes at once and leaves no playlist for the floating window. */
    @Test
    public void leavingWithoutPlaybackClosesAtOnce() {
        HomePageActivity home = HotNav.home(true).get();
        HotNav.tab(home, R.id.rela_hot);
        RecyclerView boards = HotNav.fragment(home, HotspotBillboardFragment.class).getView().findViewById(R.id.rvHotspotBillboard);
        AppRunner.waitUntil(() -> HotNav.count(boards) == 3);
        // Billboard row 2 has 7 items, and nothing is started before leaving.
        HotNav.row(boards, 2).performClick();
        HotspotListActivity list = (HotspotListActivity) HotNav.openNext();
        RecyclerView rv = list.findViewById(R.id.rvHotspotList);
        AppRunner.waitUntil(() -> HotNav.count(rv) == 7);
        list.onBackPressed();
        assertTrue(list.isFinishing());
        Dialog last = ShadowDialog.getLatestDialog();
        // Any other dialog may be the latest one; only the keep-playing prompt must be absent.
        assertTrue(last == null || !AppRunner.texts(last.getWindow().getDecorView()).contains("是否继续播放热点？"));
        assertFalse(CustomConstants.isKeepShowFloat);
    }
}
