package com.velverix.zgby.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.main.HomePageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;

/** A logged-in user's way to the personal pages: the home page, its Mine tab, a tap on an entry. */
final class MineNav {

    private static final Random RANDOM = new Random();

    private MineNav() {
    }

    /** A phone number no other test has used, so that each test starts as a new user. */
    static String newPhone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** Logs in as the given phone's user and opens the home page on its Mine tab. */
    static Activity mineTab(String phone) {
        AppRunner.login(phone);
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class)).setup();
        Activity home = controller.get();
        CONTROLLERS.put(home, controller);
        home.findViewById(R.id.rela_profile).performClick();
        AppRunner.advance(100);
        return home;
    }

    /** Taps a view of the shown screen (past the apps' double-tap guard) and opens what it starts. */
    static Activity tap(Activity screen, int id) {
        return tap(screen.findViewById(id));
    }

    static Activity tap(View view) {
        AppRunner.pause(1100);
        AppRunner.advance(10);
        view.performClick();
        AppRunner.advance(100);
        return openNext();
    }

    /** A tap on a view; the main looper then runs, as it does between a user's taps. */
    static void click(View view) {
        view.performClick();
        AppRunner.advance(10);
    }

    private static final java.util.Map<Activity, ActivityController<?>> CONTROLLERS = new java.util.HashMap<>();

    /** As AppRunner.openNext, keeping the screen's controller so that it can be resumed later. */
    @SuppressWarnings("unchecked")
    static Activity openNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent).setup();
            CONTROLLERS.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Brings a screen opened by openNext back to the front, as when the screen above it closes. */
    static void back(Activity screen) {
        CONTROLLERS.get(screen).pause().resume();
        AppRunner.advance(100);
    }

    /** Lays out a list as on a phone screen, so that its rows exist as views. */
    static RecyclerView layOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static View row(RecyclerView rv, int position) {
        layOut(rv);
        rv.scrollToPosition(position);
        layOut(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types a code into a screen's hidden code field, one key after another as the keyboard does. */
    static void type(android.widget.EditText field, String text) {
        for (char c : text.toCharArray()) {
            field.setText(String.valueOf(c));
        }
    }

    static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first shown view under root with the id, or null. */
    static View find(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static java.util.List<String> texts(Activity screen) {
        return AppRunner.texts(screen.getWindow().getDecorView());
    }

    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        View v = t.getView() == null ? null : t.getView().findViewById(R.id.tv_message);
        return v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    static boolean finished(Activity a) {
        return a.isFinishing();
    }
}
