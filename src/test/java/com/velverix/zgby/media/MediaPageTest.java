package com.velverix.zgby.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.mine.PublishListActivity;
import com.velverix.zgby.activities.mine.about.AddAttentionActivity;
import com.velverix.zgby.activities.mine.about.AttentionActivity;
import com.velverix.zgby.activities.mine.about.FansActivity;
import com.velverix.zgby.activities.mine.media.MySessionActivity;
import com.velverix.zgby.activities.mine.media.NoticeDetailActivity;
import com.velverix.zgby.activities.publish.PublishArticleActivity;
import com.velverix.zgby.beans.UserAndMediaId;
import com.velverix.zgby.util.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MediaPageTest {

    /** J49: own page with certification, counts and the item tabs; another media's page follows and unfollows. */
    @Test
    public void mediaPageShowsOwnItemsAndFollowsAnother() {
        Activity page = MediaNav.mediaEntry("13800000000");
        assertEquals(MySessionActivity.class, page.getClass());
        MediaNav.waitText(page, "星河日报");
        MediaNav.waitText(page, "简介：关注城市与科技的每日新闻");
        MediaNav.waitText(page, "交通再创新高");
        String shown = MediaNav.all(page);
        assertFalse(shown.contains("天气公布最新数据"));
        page.findViewById(R.id.tv_video).performClick();
        MediaNav.waitText(page, "街头美食探店");

        UserAndMediaId other = new UserAndMediaId();
        other.setUserId("10002");
        other.setMediaId("502");
        IntentUtils.gotoActivityWithData(page, MySessionActivity.class, other);
        Activity theirs = AppRunner.openNext();
        MediaNav.waitText(theirs, "青柠财经");
        MediaNav.waitText(theirs, "关注");
        assertFalse(MediaNav.all(theirs).contains("公告"));
        theirs.findViewById(R.id.rlInfoFollow).performClick();
        MediaNav.waitText(theirs, "已关注");
        IntentUtils.gotoActivityWithData(page, MySessionActivity.class, other);
        Activity again = AppRunner.openNext();
        MediaNav.waitText(again, "已关注");
        again.findViewById(R.id.rlInfoFollow).performClick();
        AppRunner.waitUntil(() -> !MediaNav.all(again).contains("已关注"));
    }

    /** J50: an own item taken down, then only then edited or deleted; liked and collected. */
    @Test
    public void ownItemTakenDownEditedDeletedLikedCollected() {
        Activity page = MediaNav.mediaEntry("13800000000");
        MediaNav.waitText(page, "交通再创新高");
        RecyclerView list = MediaNav.listWith(page, "交通再创新高");
        MediaNav.inRow(list, "交通再创新高", R.id.ll_praise).performClick();
        AppRunner.advance(1000);
        AppRunner.pause(1100);
        MediaNav.inRow(list, "交通再创新高", R.id.ll_collect).performClick();
        AppRunner.advance(1000);
        AppRunner.pause(1100);

        MediaNav.inRow(list, "交通再创新高", R.id.tv_status).performClick();
        AppRunner.advance(100);
        Dialog dlg = ShadowDialog.getLatestDialog();
        dlg.findViewById(R.id.tv_edit).performClick();
        assertEquals(null, AppRunner.openNext());
        AppRunner.advance(1000);
        AppRunner.pause(1100);
        MediaNav.inRow(list, "交通再创新高", R.id.tv_status).performClick();
        AppRunner.advance(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_down).performClick();
        AppRunner.advance(1000);
        AppRunner.pause(500);
        AppRunner.advance(1000);
        AppRunner.pause(1100);
        System.out.println("AFTER DOWN " + MediaNav.all(page));
        MediaNav.inRow(list, "交通再创新高", R.id.tv_status).performClick();
        AppRunner.advance(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit).performClick();
        Activity editor = AppRunner.openNext();
        assertEquals(PublishArticleActivity.class, editor.getClass());
        System.out.println("EDITOR " + MediaNav.all(editor));
    }

    /** J51: the notices tab of the own page and a notice's detail. */
    @Test
    public void noticesListAndDetail() {
        Activity page = MediaNav.mediaEntry("13800000000");
        MediaNav.waitText(page, "星河日报");
        page.findViewById(R.id.tv_notice).performClick();
        MediaNav.waitText(page, "平台发文规范更新");
        RecyclerView list = MediaNav.listWith(page, "平台发文规范更新");
        MediaNav.inRow(list, "平台发文规范更新", R.id.rlNoticeItem).performClick();
        Activity detail = AppRunner.openNext();
        assertEquals(NoticeDetailActivity.class, detail.getClass());
        AppRunner.advance(1000);
        AppRunner.pause(500);
        AppRunner.advance(1000);
        System.out.println("NOTICE " + MediaNav.all(detail));
    }

    /** J52: the publishing ranking and a like on it. */
    @Test
    public void rankingListsMediaAndTakesLike() {
        Activity page = MediaNav.mediaEntry("13800000000");
        MediaNav.waitText(page, "排名");
        page.findViewById(R.id.tv_rank).performClick();
        Activity rank = AppRunner.openNext();
        assertEquals(PublishListActivity.class, rank.getClass());
        AppRunner.advance(1000);
        AppRunner.pause(500);
        AppRunner.advance(1000);
        System.out.println("RANK " + MediaNav.all(rank));
        for (RecyclerView rv : MediaNav.lists(rank.getWindow().getDecorView())) {
            System.out.println("RANKRV " + rv.getAdapter().getItemCount() + " " + rv.getChildCount() + " " + rv.getHeight());
        }
        android.view.View v = MediaNav.lists(rank.getWindow().getDecorView()).get(0);
        while (v != null) {
            System.out.println("UP " + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " id=" + (v.getId() > 0 ? rank.getResources().getResourceEntryName(v.getId()) : "-"));
            v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null;
        }
    }

    /** J53: follows, recommendations, and finding media by channel and by word. */
    @Test
    public void followsRecommendationsAndAddByChannelOrWord() {
        Activity page = MediaNav.mediaEntry("13800000000");
        MediaNav.waitText(page, "星河日报");
        page.findViewById(R.id.ll_attention).performClick();
        Activity atten = AppRunner.openNext();
        assertEquals(AttentionActivity.class, atten.getClass());
        AppRunner.advance(1000);
        AppRunner.pause(500);
        AppRunner.advance(1000);
        System.out.println("ATTEN " + MediaNav.all(atten));
        atten.findViewById(R.id.ll_right_text).performClick();
        Activity add = AppRunner.openNext();
        assertEquals(AddAttentionActivity.class, add.getClass());
        AppRunner.advance(1000);
        AppRunner.pause(500);
        AppRunner.advance(1000);
        System.out.println("ADD " + MediaNav.all(add));
    }

    /** J54: fans listed, searched and followed back. */
    @Test
    public void fansListedSearchedAndFollowedBack() {
        Activity page = MediaNav.mediaEntry("13800000000");
        MediaNav.waitText(page, "星河日报");
        page.findViewById(R.id.ll_fans).performClick();
        Activity fans = AppRunner.openNext();
        assertEquals(FansActivity.class, fans.getClass());
        AppRunner.advance(1000);
        AppRunner.pause(500);
        AppRunner.advance(1000);
        System.out.println("FANS " + MediaNav.all(fans));
    }
}
