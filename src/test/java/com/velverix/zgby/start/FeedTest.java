/*
 * Exercises the home page feed. It covers channel tabs from the server, the pop-up refresh count,
 * loading more, opening detail, the offline cache, tab fallbacks without the server, and the "not
 * interested" flow. Each test begins at HomeNav.launchToHome. The popup helper reads the text of
 * the root view shared by TitlePopUpWindowUtils, which several tests poll.
 */
package com.velverix.zgby.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.login.LoginActivity;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.SPUtils;
import com.velverix.zgby.util.popwindow.TitlePopUpWindowUtils;
import com.velverix.zgby.views.dlg.MaskContentDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J8 the channel feed, J9 "not interested". */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * The tab names expected from the stub server, in order. They are also expected when the
     * server is down, because the saved channels should reproduce them.
     */
    private static final List<String> SERVER_CHANNELS = Arrays.asList("推荐", "热点", "科技", "财经", "体育", "视频");

    @Before
    public void setUp() {
        AppRunner.newTest();
    }

    /**
     * Maps items to their ids in feed order, so feeds can be compared, checked for repeats, or
     * searched for a removed item.
     */
    private static List<String> ids(List<News> list) {
        List<String> out = new ArrayList<>();
        for (News n : list) {
            out.add(n.getId());
        }
        return out;
    }

    private static String popup() {
        // Reads the pop-up's tvPopContent text from the root view, so it needs that root view to
        // be set before it is called.
        return ((TextView) TitlePopUpWindowUtils.getRootView().findViewById(R.id.tvPopContent)).getText().toString();
    }

    /** J8: the server's channels, the first channel's items, the refresh count, and more on scrolling to the end. */
    @Test
    public void firstChannelFillsFromServerAndLoadsMore() {
        HomePageActivity home = HomeNav.launchToHome();
        assertEquals(SERVER_CHANNELS, HomeNav.tabs(home));
        // The saved channel JSON must hold the 视频 name entry, which shows the server list reached
        // storage; the fallback test later depends on this.
        assertTrue(new SPUtils(home).get(CustomConstants.SP_CHANNEL).contains("\"name\":\"视频\""));

        // The null check on the root view comes first because popup() dereferences it.
        AppRunner.waitUntil(() -> TitlePopUpWindowUtils.getRootView() != null && popup().startsWith("已为您推荐"));
        // The count must be a positive integer with no leading zero: "已为您推荐12条内容" matches, while a
        // count of 0 does not.
        assertTrue(popup(), popup().matches("已为您推荐[1-9]\\d*条内容"));
        int shown = HomeNav.feed(home).getData().size();
        assertTrue(shown >= 10);

        // Scrolling by 100000 pixels goes far past the last row, so the list reaches its end and
        // the feed must grow beyond its first size.
        HomeNav.page(home).getRecyclerView().scrollBy(0, 100000);
        AppRunner.waitUntil(() -> HomeNav.feed(home).getData().size() > shown);
        List<String> all = ids(HomeNav.feed(home).getData());
        // A distinct count equal to the size shows that no id appears twice across the first page
        // and the added one.
        assertEquals(all.size(), all.stream().distinct().count());
    }

    /** J8: a tap opens the item's detail screen and greys its title. */
    @Test
    public void tapOpensDetailAndGreysTheItem() {
        HomePageActivity home = HomeNav.launchToHome();
        AppRunner.pause(1100);
        News first = HomeNav.feed(home).getData().get(0);
        HomeNav.row(home, 0).findViewById(R.id.ll_item).performClick();

        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first.getId(), detail.getStringExtra("data"));
        // The view type extra is "VIDEO" for video items and "INFO" for any other type.
        assertEquals("VIDEO".equals(first.getType()) ? "VIDEO" : "INFO", detail.getStringExtra(CustomConstants.TO_DETAIL_VIEWTYPE));
        assertTrue(first.isRead());
        AppRunner.advance(100);
        // After the click and 100 ms, the first row's title colour must equal the skin's
        // home_title_read colour.
        assertEquals(SkinManager.getInstance(home).getColor("home_title_read"),
                HomeNav.titleOf(HomeNav.row(home, 0)).getCurrentTextColor());
    }

    /** J8: offline, each channel shows what it showed last time, and the page says so. */
    @Test
    public void offlineShowsTheChannelCache() {
        HomePageActivity home = HomeNav.launchToHome();
        AppRunner.waitUntil(() -> popup().startsWith("已为您推荐"));
        List<String> before = ids(HomeNav.feed(home).getData());

        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the ConnectivityManager reports no network, so the next
        // home page opens offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        HomePageActivity offline = (HomePageActivity) AppRunner.open(new Intent(home, HomePageActivity.class));
        AppRunner.waitUntil(() -> HomeNav.feed(offline) != null && HomeNav.feed(offline).getData().size() > 0);
        // The offline feed must hold the same ids in the same order as the online one, and 2000 ms
        // later the pop-up reads "网络不可用".
        assertEquals(before, ids(HomeNav.feed(offline).getData()));
        AppRunner.advance(2000);
        assertEquals("网络不可用", popup());
    }

    /** J8: without the server the tabs come from the saved channels, and without those it is "推荐". */
    @Test
    public void channelsFallBackToSavedThenDefault() {
        HomePageActivity home = HomeNav.launchToHome();
        AppRunner.withoutServer(() -> {
            // The first home page opened without the server has only the channels saved by the
            // earlier launch, so its tabs must equal the server's list.
            HomePageActivity saved = (HomePageActivity) AppRunner.open(new Intent(home, HomePageActivity.class));
            AppRunner.waitUntil(() -> HomeNav.tabs(saved).size() > 0);
            assertEquals(SERVER_CHANNELS, HomeNav.tabs(saved));

            // With the saved channels cleared as well, the tabs must fall back to the single 推荐
            // tab.
            new SPUtils(home).set(CustomConstants.SP_CHANNEL, "");
            HomePageActivity none = (HomePageActivity) AppRunner.open(new Intent(home, HomePageActivity.class));
            AppRunner.waitUntil(() -> HomeNav.tabs(none).size() > 0);
            assertEquals(Arrays.asList("推荐"), HomeNav.tabs(none));
        });
    }

    /**
     * Scrolls each position into view, waits 50 ms, and returns the first index whose laid-out row
     * shows tv_close; rows not laid out come back null and are skipped, and if no row qualifies it
     * throws AssertionError.
     */
    private static int closable(HomePageActivity home) {
        List<News> data = HomeNav.feed(home).getData();
        for (int i = 0; i < data.size(); i++) {
            HomeNav.page(home).getRecyclerView().scrollToPosition(i);
            AppRunner.advance(50);
            View row = HomeNav.row(home, i);
            if (row != null && row.findViewById(R.id.tv_close).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        throw new AssertionError("no item with ×");
    }

    /** J9: × asks a guest to log in; logged in, the chosen reason is stored and the item leaves the feed. */
    @Test
    public void notInterestedNeedsLoginThenRemovesTheItem() {
        HomePageActivity home = HomeNav.launchToHome();
        // Waits until Session.maskReasonList is set, before any × is tapped.
        AppRunner.waitUntil(() -> Session.maskReasonList != null);
        AppRunner.pause(1100);
        int position = closable(home);
        HomeNav.row(home, position).findViewById(R.id.tv_close).performClick();
        // For a guest, the × opens LoginActivity rather than the reason dialog.
        assertEquals(LoginActivity.class, AppRunner.openNext().getClass());

        AppRunner.login("13911110005");
        AppRunner.pause(1100);
        // The id is read right before the second tap, so the final wait looks for exactly the item
        // that was dismissed.
        String id = HomeNav.feed(home).getData().get(position).getId();
        HomeNav.row(home, position).findViewById(R.id.tv_close).performClick();
        AppRunner.advance(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MaskContentDialog);
        // The dialog's first reason reads "不感兴趣"; choosing the second one must close the dialog,
        // and then the item's id must leave the feed data.
        assertEquals("不感兴趣", ((TextView) dialog.findViewById(R.id.tv_reason1)).getText().toString());
        dialog.findViewById(R.id.tv_reason2).performClick();
        assertFalse(dialog.isShowing());
        AppRunner.waitUntil(() -> !ids(HomeNav.feed(home).getData()).contains(id));
    }
}
