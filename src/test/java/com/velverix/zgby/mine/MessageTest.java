/*
 * A Robolectric test of the user's message screen: likes, replies and favourites that other
 * readers make through NewsDetailModel must be listed, opened, answered and deleted. comment and
 * likedAndAnswered build data while switching the logged-in user with AppRunner.login, so the
 * order of calls decides who acts. The test logs back in as the owner before the screen's deletes.
 * page finds a MessageListFragment by its "page" argument: 0 lists everything, 1 likes, 2 replies
 * and 3 favourites, as the tab clicks and counts show. twoMessagesListed and deleteFirstOfTwo are
 * the shared setup and delete steps for the two shorter tests.
 */
package com.velverix.zgby.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.mine.MessageActivity;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.adapter.MessageListAdapter;
import com.velverix.zgby.beans.CommentList;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.Message;
import com.velverix.zgby.beans.PaginationList;
import com.velverix.zgby.beans.requestbean.AddCommentRequestBean;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.fragments.MessageListFragment;
import com.velverix.zgby.model.MessageListModel;
import com.velverix.zgby.model.NewsDetailModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void setUp() {
        AppRunner.newTest();
    }

    /** A comment on an article through the detail's model, as the given user; its id. */
    private static String comment(String phone, String infoId, String parentId, String text) {
        // Logs in first so the comment is posted as this user; that user stays logged in
        // afterward.
        AppRunner.login(phone);
        AddCommentRequestBean b = new AddCommentRequestBean();
        b.setContent(text);
        b.setInfomationId(infoId);
        b.setParentId(parentId);
        b.setBusinessInfoType("INFO");
        // The model's result comes back through AppRunner.call; its data is the new first-level
        // comment, whose id is returned.
        Object r = AppRunner.call(o -> new NewsDetailModel().setComment(b, o));
        return ((CommentList.CommentFirstLevel) ((HttpResult<?>) r).getData()).getId();
    }

    private static MessageListFragment page(Activity screen, int index) {
        List<Fragment> all = ((MessageActivity) screen).getSupportFragmentManager().getFragments();
        for (Fragment f : all) {
            // Matches the fragment whose "page" argument equals index; no match fails the test
            // through the AssertionError below.
            if (f instanceof MessageListFragment && f.getArguments().getInt("page") == index) {
                return (MessageListFragment) f;
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static MessageListAdapter adapter(Activity screen, int index) {
        return (MessageListAdapter) page(screen, index).getRecylerView().getAdapter();
    }

    /** A new user's message screen, once the like and the answer of likedAndAnswered are listed. */
    private static Activity twoMessagesListed() {
        String me = MineNav.newPhone();
        likedAndAnswered(me);
        Activity screen = MineNav.tap(MineNav.mineTab(me), R.id.llMessage);
        // Waits until the "all" page holds exactly the like and the answer.
        AppRunner.waitUntil(() -> adapter(screen, 0).getData().size() == 2);
        return screen;
    }

    /** In edit mode, ticks the first of the two messages on the "all" page and deletes it: one is left. */
    private static void deleteFirstOfTwo(Activity screen) {
        RecyclerView all = page(screen, 0).getRecylerView();
        AppRunner.pause(1100);
        // Ticks the checkbox of the first row, which is the answer, since the test expects the
        // like to remain at index 0 afterward.
        MineNav.click(MineNav.row(all, 0).findViewById(R.id.checkBox));
        AppRunner.pause(1100);
        MineNav.click(page(screen, 0).getView().findViewById(R.id.tvDelete));
        MineNav.click(MineNav.dialog().findViewById(R.id.right_btn));
        // The delete is confirmed through the dialog's right button, and the wait holds until one
        // message is left.
        AppRunner.waitUntil(() -> adapter(screen, 0).getData().size() == 1);
    }

    /** Another reader likes the user's comment on an article and answers it: two messages. */
    private static void likedAndAnswered(String me) {
        // A null parent makes a top-level comment; the other reader's answer then names it as
        // parent.
        String mine = comment(me, "1001", null, "我的看法");
        String other = MineNav.newPhone();
        AppRunner.login(other);
        AppRunner.call(o -> new NewsDetailModel().setPraise(mine, o));
        comment(other, "1001", mine, "说得对");
    }

    /**
     * J38: another reader likes and answers the user's comment; the messages show both (all, likes,
     * replies), open the article, take an inline reply, and are deleted one by one or all at once.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void likeAndReplyAreListedOpenedAnsweredAndDeleted() {
        String me = MineNav.newPhone();
        String other = MineNav.newPhone();
        String mine = comment(me, "1001", null, "我的看法");
        // The owner's own like is made too, yet the pages are expected to hold two, one and one,
        // so only the other reader's like is expected to be listed.
        AppRunner.call(o -> new NewsDetailModel().setPraise(mine, o));
        AppRunner.login(other);
        AppRunner.call(o -> new NewsDetailModel().setPraise(mine, o));
        String answer = comment(other, "1001", mine, "说得对");

        Activity screen = MineNav.tap(MineNav.mineTab(me), R.id.llMessage);
        assertEquals(MessageActivity.class, screen.getClass());
        AppRunner.waitUntil(() -> adapter(screen, 0).getData().size() == 2
                && adapter(screen, 1).getData().size() == 1 && adapter(screen, 2).getData().size() == 1);
        RecyclerView all = page(screen, 0).getRecylerView();
        // The newest entry comes first: the answer is at index 0, and the like is at index 1.
        assertEquals("说得对", MineNav.text(MineNav.row(all, 0), R.id.tv_msg));
        assertEquals("PRAISE", adapter(screen, 0).getData().get(1).getType());
        // Each tab switch must keep the counts: one like, one reply, and two on the "all" page.
        MineNav.click(screen.findViewById(R.id.tvLike));
        AppRunner.waitUntil(() -> adapter(screen, 1).getData().size() == 1);
        MineNav.click(screen.findViewById(R.id.tvReply));
        AppRunner.waitUntil(() -> adapter(screen, 2).getData().size() == 1);
        MineNav.click(screen.findViewById(R.id.tvAll));
        AppRunner.waitUntil(() -> adapter(screen, 0).getData().size() == 2);

        // Tapping the article area opens article 1001 with the INFO view type.
        Activity detail = MineNav.tap(MineNav.row(all, 0).findViewById(R.id.rlInformation));
        assertEquals(NewsDetailActivity.class, detail.getClass());
        assertEquals("1001", detail.getIntent().getSerializableExtra("data"));
        assertEquals("INFO", detail.getIntent().getStringExtra(CustomConstants.TO_DETAIL_VIEWTYPE));

        AppRunner.pause(1100);
        // Tapping the message text opens the reply dialog; confirming it must set the row's
        // current reply to "谢谢".
        MineNav.click(MineNav.row(all, 0).findViewById(R.id.tv_msg));
        AppRunner.advance(100);
        ((EditText) MineNav.dialog().findViewById(R.id.etInputName)).setText("谢谢");
        MineNav.click(MineNav.dialog().findViewById(R.id.tvConfirm));
        AppRunner.waitUntil(() -> "谢谢".equals(adapter(screen, 0).getData().get(0).getCurrentReply()));
        assertTrue(MineNav.text(MineNav.row(all, 0), R.id.tvCurrentRepky).endsWith(":谢谢"));
        // As the other reader, the answer must arrive as that reader's first REPLY message.
        AppRunner.login(other);
        Object theirs = AppRunner.call(o -> new MessageListModel().getMessageList(1, "REPLY", o));
        assertEquals("谢谢", ((PaginationList<Message>) ((HttpResult<?>) theirs).getData()).getList().get(0).getContent());

        AppRunner.login(me);
        MineNav.click(screen.findViewById(R.id.ll_right_text));
        // Edit mode shows "取消" on the title bar.
        assertEquals("取消", MineNav.text(screen, R.id.tb_tv_right1));
        deleteFirstOfTwo(screen);
        // After the answer is deleted, the like moves to index 0.
        assertEquals("PRAISE", adapter(screen, 0).getData().get(0).getType());

        MineNav.click(screen.findViewById(R.id.ll_right_text));
        AppRunner.pause(1100);
        MineNav.click(page(screen, 0).getView().findViewById(R.id.tvClearAll));
        MineNav.click(MineNav.dialog().findViewById(R.id.right_btn));
        // After clear-all is confirmed, the "all" page shows its empty text and holds no data.
        AppRunner.waitUntil(() -> AppRunner.texts(page(screen, 0).getView()).contains("暂无消息"));
        assertEquals(0, adapter(screen, 0).getData().size());
    }

    /** A reader favourites a media's article; the media owner's collection tab shows it on its own page. */
    @Test
    public void collectionTabListsTheFavourite() {
        AppRunner.login(MineNav.newPhone());
        // Kept as an Integer so that equals can compare it with each message's sender id.
        Integer fan = Integer.valueOf(Session.user.getId());
        AppRunner.call(o -> new NewsDetailModel().setIsCollection("1002", "INFO", o));

        // the author's collection tab: other tests' readers may have collected the author's articles too
        Activity screen = MineNav.tap(MineNav.mineTab("13800000000"), R.id.llMessage);
        MineNav.click(screen.findViewById(R.id.tvCollection));
        assertEquals(3, ((ViewPager) screen.findViewById(R.id.vpMessage)).getCurrentItem());
        // anyMatch is used rather than a fixed count, because other tests may have added
        // favourites of the author's articles.
        AppRunner.waitUntil(() -> adapter(screen, 3).getData().stream().anyMatch(m -> fan.equals(m.getSendUserId())
                && "1002".equals(m.getInfomationId()) && "COLLECTION".equals(m.getType())));
    }

    /** Clear-all asked twice and cancelled both times leaves every message listed. */
    @Test
    public void clearAllCancelledTwiceKeepsTheMessages() {
        Activity screen = twoMessagesListed();

        MineNav.click(screen.findViewById(R.id.ll_right_text));
        // Each round waits, asks for clear-all, and cancels with the dialog's left button.
        for (int i = 0; i < 2; i++) {
            AppRunner.pause(1100);
            MineNav.click(page(screen, 0).getView().findViewById(R.id.tvClearAll));
            MineNav.click(MineNav.dialog().findViewById(R.id.left_btn));
        }
        assertEquals(2, adapter(screen, 0).getData().size());
    }

    /** After a message is deleted, a tap on a message left in the list opens its article. */
    @Test
    public void messageLeftAfterADeleteOpensItsArticle() {
        Activity screen = twoMessagesListed();
        RecyclerView all = page(screen, 0).getRecylerView();

        MineNav.click(screen.findViewById(R.id.ll_right_text));
        deleteFirstOfTwo(screen);

        // all is the same RecyclerView taken before the delete, so row 0 here is the message that
        // is left.
        Activity detail = MineNav.tap(MineNav.row(all, 0).findViewById(R.id.rlInformation));
        assertEquals(NewsDetailActivity.class, detail.getClass());
        assertEquals("1001", detail.getIntent().getSerializableExtra("data"));
    }
}
