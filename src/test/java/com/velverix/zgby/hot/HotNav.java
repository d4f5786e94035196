package com.velverix.zgby.hot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.constants.Session;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The way to the video and hot tabs for these tests: the start, the network kind, the tabs' rows. */
final class HotNav {

    private HotNav() {
    }

    /** Sets the device on Wi-Fi or mobile data, as the app's network receiver reads it. */
    static void network(boolean wifi) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /** A first launch up to the home page; its controller, so the test can pause and resume it. */
    static ActivityController<HomePageActivity> home(boolean wifi) {
        AppRunner.freshSession();
        created.clear();
        network(wifi);
        AppRunner.open(AppRunner.launchIntent());
        AppRunner.waitUntil(() -> Session.guest != null);
        AppRunner.advance(2000);
        AppRunner.leaveGuide();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class, next).setup();
        AppRunner.advance(500);
        return home;
    }

    /** A tap on a tab of the home page's bar. */
    static void tab(Activity home, int id) {
        home.findViewById(id).performClick();
        AppRunner.advance(100);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** Lays the list out as the screen would, so that its rows exist. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 6000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static final java.util.Set<String> created = new java.util.HashSet<>();

    /** Creates the services that the app started, as Android would: each one once. */
    static void startServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (!created.add(intent.getComponent().getClassName())) {
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> c = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(c, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Activity openNext() {
        return AppRunner.openNext();
    }
}
