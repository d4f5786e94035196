/*
 * Covers the search screens reached from the home page and the video tab: idle hot titles and
 * channel shortcuts, suggestions while typing, results with a hot header, paging, video-only
 * search and keyword history. openFromHome waits for the home page's channel pager to fill before
 * it taps search. The search helper types into the keyword box, lets AppRunner go quiet and then
 * taps tv_cancel to submit. Results are read from the BaseQuickAdapter's data as News titles, and
 * history from the GridView's adapter as strings in display order.
 */
package com.velverix.zgby.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.velverix.zgby.AppRunner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.activities.main.SearchActivity;
import com.velverix.zgby.activities.main.SearchHotActivity;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.views.player.MyGSYVideoManager;
import com.velverix.zgby.fragments.HomePageFragment;
import com.velverix.zgby.fragments.VideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        // Runs before every test; each test then launches its own home page through HotNav.home.
        AppRunner.newTest();
    }

    /**
     * Waits for a non-null adapter with at least one channel, lets 1100 ms more pass, taps the
     * search bar and returns the SearchActivity that openNext creates after a further 100 ms.
     */
    private static SearchActivity openFromHome(HomePageActivity home) {
        HomePageFragment tabs = HotNav.fragment(home, HomePageFragment.class);
        // the search takes the home page's channels for its shortcuts: the user sees them before the tap
        AppRunner.waitUntil(() -> tabs.getVpContent().getAdapter() != null && tabs.getVpContent().getAdapter().getCount() > 0);
        AppRunner.advance(1100);
        tabs.getView().findViewById(R.id.rela_search).performClick();
        SearchActivity search = (SearchActivity) HotNav.openNext();
        AppRunner.advance(100);
        return search;
    }

    /**
     * Calling it again on the same screen replaces the keyword, so a later search's results
     * replace the earlier ones.
     */
    private static void search(SearchActivity screen, String keyword) {
        EditText box = screen.findViewById(R.id.et_keyword);
        box.setText(keyword);
        // the suggestions for the typed word show before the user taps search
        AppRunner.quiet();
        // tv_cancel is the view this helper taps to submit the search.
        screen.findViewById(R.id.tv_cancel).performClick();
    }

    /**
     * Casts every data item to News, so a data item of any other type would throw
     * ClassCastException.
     */
    private static List<String> resultTitles(SearchActivity screen) {
        RecyclerView rv = screen.findViewById(R.id.recy_view);
        List<String> titles = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            titles.add(((News) item).getTitle());
        }
        return titles;
    }

    /**
     * Index 0 is the newest keyword.
     */
    private static List<String> history(SearchActivity screen) {
        GridView grid = screen.findViewById(R.id.gv_history_keyword);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.add((String) grid.getAdapter().getItem(i));
        }
        return out;
    }

    /** J23: the idle screen's hot titles and channels, suggestions while typing, results for a word in two titles; a channel shortcut switches the home tab. */
    @Test
    public void searchNewsSuggestsListsMatchesAndSwitchesChannel() {
        HomePageActivity home = HotNav.home(true).get();
        SearchActivity search = openFromHome(home);
        // Waits until the first hot title has text, then requires the parent row of all four
        // titles to be visible.
        AppRunner.waitUntil(() -> ((TextView) search.findViewById(R.id.tv_title1)).length() > 0);
        for (int id : new int[]{R.id.tv_title1, R.id.tv_title2, R.id.tv_title3, R.id.tv_title4}) {
            assertEquals(View.VISIBLE, ((View) search.findViewById(id).getParent()).getVisibility());
        }
        assertEquals("热点", ((TextView) search.findViewById(R.id.tv_channel1)).getText().toString());
        assertEquals("科技", ((TextView) search.findViewById(R.id.tv_channel2)).getText().toString());

        ((EditText) search.findViewById(R.id.et_keyword)).setText("芯");
        RecyclerView think = search.findViewById(R.id.ll_think_recycler);
        AppRunner.waitUntil(() -> HotNav.count(think) == 2);
        assertEquals(View.VISIBLE, think.getVisibility());

        search(search, "芯片");
        AppRunner.waitUntil(() -> resultTitles(search).size() == 2);
        List<String> titles = resultTitles(search);
        // Both titles that contain the word must come back, and the result area must be visible.
        assertTrue(titles.toString(), titles.contains("芯片再创新高") && titles.contains("芯片再创新高（二）"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.refresh_layout).getVisibility());

        search.findViewById(R.id.tv_channel2).performClick();
        AppRunner.advance(100);
        assertTrue(search.isFinishing());
        ViewPager pager = HotNav.fragment(home, HomePageFragment.class).getView().findViewById(R.id.vp_content);
        // The second channel shortcut finishes the search and moves the home pager to item 2.
        assertEquals(2, pager.getCurrentItem());
    }

    /** J23: a word that matches hot items puts the hot header on top; "more" opens all hot results; a word that matches nothing says so. */
    @Test
    public void hotHeaderOpensAllHotResultsAndNoMatchIsTold() {
        HomePageActivity home = HotNav.home(true).get();
        SearchActivity search = openFromHome(home);
        // A billboard's name matches hot items, so row 0 of the results is the hot header with
        // that billboard's first item.
        search(search, "科技前沿");
        RecyclerView rv = search.findViewById(R.id.recy_view);
        AppRunner.waitUntil(() -> HotNav.count(rv) > 0);
        View header = HotNav.row(rv, 0);
        assertTrue(AppRunner.texts(header).contains("科技前沿·第1条"));
        // "more" opens SearchHotActivity, which must list at least 7 hot results.
        header.findViewById(R.id.tv_more).performClick();
        Activity more = HotNav.openNext();
        assertEquals(SearchHotActivity.class, more.getClass());
        RecyclerView all = more.findViewById(R.id.recycler_view);
        AppRunner.waitUntil(() -> HotNav.count(all) >= 7);

        // The same search screen is reused after SearchHotActivity opened; with no match the empty
        // view shows and its message repeats the keyword.
        search(search, "没有这个词");
        AppRunner.waitUntil(() -> search.findViewById(R.id.ll_empty_result).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) search.findViewById(R.id.tv_not_result)).getText().toString().contains("没有这个词"));
    }

    /** J23: scrolling to the end of a long result list adds the next page of matches. */
    @Test
    public void loadingMoreAddsTheNextPage() {
        HomePageActivity home = HotNav.home(true).get();
        SearchActivity search = openFromHome(home);
        search(search, "引发热议");
        // The first page holds exactly 10 matches, so 14 after loading more means 4 more.
        AppRunner.waitUntil(() -> resultTitles(search).size() == 10);
        ((BGARefreshLayout) search.findViewById(R.id.refresh_layout)).beginLoadingMore();
        AppRunner.quiet();
        assertEquals(14, resultTitles(search).size());
    }

    /** J23: a second word that matches hot items puts its own hot item on top. */
    @Test
    public void aSecondSearchShowsItsOwnHotHeader() {
        HomePageActivity home = HotNav.home(true).get();
        SearchActivity search = openFromHome(home);
        RecyclerView rv = search.findViewById(R.id.recy_view);
        search(search, "科技前沿");
        AppRunner.waitUntil(() -> HotNav.count(rv) > 0);
        // The second search runs on the same screen; row 0 must now show the new word's hot item,
        // not the first word's.
        search(search, "健康生活");
        AppRunner.quiet();
        List<String> header = AppRunner.texts(HotNav.row(rv, 0));
        assertTrue(header.toString(), header.stream().anyMatch(t -> t.startsWith("健康生活·")));
    }

    /** J23: with the playing hot result scrolled out of sight, another result still opens. */
    @Test
    public void openingAHotResultAfterThePlayingOneScrolledAway() {
        HomePageActivity home = HotNav.home(true).get();
        SearchActivity search = openFromHome(home);
        search(search, "今日要闻");
        RecyclerView rv = search.findViewById(R.id.recy_view);
        AppRunner.waitUntil(() -> HotNav.count(rv) > 0);
        HotNav.row(rv, 0).findViewById(R.id.tv_more).performClick();
        Activity more = HotNav.openNext();
        RecyclerView all = more.findViewById(R.id.recycler_view);
        AppRunner.waitUntil(() -> HotNav.count(all) == 10);
        // linear_play starts row 0 playing inside the hot results list.
        HotNav.row(all, 0).findViewById(R.id.linear_play).performClick();
        AppRunner.waitUntil(() -> MyGSYVideoManager.instance().isPlaying());

        // a phone-sized list scrolled to its end: the playing row is gone from the screen
        all.scrollToPosition(9);
        all.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        all.layout(0, 0, 480, 800);
        assertEquals(null, all.findViewHolderForLayoutPosition(0));
        all.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.ll_item).performClick();
        // The detail intent is read from the application's queue of started activities.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** J24: the video tab's search looks among videos only. */
    @Test
    public void searchVideosFromTheVideoTab() {
        HomePageActivity home = HotNav.home(true).get();
        HotNav.tab(home, R.id.rela_video);
        HotNav.fragment(home, VideoFragment.class).getView().findViewById(R.id.image_search).performClick();
        SearchActivity search = (SearchActivity) HotNav.openNext();
        // The video tab opens the search with search type "2"; "篮球" then matches exactly one
        // video.
        assertEquals("2", search.getSEARCH_TYPE());
        search(search, "篮球");
        RecyclerView rv = search.findViewById(R.id.recy_view);
        AppRunner.waitUntil(() -> HotNav.count(rv) > 0);
        assertEquals(1, HotNav.count(rv));
        assertTrue(AppRunner.texts(HotNav.row(rv, 0)).contains("篮球绝杀集锦"));
    }

    /** J25: the last four keywords are kept across screens, newest first; a tap searches again; edit mode deletes. */
    @Test
    public void historyKeepsLastFourRepeatsAndDeletes() {
        HomePageActivity home = HotNav.home(true).get();
        SearchActivity search = openFromHome(home);
        // Five keywords with 1100 ms between them; only the last four are kept, so the first drops
        // out.
        for (String word : new String[]{"芯片", "篮球", "足球", "电影", "油价"}) {
            search(search, word);
            AppRunner.advance(1100);
        }
        search.finish();

        // Reopened after finishing, so the history must have been kept beyond one screen.
        SearchActivity again = openFromHome(home);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history).getVisibility());
        assertEquals(List.of("油价", "电影", "足球", "篮球"), history(again));

        GridView grid = again.findViewById(R.id.gv_history_keyword);
        View cell = grid.getAdapter().getView(2, null, grid);
        // Searching again with cell 2 moves it to the front: [油价, 电影, 足球, 篮球] becomes [足球, 油价, 电影,
        // 篮球].
        grid.performItemClick(cell, 2, 2);
        assertEquals("足球", ((EditText) again.findViewById(R.id.et_keyword)).getText().toString());
        assertEquals(List.of("足球", "油价", "电影", "篮球"), history(again));
        AppRunner.waitUntil(() -> again.findViewById(R.id.refresh_layout).getVisibility() == View.VISIBLE);

        // Edit mode shows a delete button on each cell; the cell views are fetched fresh from the
        // adapter rather than taken from the grid's children.
        again.findViewById(R.id.btn_remove).performClick();
        View first = grid.getAdapter().getView(0, null, grid);
        View del = first.findViewById(R.id.btn_del);
        assertEquals(View.VISIBLE, del.getVisibility());
        del.performClick();
        again.finish();
        // Deleting the front keyword 足球 leaves [油价, 电影, 篮球], checked on a newly opened screen so
        // the deletion must have been kept.
        assertEquals(List.of("油价", "电影", "篮球"), history(openFromHome(home)));
    }
}
