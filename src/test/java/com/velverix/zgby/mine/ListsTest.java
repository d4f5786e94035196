/*
 * A Robolectric test of the reader's favourites and reading history: an article opened from the
 * home feed and favourited must appear in both lists. The favourite is deleted through
 * multi-select, and the history is cleared all at once. newsList and adapter find the first shown
 * ChannelNewsAdapter list that holds data in a screen's view tree. Because empty lists are
 * skipped, a null result is used both to wait for a list to load and to wait for it to empty.
 */
package com.velverix.zgby.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.view.ViewGroup;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.mine.ReadHistoryActivity;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.adapter.ChannelNewsAdapter;
import com.velverix.zgby.beans.News;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Before
    public void setUp() {
        AppRunner.newTest();
    }

    /**
     * Depth-first, in child order; the first shown RecyclerView with a ChannelNewsAdapter and at
     * least one item is returned. Hidden or empty lists are passed over, so a screen with only an
     * empty list gives null.
     */
    private static RecyclerView newsList(View view) {
        if (view instanceof RecyclerView && view.isShown()
                && ((RecyclerView) view).getAdapter() instanceof ChannelNewsAdapter
                && ((ChannelNewsAdapter) ((RecyclerView) view).getAdapter()).getData().size() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView r = newsList(((ViewGroup) view).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private static ChannelNewsAdapter adapter(Activity screen) {
        RecyclerView rv = newsList(screen.getWindow().getDecorView());
        return rv == null ? null : (ChannelNewsAdapter) rv.getAdapter();
    }

    /**
     * J36: an article read and favourited in the detail is in the favourites and the history; a
     * favourite is opened, then deleted by multi-select; the history is cleared all at once.
     */
    @Test
    public void favouritedArticleIsListedOpenedDeletedAndHistoryCleared() {
        Activity home = MineNav.mineTab(MineNav.newPhone());
        MineNav.click(home.findViewById(R.id.rela_home));
        AppRunner.waitUntil(() -> adapter(home) != null);
        RecyclerView feed = newsList(home.getWindow().getDecorView());
        // Finds the first IMAGE_TEXT or TEXT item in the feed; if there is none, the index runs
        // past the end and get throws.
        int position = 0;
        while (!"IMAGE_TEXT".equals(((ChannelNewsAdapter) feed.getAdapter()).getData().get(position).getType())
                && !"TEXT".equals(((ChannelNewsAdapter) feed.getAdapter()).getData().get(position).getType())) {
            position++;
        }
        News article = ((ChannelNewsAdapter) feed.getAdapter()).getData().get(position);
        Activity detail = MineNav.tap(MineNav.row(feed, position).findViewById(R.id.ll_item));
        assertEquals(NewsDetailActivity.class, detail.getClass());
        // Advance, pause and advance give the detail screen time to load before the favourite
        // button is tapped.
        AppRunner.advance(1000);
        AppRunner.pause(300);
        AppRunner.advance(1000);
        MineNav.tap(detail, R.id.ivCollection);
        AppRunner.advance(500);
        // Finishing the detail returns to the home screen, where the profile tab is opened next.
        detail.finish();
        AppRunner.advance(500);

        MineNav.click(home.findViewById(R.id.rela_profile));
        Activity favourites = MineNav.tap(home, R.id.llCollection);
        assertEquals(ReadHistoryActivity.class, favourites.getClass());
        AppRunner.waitUntil(() -> adapter(favourites) != null);
        assertEquals(article.getTitle(), adapter(favourites).getData().get(0).getTitle());
        RecyclerView list = newsList(favourites.getWindow().getDecorView());
        Activity opened = MineNav.tap(MineNav.row(list, 0).findViewById(R.id.ll_item));
        assertEquals(NewsDetailActivity.class, opened.getClass());
        // The opened detail must carry the favourited article's id as its "data" extra.
        assertEquals(article.getId(), opened.getIntent().getSerializableExtra("data"));

        MineNav.click(favourites.findViewById(R.id.ll_right_text));
        // Edit mode shows "完成" on the title bar.
        assertEquals("完成", MineNav.text(favourites, R.id.tb_tv_right1));
        // in edit mode a row tap, the checkbox and its frame each toggle the selection
        MineNav.click(MineNav.row(list, 0).findViewById(R.id.ll_item));
        assertTrue(((CheckBox) MineNav.row(list, 0).findViewById(R.id.ck)).isChecked());
        MineNav.click(MineNav.row(list, 0).findViewById(R.id.ck));
        assertFalse(((CheckBox) MineNav.row(list, 0).findViewById(R.id.ck)).isChecked());
        MineNav.click(MineNav.row(list, 0).findViewById(R.id.ll_ck));
        assertTrue(((CheckBox) MineNav.row(list, 0).findViewById(R.id.ck)).isChecked());
        MineNav.tap(favourites, R.id.tvDelete);
        MineNav.click(MineNav.dialog().findViewById(R.id.right_btn));
        // Waiting for a null adapter works because newsList skips an empty list.
        AppRunner.waitUntil(() -> adapter(favourites) == null);
        assertTrue(MineNav.texts(favourites).contains("暂无收藏"));

        Activity history = MineNav.tap(home, R.id.llHistory);
        AppRunner.waitUntil(() -> adapter(history) != null);
        assertEquals(article.getTitle(), adapter(history).getData().get(0).getTitle());
        MineNav.tap(history, R.id.ll_right_text);
        MineNav.tap(history, R.id.tvClearAll);
        MineNav.click(MineNav.dialog().findViewById(R.id.right_btn));
        AppRunner.waitUntil(() -> adapter(history) == null);
        assertTrue(MineNav.texts(history).contains("暂无阅读历史"));

        // Opening the history again checks that the clear lasted and was not only shown on the
        // first screen.
        Activity again = MineNav.tap(home, R.id.llHistory);
        AppRunner.advance(500);
        AppRunner.waitUntil(() -> MineNav.texts(again).contains("暂无阅读历史"));
    }
}
