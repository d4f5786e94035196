/*
 * Seeds read durations through NewsDetailModel.upReadDuration for one or two users, then opens the
 * read statistics screen from the Mine tab and checks its chart, ranking list, likes, per-channel
 * detail screen and image sharing. Chart values are read by reflection from BrokenLineChart's
 * private mValues field. List rows come from MineNav.row, which lays out the RecyclerView and
 * scrolls to the given index. Every check waits on adapter sizes or text lengths first, because
 * the data arrives from server calls after the screen opens.
 */
package com.velverix.zgby.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.mine.MissionActivity;
import com.velverix.zgby.activities.mine.ReadInfoDetailsActivity;
import com.velverix.zgby.activities.mine.ReadInfotActivity;
import com.velverix.zgby.adapter.ReadAdapter;
import com.velverix.zgby.model.NewsDetailModel;
import com.velverix.zgby.util.FileUtil;
import com.velverix.zgby.views.BrokenLineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;



@RunWith(RobolectricTestRunner.class)
public class ReadInfoTest {

    @Before
    public void setUp() {
        AppRunner.newTest();
    }

    /** The read duration that the detail screen reports when it closes, as the given user. */
    static void read(String phone, String infoId, String channelId, int seconds) {
        // Logging in first makes the reported seconds count for this phone's user; AppRunner.call
        // runs the model call with the callback o it supplies.
        AppRunner.login(phone);
        AppRunner.call(o -> new NewsDetailModel().upReadDuration(infoId, channelId, String.valueOf(seconds), o));
    }

    /**
     * Reads the private mValues array of the chart view found in the window; a missing field or a
     * refused access becomes an AssertionError, so the test fails instead of reading nothing.
     */
    private static int[] chart(Activity screen) {
        try {
            java.lang.reflect.Field f = BrokenLineChart.class.getDeclaredField("mValues");
            f.setAccessible(true);
            return (int[]) f.get(screen.getWindow().getDecorView().findViewById(R.id.brokenlinechart));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * J37: the statistics of the reads the detail reported: the week chart and the month switch, the
     * ranking with the viewer's own row first, likes (one on the own row shows on its ranked copy
     * too), the per-channel page and its sharing as an image.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void statisticsChartRankingLikesChannelsAndShare() {
        // One other user reads 600 seconds (ten minutes), which puts them first. The viewer reads
        // 180 + 120 = 300 seconds over two channels, which shows as five minutes and places the
        // viewer second.
        read(MineNav.newPhone(), "1001", "2", 600);
        String me = MineNav.newPhone();
        read(me, "1002", "2", 180);
        read(me, "1003", "3", 120);
        Activity home = MineNav.mineTab(me);
        Activity screen = MineNav.tap(home, R.id.rela_readinfo);
        assertEquals(ReadInfotActivity.class, screen.getClass());
        RecyclerView rv = screen.findViewById(R.id.recy_view);
        ReadAdapter adapter = (ReadAdapter) rv.getAdapter();
        // Three data items: the viewer's own row and the two ranked rows. Adapter positions run
        // one above data indices, so row 2 holds data item 1, as the like checks below show. The
        // chart holds seven values, one for each day of the week.
        AppRunner.waitUntil(() -> adapter.getData().size() == 3 && chart(screen).length == 7);
        // The last of the seven values is today's total for the viewer: 180 + 120 = 300 seconds.
        assertEquals(300, chart(screen)[6]);
        // Row 1 is the viewer's own row, ranked second with 300 seconds shown as five minutes;
        // rows 2 and 3 are the ranking itself: the 600-second reader (ten minutes), then the
        // viewer.
        assertEquals("第2名", MineNav.text(MineNav.row(rv, 1), R.id.tv_num));
        assertEquals("5分钟", MineNav.text(MineNav.row(rv, 1), R.id.tv_monney));
        assertEquals("1", MineNav.text(MineNav.row(rv, 2), R.id.tv_num));
        assertEquals("10分钟", MineNav.text(MineNav.row(rv, 2), R.id.tv_monney));
        assertEquals("2", MineNav.text(MineNav.row(rv, 3), R.id.tv_num));

        // The tb_switch toggle changes the chart to thirty daily values, the last again being
        // today's 300 seconds.
        MineNav.click(((View) screen.getWindow().getDecorView().findViewById(R.id.tb_switch)));
        AppRunner.waitUntil(() -> chart(screen).length == 30);
        assertEquals(300, chart(screen)[29]);

        // the answer mirrors a like by the row's position then: no layout may move the rows before it
        MineNav.row(rv, 2).findViewById(R.id.ll_love).performClick();
        // Liking row 2 marks data item 1. Liking the own row (row 1, data item 0) then also marks
        // data item 2, the viewer's ranked copy, so both rows show one like.
        AppRunner.waitUntil(() -> adapter.getData().get(1).isPraised());
        assertEquals("1", MineNav.text(MineNav.row(rv, 2), R.id.tv_love_num));
        MineNav.row(rv, 1).findViewById(R.id.ll_love).performClick();
        AppRunner.waitUntil(() -> adapter.getData().get(0).isPraised());
        assertEquals("1", MineNav.text(MineNav.row(rv, 1), R.id.tv_love_num));
        assertEquals("1", MineNav.text(MineNav.row(rv, 3), R.id.tv_love_num));
        assertTrue(adapter.getData().get(2).isPraised());

        // Tapping the own row opens the detail screen, whose total must show the viewer's five
        // minutes.
        Activity details = MineNav.tap(MineNav.row(rv, 1));
        assertEquals(ReadInfoDetailsActivity.class, details.getClass());
        AppRunner.waitUntil(() -> MineNav.text(details, R.id.tv_total_draution).length() > 0);
        assertEquals("阅读：5分钟", MineNav.text(details, R.id.tv_total_draution));
        // the seeded readers have read nothing: the user is ahead of most
        assertTrue(MineNav.text(details, R.id.tv_suppass).matches("领先全国[5-9]\\d%用户"));

        // The third child of the dialog's llFirst group is the share entry. Until the WeChat
        // package is registered, it raises the not-installed toast. After that, the same tap gives
        // the success toast and leaves a non-empty image file at FileUtil.getRootPath() +
        // "/myimage".
        MineNav.tap(details, R.id.ivWebViewMore);
        MineNav.click(((ViewGroup) MineNav.dialog().findViewById(R.id.llFirst)).getChildAt(2));
        assertEquals("未安装微信客户端", MineNav.toast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        MineNav.tap(details, R.id.ivWebViewMore);
        MineNav.click(((ViewGroup) MineNav.dialog().findViewById(R.id.llFirst)).getChildAt(2));
        AppRunner.advance(100);
        assertEquals("分享成功", MineNav.toast());
        assertTrue(new File(FileUtil.getRootPath() + "/myimage").length() > 0);
    }

    /** J37: the per-channel page highlights the minutes read. */
    @Test
    public void detailHighlightsTheMinutesRead() {
        String me = MineNav.newPhone();
        // Three hundred seconds on one channel should show as five minutes in the detail total.
        read(me, "1002", "2", 300);
        Activity screen = MineNav.tap(MineNav.mineTab(me), R.id.rela_readinfo);
        RecyclerView rv = screen.findViewById(R.id.recy_view);
        // Waiting for more than one item ensures the own row at position 1 can be built before it
        // is tapped.
        AppRunner.waitUntil(() -> ((ReadAdapter) rv.getAdapter()).getData().size() > 1);
        Activity details = MineNav.tap(MineNav.row(rv, 1));
        AppRunner.waitUntil(() -> MineNav.text(details, R.id.tv_total_draution).length() > 0);
        Spanned total = (Spanned) ((TextView) details.findViewById(R.id.tv_total_draution)).getText();
        assertEquals("阅读：5分钟", total.toString());
        // Exactly one colour span is expected, and it must cover only the minute count "5", not
        // the label or the unit.
        ForegroundColorSpan[] spans = total.getSpans(0, total.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals("5", total.subSequence(total.getSpanStart(spans[0]), total.getSpanEnd(spans[0])).toString());
    }

    /** J37: a user who has not read is not ranked; the own row's label then leads to the tasks. */
    @Test
    public void unrankedReaderIsSentToTheTasks() {
        // Only the other user reads, so the new viewer has zero seconds and the list holds two
        // items: the viewer's unranked own row and the single ranked reader.
        read(MineNav.newPhone(), "1001", "2", 600);
        Activity screen = MineNav.tap(MineNav.mineTab(MineNav.newPhone()), R.id.rela_readinfo);
        RecyclerView rv = screen.findViewById(R.id.recy_view);
        AppRunner.waitUntil(() -> ((ReadAdapter) rv.getAdapter()).getData().size() == 2);
        assertEquals("暂未上榜，继续任务", MineNav.text(MineNav.row(rv, 1), R.id.tv_num));
        assertEquals("0分钟", MineNav.text(MineNav.row(rv, 1), R.id.tv_monney));
        // Tapping the unranked label must start MissionActivity and also finish the statistics
        // screen.
        Activity tasks = MineNav.tap(MineNav.row(rv, 1).findViewById(R.id.tv_num));
        assertEquals(MissionActivity.class, tasks.getClass());
        assertTrue(screen.isFinishing());
    }
}
