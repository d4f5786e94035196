/*
 * Drives the media certification screens through Robolectric: a three-step application that ends
 * on the waiting status, the refusals of an incomplete first step and of an oversized picture, the
 * channel popup of a reopened first step, the edit and resend of a failed certification, and a
 * load failure that recovers on retry. Most tests reach the screens through MediaNav.mediaEntry,
 * which logs in and taps the Mine tab's media entry. Later steps are taken with AppRunner.openNext
 * or MediaNav.next, which open the activities the app started. SMS codes are read back with
 * StubServer.lastSmsCode.
 */
package com.velverix.zgby.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.auth.AuthConfirmActivity;
import com.velverix.zgby.activities.auth.AuthFirstActivity;
import com.velverix.zgby.activities.auth.AuthFourActivity;
import com.velverix.zgby.activities.auth.AuthSecondActivity;
import com.velverix.zgby.activities.auth.AuthThreeActivity;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.util.popwindow.TitlePopUpWindowUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    @Before
    public void setUp() {
        // Runs before every test method through JUnit's @Before, so each test then does its own
        // login with its own phone number.
        AppRunner.newTest();
    }

    /** J46, J47: a new user applies in three steps as an institution (机构); the status screen then shows the waiting state, also from the Mine tab. */
    @Test
    public void newUserAppliesInThreeStepsAndWaits() throws IOException {
        // The number is used three ways: to log in, to fill the contact field on step three, and
        // to read the SMS code back from StubServer; the confirm screen must show it at the end.
        String phone = "13912346046";
        // A user with no application lands on the first step, which the class check confirms
        // before anything is filled in.
        Activity first = MediaNav.mediaEntry(phone);
        assertEquals(AuthFirstActivity.class, first.getClass());
        // rbCompony picks the institution type, which the last assertion reads back as 机构 from the
        // confirm screen.
        first.findViewById(R.id.rbCompony).performClick();
        MediaNav.type(first, R.id.etFocusArea, "晨光");
        MediaNav.type(first, R.id.etDiscribe, "城市晨间新闻");
        AppRunner.advance(500);
        first.findViewById(R.id.tvSelectChannel).performClick();
        // The advance after the tap lets the channel popup show before its root view is searched
        // for the first CheckBox; ticking one channel is enough, and the popup is then dismissed
        // by hand.
        AppRunner.advance(500);
        CheckBox box = AppRunner.first(TitlePopUpWindowUtils.getRootView(), CheckBox.class);
        box.setChecked(true);
        TitlePopUpWindowUtils.getPopupWindow().dismiss();
        // pickPicture answers the gallery with a small PNG from the cache and waits for the upload
        // toast before the next step is tapped.
        MediaNav.pickPicture(first, R.id.ivAddAvatar, MediaNav.picture("avatar.png"), "上传成功");
        first.findViewById(R.id.rlNext).performClick();
        // openNext takes the activity started by rlNext; the class check shows that the step
        // accepted its fields.
        Activity second = AppRunner.openNext();
        assertEquals(AuthSecondActivity.class, second.getClass());

        MediaNav.type(second, R.id.etInputName, "晨光传媒");
        MediaNav.type(second, R.id.etIdOrEmail, "news@chenguang.cn");
        second.findViewById(R.id.tvSelectBusinessPlace).performClick();
        AppRunner.advance(500);
        // The business place dialog is closed through its tvFormsFinished button of the latest
        // dialog, without the test making a pick.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvFormsFinished).performClick();
        AppRunner.advance(200);
        MediaNav.type(second, R.id.etDeatilAddress, "长安街1号");
        MediaNav.pickPicture(second, R.id.ivAddAvatar, MediaNav.picture("license.png"), "上传成功");
        second.findViewById(R.id.rlNext).performClick();
        Activity third = AppRunner.openNext();
        assertEquals(AuthThreeActivity.class, third.getClass());

        MediaNav.type(third, R.id.etInputName, "张晨");
        MediaNav.type(third, R.id.etIdOrEmail, "110101199001011234");
        MediaNav.pickPicture(third, R.id.ivAddAvatar, MediaNav.picture("idcard.png"), "上传成功");
        MediaNav.type(third, R.id.etInputPhone, phone);
        third.findViewById(R.id.tvSendCode).performClick();
        // The code is read from StubServer only after the sent toast, so the lookup finds the code
        // issued for this request.
        AppRunner.waitUntil(() -> "验证码已发送".equals(MediaNav.toast()));
        MediaNav.type(third, R.id.etVertify, StubServer.lastSmsCode(phone));
        third.findViewById(R.id.rlNext).performClick();
        // MediaNav.next is used here rather than openNext: it passes over started intents without
        // a component and waits for the status screen.
        Activity four = MediaNav.next(AuthFourActivity.class);
        assertTrue(MediaNav.all(four).contains("资料已提交，等待审核"));

        // restart and a second entry with the same number must now land on the status screen,
        // because the application is kept by the server.
        MediaNav.restart();
        Activity again = MediaNav.mediaEntry(phone);
        assertEquals(AuthFourActivity.class, again.getClass());
        // ivLoading goes away once the status load has answered; only then is the waiting text
        // asserted.
        AppRunner.waitUntil(() -> again.findViewById(R.id.ivLoading).getVisibility() == View.GONE);
        assertTrue(MediaNav.all(again).contains("资料已提交，等待审核"));
        again.findViewById(R.id.btn_try).performClick();
        AppRunner.advance(1000);
        assertEquals("TO_AUDIT", Session.authMediaResult);
        // Back from the status screen leads to the home page, not to the step before it.
        again.onBackPressed();
        assertEquals(HomePageActivity.class, AppRunner.openNext().getClass());

        // The confirm screen is opened directly to read back everything stored; waiting for the
        // name text waits for its load.
        Activity confirm = AppRunner.open(new Intent(again, AuthConfirmActivity.class));
        MediaNav.waitText(confirm, "晨光");
        String stored = MediaNav.all(confirm);
        assertTrue(stored, stored.contains("城市晨间新闻") && stored.contains("张晨") && stored.contains("110101199001011234")
                && stored.contains("长安街1号") && stored.contains(phone)
                && stored.contains("晨光传媒") && stored.contains("news@chenguang.cn"));
        // 机构 was chosen on the first step: the server keeps the application as INSTITUTION
        assertEquals("机构", ((TextView) confirm.findViewById(R.id.tvMediaType)).getText().toString());
    }

    /** The first step refuses to go on while a field is missing, in the order of the form, and refuses a picture over 1 MB. */
    @Test
    public void applicationRefusesMissingFields() throws IOException {
        // Each rlNext tap shows one toast for the first missing field. The toasts show that
        // etFocusArea holds the media name: typing into it moves the refusal on to the focus area,
        // which the channel pick then satisfies, then the description, then the avatar.
        Activity first = MediaNav.mediaEntry("13912346047");
        assertEquals(AuthFirstActivity.class, first.getClass());
        first.findViewById(R.id.rlNext).performClick();
        AppRunner.advance(100);
        assertEquals("媒体名称不能为空", MediaNav.toast());
        MediaNav.type(first, R.id.etFocusArea, "晚风");
        first.findViewById(R.id.rlNext).performClick();
        AppRunner.advance(100);
        assertEquals("专注领域不能为空", MediaNav.toast());
        AppRunner.advance(500);
        first.findViewById(R.id.tvSelectChannel).performClick();
        AppRunner.advance(500);
        AppRunner.first(TitlePopUpWindowUtils.getRootView(), CheckBox.class).setChecked(true);
        TitlePopUpWindowUtils.getPopupWindow().dismiss();
        first.findViewById(R.id.rlNext).performClick();
        AppRunner.advance(100);
        assertEquals("媒体简介不能为空", MediaNav.toast());
        MediaNav.type(first, R.id.etDiscribe, "夜间新闻");
        first.findViewById(R.id.rlNext).performClick();
        AppRunner.advance(100);
        assertEquals("媒体头像不能为空", MediaNav.toast());
        // a plain black picture of 700 × 700, stored uncompressed: 1.4 MB
        File big = new File(first.getCacheDir(), "big.bmp");
        BufferedImage image = new BufferedImage(700, 700, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "bmp", big);
        // The same picking path waits for the size refusal toast instead of the upload one; the
        // BMP is over the 1 MB the toast names.
        MediaNav.pickPicture(first, R.id.ivAddAvatar, big, "图片应小于1M");
        // No step is started, as the avatar is still missing.
        assertEquals(null, AppRunner.openNext());
    }

    /** The channel picker of a first step opened again after the last one was left is that step's own. */
    @Test
    public void channelPickerOpenedAgainBelongsToTheNewStep() {
        Activity first = MediaNav.mediaEntry("13912346048");
        AppRunner.advance(500);
        first.findViewById(R.id.tvSelectChannel).performClick();
        AppRunner.advance(500);
        TitlePopUpWindowUtils.getPopupWindow().dismiss();
        // The first screen is finished after its popup is dismissed, and a second
        // AuthFirstActivity is opened in its place.
        first.finish();
        Activity again = AppRunner.open(new Intent(first, AuthFirstActivity.class));
        AppRunner.advance(500);
        again.findViewById(R.id.tvSelectChannel).performClick();
        AppRunner.advance(500);
        // The popup content's root context is the activity that inflated it; assertSame holds only
        // when the popup shown now was built for the reopened screen.
        assertSame(again, TitlePopUpWindowUtils.getPopupWindow().getContentView().getRootView().getContext());
    }

    /** J47, J48: a failed certification offers its change; the stored data comes prefilled, is changed and sent again. A passed one asks first. */
    @Test
    public void failedCertificationIsEditedAndResubmitted() {
        // The server's data for this number holds a failed application, so the entry opens the
        // status screen with the failure text and a 去修改 button.
        Activity four = MediaNav.mediaEntry("13800000006");
        assertEquals(AuthFourActivity.class, four.getClass());
        MediaNav.waitText(four, "请在信息中查看具体原因");
        assertTrue(MediaNav.all(four).contains("去修改"));
        four.findViewById(R.id.btn_try).performClick();
        Activity confirm = MediaNav.next(AuthConfirmActivity.class);
        MediaNav.waitText(confirm, "徒步路线与装备");
        String shown = MediaNav.all(confirm);
        assertTrue(shown, shown.contains("山野手记") && shown.contains("运营者506") && shown.contains("110101199001010506"));
        // Fields start read-only; for a failed application ll_right_text enables them straight
        // away, with no dialog.
        assertFalse(confirm.findViewById(R.id.etDiscribe).isEnabled());
        confirm.findViewById(R.id.ll_right_text).performClick();
        assertTrue(confirm.findViewById(R.id.etDiscribe).isEnabled());
        MediaNav.type(confirm, R.id.etDiscribe, "徒步路线与露营装备");
        // Over a second passes before each tap here, as pickPicture also waits before its tap.
        AppRunner.pause(1100);
        confirm.findViewById(R.id.tvSendCode).performClick();
        AppRunner.waitUntil(() -> "验证码已发送".equals(MediaNav.toast()));
        MediaNav.type(confirm, R.id.etVertify, StubServer.lastSmsCode("13800000006"));
        AppRunner.pause(1100);
        confirm.findViewById(R.id.rlNext).performClick();
        Activity waiting = MediaNav.next(AuthFourActivity.class);
        assertTrue(MediaNav.all(waiting).contains("资料已提交，等待审核"));
        // Reopening the confirm screen shows the changed description, so the resend reached the
        // server.
        Activity reread = AppRunner.open(new Intent(waiting, AuthConfirmActivity.class));
        MediaNav.waitText(reread, "徒步路线与露营装备");

        MediaNav.restart();
        // A number with a passed certification opens the media page, whose avatar leads to the
        // confirm screen.
        Activity page = MediaNav.mediaEntry("13800000000");
        MediaNav.waitText(page, "简介：关注城市与科技的每日新闻");
        page.findViewById(R.id.civ_head).performClick();
        Activity passed = MediaNav.next(AuthConfirmActivity.class);
        MediaNav.waitText(passed, "关注城市与科技的每日新闻");
        // For a passed application ll_right_text keeps fields read-only and shows a dialog about
        // one change a month; only its right_btn enables editing.
        passed.findViewById(R.id.ll_right_text).performClick();
        assertFalse(passed.findViewById(R.id.etDiscribe).isEnabled());
        Dialog ask = MediaNav.shownWith("一个月仅可以修改一次");
        ask.findViewById(R.id.right_btn).performClick();
        assertTrue(passed.findViewById(R.id.etDiscribe).isEnabled());
    }

    /** The status screen, opened while the network is down, shows the load failure. */
    @Test
    public void statusScreenWithoutNetworkShowsLoadFailure() {
        // The login runs before the network is cut; only opening the screen runs inside
        // withoutServer.
        AppRunner.login("13800000006");
        AppRunner.withoutServer(() -> {
            Activity four = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), AuthFourActivity.class));
            MediaNav.waitText(four, "内容加载失败，请稍后再试");
        });
    }

    /** The stored application, not loaded while the network was down, loads on a tap on the failure view. */
    @Test
    public void storedApplicationLoadsOnRetryAfterFailure() {
        AppRunner.login("13800000006");
        // withoutServer hands back the lambda's value, so the screen that failed can still be used
        // once the network is back.
        Activity confirm = AppRunner.withoutServer(() -> {
            Activity opened = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), AuthConfirmActivity.class));
            MediaNav.waitText(opened, "内容加载失败，请稍后再试");
            return opened;
        });
        // the stand-in server comes back from its seed data, without the session: a new sign-in
        AppRunner.login("13800000006");
        // btn_try inside tip_view retries the load on the same activity, which then shows the
        // stored description.
        confirm.findViewById(R.id.tip_view).findViewById(R.id.btn_try).performClick();
        MediaNav.waitText(confirm, "徒步路线与装备");
    }
}
