/*
 * Binds the home page widgets to fields of the target activity, looking each one up by resource id
 * in the source view and failing if a required view is missing or of the wrong type. Five views,
 * the left drawer and four tab containers, get click listeners that all forward to the target's
 * onViewClicked. Each of those five views is kept in a field so unbind can detach its listener
 * later. unbind clears every field it set on the target, removes those listeners and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.velverix.zgby.activities.main;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;
import com.velverix.zgby.views.MessageNumView;

/**
 * The type parameter lets one binder fill the fields of HomePageActivity or any subclass of it.
 */
public class HomePageActivity_ViewBinding<T extends HomePageActivity> implements Unbinder {
    /**
     * Set in the constructor and reset to null by unbind, which checks for null to detect a second
     * unbind.
     */
    protected T target;

    /**
     * Holds the drawer view after binding so unbind can detach its click listener; the four fields
     * below do the same for the home, video, hot and profile containers.
     */
    private View view2131296839;

    private View view2131296979;

    private View view2131296993;

    private View view2131296980;

    private View view2131296986;

    public HomePageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.image_home = Utils.findRequiredViewAsType(source, R.id.image_home, "field 'image_home'", ImageView.class);
        target.image_video = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'image_video'", ImageView.class);
        target.image_hot = Utils.findRequiredViewAsType(source, R.id.image_hot, "field 'image_hot'", ImageView.class);
        target.image_myself = Utils.findRequiredViewAsType(source, R.id.image_myself, "field 'image_myself'", ImageView.class);
        target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
        target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
        target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
        target.tv_myself = Utils.findRequiredViewAsType(source, R.id.tv_myself, "field 'tv_myself'", TextView.class);
        target.rg_home_radiogroup = Utils.findRequiredViewAsType(source, R.id.rg_home_radiogroup, "field 'rg_home_radiogroup'", LinearLayout.class);
        target.tv_message_num = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tv_message_num'", MessageNumView.class);
        target.iv_new_support = Utils.findRequiredViewAsType(source, R.id.iv_new_support, "field 'iv_new_support'", ImageView.class);
        // The drawer is fetched once as a plain View because it serves as both a typed field and a
        // click source; the description names both uses, so a missing view reports both in its
        // error.
        view = Utils.findRequiredView(source, R.id.ll_left_drawer, "field 'll_left_drawer' and method 'onViewClicked'");
        // Throws if the view found under this id is not a LinearLayout.
        target.ll_left_drawer = Utils.castView(view, R.id.ll_left_drawer, "field 'll_left_drawer'", LinearLayout.class);
        view2131296839 = view;
        // All five listeners call the same handler with the clicked view, so the target tells them
        // apart by the view it receives; the debouncing base drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.main_drawer_layout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'main_drawer_layout'", DrawerLayout.class);
        // The four tab containers are bound for clicks only and get no field on the target.
        view = Utils.findRequiredView(source, R.id.rela_home, "method 'onViewClicked'");
        view2131296979 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_video, "method 'onViewClicked'");
        view2131296993 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_hot, "method 'onViewClicked'");
        view2131296980 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_profile, "method 'onViewClicked'");
        view2131296986 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind stops here instead of running into the already cleared view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.image_home = null;
        target.image_video = null;
        target.image_hot = null;
        target.image_myself = null;
        target.tv_home = null;
        target.tv_video = null;
        target.tv_hot = null;
        target.tv_myself = null;
        target.rg_home_radiogroup = null;
        target.tv_message_num = null;
        target.iv_new_support = null;
        target.ll_left_drawer = null;
        target.main_drawer_layout = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // reference the target.
        view2131296839.setOnClickListener(null);
        view2131296839 = null;
        view2131296979.setOnClickListener(null);
        view2131296979 = null;
        view2131296993.setOnClickListener(null);
        view2131296993 = null;
        view2131296980.setOnClickListener(null);
        view2131296980 = null;
        view2131296986.setOnClickListener(null);
        view2131296986 = null;

        this.target = null;
    }
}
