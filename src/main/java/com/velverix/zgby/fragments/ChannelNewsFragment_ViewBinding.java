/*
 * Butter Knife binder: the constructor finds four required views in source by id, casts each one
 * and writes it into the target fragment's fields. unbind later sets those fields back to null and
 * drops the target. Unbinding is allowed only once.
 */
package com.velverix.zgby.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.views.TipView;
import com.velverix.zgby.views.recyclerview.ScrollSpeedRecyclerView;

/**
 * Binds a channel page's tip view, list and refresh layout.
 */
public class ChannelNewsFragment_ViewBinding<T extends ChannelNewsFragment> implements Unbinder {
  protected T target;

  public ChannelNewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so the layout must contain all four ids.
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", ScrollSpeedRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTipView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.root_view = null;

    this.target = null;
  }
}
