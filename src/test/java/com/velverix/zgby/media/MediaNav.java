package com.velverix.zgby.media;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.constants.Session;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The user's way to the media screens (the home page, the Mine tab, its media entry) and list lookups. */
final class MediaNav {

    private MediaNav() {
    }

    /** Logs in, opens the Mine tab, waits for its certification status and taps the media entry. */
    static Activity mediaEntry(String phone) {
        AppRunner.freshSession();
        AppRunner.login(phone);
        Activity home = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
        home.findViewById(R.id.rela_profile).performClick();
        AppRunner.waitUntil(() -> !Session.authMediaResult.isEmpty());
        AppRunner.advance(500);
        home.findViewById(R.id.rl_my_session).performClick();
        return AppRunner.openNext();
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

    /** The first shown list that holds the text. */
    static RecyclerView listWith(Activity a, String text) {
        for (RecyclerView rv : lists(a.getWindow().getDecorView())) {
            if (String.join("|", AppRunner.texts(rv)).contains(text)) {
                return rv;
            }
        }
        throw new AssertionError("no list shows \"" + text + "\" in " + all(a));
    }

    /** The view with the id in the row of the list that shows the text. */
    static View inRow(RecyclerView rv, String text, int id) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (String.join("|", AppRunner.texts(row)).contains(text)) {
                View v = row.findViewById(id);
                if (v != null) {
                    return v;
                }
            }
        }
        throw new AssertionError("no row with \"" + text + "\" and that view");
    }
}
