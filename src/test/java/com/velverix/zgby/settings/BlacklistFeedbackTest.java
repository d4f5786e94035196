/*
 * Walks the Settings screen's blacklist and feedback rows end to end, opening each follow-up
 * screen from the intent the previous one started. Blocked authors are created through
 * NewsDetailModel's own call, then listed, selected, deleted and cleared in BlacklistActivity.
 * Feedback is checked three ways: for the login gate, for refusal of an empty form, and for a
 * picture-only submission that is uploaded, listed, fetched back over HTTP and deleted. The row
 * helper forces a fixed phone-sized layout before each lookup, since RecyclerView binds row views
 * only during layout.
 */
package com.velverix.zgby.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.login.LoginActivity;
import com.velverix.zgby.activities.mine.BlacklistActivity;
import com.velverix.zgby.activities.mine.FeedbackActivity;
import com.velverix.zgby.activities.mine.PublishFeedbackActivity;
import com.velverix.zgby.activities.mine.SystemSettingActivity;
import com.velverix.zgby.beans.Feedback;
import com.velverix.zgby.model.NewsDetailModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;


@RunWith(RobolectricTestRunner.class)
public class BlacklistFeedbackTest {

    private Application app;

    @Before
    public void setUp() {
        AppRunner.newTest();
        app = RuntimeEnvironment.getApplication();
    }

    /** Blocks a comment's author by the detail's own call. */
    private void block(String userId) {
        // o comes from AppRunner.call and is passed through as toblackComments' last argument.
        AppRunner.call(o -> new NewsDetailModel().toblackComments(userId, o));
    }

    /** Lays the list out as on a phone's screen, so that its rows exist as views. */
    private static View row(RecyclerView list, int position) {
        // Measures at exactly 720x1280 and lays out each time, so the adapter's current rows are
        // bound. findViewHolderForAdapterPosition returns null for a position not laid out, so
        // position must fall on the first screen, or the itemView read throws
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if id is not a TextView, and NullPointerException if the row
        // lacks it.
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    private BlacklistActivity openBlacklist(SystemSettingActivity settings) {
        // Settings starts the blacklist by intent. started picks that intent out of the queue, and
        // launch builds a fresh activity from it on each call.
        Screens.tap(settings.findViewById(R.id.line_blacklist));
        BlacklistActivity screen = Screens.launch(BlacklistActivity.class, Screens.started(BlacklistActivity.class)).get();
        return screen;
    }

    /** J66: the authors blocked from comments are listed; one selected and removed leaves the other, and clear-all empties the list. */
    @Test
    public void blockedUsersAreListedAndRemoved() {
        // A logged-in user is needed; as a guest, the blacklist row leads to the login instead.
        AppRunner.login("13800003333");
        block("10004");
        block("10002");
        SystemSettingActivity settings = Screens.settings().get();
        BlacklistActivity blacklist = openBlacklist(settings);
        // The list loads asynchronously, so rows are read only once both blocked authors are in
        // the adapter.
        AppRunner.waitUntil(() -> blacklist.getRecyclerView().getAdapter().getItemCount() == 2);
        assertEquals("青柠", text(row(blacklist.getRecyclerView(), 0), R.id.tv_name));
        assertEquals("读者小李", text(row(blacklist.getRecyclerView(), 1), R.id.tv_name));

        // ll_right_text enters edit mode. The delete bar and each row's checkbox appear, and
        // delete stays disabled until a row is checked.
        Screens.tap(blacklist.findViewById(R.id.ll_right_text));
        AppRunner.advance(50);
        assertEquals(View.VISIBLE, blacklist.findViewById(R.id.ll_delete).getVisibility());
        assertFalse(blacklist.getTvDelete().isEnabled());
        RecyclerView list = blacklist.getRecyclerView();
        CheckBox first = row(list, 0).findViewById(R.id.ck);
        assertEquals(View.VISIBLE, first.getVisibility());
        Screens.tap(first);
        assertTrue(blacklist.getTvDelete().isEnabled());
        // tapLater rather than tap, because the checkbox was tapped just before and the screens
        // ignore a second tap inside their guard interval.
        Screens.tapLater(blacklist.getTvDelete());
        AppRunner.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("读者小李", text(row(list, 0), R.id.tv_name));

        // Reopened from the same Settings screen, showing the removal was stored and not only
        // dropped from the adapter.
        BlacklistActivity again = openBlacklist(settings);
        AppRunner.waitUntil(() -> again.getRecyclerView().getAdapter().getItemCount() == 1);

        Screens.tapLater(again.findViewById(R.id.ll_right_text));
        AppRunner.advance(50);
        Screens.tap(again.findViewById(R.id.tvClearAll));
        AppRunner.waitUntil(() -> again.getRecyclerView().getAdapter().getItemCount() == 0);
        assertTrue(AppRunner.texts(again.getWindow().getDecorView()).contains("暂无黑名单"));
        // A third open must show the empty text from its own load.
        BlacklistActivity empty = openBlacklist(settings);
        AppRunner.waitUntil(() -> AppRunner.texts(empty.getWindow().getDecorView()).contains("暂无黑名单"));
    }

    /** J66, J67: without a login, the blacklist and the feedback rows of Settings lead to the login. */
    @Test
    public void blacklistAndFeedbackNeedLogin() {
        // No login here, so both Settings rows are tapped as a guest and each must start
        // LoginActivity.
        SystemSettingActivity settings = Screens.settings().get();
        Screens.tap(settings.findViewById(R.id.line_blacklist));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(settings.findViewById(R.id.rl_feedback));
        AppRunner.advance(1000);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** J67: a feedback with neither text nor picture is refused; one with a picture is sent, listed, and deleted. */
    @Test
    public void feedbackWithPictureIsListedAndEmptyOneRefused() throws IOException {
        // A fresh user, so the feedback list starts empty.
        AppRunner.login("13800004444");
        SystemSettingActivity settings = Screens.settings().get();
        Screens.tap(settings.findViewById(R.id.rl_feedback));
        FeedbackActivity feedback = Screens.launch(FeedbackActivity.class, Screens.started(FeedbackActivity.class)).get();
        AppRunner.waitUntil(() -> AppRunner.texts(feedback.getWindow().getDecorView()).contains("暂无意见反馈"));

        Screens.tapLater(feedback.findViewById(R.id.tb_tv_right1));
        // The publish form is started for a result. Its intent is taken from the for-result queue
        // so it can be answered with receiveResult later.
        ShadowActivity.IntentForResult write = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(PublishFeedbackActivity.class.getName(), write.intent.getComponent().getClassName());
        PublishFeedbackActivity form = Screens.launch(PublishFeedbackActivity.class, write.intent).get();
        View commit = form.findViewById(R.id.btn_commit);

        // A commit with no category is refused with the category prompt.
        Screens.tapLater(commit);
        assertEquals("请选择问题分类", ShadowToast.getTextOfLatestToast());
        // After a category is chosen, whitespace-only text still counts as empty: commit turns
        // disabled and a tap is refused with the content prompt.
        Screens.tap(form.findViewById(R.id.rb_problem));
        ((EditText) form.findViewById(R.id.et_content)).setText("   ");
        assertFalse(commit.isEnabled());
        Screens.tapLater(commit);
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());

        // a picture from the gallery, uploaded to the OSS stand-in
        File png = new File(app.getCacheDir(), "shot.png");
        // 12 bytes starting with the PNG signature, written to the cache dir so their length can
        // be compared with the uploaded picture's.
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4});
        }
        // The image slot opens a chooser dialog. waitUntil polls until its gallery option shows,
        // and that option must start an ACTION_GET_CONTENT pick.
        Screens.tapLater(form.findViewById(R.id.iv_up_img));
        AppRunner.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && AppRunner.texts(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("从相册上传"));
        Screens.clickInDialog("从相册上传");
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The pick is answered with a file URI of the written PNG. The upload then signals success
        // by toast, and commit becomes enabled with no text at all.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AppRunner.waitUntil(() -> "上传图片成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(commit.isEnabled());

        ((EditText) form.findViewById(R.id.et_mobile)).setText("13800004444");
        ((EditText) form.findViewById(R.id.et_email)).setText("me@example.com");
        // A commit with a category and a picture but no text finishes the form with RESULT_OK.
        // That result is then handed to the list screen by receiveResult, as it would come back
        // from the form.
        Screens.tapLater(commit);
        AppRunner.waitUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(feedback).receiveResult(write.intent, Activity.RESULT_OK, null);

        RecyclerView list = feedback.getRecyclerView();
        AppRunner.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        Feedback.ListBean sent = ((com.velverix.zgby.adapter.FeedbackListAdapter) list.getAdapter()).getData().get(0);
        // The stored content is empty, not the three spaces typed.
        assertEquals("", sent.getContent());
        // The picture URL must serve the uploaded bytes: status 200 and a length equal to the
        // local file's 12 bytes.
        HttpURLConnection picture = (HttpURLConnection) new URL(sent.getPicture()).openConnection();
        assertEquals(200, picture.getResponseCode());
        assertEquals(png.length(), picture.getContentLength());

        // Deletion is checked both in this adapter and in a freshly opened FeedbackActivity.
        Screens.tapLater(row(list, 0).findViewById(R.id.tv_delete));
        AppRunner.waitUntil(() -> list.getAdapter().getItemCount() == 0);
        FeedbackActivity again = Screens.launch(FeedbackActivity.class, new Intent(app, FeedbackActivity.class)).get();
        AppRunner.waitUntil(() -> AppRunner.texts(again.getWindow().getDecorView()).contains("暂无意见反馈"));
    }
}
