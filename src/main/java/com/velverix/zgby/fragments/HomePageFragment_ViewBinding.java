/*
 * Wires HomePageFragment to its inflated layout in the Butter Knife Unbinder pattern. The
 * constructor looks up each required view by id and stores it in the fragment's fields. It also
 * attaches debounced click listeners that call onOnClick for the login icon, onSearchClicked_ICON
 * for the search area and channelManage for the more area. unbind reverses all of it and may run
 * once; a second call throws.
 */
package com.velverix.zgby.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoRelativeLayout;
import com.velverix.zgby.R;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder
{
    /**
     * Set to null by unbind, and that null is the "already cleared" marker checked there.
     */
    protected T target;

    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    private View view2131296544;

    private View view2131296988;

    private View view2131296985;

    public HomePageFragment_ViewBinding(final T target, View source)
    {
        this.target = target;

        // A missing id or wrong view type throws, with the quoted field description in the
        // message.
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
        target.linear_title = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linear_title'", LinearLayout.class);
        target.tableLayout = Utils.findRequiredViewAsType(source, R.id.all_tab_layout, "field 'tableLayout'", TabLayout.class);
        target.image_more = Utils.findRequiredViewAsType(source, R.id.image_more, "field 'image_more'", ImageView.class);
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", AutoRelativeLayout.class);
        View view;
        // The login icon is both a field and a click target, so it is found once as a plain View
        // and then cast.
        view = Utils.findRequiredView(source, R.id.image_login, "field 'image_login' and method 'onOnClick'");
        target.image_login = Utils.castView(view, R.id.image_login, "field 'image_login'", ImageView.class);
        view2131296544 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.onOnClick(p0);
            }
        });
        // The search area has no field, only a click handler.
        view = Utils.findRequiredView(source, R.id.rela_search, "method 'onSearchClicked_ICON'");
        view2131296988 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.onSearchClicked_ICON();
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_more, "method 'channelManage'");
        view2131296985 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.channelManage();
            }
        });
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mVpContent = null;
        target.linear_title = null;
        target.tableLayout = null;
        target.image_more = null;
        target.view_line = null;
        target.rl_title = null;
        target.image_login = null;

        // Listeners are detached before the references are dropped, so the views stop calling back
        // into the fragment.
        view2131296544.setOnClickListener(null);
        view2131296544 = null;
        view2131296988.setOnClickListener(null);
        view2131296988 = null;
        view2131296985.setOnClickListener(null);
        view2131296985 = null;

        // Nulling target makes any later unbind throw.
        this.target = null;
    }
}
