/*
 * Drives channel management end to end. The home page's "more" control records an intent for
 * ChannelActivity, which the test builds and sets up itself. It then taps channels between the two
 * sections and tries drags through the ItemTouchHelper callback. After tearing the channel screen
 * down, it checks that the home tabs, the saved SP_CHANNEL string and a freshly opened
 * HomePageActivity all show the same order.
 */
package com.velverix.zgby.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.channel.ChannelActivity;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** J10: channel management from the home page's "more" button. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    @Before
    public void setUp() {
        AppRunner.newTest();
    }

    /**
     * Finds the shown view under the list whose text is exactly the channel name, clicks it, then
     * advances 100 ms before the next lookup in the list.
     */
    private static void tap(RecyclerView list, String name) {
        HomeNav.withText(list, name).performClick();
        AppRunner.advance(100);
    }

    /** What a drag of the channel at one place onto another does (ItemTouchHelper's callback). */
    private static boolean drag(RecyclerView list, int from, int to) throws Exception {
        // Relies on the ItemTouchHelper being the list's item decoration at index 0; its private
        // mCallback field is read by reflection to call the callback directly.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) f.get(helper);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(from);
        // A drag succeeds only if the source row has nonzero movement flags and onMove accepts the
        // target; because of the short circuit, onMove is never called for a row that cannot move.
        boolean movable = callback.getMovementFlags(list, holder) != 0;
        boolean moved = movable && callback.onMove(list, holder, list.findViewHolderForAdapterPosition(to));
        AppRunner.advance(100);
        return moved;
    }

    @Test
    public void addRemoveReorderAndTheFeedFollows() throws Exception {
        HomePageActivity home = HomeNav.launchToHome();
        home.findViewById(R.id.rela_more).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ChannelActivity> c = Robolectric.buildActivity(ChannelActivity.class, intent).setup();
        RecyclerView list = c.get().getmRecy();
        // rows: header, 推荐 热点 科技 财经 体育 视频, header, 娱乐 汽车 健康
        tap(list, "热点");
        tap(list, "汽车");
        tap(list, "推荐");
        // After the taps the first section is 推荐 科技 财经 体育 视频 汽车 at positions 1 to 6. Dragging 推荐
        // (1) and dragging onto its place both fail. Dragging 科技 (2) onto 财经 (3) succeeds, which
        // gives the expected 推荐 财经 科技 order.
        assertFalse(drag(list, 1, 3));
        assertFalse(drag(list, 3, 1));
        assertTrue(drag(list, 2, 3));

        // The channel screen goes through pause, stop and destroy before the home tabs are
        // awaited.
        c.pause().stop().destroy();
        List<String> tabs = Arrays.asList("推荐", "财经", "科技", "体育", "视频", "汽车");
        AppRunner.waitUntil(() -> HomeNav.tabs(home).equals(tabs));
        String saved = new SPUtils(home).get(CustomConstants.SP_CHANNEL);
        // The saved string doubles as the failure message; it must list 财经 before 科技, include 汽车
        // and leave out 热点.
        assertTrue(saved, saved.indexOf("财经") < saved.indexOf("科技") && saved.contains("汽车") && !saved.contains("热点"));

        // the server keeps them: a new start shows the same tabs
        HomePageActivity again = (HomePageActivity) AppRunner.open(new Intent(home, HomePageActivity.class));
        AppRunner.waitUntil(() -> HomeNav.tabs(again).size() > 0);
        assertEquals(tabs, HomeNav.tabs(again));
    }
}
