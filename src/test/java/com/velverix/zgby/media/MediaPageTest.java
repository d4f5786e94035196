/*
 * Exercises the media page and the screens reached from it: an own page with its items, video tab
 * and notices; another media's page followed and unfollowed; an own item liked, collected, taken
 * down, edited and deleted; the publishing ranking with a like; the follows and add-follow
 * screens; and the fans list with its search. Each test enters through MediaNav.mediaEntry and
 * waits on texts, list items or bean state. Rows are found by title through MediaNav.inRow and
 * position. Follow states are read first, and each tap is checked only as a flip, so the tests
 * pass from either starting state.
 */
package com.velverix.zgby.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.mine.PublishListActivity;
import com.velverix.zgby.activities.mine.about.AddAttentionActivity;
import com.velverix.zgby.activities.mine.about.AttentionActivity;
import com.velverix.zgby.activities.mine.about.FansActivity;
import com.velverix.zgby.activities.mine.media.MySessionActivity;
import com.velverix.zgby.activities.mine.media.NoticeDetailActivity;
import com.velverix.zgby.activities.publish.PublishArticleActivity;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.beans.PublishListBean;
import com.velverix.zgby.beans.UserAndMediaId;
import com.velverix.zgby.util.IntentUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaPageTest {

    @Before
    public void setUp() {
        AppRunner.newTest();
    }

    /**
     * Builds the bean a media page is opened with, holding the owner's user id and media id.
     */
    static UserAndMediaId media(String userId, String mediaId) {
        UserAndMediaId m = new UserAndMediaId();
        m.setUserId(userId);
        m.setMediaId(mediaId);
        return m;
    }

    /** Opens another media's page the way the app opens a media page. */
    static Activity otherPage(Activity from, String userId, String mediaId) {
        // gotoActivityWithData starts MySessionActivity with the bean; MediaNav.next then waits
        // for that start and opens it.
        IntentUtils.gotoActivityWithData(from, MySessionActivity.class, media(userId, mediaId));
        return MediaNav.next(MySessionActivity.class);
    }

    @SuppressWarnings("unchecked")
    static News item(RecyclerView list, String title) {
        // Searches the adapter's data rather than the shown rows, so rows scrolled off screen
        // count too; titles must match exactly. The null result is what the delete checks wait
        // for.
        for (Object o : ((BaseQuickAdapter<Object, ?>) list.getAdapter()).getData()) {
            if (o instanceof News && title.equals(((News) o).getTitle())) {
                return (News) o;
            }
        }
        return null;
    }

    /** Taps the status of the item and picks the option of ArticleStatusDialog. */
    static void status(RecyclerView list, String title, int option) {
        // Over a second passes before the status tap, as before the like and collect taps.
        AppRunner.pause(1100);
        // inRow scrolls the row into view when needed; the dialog it opens is taken as the latest
        // shown dialog, and the given option id is tapped in it.
        MediaNav.inRow(list, title, R.id.tv_status).performClick();
        AppRunner.advance(100);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    /** J49: own page with certification, counts and the item tabs; another media's page follows and unfollows. */
    @Test
    public void mediaPageShowsOwnItemsAndFollowsAnother() {
        Activity page = MediaNav.mediaEntry("13800000000");
        assertEquals(MySessionActivity.class, page.getClass());
        MediaNav.waitText(page, "简介：关注城市与科技的每日新闻");
        RecyclerView all = MediaNav.waitItem(page, "民生进入新阶段（二）");
        // The own page shows its rank and a notices tab; the other media's item must not appear in
        // its list.
        MediaNav.waitText(page, "排名 1");
        assertTrue(MediaNav.all(page).contains("公告"));
        assertTrue(MediaNav.position(all, "天气公布最新数据") < 0);
        // tv_video switches the list to video items, waited for by title.
        page.findViewById(R.id.tv_video).performClick();
        MediaNav.waitItem(page, "街头美食探店");

        // Ids 10002 and 502 open another media's page, which lacks the notices tab that the own
        // page shows.
        Activity theirs = otherPage(page, "10002", "502");
        MediaNav.waitText(theirs, "简介：把财经讲明白");
        MediaNav.waitItem(theirs, "天气公布最新数据");
        assertFalse(MediaNav.all(theirs).contains("公告"));
        AppRunner.quiet();
        // The follow state is read only after quiet, and each later tap is checked as a flip of
        // it.
        boolean followed = MediaNav.all(theirs).contains("已关注");
        theirs.findViewById(R.id.rlInfoFollow).performClick();
        AppRunner.waitUntil(() -> MediaNav.all(theirs).contains("已关注") != followed);
        // Reopening the page shows the flipped state again, so it came back from the server; the
        // second tap restores the start.
        Activity again = otherPage(page, "10002", "502");
        MediaNav.waitText(again, "简介：把财经讲明白");
        AppRunner.waitUntil(() -> MediaNav.all(again).contains("已关注") != followed);
        again.findViewById(R.id.rlInfoFollow).performClick();
        AppRunner.waitUntil(() -> MediaNav.all(again).contains("已关注") == followed);
    }

    /** J50: an own item is liked and collected; edited or deleted only once taken down; edited it goes up again. */
    @Test
    public void ownItemTakenDownEditedDeletedLikedCollected() {
        Activity page = MediaNav.mediaEntry("13800000000");
        RecyclerView list = MediaNav.waitItem(page, "交通再创新高");
        // getLike may be null; Boolean.TRUE.equals counts null as not liked, and the same holds
        // for getCollection.
        boolean liked = Boolean.TRUE.equals(item(list, "交通再创新高").getLike());
        AppRunner.pause(1100);
        MediaNav.inRow(list, "交通再创新高", R.id.ll_praise).performClick();
        AppRunner.waitUntil(() -> Boolean.TRUE.equals(item(list, "交通再创新高").getLike()) != liked);
        boolean collected = Boolean.TRUE.equals(item(list, "交通再创新高").getCollection());
        AppRunner.pause(1100);
        MediaNav.inRow(list, "交通再创新高", R.id.ll_collect).performClick();
        AppRunner.waitUntil(() -> Boolean.TRUE.equals(item(list, "交通再创新高").getCollection()) != collected);

        // While the item is up, edit and delete are only refused with toasts and no screen starts;
        // tv_down then sets its status to DOWN_SHELF.
        status(list, "交通再创新高", R.id.tv_edit);
        assertEquals("下架后才能编辑", MediaNav.toast());
        status(list, "交通再创新高", R.id.tv_delete);
        assertEquals("下架后才能删除", MediaNav.toast());
        assertNull(AppRunner.openNext());
        status(list, "交通再创新高", R.id.tv_down);
        AppRunner.waitUntil(() -> "DOWN_SHELF".equals(item(list, "交通再创新高").getStatus()));

        // Edit on a taken-down item opens PublishArticleActivity filled with its title; saving
        // with tb_tv_right2 leads to a new media page, where the item is UP_SHELF under its new
        // title.
        status(list, "交通再创新高", R.id.tv_edit);
        Activity editor = MediaNav.next(PublishArticleActivity.class);
        AppRunner.advance(500);
        assertEquals("交通再创新高", ((EditText) editor.findViewById(R.id.et_title)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_title)).setText("交通再创新高（修订）");
        AppRunner.pause(1100);
        editor.findViewById(R.id.tb_tv_right2).performClick();
        Activity republished = MediaNav.next(MySessionActivity.class);
        RecyclerView after = MediaNav.waitItem(republished, "交通再创新高（修订）");
        assertEquals("UP_SHELF", item(after, "交通再创新高（修订）").getStatus());

        // A second item is taken down and then deleted; item returning null shows that it left the
        // adapter data.
        status(after, "教育值得关注的五个细节", R.id.tv_down);
        AppRunner.waitUntil(() -> "DOWN_SHELF".equals(item(after, "教育值得关注的五个细节").getStatus()));
        status(after, "教育值得关注的五个细节", R.id.tv_delete);
        AppRunner.waitUntil(() -> item(after, "教育值得关注的五个细节") == null);
    }

    /** J49: a pull-to-refresh of the own page while the server cannot be reached ends. */
    @Test
    public void mediaPageRefreshEndsWithoutServer() {
        Activity page = MediaNav.mediaEntry("13800000000");
        MediaNav.waitText(page, "简介：关注城市与科技的每日新闻");
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        AppRunner.withoutServer(() -> {
            // autoRefresh must return true here, so the first pull surely starts while the network
            // is down.
            assertTrue(refresh.autoRefresh());
            // the layout takes a new pull only once the failed one has ended
            AppRunner.waitUntil(refresh::autoRefresh);
        });
    }

    /** J50: two taken-down items deleted one right after the other: each delete takes its own item. */
    @Test
    public void twoTakenDownItemsDeletedOneAfterTheOther() {
        Activity page = MediaNav.mediaEntry("13800000000");
        RecyclerView list = MediaNav.waitItem(page, "交通再创新高");
        MediaNav.waitItem(page, "教育值得关注的五个细节");
        // Both items are taken down first, as delete is refused while an item is up.
        for (String title : new String[]{"交通再创新高", "教育值得关注的五个细节"}) {
            status(list, title, R.id.tv_down);
            AppRunner.waitUntil(() -> "DOWN_SHELF".equals(item(list, title).getStatus()));
        }
        // The two titles are ordered by adapter position, so first is the upper one whatever order
        // the server sends.
        boolean inOrder = MediaNav.position(list, "交通再创新高") < MediaNav.position(list, "教育值得关注的五个细节");
        String first = inOrder ? "交通再创新高" : "教育值得关注的五个细节";
        String second = inOrder ? "教育值得关注的五个细节" : "交通再创新高";
        List<?> items = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // next is the title just below the lower of the two. It must still be present after both
        // deletes, which shows that each delete removed its own item and not a row that had moved
        // into its place.
        String next = ((News) items.get(MediaNav.position(list, second) + 1)).getTitle();

        // The two deletes are issued back to back, with no wait between them.
        status(list, first, R.id.tv_delete);
        status(list, second, R.id.tv_delete);
        AppRunner.waitUntil(() -> item(list, first) == null && item(list, second) == null);
        assertNotNull(item(list, next));
    }

    /** J51: the notices tab of the own page and a notice's detail. */
    @Test
    public void noticesListAndDetail() {
        Activity page = MediaNav.mediaEntry("13800000000");
        MediaNav.waitText(page, "简介：关注城市与科技的每日新闻");
        // tv_notice switches to the notices tab; both notice titles are looked up in the adapter
        // data.
        page.findViewById(R.id.tv_notice).performClick();
        RecyclerView list = MediaNav.waitItem(page, "平台发文规范更新");
        assertTrue(MediaNav.position(list, "视频上传说明") >= 0);
        MediaNav.inRow(list, "平台发文规范更新", R.id.rlNoticeItem).performClick();
        Activity detail = MediaNav.next(NoticeDetailActivity.class);
        WebView web = detail.findViewById(R.id.wvAboutUs);
        // The detail passes its HTML to loadDataWithBaseURL, and the WebView shadow keeps that
        // last call so its data can be searched.
        AppRunner.waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("请遵守平台发文规范"));
    }

    /** J52: the publishing ranking of all media, with a like that counts and is taken back. */
    @Test
    public void rankingListsMediaAndTakesLike() {
        Activity page = MediaNav.mediaEntry("13800000000");
        MediaNav.waitText(page, "排名 1");
        page.findViewById(R.id.tv_rank).performClick();
        Activity rank = MediaNav.next(PublishListActivity.class);
        RecyclerView list = MediaNav.waitItem(rank, "青柠财经");
        assertTrue(MediaNav.all(rank).contains("第1名") && MediaNav.position(list, "星河日报") >= 0);
        PublishListBean row = null;
        // The loop keeps the last row with the media name. That bean is watched afterwards,
        // because the like tap changes its praise flag and count in place.
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if ("青柠财经".equals(((PublishListBean) o).getMediaName())) {
                row = (PublishListBean) o;
            }
        }
        PublishListBean qn = row;
        int likes = qn.getTotalLikeCount();
        MediaNav.inRow(list, "青柠财经", R.id.ll_love).performClick();
        AppRunner.waitUntil(qn::isPraise);
        // A like adds exactly one to the total; with 12 likes before the tap, 13 must follow.
        assertEquals(likes + 1, (int) qn.getTotalLikeCount());

        // Reopening with the same intent reloads the ranking: the count and praise state come back
        // unchanged, and a second tap takes the count back to its first value.
        Activity again = AppRunner.open(rank.getIntent());
        RecyclerView list2 = MediaNav.waitItem(again, "青柠财经");
        PublishListBean reread = (PublishListBean) ((BaseQuickAdapter<?, ?>) list2.getAdapter()).getData().get(MediaNav.position(list2, "青柠财经"));
        assertEquals(likes + 1, (int) reread.getTotalLikeCount());
        assertTrue(reread.isPraise());
        MediaNav.inRow(list2, "青柠财经", R.id.ll_love).performClick();
        AppRunner.waitUntil(() -> !reread.isPraise());
        assertEquals(likes, (int) reread.getTotalLikeCount());
    }

    /** J53: a recommendation followed into the follows list; media found by channel and by a word, and followed or unfollowed. */
    @Test
    public void followsRecommendationsAndAddByChannelOrWord() {
        Activity page = MediaNav.mediaEntry("13800000000");
        MediaNav.waitText(page, "简介：关注城市与科技的每日新闻");
        page.findViewById(R.id.ll_attention).performClick();
        Activity atten = MediaNav.next(AttentionActivity.class);
        // recycler_view holds the recommendations and recycler_view_attention the follows;
        // following a recommended media adds it to the follows list with its 已关注 label.
        RecyclerView recommended = atten.findViewById(R.id.recycler_view);
        MediaNav.waitText(atten, "跑道体育");
        assertFalse(MediaNav.all(atten).contains("暂无关注"));
        MediaNav.inRow(recommended, "跑道体育", R.id.rela_action).performClick();
        RecyclerView follows = atten.findViewById(R.id.recycler_view_attention);
        AppRunner.waitUntil(() -> MediaNav.position(follows, "跑道体育") >= 0);
        assertTrue(AppRunner.texts(MediaNav.inRow(follows, "跑道体育", R.id.rela_action)).contains("已关注"));

        atten.findViewById(R.id.ll_right_text).performClick();
        Activity add = MediaNav.next(AddAttentionActivity.class);
        MediaNav.waitText(add, "科技");
        MediaNav.waitItem(add, "星河日报");
        ((EditText) add.findViewById(R.id.et_keyword)).setText("青柠");
        AppRunner.waitUntil(() -> MediaNav.findList(add, "青柠财经") != null && MediaNav.findList(add, "星河日报") == null);
        AppRunner.quiet();
        RecyclerView found = MediaNav.listWith(add, "青柠财经");
        boolean followed = AppRunner.texts(found).contains("已关注");
        MediaNav.inRow(found, "青柠财经", R.id.rela_action).performClick();
        AppRunner.waitUntil(() -> AppRunner.texts(found).contains("已关注") != followed);

        // Reopening the follows screen checks both changes on the server: the recommended media
        // stays followed, and the searched one is listed exactly when the tap followed it.
        Activity reread = AppRunner.open(atten.getIntent());
        RecyclerView follows2 = reread.findViewById(R.id.recycler_view_attention);
        AppRunner.waitUntil(() -> MediaNav.position(follows2, "跑道体育") >= 0
                && (MediaNav.position(follows2, "青柠财经") >= 0) != followed);
    }

    /** J54: a follower shows among the fans, is found by a word and followed back. */
    @Test
    public void fansListedSearchedAndFollowedBack() {
        // This user's media must follow media 501, so that it appears among that media's fans; the
        // tap is made only when the page does not show 已关注 yet.
        Activity other = MediaNav.mediaEntry("13800000002");
        MediaNav.waitText(other, "简介：把财经讲明白");
        Activity xinghe = otherPage(other, "10001", "501");
        MediaNav.waitText(xinghe, "简介：关注城市与科技的每日新闻");
        AppRunner.quiet();
        if (!MediaNav.all(xinghe).contains("已关注")) {
            xinghe.findViewById(R.id.rlInfoFollow).performClick();
            MediaNav.waitText(xinghe, "已关注");
        }

        // restart and a new login switch to the owner of media 501.
        MediaNav.restart();
        Activity page = MediaNav.mediaEntry("13800000000");
        MediaNav.waitText(page, "简介：关注城市与科技的每日新闻");
        page.findViewById(R.id.ll_fans).performClick();
        Activity fans = MediaNav.next(FansActivity.class);
        RecyclerView list = MediaNav.waitItem(fans, "青柠财经");
        ((EditText) fans.findViewById(R.id.et_keyword)).setText("跑道");
        AppRunner.waitUntil(() -> MediaNav.position(list, "青柠财经") < 0);
        ((EditText) fans.findViewById(R.id.et_keyword)).setText("青柠");
        MediaNav.waitItem(fans, "青柠财经");
        AppRunner.quiet();
        boolean followed = AppRunner.texts(list).contains("已关注");
        MediaNav.inRow(list, "青柠财经", R.id.rela_action).performClick();
        AppRunner.waitUntil(() -> AppRunner.texts(list).contains("已关注") != followed);
        // The other media's page, opened from the fans screen, shows the same flipped follow
        // state, so the follow-back reached the server.
        Activity theirs = otherPage(fans, "10002", "502");
        MediaNav.waitText(theirs, "简介：把财经讲明白");
        AppRunner.waitUntil(() -> MediaNav.all(theirs).contains("已关注") != followed);
    }
}
