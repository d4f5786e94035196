package com.velverix.zgby.media;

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
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.util.popwindow.TitlePopUpWindowUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The user's way to the media screens (the home page, the Mine tab, its media entry) and list lookups. */
public final class MediaNav {

    private MediaNav() {
    }

    /** An app restart within a test: the open screens take their last answers, then a first launch. */
    static void restart() {
        AppRunner.settle();
        AppRunner.freshSession();
    }

    /** Logs in, opens the Mine tab, lets it fetch the user and the certification status and taps the media entry. */
    static Activity mediaEntry(String phone) {
        AppRunner.login(phone);
        Activity home = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
        home.findViewById(R.id.rela_profile).performClick();
        // a user without a certification gets no status back: the entry goes by the answers, not the status
        AppRunner.quiet();
        // the home's "news updated" note stays 2 s in the one popup that the app keeps, which the auth form shows too
        PopupWindow note = TitlePopUpWindowUtils.getPopupWindow();
        AppRunner.waitUntil(() -> {
            AppRunner.advance(100);
            return note == null || !note.isShowing();
        });
        home.findViewById(R.id.rl_my_session).performClick();
        Activity next = AppRunner.openNext();
        AppRunner.quiet();
        return next;
    }

    /** Waits for the app to start the screen, passing over the intents without a component (pickers). */
    static Activity next(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        AppRunner.waitUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (i != null && found[0] == null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                } else {
                    i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
            }
            return found[0] != null;
        });
        return AppRunner.open(found[0]);
    }

    static String all(Activity a) {
        return String.join("|", AppRunner.texts(a.getWindow().getDecorView()));
    }

    /** Waits until the screen shows the text. */
    static void waitText(Activity a, String text) {
        try {
            AppRunner.waitUntil(() -> all(a).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + all(a));
        }
    }

    /** The shown lists of the screen, in layout order. */
    static List<RecyclerView> lists(View root) {
        List<RecyclerView> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<RecyclerView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof RecyclerView) {
            out.add((RecyclerView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The first shown list whose rows or items hold the text. */
    static RecyclerView listWith(Activity a, String text) {
        RecyclerView rv = findList(a, text);
        if (rv == null) {
            throw new AssertionError("no list shows \"" + text + "\" in " + all(a));
        }
        return rv;
    }

    /** Waits until a shown list of the screen holds the text. */
    static RecyclerView waitItem(Activity a, String text) {
        try {
            AppRunner.waitUntil(() -> findList(a, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no list shows \"" + text + "\" in " + all(a));
        }
        return findList(a, text);
    }

    static RecyclerView findList(Activity a, String text) {
        for (RecyclerView rv : lists(a.getWindow().getDecorView())) {
            if (String.join("|", AppRunner.texts(rv)).contains(text) || position(rv, text) >= 0) {
                return rv;
            }
        }
        return null;
    }

    /** The adapter position of the item whose title or name is the text, or -1. */
    static int position(RecyclerView rv, String text) {
        List<?> data;
        try {
            data = (List<?>) rv.getAdapter().getClass().getMethod("getData").invoke(rv.getAdapter());
        } catch (ReflectiveOperationException | RuntimeException e) {
            return -1;
        }
        if (data == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            for (String getter : new String[]{"getTitle", "getMediaName", "getFansName", "getName"}) {
                try {
                    if (text.equals(data.get(i).getClass().getMethod(getter).invoke(data.get(i)))) {
                        return i;
                    }
                } catch (ReflectiveOperationException e) {
                    // not a getter of this item
                }
            }
        }
        return -1;
    }

    /** The view with the id in the row of the list that shows the text, scrolled into view. */
    static View inRow(RecyclerView rv, String text, int id) {
        View v = shownInRow(rv, text, id);
        int p = position(rv, text);
        if (v == null && p >= 0) {
            rv.scrollToPosition(p);
            AppRunner.advance(100);
            v = shownInRow(rv, text, id);
        }
        if (v == null) {
            throw new AssertionError("no row with \"" + text + "\" and that view");
        }
        return v;
    }

    /** The view with the id nearest to the text: a row may hold several entries (a channel with its media). */
    private static View shownInRow(RecyclerView rv, String text, int id) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View label = withText(rv.getChildAt(i), text);
            for (View v = label; v != null && v != rv; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.findViewById(id) != null) {
                    return v.findViewById(id);
                }
            }
        }
        return null;
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String toast() {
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
    public static File picture(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Taps the picture view, picks "from album" in its dialog and answers the gallery with the file. */
    static void pickPicture(Activity a, int viewId, File file, String uploaded) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRunner.pause(1100);
        a.findViewById(viewId).performClick();
        AppRunner.waitUntil(() -> shownWith("从相册上传") != null);
        clickText(shownWith("从相册上传").getWindow().getDecorView(), "从相册上传");
        AppRunner.advance(200);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppRunner.waitUntil(() -> uploaded.equals(toast()));
        ShadowToast.reset();
    }

    /** The shown dialog that holds the text, or null. */
    public static Dialog shownWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && AppRunner.texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    public static boolean clickText(View v, String text) {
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
}
