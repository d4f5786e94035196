package com.velverix.zgby.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.adapter.ChannelNewsAdapter;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.fragments.ChannelNewsFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The user's way to a detail: the app from its launcher, the shown channel feed, a tap on an item. */
final class DetailNav {

    private DetailNav() {
    }

    /** Starts the app from the launcher, through the start screen to the home page with its feed. */
    static Activity home() {
        AppRunner.open(AppRunner.launchIntent());
        AppRunner.waitUntil(() -> Session.guest != null);
        AppRunner.advance(2000);
        AppRunner.leaveGuide();
        Activity home = AppRunner.openNext();
        AppRunner.waitUntil(() -> feed(home) != null);
        return home;
    }

    /** The channel fragment that the user sees, once its feed holds items, or null. */
    static ChannelNewsFragment feed(Activity home) {
        return find(((FragmentActivity) home).getSupportFragmentManager());
    }

    private static ChannelNewsFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof ChannelNewsFragment && f.getUserVisibleHint() && ((ChannelNewsFragment) f).getRecyclerView() != null) {
                RecyclerView.Adapter<?> a = ((ChannelNewsFragment) f).getRecyclerView().getAdapter();
                if (a instanceof ChannelNewsAdapter && ((ChannelNewsAdapter) a).getData().size() > 0) {
                    return (ChannelNewsFragment) f;
                }
            }
            if (f.isAdded()) {
                ChannelNewsFragment c = find(f.getChildFragmentManager());
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /** Swipes the home page's channel pager to this tab and waits for its feed. */
    static void channel(Activity home, int tab) {
        ChannelNewsFragment shown = feed(home);
        View v = shown.getRecyclerView();
        while (!(v instanceof android.support.v4.view.ViewPager)) {
            v = (View) v.getParent();
        }
        ((android.support.v4.view.ViewPager) v).setCurrentItem(tab);
        AppRunner.waitUntil(() -> feed(home) != null && feed(home) != shown);
    }

    static ChannelNewsAdapter adapter(Activity home) {
        return (ChannelNewsAdapter) feed(home).getRecyclerView().getAdapter();
    }

    /** Taps the first feed item of this type; returns the detail built from the intent that the feed started. */
    static ActivityController<NewsDetailActivity> openItem(Activity home, String type) {
        ChannelNewsAdapter adapter = adapter(home);
        int position = 0;
        while (!type.equals(adapter.getData().get(position).getType())) {
            position++;
        }
        AppRunner.pause(1100);
        AppRunner.advance(1600);
        row(feed(home).getRecyclerView(), position).findViewById(R.id.ll_item).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<NewsDetailActivity> c = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        AppRunner.waitUntil(() -> c.get().findViewById(R.id.ivLoading).getVisibility() == View.GONE);
        return c;
    }

    static News item(Activity home, String type) {
        for (News n : adapter(home).getData()) {
            if (type.equals(n.getType())) {
                return n;
            }
        }
        return null;
    }

    /** The row that the list shows at this position, laid out as on a phone screen. */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types into the shown input dialog and confirms it. */
    static void input(String text) {
        AppRunner.advance(100);
        Dialog dialog = shown();
        ((TextView) dialog.findViewById(R.id.etInputName)).setText(text);
        dialog.findViewById(R.id.tvConfirm).performClick();
    }

    /** Taps the view with this id in the shown dialog. */
    static void tap(int id) {
        AppRunner.advance(100);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** The shown TextView whose text starts with this prefix, or null. */
    static TextView text(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = text(g.getChildAt(i), prefix);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the view with this text in the shown dialog. */
    static void choose(String text) {
        AppRunner.advance(100);
        if (!click(shown().getWindow().getDecorView(), text)) {
            throw new AssertionError("the dialog shows no " + text);
        }
    }

    /** The latest dialog, which must be on screen. */
    private static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!dialog.isShowing()) {
            throw new AssertionError("the latest dialog is not showing");
        }
        return dialog;
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View target = view;
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            target.performClick();
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (click(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
