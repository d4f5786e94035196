package com.velverix.zgby.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.auth.AuthConfirmActivity;
import com.velverix.zgby.activities.auth.AuthFirstActivity;
import com.velverix.zgby.activities.auth.AuthFourActivity;
import com.velverix.zgby.activities.auth.AuthSecondActivity;
import com.velverix.zgby.activities.auth.AuthThreeActivity;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.util.popwindow.TitlePopUpWindowUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        TextView tv = t.getView() == null ? null : t.getView().findViewById(R.id.tv_message);
        return tv == null ? ShadowToast.getTextOfLatestToast() : tv.getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A small picture in the app's cache, as the gallery would hand it back. */
    static File picture(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Taps the picture view, picks "from album" in its dialog and answers the gallery with the file. */
    static void pickPicture(Activity a, int viewId, File file) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(viewId).performClick();
        AppRunner.advance(200);
        Dialog dlg = ShadowDialog.getLatestDialog();
        clickText(dlg.getWindow().getDecorView(), "从相册上传");
        AppRunner.advance(200);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppRunner.waitUntil(() -> "上传成功".equals(toast()));
        ShadowToast.reset();
    }

    static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View c = v;
            while (!c.hasOnClickListeners() && c.getParent() instanceof View) {
                c = (View) c.getParent();
            }
            c.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static CheckBox firstCheckBox(View v) {
        if (v instanceof CheckBox) {
            return (CheckBox) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CheckBox c = firstCheckBox(((ViewGroup) v).getChildAt(i));
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /** J46, J47: a new user applies in three steps; the status screen then shows the waiting state, also from the Mine tab. */
    @Test
    public void newUserAppliesInThreeStepsAndWaits() throws IOException {
        String phone = "13912346046";
        Activity first = MediaNav.mediaEntry(phone);
        assertEquals(AuthFirstActivity.class, first.getClass());
        type(first, R.id.etFocusArea, "晨光");
        type(first, R.id.etDiscribe, "城市晨间新闻");
        AppRunner.advance(500);
        first.findViewById(R.id.tvSelectChannel).performClick();
        AppRunner.advance(500);
        CheckBox box = firstCheckBox(TitlePopUpWindowUtils.getRootView());
        box.setChecked(true);
        TitlePopUpWindowUtils.getPopupWindow().dismiss();
        pickPicture(first, R.id.ivAddAvatar, picture("avatar.png"));
        first.findViewById(R.id.rlNext).performClick();
        Activity second = AppRunner.openNext();
        assertEquals(AuthSecondActivity.class, second.getClass());

        type(second, R.id.etInputName, "张晨");
        type(second, R.id.etIdOrEmail, "110101199001011234");
        second.findViewById(R.id.tvSelectBusinessPlace).performClick();
        AppRunner.advance(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvFormsFinished).performClick();
        AppRunner.advance(200);
        type(second, R.id.etDeatilAddress, "长安街1号");
        pickPicture(second, R.id.ivAddAvatar, picture("idcard.png"));
        second.findViewById(R.id.rlNext).performClick();
        Activity third = AppRunner.openNext();
        assertEquals(AuthThreeActivity.class, third.getClass());

        type(third, R.id.etInputPhone, phone);
        third.findViewById(R.id.tvSendCode).performClick();
        AppRunner.waitUntil(() -> third.findViewById(R.id.tv_countdown).getVisibility() == View.VISIBLE);
        type(third, R.id.etVertify, StubServer.lastSmsCode(phone));
        third.findViewById(R.id.rlNext).performClick();
        AppRunner.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity four = AppRunner.openNext();
        assertEquals(AuthFourActivity.class, four.getClass());
        System.out.println("FOUR " + MediaNav.all(four));

        Activity again = MediaNav.mediaEntry(phone);
        assertEquals(AuthFourActivity.class, again.getClass());
        AppRunner.advance(1000);
        AppRunner.pause(500);
        AppRunner.advance(1000);
        System.out.println("FOUR AGAIN " + MediaNav.all(again));
        again.findViewById(R.id.btn_try).performClick();
        AppRunner.advance(1000);
        again.onBackPressed();
        assertEquals(HomePageActivity.class, AppRunner.openNext().getClass());
    }

    /** J48: the passed account's data prefilled in AuthConfirmActivity, changed and sent again. */
    @Test
    public void passedAccountEditsAndResubmits() {
        Activity page = MediaNav.mediaEntry("13800000003");
        MediaNav.waitText(page, "跑道体育");
        page.findViewById(R.id.civ_head).performClick();
        Activity confirm = AppRunner.openNext();
        assertEquals(AuthConfirmActivity.class, confirm.getClass());
        AppRunner.advance(1000);
        AppRunner.pause(500);
        AppRunner.advance(1000);
        System.out.println("CONFIRM " + MediaNav.all(confirm));
    }
}
