/*
 * Robolectric tests that walk the publishing flows from a media owner's page: an article with
 * three covers and an inline picture, an editor destroyed while its picture upload is pending, a
 * video picked from a fake device library, and drafts that are saved, deleted, reopened and
 * published. The helpers publishHome and classify chain the screens that each test shares: the
 * owner's page, the publishing home, the category list and the editor. Each step clicks a view and
 * then takes the next activity of an expected class from MediaNav.next. The video test sets
 * VideoLibrary.path before registering that provider, because every query the picker makes reads
 * it. The feeds helper walks the home page's fragment tree to find channel lists that hold items.
 */
package com.velverix.zgby.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.activities.mine.media.MySessionActivity;
import com.velverix.zgby.activities.publish.DraftsActivity;
import com.velverix.zgby.activities.publish.PickVideoActivity;
import com.velverix.zgby.activities.publish.PreviewWebActivity;
import com.velverix.zgby.activities.publish.PublishArticleActivity;
import com.velverix.zgby.activities.publish.PublishArticleCoverActivity;
import com.velverix.zgby.activities.publish.PublishHomeActivity;
import com.velverix.zgby.activities.publish.PublishVideoCoverActivity;
import com.velverix.zgby.activities.publish.SetArticleClassifyActivity;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.fragments.ChannelNewsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /**
     * Runs before each test, so each flow starts from the state AppRunner.newTest sets rather than
     * from whatever an earlier test left.
     */
    @Before
    public void setUp() {
        AppRunner.newTest();
    }

    /** The device's video library: one clip. */
    public static class VideoLibrary extends ContentProvider {
        /**
         * Shared static set by the video test before the provider is registered; every query reads
         * it, so each query lists this one file.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The uri, projection, selection, arguments and sort order are all ignored: every
            // query gets the same single row, with DATA as path and DURATION as 12000, which is 12
            // seconds in MediaStore's milliseconds.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION});
            c.addRow(new Object[]{path, 12000L});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // getType, insert, delete and update do nothing here: they return null or a count of
            // 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** From the own media page: its title-bar "发布" opens the publishing home. */
    static Activity publishHome() {
        Activity page = MediaNav.mediaEntry("13800000000");
        // Waits for the owner's profile text so the page has loaded before its title-bar button is
        // clicked.
        MediaNav.waitText(page, "简介：关注城市与科技的每日新闻");
        page.findViewById(R.id.ll_right_text).performClick();
        return MediaNav.next(PublishHomeActivity.class);
    }

    /** Picks the first category and goes on to the editor. */
    static Activity classify(Activity classify) {
        RecyclerView list = classify.findViewById(R.id.amount_recycler);
        // Both counts are needed: items in the adapter alone may not yet be laid out, and
        // getChildAt(0) needs a bound row view.
        AppRunner.waitUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        classify.findViewById(R.id.ll_right_text).performClick();
        return MediaNav.next(PublishArticleActivity.class);
    }

    /** J55: a cover, a category, text with a picture, a preview, then published: on the media page and in its channel's feed. */
    @Test
    public void articlePublishedWithCoverShowsOnMediaPage() throws IOException {
        Activity home = publishHome();
        home.findViewById(R.id.ll_article).performClick();
        Activity cover = MediaNav.next(PublishArticleCoverActivity.class);
        // three covers: each shows in its slot once uploaded, which opens the next slot
        for (int slot : new int[]{R.id.iv_up_img, R.id.iv_up_img1, R.id.iv_up_img2}) {
            MediaNav.pickPicture(cover, slot, MediaNav.picture("cover.png"), "上传图片成功");
            // The drawable check makes sure the upload has shown in this slot before the next slot
            // is clicked.
            AppRunner.waitUntil(() -> ((ImageView) cover.findViewById(slot)).getDrawable() != null);
        }
        cover.findViewById(R.id.ll_right_text).performClick();
        Activity editor = classify(MediaNav.next(SetArticleClassifyActivity.class));

        ((EditText) editor.findViewById(R.id.et_title)).setText("晨跑路线推荐");
        AppRunner.first(editor.findViewById(R.id.et_content), EditText.class).setText("沿河跑道五公里");
        MediaNav.pickPicture(editor, R.id.ll_photo, MediaNav.picture("inline.png"), "上传图片成功");
        AppRunner.pause(1100);
        editor.findViewById(R.id.ll_preview).performClick();
        Activity preview = MediaNav.next(PreviewWebActivity.class);
        // The preview has to show the title typed in the editor.
        assertTrue(MediaNav.all(preview).contains("晨跑路线推荐"));

        AppRunner.pause(1100);
        // The editor activity is still held, so its publish button can be clicked after the
        // preview has opened.
        editor.findViewById(R.id.tb_tv_right2).performClick();
        Activity page = MediaNav.next(MySessionActivity.class);
        RecyclerView list = MediaNav.waitItem(page, "晨跑路线推荐");
        List<?> items = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // The three uploaded covers must all come back as the published item's picture list.
        assertEquals(3, ((News) items.get(MediaNav.position(list, "晨跑路线推荐"))).getPictureList().size());

        Activity feed = AppRunner.open(new Intent(page, HomePageActivity.class));
        AppRunner.waitUntil(() -> feeds(((FragmentActivity) feed).getSupportFragmentManager()).size() > 0);
        View pager = feeds(((FragmentActivity) feed).getSupportFragmentManager()).get(0).getRecyclerView();
        // Climbs from the first feed's RecyclerView to its ViewPager. This relies on the list
        // sitting inside one, because the walk has no other stop.
        while (!(pager instanceof ViewPager)) {
            pager = (View) pager.getParent();
        }
        // the category picked first is the certification's first channel, 热点: the second tab
        ((ViewPager) pager).setCurrentItem(1);
        // Only a fragment whose user-visible hint is set counts, so the item must be listed on the
        // tab just selected.
        AppRunner.waitUntil(() -> {
            for (ChannelNewsFragment f : feeds(((FragmentActivity) feed).getSupportFragmentManager())) {
                if (f.getUserVisibleHint() && MediaNav.position(f.getRecyclerView(), "晨跑路线推荐") >= 0) {
                    return true;
                }
            }
            return false;
        });
    }

    /** J55: the editor left while its picture uploads: the upload's answer finds the screen gone. */
    @Test
    public void editorLeftWhilePictureUploads() throws IOException {
        Activity home = publishHome();
        home.findViewById(R.id.ll_article).performClick();
        Activity cover = MediaNav.next(PublishArticleCoverActivity.class);
        cover.findViewById(R.id.ll_right_text).performClick();
        Activity classify = MediaNav.next(SetArticleClassifyActivity.class);
        RecyclerView list = classify.findViewById(R.id.amount_recycler);
        AppRunner.waitUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        classify.findViewById(R.id.ll_right_text).performClick();
        // Each getNextStartedActivity call takes one intent off the queue; the loop drops earlier
        // ones until it reaches the editor's intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!PublishArticleActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The editor is built from the captured intent under its own controller, so the test can
        // drive its lifecycle to destroyed.
        ActivityController<PublishArticleActivity> c = Robolectric.buildActivity(PublishArticleActivity.class, started).setup();
        Activity editor = c.get();

        AppRunner.pause(1100);
        editor.findViewById(R.id.ll_photo).performClick();
        AppRunner.waitUntil(() -> MediaNav.shownWith("从相册上传") != null);
        MediaNav.clickText(MediaNav.shownWith("从相册上传").getWindow().getDecorView(), "从相册上传");
        AppRunner.advance(200);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // Stands in for the gallery by answering the pick request with a file Uri for the test
        // picture.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(MediaNav.picture("inline.png"))));
        // The editor is destroyed right after the picture is handed over, before the upload has
        // answered.
        c.pause().stop().destroy();
        // The test asserts nothing: it passes if the upload's log entry appears and the later
        // pause and advance run no callback that throws.
        AppRunner.waitUntil(() -> !ShadowLog.getLogsForTag("上传成功").isEmpty());
        AppRunner.pause(300);
        AppRunner.advance(100);
    }

    /** The channel feeds of the home page that hold items. */
    static List<ChannelNewsFragment> feeds(FragmentManager manager) {
        // Depth first, in manager order: a qualifying fragment is added before anything found in
        // its children. Child managers are searched only for fragments that are added.
        List<ChannelNewsFragment> out = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            if (f instanceof ChannelNewsFragment && ((ChannelNewsFragment) f).getRecyclerView() != null
                    && ((ChannelNewsFragment) f).getRecyclerView().getAdapter() != null
                    && ((ChannelNewsFragment) f).getRecyclerView().getAdapter().getItemCount() > 0) {
                out.add((ChannelNewsFragment) f);
            }
            if (f.isAdded()) {
                out.addAll(feeds(f.getChildFragmentManager()));
            }
        }
        return out;
    }

    /** J56: a cover and a video picked from the device, both uploaded to OSS, then a category and text; published it shows in the video tab. */
    @Test
    public void videoPickedUploadedAndPublished() throws IOException {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // 2048 zero bytes are enough to make a real file at the path the fake library reports.
            out.write(new byte[2048]);
        }
        VideoLibrary.path = clip.getPath();
        // Registered under MediaStore's authority, so the picker's media queries reach
        // VideoLibrary.
        Robolectric.setupContentProvider(VideoLibrary.class, MediaStore.AUTHORITY);

        Activity home = publishHome();
        home.findViewById(R.id.ll_video).performClick();
        Activity cover = MediaNav.next(PublishVideoCoverActivity.class);
        MediaNav.pickPicture(cover, R.id.iv_up_img, MediaNav.picture("vcover.png"), "上传图片成功");
        AppRunner.pause(1100);
        cover.findViewById(R.id.iv_up_video).performClick();
        // A one-element array, because the lambda can only assign to an effectively final holder.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        AppRunner.waitUntil(() -> {
            ShadowActivity.IntentForResult r = shadowOf(cover).getNextStartedActivityForResult();
            // Skips started intents that name another component. An intent with no component also
            // ends the loop and is taken.
            while (r != null && r.intent.getComponent() != null && !PickVideoActivity.class.getName().equals(r.intent.getComponent().getClassName())) {
                r = shadowOf(cover).getNextStartedActivityForResult();
            }
            started[0] = r;
            return r != null;
        });
        ShadowActivity.IntentForResult pick = started[0];
        // The picker is opened by hand from the captured intent, and its result is passed back to
        // the cover screen below.
        Activity picker = AppRunner.open(pick.intent);
        assertEquals(PickVideoActivity.class, picker.getClass());
        RecyclerView videos = picker.findViewById(R.id.rv_selector_video);
        // Advancing lets the picker bind its rows before the first video row is clicked.
        AppRunner.advance(100);
        videos.getChildAt(0).performClick();
        picker.findViewById(R.id.btn_ok).performClick();
        shadowOf(cover).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Waits for the video upload to report success before moving on to the category list.
        AppRunner.waitUntil(() -> "视频上传成功".equals(MediaNav.toast()));
        cover.findViewById(R.id.ll_right_text).performClick();
        Activity editor = classify(MediaNav.next(SetArticleClassifyActivity.class));

        ((EditText) editor.findViewById(R.id.et_title)).setText("江边夜跑");
        ((EditText) editor.findViewById(R.id.ed_video_content)).setText("十公里配速记录");
        AppRunner.pause(1100);
        editor.findViewById(R.id.tb_tv_right2).performClick();
        Activity page = MediaNav.next(MySessionActivity.class);
        // Switches the media page to its video tab, where the published video must appear.
        page.findViewById(R.id.tv_video).performClick();
        MediaNav.waitItem(page, "江边夜跑");
    }

    /** Writes a text article (no cover) from the publishing home and saves it as a draft. */
    static void saveDraft(Activity home, String title) {
        AppRunner.pause(1100);
        home.findViewById(R.id.ll_article).performClick();
        Activity cover = MediaNav.next(PublishArticleCoverActivity.class);
        cover.findViewById(R.id.ll_right_text).performClick();
        Activity editor = classify(MediaNav.next(SetArticleClassifyActivity.class));
        ((EditText) editor.findViewById(R.id.et_title)).setText(title);
        AppRunner.first(editor.findViewById(R.id.et_content), EditText.class).setText(title + "的正文");
        AppRunner.pause(1100);
        // Clears earlier toasts so that the wait below cannot match the save toast left by a
        // previous draft.
        ShadowToast.reset();
        // tb_tv_right1 saves a draft, while tb_tv_right2 publishes.
        editor.findViewById(R.id.tb_tv_right1).performClick();
        AppRunner.waitUntil(() -> "保存成功".equals(MediaNav.toast()));
    }

    /** J57: saved drafts are listed apart from the media page; one is deleted, one reopened in the editor and published. */
    @Test
    public void draftSavedListedReopenedPublishedOrDeleted() {
        Activity home = publishHome();
        saveDraft(home, "草稿甲篇");
        saveDraft(home, "草稿乙篇");
        home.findViewById(R.id.tv_drafts).performClick();
        Activity drafts = MediaNav.next(DraftsActivity.class);
        MediaNav.waitItem(drafts, "草稿乙篇");
        RecyclerView list = MediaNav.waitItem(drafts, "草稿甲篇");
        MediaNav.inRow(list, "草稿乙篇", R.id.tv_delete).performClick();
        // The deleted draft's row must leave the list before the other draft is edited.
        AppRunner.waitUntil(() -> MediaNav.position(list, "草稿乙篇") < 0);

        MediaNav.inRow(list, "草稿甲篇", R.id.tv_alter).performClick();
        Activity editor = MediaNav.next(PublishArticleActivity.class);
        // Advancing lets the reopened draft fill the editor before its title is checked.
        AppRunner.advance(500);
        assertEquals("草稿甲篇", ((EditText) editor.findViewById(R.id.et_title)).getText().toString());
        AppRunner.pause(1100);
        editor.findViewById(R.id.tb_tv_right2).performClick();
        Activity page = MediaNav.next(MySessionActivity.class);
        RecyclerView shown = MediaNav.waitItem(page, "草稿甲篇");
        // Only the reopened draft is published, so the deleted one must not appear on the media
        // page.
        assertTrue(MediaNav.position(shown, "草稿乙篇") < 0);

        Activity again = AppRunner.open(new Intent(page, DraftsActivity.class));
        RecyclerView left = again.findViewById(R.id.recycler_view);
        // Advance, pause, advance gives the drafts list time to load before checking that the
        // published draft is no longer listed.
        AppRunner.advance(500);
        AppRunner.pause(500);
        AppRunner.advance(500);
        assertTrue(MediaNav.position(left, "草稿甲篇") < 0);
    }
}
