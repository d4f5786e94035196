/*
 * Static helpers that take a test from the launcher to a home page with a filled first feed, then
 * look inside it. They find the HomePageFragment among the activity's fragments and read its
 * TabLayout titles. They also find the ChannelNewsFragment of the pager's current page by channel
 * name, and from it the feed adapter and row views. page and feed return null while the pager or
 * adapter is not ready, so they can sit inside waitUntil conditions; row and tabs expect the page
 * or home fragment to exist.
 */
package com.velverix.zgby.start;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.beans.Channel;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.fragments.ChannelNewsFragment;
import com.velverix.zgby.fragments.HomePageFragment;

import java.util.ArrayList;
import java.util.List;

/** The user's way from the launcher to the home page, and lookups in its tabs and feed. */
final class HomeNav {

    /**
     * Private constructor: the class holds only static helpers.
     */
    private HomeNav() {
    }

    /** Launches the app and waits on the home page until the first channel's feed is filled. */
    static HomePageActivity launchToHome() {
        AppRunner.open(AppRunner.launchIntent());
        AppRunner.advance(2000);
        AppRunner.leaveGuide();
        // Whatever activity opens after the guide is cast to HomePageActivity, so anything else
        // opening here throws ClassCastException.
        HomePageActivity home = (HomePageActivity) AppRunner.openNext();
        AppRunner.waitUntil(() -> feed(home) != null && feed(home).getData().size() > 0);
        return home;
    }

    /**
     * Returns the first HomePageFragment among the activity's fragments, or null if none is
     * attached.
     */
    static HomePageFragment homeFragment(HomePageActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                return (HomePageFragment) f;
            }
        }
        return null;
    }

    static List<String> tabs(HomePageActivity home) {
        List<String> out = new ArrayList<>();
        TabLayout tabs = homeFragment(home).getTableLayout();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a null tab text into "null" instead of throwing.
            out.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return out;
    }

    /** The feed page on screen (the pager's current channel). */
    static ChannelNewsFragment page(HomePageActivity home) {
        HomePageFragment hf = homeFragment(home);
        if (hf == null || hf.getVpContent().getAdapter() == null || hf.getVpContent().getAdapter().getCount() == 0) {
            return null;
        }
        // The current page's title is matched against the name of the Channel in each fragment's
        // "data" argument. Only fragments with a view count, and the first match wins if two
        // channels share a name.
        String title = String.valueOf(hf.getVpContent().getAdapter().getPageTitle(hf.getVpContent().getCurrentItem()));
        for (Fragment f : hf.getChildFragmentManager().getFragments()) {
            if (f instanceof ChannelNewsFragment && f.getView() != null
                    && title.equals(((Channel) f.getArguments().getSerializable("data")).getName())) {
                return (ChannelNewsFragment) f;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static BaseQuickAdapter<News, ?> feed(HomePageActivity home) {
        ChannelNewsFragment page = page(home);
        if (page == null || page.getRecyclerView().getAdapter() == null) {
            return null;
        }
        // Unchecked cast: the current page's adapter is assumed to be a BaseQuickAdapter of News.
        return (BaseQuickAdapter<News, ?>) page.getRecyclerView().getAdapter();
    }

    /** The row of the feed that shows this item. */
    static View row(HomePageActivity home, int position) {
        ChannelNewsFragment page = page(home);
        // findViewByPosition gives null for a position that is not laid out, which closable in
        // FeedTest relies on.
        return page.getRecyclerView().getLayoutManager().findViewByPosition(position);
    }

    static TextView titleOf(View row) {
        return row.findViewById(R.id.tv_title);
    }

    /** The shown view whose text is exactly this. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
