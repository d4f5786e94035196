/*
 * Exercises several standalone screens: about-us and agreement web pages, the three-page guide,
 * push notification routing, push tags by login state, the account privacy screen, VActivity and
 * the image chooser. Screens reaches each screen from the intent the app starts. get fetches
 * served pages over HTTP to compare them with what the web views loaded. The push checks send
 * notification-opened broadcasts and read JPushInterface's static tags set by reflection.
 */
package com.velverix.zgby.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.activities.mine.AboutUsActivity;
import com.velverix.zgby.activities.mine.AccountPrivacyActivity;
import com.velverix.zgby.activities.mine.LoadWebViewActivity;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.activities.news.VActivity;
import com.velverix.zgby.activities.start.GuideActivity;
import com.velverix.zgby.beans.ImageItem;
import com.velverix.zgby.beans.User;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.camera.ImageChooseActivity;
import com.velverix.zgby.util.camera.IntentConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private Application app;

    @Before
    public void setUp() {
        AppRunner.newTest();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Asserts a 200 status, then returns the body decoded as UTF-8. InputStream.transferTo needs
     * Java 9 or later.
     */
    private static String get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, conn.getResponseCode());
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /** J68: about us from the Mine tab shows the init config's page, served by the server; its agreement rows open the web view. */
    @Test
    public void aboutUsAndAgreementPages() throws IOException {
        // The Mine tab is opened first, since the about row is on it.
        HomePageActivity home = Screens.home();
        Screens.tap(home.findViewById(R.id.rela_profile));
        AppRunner.advance(100);
        Screens.tap(home.findViewById(R.id.rela_about));
        Intent intent = Screens.started(AboutUsActivity.class);
        // The extra is one string of the form "title,url" built from the zgby.baseUrl property, so
        // the page must be h5/about.html under that base.
        assertEquals("关于我们," + System.getProperty("zgby.baseUrl") + "h5/about.html", intent.getSerializableExtra(IntentUtils.KEY_DATA));
        AboutUsActivity about = Screens.launch(AboutUsActivity.class, intent).get();
        assertTrue(AppRunner.texts(about.getWindow().getDecorView()).contains("关于我们"));
        String url = shadowOf((WebView) about.findViewById(R.id.wvAboutUs)).getLastLoadedUrl();
        assertEquals(System.getProperty("zgby.baseUrl") + "h5/about.html", url);
        // The loaded URL is fetched for real and must contain the same title text.
        assertTrue(get(url).contains("关于我们"));

        Screens.tap(about.findViewById(R.id.user_agreement_linear));
        LoadWebViewActivity agreement = Screens.launch(LoadWebViewActivity.class, Screens.started(LoadWebViewActivity.class)).get();
        assertTrue(AppRunner.texts(agreement.getWindow().getDecorView()).contains("用户协议"));
        String agreementUrl = shadowOf((WebView) agreement.findViewById(R.id.wvAboutUs)).getLastLoadedUrl();
        // Only the suffix is checked, so the agreement page's host is not tied to the base URL.
        assertTrue(agreementUrl, agreementUrl.endsWith("/user__agreement.html"));
        // The privacy row is tapped on the same about screen, which stays open under the agreement
        // screen.
        Screens.tap(about.findViewById(R.id.privacy_agreement_linear));
        LoadWebViewActivity privacy = Screens.launch(LoadWebViewActivity.class, Screens.started(LoadWebViewActivity.class)).get();
        assertTrue(AppRunner.texts(privacy.getWindow().getDecorView()).contains("隐私协议"));
    }

    /**
     * Sends a down at fromX and an up at toX 100 ms later, both at y 400, with no move events
     * between. A toX greater than fromX, such as 200 to 300, is a right swipe.
     */
    private static void swipe(View v, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 400, 0));
    }

    /** J3: three pages; only the last has the button; a right swipe there stays, a left swipe or the button closes it. */
    @Test
    public void guidePagesAndClosing() {
        Intent intent = new Intent(app, GuideActivity.class);
        GuideActivity guide = Screens.launch(GuideActivity.class, intent).get();
        ViewPager pager = guide.findViewById(R.id.vpGuide);
        // The first page is checked for a hidden button while it is still the pager's first child.
        assertEquals(3, pager.getAdapter().getCount());
        View first = pager.getChildAt(0);
        assertEquals(View.GONE, first.findViewById(R.id.ivNow).getVisibility());
        // ViewPager also keeps neighbouring pages as children, and child order need not match page
        // order. So the last page is found as the child whose ivNow is visible; if none is, last
        // stays null and the next lookup throws.
        pager.setCurrentItem(2);
        AppRunner.advance(50);
        View last = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.ivNow).getVisibility() == View.VISIBLE) {
                last = pager.getChildAt(i);
            }
        }
        View background = last.findViewById(R.id.rlBackGround);
        // 200 to 300 is a right swipe and must leave the guide open; 300 to 200 is a left swipe
        // and must finish it.
        swipe(background, 200, 300);
        assertFalse(guide.isFinishing());
        swipe(background, 300, 200);
        assertTrue(guide.isFinishing());

        // A fresh guide from the same intent, since the first one is finishing; here the button
        // tap alone must close it.
        GuideActivity again = Screens.launch(GuideActivity.class, intent).get();
        ViewPager pager2 = again.findViewById(R.id.vpGuide);
        pager2.setCurrentItem(2);
        AppRunner.advance(50);
        for (int i = 0; i < pager2.getChildCount(); i++) {
            View now = pager2.getChildAt(i).findViewById(R.id.ivNow);
            if (now.getVisibility() == View.VISIBLE) {
                Screens.tap(now);
            }
        }
        assertTrue(again.isFinishing());
    }

    private void openNotification(String extra) {
        // The broadcast carries the app's package as its category and the JSON payload under
        // cn.jpush.android.EXTRA.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.addCategory(app.getPackageName());
        opened.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(opened);
        AppRunner.advance(50);
    }

    @SuppressWarnings("unchecked")
    private static Set<String> pushTags() throws ReflectiveOperationException {
        // Copies the static tags set, so a later setTags cannot change a set already taken for
        // comparison.
        Field f = JPushInterface.class.getDeclaredField("tags");
        f.setAccessible(true);
        return new HashSet<>((Set<String>) f.get(null));
    }

    /** J6: an opened notification's url goes to the detail or to the web view; anything else opens nothing. */
    @Test
    public void pushNotificationOpensDetailOrWebPage() {
        // A detail URL with id and type must give extras of data 1001, view type 1 and
        // TO_NEWSDETAIL 0.
        openNotification("{\"url\":\"ecee0179://goto/detail?id=1001&type=1\"}");
        Intent detail = Screens.started(NewsDetailActivity.class);
        assertEquals("1001", detail.getStringExtra("data"));
        assertEquals("1", detail.getStringExtra(CustomConstants.TO_DETAIL_VIEWTYPE));
        assertEquals(0, detail.getIntExtra(CustomConstants.TO_NEWSDETAIL, -1));
        Screens.launch(NewsDetailActivity.class, detail);

        // An http(s) URL goes to the web view, whose title is the fixed text before the comma.
        openNotification("{\"url\":\"https://news.example/a.html\"}");
        Intent web = Screens.started(LoadWebViewActivity.class);
        assertEquals("热点资讯,https://news.example/a.html", web.getSerializableExtra(IntentUtils.KEY_DATA));

        // A detail URL without type and a payload without url must both start nothing. One null
        // check covers both, since the earlier intents were already taken from the queue.
        openNotification("{\"url\":\"ecee0179://goto/detail?id=1001\"}");
        openNotification("{\"title\":\"no url\"}");
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** J6: the home page sets the push tags by the login: "0", "0,<userId>", "0,<province>,<userId>". */
    @Test
    public void pushTagsFollowTheLogin() throws ReflectiveOperationException {
        Screens.home();
        // A guest gets the single tag 0.
        assertEquals(new HashSet<>(Arrays.asList("0")), pushTags());

        User user = AppRunner.login("13800005555");
        // The province is cleared on the logged-in User, then the home page is relaunched. The
        // assertions expect the tags to be recomputed from that edited object.
        user.setProvinceId(null);
        Intent home = new Intent(app, HomePageActivity.class);
        Screens.launch(HomePageActivity.class, home);
        assertEquals(new HashSet<>(Arrays.asList("0", user.getId())), pushTags());

        // With province 11, the set becomes 0, 11 and the user id; as a set, order is not checked.
        user.setProvinceId("11");
        Screens.launch(HomePageActivity.class, home);
        assertEquals(new HashSet<>(Arrays.asList("0", "11", user.getId())), pushTags());
    }

    /** AccountPrivacyActivity shows the bound mobile, masked, from the server's bind status. */
    @Test
    public void accountPrivacyShowsBindStatus() {
        AppRunner.login("13800006666");
        AccountPrivacyActivity screen = Screens.launch(AccountPrivacyActivity.class, new Intent(app, AccountPrivacyActivity.class)).get();
        // The bound mobile 13800006666 shows masked, keeping its first three and last three
        // digits: 138*****666.
        AppRunner.waitUntil(() -> AppRunner.texts(screen.getWindow().getDecorView()).contains("138*****666"));
        assertTrue(AppRunner.texts(screen.getWindow().getDecorView()).contains("账号和隐私设置"));
        // The weixin box stays unselected for this account.
        assertFalse(screen.findViewById(R.id.ck_weixin).isSelected());
    }

    /** VActivity opens. */
    @Test
    public void vActivityOpens() {
        VActivity screen = Screens.launch(VActivity.class, new Intent(app, VActivity.class)).get();
        assertFalse(screen.isFinishing());
    }

    private static ImageItem image(String id, String path) {
        ImageItem item = new ImageItem();
        item.imageId = id;
        item.sourcePath = path;
        return item;
    }

    /** ImageChooseActivity lists the given images, keeps to the allowed count, and hands the chosen one back. */
    @Test
    @SuppressWarnings("unchecked")
    public void imageChooserHandsBackTheChosen() {
        // Two images in a mutable list go in as a Serializable extra, along with position 3, which
        // must come back unchanged in the result.
        List<ImageItem> images = new ArrayList<>(Arrays.asList(image("1", "/sdcard/DCIM/a.jpg"), image("2", "/sdcard/DCIM/b.jpg")));
        Intent intent = new Intent(app, ImageChooseActivity.class);
        intent.putExtra(IntentConstants.EXTRA_IMAGE_LIST, (java.io.Serializable) images);
        intent.putExtra("position", 3);
        ImageChooseActivity chooser = Screens.launch(ImageChooseActivity.class, intent).get();
        GridView grid = chooser.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());

        // Four clicks alternate b, a, b, a. Whatever the chooser's toggle and count rule,
        // finishing must hand back a.jpg alone.
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 0, 0);
        Screens.tap(chooser.findViewById(R.id.finish_btn));

        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        List<ImageItem> chosen = (List<ImageItem>) result.getSerializableExtra(IntentConstants.EXTRA_IMAGE_LIST);
        assertEquals(1, chosen.size());
        assertEquals("/sdcard/DCIM/a.jpg", chosen.get(0).sourcePath);
        assertEquals(3, result.getIntExtra("position", -1));
        // Finishing also stores the chosen path in the static USER_PIC.
        assertEquals("/sdcard/DCIM/a.jpg", CustomConstants.USER_PIC);
    }
}
