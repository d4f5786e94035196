/*
 * Wires HotspotBillboardFragment to its inflated layout in the Butter Knife Unbinder pattern. The
 * constructor binds two recycler views, the refresh layout, tip view, containers and title views
 * into the fragment's fields. It routes debounced clicks on the player icon to setIvPlayer and on
 * the search icon to search. unbind nulls every field, detaches both listeners and may run once; a
 * second call throws.
 */
package com.velverix.zgby.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.views.TipView;

public class HotspotBillboardFragment_ViewBinding<T extends HotspotBillboardFragment> implements
        Unbinder
{
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * The two clickable views are held so their listeners can be removed in unbind.
     */
    private View view2131296685;

    private View view2131296571;

    public HotspotBillboardFragment_ViewBinding(final T target, View source)
    {
        this.target = target;
        // Each lookup throws if the id is absent or the view has another type, naming the field in
        // the message.
        target.rvHotspotBillboard = Utils.findRequiredViewAsType(source, R.id.rvHotspotBillboard,
                "field 'rvHotspotBillboard'", RecyclerView.class);
        target.rvTodayHot = Utils.findRequiredViewAsType(source, R.id.rv_todayhot, "field 'rvTodayHot'", RecyclerView.class);
        target.mRefreshLayoutBillboard = Utils.findRequiredViewAsType(source,
                R.id.refreshLayoutBillboard, "field 'mRefreshLayoutBillboard'", SmartRefreshLayout.class);
        target.tipView = Utils.findRequiredViewAsType(source, R.id.tip_view,
                "field 'tipView'", TipView.class);
        target.llHotBillboard = Utils.findRequiredViewAsType(source, R.id.llHotBillboard,
                "field 'llHotBillboard'", LinearLayout.class);
        target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", LinearLayout.class);
        View view;
        // The player icon is both a field and the setIvPlayer click target, so it is found once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.iv_player, "field 'ivPlayer' and method " +
                "'setIvPlayer'");
        target.ivPlayer = Utils.castView(view, R.id.iv_player, "field 'ivPlayer'", ImageView.class);
        view2131296685 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.setIvPlayer();
            }
        });
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent,
                "field 'rlParent'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
                "field 'tvTitle'", TextView.class);
        // Here image_login is only a field with no click handler, unlike the home page binding.
        target.image_login = Utils.findRequiredViewAsType(source, R.id.image_login,
                "field 'image_login'", ImageView.class);
        // The search icon gets a click handler but no field.
        view = Utils.findRequiredView(source, R.id.image_search, "method 'search'");
        view2131296571 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.search();
            }
        });
    }

    @Override
    public void unbind()
    {
        // A local copy is nulled field by field, while this.target marks the cleared state.
        T target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.rvHotspotBillboard = null;
        target.rvTodayHot = null;
        target.mRefreshLayoutBillboard = null;
        target.tipView = null;
        target.llHotBillboard = null;
        target.layout_title = null;
        target.ivPlayer = null;
        target.rlParent = null;
        target.tvTitle = null;
        target.image_login = null;

        // Listeners are removed before the references are dropped, so old views no longer call
        // into the fragment.
        view2131296685.setOnClickListener(null);
        view2131296685 = null;
        view2131296571.setOnClickListener(null);
        view2131296571 = null;

        this.target = null;
    }
}
