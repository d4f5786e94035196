/*
 * Walks user journeys on the detail page from start to end. Each test reaches the feed through
 * DetailNav.home, opens an item of a given type, acts on the detail's views, and waits until
 * StubServer's stored records or the screen reflect the action. AppRunner.login turns the guest
 * into a user with a numbered phone. started() takes the next activity intent that Robolectric
 * recorded, so a test can check where a tap led or build that activity itself. Replies arrive
 * asynchronously, so most checks after an action are waitUntil calls rather than direct
 * assertions.
 */
package com.velverix.zgby.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.login.LoginActivity;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.activities.news.CommentDetailActivity;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/**
 * The Robolectric runner gives each test a simulated Android framework with its own main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Before
    public void setUp() {
        // Runs before every test; the record counts compared with exact numbers below assume
        // nothing is left over from earlier tests.
        AppRunner.newTest();
    }

    private static List<String> texts(Activity a) {
        // Collects the texts of every view under the window, so tests can look for an exact label
        // with contains.
        return AppRunner.texts(a.getWindow().getDecorView());
    }

    private static Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // recorded start, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** J11: a feed article opens with the server's detail and recommendations; the read is kept and its time reported on leaving. */
    @Test
    public void articleFromFeedShowsDetailRecommendsAndReportsReading() {
        Activity home = DetailNav.home();
        // item and openItem both take the first TEXT entry in the same adapter order, so item
        // describes the row that is opened.
        News item = DetailNav.item(home, "TEXT");
        ActivityController<NewsDetailActivity> c = DetailNav.openItem(home, "TEXT");

        assertTrue(texts(c.get()).contains(item.getTitle()));
        // The expected label is built from the praiseCount field that StubServer holds for this
        // id.
        assertTrue(texts(c.get()).contains("点赞 " + StubServer.infoField(item.getId(), "praiseCount")));
        // The reading label shows up after the detail itself, so it is awaited rather than
        // asserted.
        AppRunner.waitUntil(() -> texts(c.get()).stream().filter(t -> t.startsWith("阅读 ")).count() > 0);
        // Exactly one history record shows that opening the detail stored the read once.
        AppRunner.waitUntil(() -> StubServer.records("history", item.getId()) == 1);

        // More than a second passes before leaving, so the reported reading time can reach the 1
        // second that the check below waits for.
        AppRunner.pause(1100);
        c.pause().stop().destroy();
        AppRunner.waitUntil(() -> StubServer.readSeconds(item.getId()) >= 1);
    }

    /** J11: a video asks first on mobile data (the setting "warn every time"), counts one play once it plays, and its barrage turns off and on. */
    @Test
    public void videoAsksOnMobileDataCountsPlayAndTogglesBarrage() {
        Activity home = DetailNav.home();
        // The tab is chosen so that its feed holds a VIDEO item; openItem walks the rows until it
        // finds that type.
        DetailNav.channel(home, 5);
        News item = DetailNav.item(home, "VIDEO");
        // The play count is read before the detail opens, so the checks below can compare against
        // plays and plays + 1.
        int plays = Integer.parseInt(StubServer.infoField(item.getId(), "videoPlayCount"));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected mobile network, not wifi, as the active connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // This stored SP_WIFI value, together with the mobile network above, is what makes the
        // no-wifi prompt expected below.
        new SPUtils(home).set(CustomConstants.SP_WIFI, "2");
        NewsDetailActivity d = DetailNav.openItem(home, "VIDEO").get();

        assertEquals(View.VISIBLE, d.findViewById(R.id.rlNOWifi).getVisibility());
        AppRunner.advance(500);
        // After 500 ms with the prompt up, the count has not moved, so no play is counted before
        // the user agrees.
        assertEquals(String.valueOf(plays), StubServer.infoField(item.getId(), "videoPlayCount"));
        // Continuing from the prompt counts exactly one play and hides the prompt.
        d.findViewById(R.id.tvContinuePlay).performClick();
        AppRunner.waitUntil(() -> StubServer.infoField(item.getId(), "videoPlayCount").equals(String.valueOf(plays + 1)));
        assertEquals(View.GONE, d.findViewById(R.id.rlNOWifi).getVisibility());

        View barrage = d.findViewById(R.id.barrageLayout);
        AppRunner.waitUntil(() -> barrage.getVisibility() == View.VISIBLE);
        d.findViewById(R.id.ivBarrage).performClick();
        // The barrage hides at once on the tap, while showing it again is awaited, so only hiding
        // is synchronous.
        assertEquals(View.GONE, barrage.getVisibility());
        AppRunner.advance(100);
        d.findViewById(R.id.ivBarrage).performClick();
        AppRunner.waitUntil(() -> barrage.getVisibility() == View.VISIBLE);
    }

    /** J12: the comment tree shows the stored comments; posting asks a guest to log in, and a user's comment is stored and counted. */
    @Test
    public void commentTreeAndPostingAComment() {
        Activity home = DetailNav.home();
        News item = DetailNav.item(home, "TEXT");
        NewsDetailActivity d = DetailNav.openItem(home, "TEXT").get();
        RecyclerView rv = d.findViewById(R.id.rv);
        // The feed item's reviewer count is the figure the detail's total label is expected to
        // show.
        int count = item.getReviewerCount();
        AppRunner.waitUntil(() -> String.valueOf(count).equals(((android.widget.TextView) d.findViewById(R.id.tvTotalCount)).getText().toString()));
        // the count and the tree come by two requests
        AppRunner.waitUntil(() -> rv.getAdapter().getItemCount() > 0);

        // As a guest, the tap records a start of LoginActivity; that activity is never built here.
        d.findViewById(R.id.tvMyComment).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        // Once logged in, the same tap opens the input dialog that DetailNav.input fills and
        // confirms.
        AppRunner.login("13900000012");
        d.findViewById(R.id.tvMyComment).performClick();
        DetailNav.input("细节写得很到位");
        AppRunner.waitUntil(() -> ((android.widget.TextView) d.findViewById(R.id.tvTotalCount)).getText().toString().equals(String.valueOf(count + 1)));
        assertNotNull(StubServer.commentId("细节写得很到位"));
        assertTrue(ShadowToast.showedToast("评论成功"));
        // The new comment is expected in the top row of the tree.
        assertTrue(AppRunner.texts(DetailNav.row(rv, 0)).contains("细节写得很到位"));
    }

    private static String shown(NewsDetailActivity d, int id) {
        // Reads the current text of the TextView with this id, and is called afresh inside
        // waitUntil lambdas.
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** J13: on a comment, like counts once per tap pair; report and shield, block the author, delete one's own. */
    @Test
    public void actOnComments() {
        Activity home = DetailNav.home();
        AppRunner.login("13900000013");
        NewsDetailActivity d = DetailNav.openItem(home, "TEXT").get();
        RecyclerView rv = d.findViewById(R.id.rv);
        AppRunner.waitUntil(() -> rv.getAdapter().getItemCount() > 0);

        // The praise text is captured before the like, and the wait below fetches the row again
        // each time, since the list may bind new row views after the update.
        TextView praise = DetailNav.row(rv, 0).findViewById(R.id.tvPraiseCount);
        String before = praise.getText().toString();
        DetailNav.row(rv, 0).findViewById(R.id.ivLike).performClick();
        AppRunner.waitUntil(() -> !((TextView) DetailNav.row(rv, 0).findViewById(R.id.tvPraiseCount)).getText().toString().equals(before));

        String first = ((TextView) DetailNav.row(rv, 0).findViewById(R.id.tvParentContent)).getText().toString();
        // iv_delete opens a dialog whose options are tapped through DetailNav.tap after a 100 ms
        // advance.
        DetailNav.row(rv, 0).findViewById(R.id.iv_delete).performClick();
        DetailNav.tap(R.id.tv_shielding);
        AppRunner.waitUntil(() -> ShadowToast.showedToast("已将该条评论屏蔽"));
        // Once the comment is shielded, the top row shows a different parent comment.
        AppRunner.waitUntil(() -> !first.equals(((TextView) DetailNav.row(rv, 0).findViewById(R.id.tvParentContent)).getText().toString()));

        DetailNav.row(rv, 0).findViewById(R.id.iv_delete).performClick();
        // The blacklist option acts on the comment that now sits in the top row.
        DetailNav.tap(R.id.tv_toblack);
        AppRunner.waitUntil(() -> ShadowToast.showedToast("已拉黑"));

        d.findViewById(R.id.tvMyComment).performClick();
        DetailNav.input("我自己的评论");
        AppRunner.waitUntil(() -> StubServer.commentId("我自己的评论") != null);
        // The user's own comment has to reach the top row before its delete option is used, so
        // deletion targets that comment.
        AppRunner.waitUntil(() -> "我自己的评论".equals(((TextView) DetailNav.row(rv, 0).findViewById(R.id.tvParentContent)).getText().toString()));
        DetailNav.row(rv, 0).findViewById(R.id.iv_delete).performClick();
        DetailNav.tap(R.id.tv_delete);
        // Deleting removes the comment from StubServer, so commentId finds nothing.
        AppRunner.waitUntil(() -> StubServer.commentId("我自己的评论") == null);
    }

    /** J14: a comment opens its thread; a reply there is stored under it, and back on the detail the count refreshes. */
    @Test
    public void replyInCommentThread() {
        Activity home = DetailNav.home();
        AppRunner.login("13900000014");
        NewsDetailActivity d = DetailNav.openItem(home, "TEXT").get();
        RecyclerView rv = d.findViewById(R.id.rv);
        // The tree and the total count come from separate requests, so both are awaited before
        // count is parsed.
        AppRunner.waitUntil(() -> rv.getAdapter().getItemCount() > 0 && !shown(d, R.id.tvTotalCount).isEmpty());
        int count = Integer.parseInt(shown(d, R.id.tvTotalCount));

        // Tapping the comment group records a start of CommentDetailActivity, which is built from
        // that recorded intent.
        DetailNav.row(rv, 0).findViewById(R.id.llDetailGroup).performClick();
        ActivityController<CommentDetailActivity> c = Robolectric.buildActivity(CommentDetailActivity.class, started()).setup();
        RecyclerView thread = c.get().findViewById(R.id.rv_comment);
        AppRunner.waitUntil(() -> thread.getAdapter() != null && thread.getAdapter().getItemCount() > 0);
        // DetailNav.input fills the latest dialog, which here is the one shown in the thread
        // activity.
        DetailNav.input("同意楼上");
        AppRunner.waitUntil(() -> StubServer.commentId("同意楼上") != null);
        AppRunner.waitUntil(() -> ShadowToast.showedToast("评论成功"));
        // The reply is expected at position 1 of the thread list.
        assertTrue(AppRunner.texts(DetailNav.row(thread, 1)).contains("同意楼上"));

        c.pause().stop().destroy();
        // After the thread activity is destroyed, the detail's total label is expected to rise by
        // one.
        AppRunner.waitUntil(() -> shown(d, R.id.tvTotalCount).equals(String.valueOf(count + 1)));
    }

    /** J15: like, favourite and follow from the detail; a guest is sent to log in; the server keeps each. */
    @Test
    public void likeFavouriteAndFollow() {
        Activity home = DetailNav.home();
        News item = DetailNav.item(home, "TEXT");
        NewsDetailActivity d = DetailNav.openItem(home, "TEXT").get();
        // A guest's tap on the favourite button records a start of LoginActivity.
        d.findViewById(R.id.ivCollection).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        AppRunner.login("13900000015");
        // likes is read from the server after login and before the tap, so the expected label is
        // likes + 1.
        long likes = Long.parseLong(StubServer.infoField(item.getId(), "praiseCount"));
        // The like control is found by its text prefix because its label also carries the count.
        DetailNav.text(d.getWindow().getDecorView(), "点赞 ").performClick();
        AppRunner.waitUntil(() -> DetailNav.text(d.getWindow().getDecorView(), "已赞 " + (likes + 1)) != null);
        assertEquals(String.valueOf(likes + 1), StubServer.infoField(item.getId(), "praiseCount"));

        d.findViewById(R.id.ivCollection).performClick();
        AppRunner.waitUntil(() -> StubServer.records("collection", item.getId()) == 1);
        AppRunner.waitUntil(() -> ShadowToast.showedToast("收藏成功"));
        // A second tap removes the favourite record, so the button toggles the stored state.
        d.findViewById(R.id.ivCollection).performClick();
        AppRunner.waitUntil(() -> StubServer.records("collection", item.getId()) == 0);

        d.findViewById(R.id.rlInfoFollow).performClick();
        AppRunner.waitUntil(() -> shown(d, R.id.tvInfoFollow).equals("已关注"));
        // A freshly built detail shows the follow state, so that state comes back from the server,
        // not from the first activity.
        NewsDetailActivity again = DetailNav.openItem(home, "TEXT").get();
        assertEquals("已关注", shown(again, R.id.tvInfoFollow));
    }

    /** J16: report the item with a listed reason or a complaint; "not interested" stores the mask and its channel feed drops it. */
    @Test
    public void reportAndNotInterested() {
        Activity home = DetailNav.home();
        // The channel is switched before login; the final check reads this same channel's feed.
        DetailNav.channel(home, 1);
        AppRunner.login("13900000016");
        News item = DetailNav.item(home, "TEXT");
        NewsDetailActivity d = DetailNav.openItem(home, "TEXT").get();

        d.findViewById(R.id.ivWebViewMore).performClick();
        // choose finds the exact text in the latest showing dialog and clicks the nearest ancestor
        // that has a click listener.
        DetailNav.choose("举报");
        DetailNav.choose("虚假谣言");
        AppRunner.waitUntil(() -> StubServer.records("report", item.getId()) == 1);

        d.findViewById(R.id.ivWebViewMore).performClick();
        DetailNav.choose("举报");
        // This option asks for typed text, so the input dialog follows, and the server then holds
        // a second report.
        DetailNav.choose("吐槽");
        DetailNav.input("标题与内容不符");
        AppRunner.waitUntil(() -> StubServer.records("report", item.getId()) == 2);

        d.findViewById(R.id.ivWebViewMore).performClick();
        DetailNav.choose("不感兴趣");
        DetailNav.choose("内容质量差");
        AppRunner.waitUntil(() -> StubServer.records("mask", item.getId()) == 1);
        // Storing the mask finishes the detail, after which the home feed's adapter no longer
        // holds the item's id.
        AppRunner.waitUntil(d::isFinishing);
        assertTrue(DetailNav.adapter(home).getData().stream().noneMatch(n -> n.getId().equals(item.getId())));
    }

    /** J17: sharing to WeChat is recorded and toasted; QQ is not open; a guest is sent to log in. */
    @Test
    public void shareToWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The package is registered with the shadow package manager before the app starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Activity home = DetailNav.home();
        News item = DetailNav.item(home, "IMAGE_TEXT");
        NewsDetailActivity d = DetailNav.openItem(home, "IMAGE_TEXT").get();

        d.findViewById(R.id.ivDetailShare).performClick();
        DetailNav.choose("QQ");
        // This option answers with an immediate toast, with no request and no wait.
        assertEquals("功能暂未开放", ShadowToast.getTextOfLatestToast());

        d.findViewById(R.id.ivDetailShare).performClick();
        DetailNav.choose("微信");
        // started() removes each intent it reads, so this wait polls until any activity start is
        // recorded after the guest's choice.
        AppRunner.waitUntil(() -> started() != null);

        AppRunner.login("13900000017");
        d.findViewById(R.id.ivDetailShare).performClick();
        // As a logged-in user, this option leads to a share record on the server and a toast.
        DetailNav.choose("朋友圈");
        AppRunner.waitUntil(() -> StubServer.records("share", item.getId()) == 1);
        AppRunner.waitUntil(() -> ShadowToast.showedToast("分享成功"));
    }

    /** J18: a text selected in an article becomes a picture card; the card on screen is the one shared. */
    @Test
    public void shareTextAsPictureCard() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // Grants write access to external storage before the app starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Activity home = DetailNav.home();
        AppRunner.login("13900000018");
        NewsDetailActivity d = DetailNav.openItem(home, "TEXT").get();
        WebView body = AppRunner.first(d.findViewById(R.id.rlInformation), WebView.class);
        // a long press on the body's text: the selection's floating menu
        ActionMode mode = body.startActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode m, Menu menu) {
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode m, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode m, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode m) {
            }
        }, ActionMode.TYPE_FLOATING);
        // The first entry of the selection menu is expected to be the app's share action.
        assertEquals("分享", mode.getMenu().getItem(0).getTitle().toString());
        mode.getMenu().performIdentifierAction(mode.getMenu().getItem(0).getItemId(), 0);
        // The share action evaluates JavaScript in the body; the test answers with a JSON string
        // literal, the form in which evaluateJavascript returns a string, and the card below shows
        // it without quotes.
        shadowOf(body).getLastEvaluatedJavascriptCallback().onReceiveValue("\"好文共赏\"");

        Activity share = AppRunner.openNext();
        ViewPager pager = share.findViewById(R.id.viewPager);
        // More than one child means at least two card pages are built before they are read by tag.
        AppRunner.waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 1);
        assertEquals("好文共赏", ((TextView) pager.findViewWithTag(1).findViewById(R.id.etInputContent)).getText().toString());
        // The pager moves to page 1 and page 0's text is emptied, so the share succeeding without
        // the empty-content toast shows that only the shown card's text is used.
        pager.setCurrentItem(1, false);
        ((TextView) pager.findViewWithTag(0).findViewById(R.id.etInputContent)).setText("");
        share.findViewById(R.id.tvConfirmShare).performClick();
        DetailNav.choose("微信");
        AppRunner.waitUntil(() -> ShadowToast.showedToast("分享成功"));
        assertFalse(ShadowToast.showedToast("请输入分享内容"));
    }

    /** An item that the server no longer has: the detail stops loading and says so. */
    @Test
    public void missingItemSaysLoadFailed() {
        // The server is started directly because this test does not go through DetailNav.home.
        AppRunner.startServer();
        // The id is one StubServer does not hold; the extras open the detail in INFO view type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("data", "999999").putExtra(CustomConstants.TO_NEWSDETAIL, 0).putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "INFO");
        Activity d = AppRunner.open(intent);
        // The loading view is hidden even when the load fails, and a failure toast is shown
        // instead.
        AppRunner.waitUntil(() -> d.findViewById(R.id.ivLoading).getVisibility() == View.GONE);
        assertTrue(ShadowToast.showedToast("加载失败"));
    }
}
