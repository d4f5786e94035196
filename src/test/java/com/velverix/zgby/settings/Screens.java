package com.velverix.zgby.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.activities.mine.SystemSettingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

/** The settings area's way through the app: from the launcher to the Mine tab and its settings. */
final class Screens {

    private Screens() {
    }

    /** The next started intent for this screen, skipping others, within a few seconds of the app's time. */
    static Intent started(Class<? extends Activity> screen) {
        for (int i = 0; i < 40; i++) {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                    return intent;
                }
            }
            AppRunner.advance(250);
            AppRunner.pause(20);
        }
        throw new AssertionError("not started: " + screen.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static HomePageActivity home() {
        AppRunner.open(AppRunner.launchIntent());
        return launch(HomePageActivity.class, started(HomePageActivity.class)).get();
    }

    /** Launcher, home, the Mine tab, then its settings row. */
    static ActivityController<SystemSettingActivity> settings() {
        HomePageActivity home = home();
        tap(home.findViewById(R.id.rela_profile));
        tap(home.findViewById(R.id.rela_setting));
        return launch(SystemSettingActivity.class, started(SystemSettingActivity.class));
    }

    /** A tap, then the main looper's turn (which lets the bindings take the next tap). */
    static void tap(View v) {
        v.performClick();
        AppRunner.advance(50);
    }

    /** A tap a second after the last one, past the screens' own double-tap guard. */
    static void tapLater(View v) {
        AppRunner.pause(1100);
        tap(v);
    }

    /** Clicks the shown text's first clickable view, itself or a parent. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text + " in " + AppRunner.texts(root));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    static void clickInDialog(String text) {
        AppRunner.advance(50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Puts the device's clock at this hour of the day (or the next, at the turn of the hour) by its time zone. */
    static void hourOfDay(int hour) {
        int utc = (int) ((System.currentTimeMillis() / 3600000L) % 24);
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + ((hour - utc) % 24 + 24) % 24));
    }
}
