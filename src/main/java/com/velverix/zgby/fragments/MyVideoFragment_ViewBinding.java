/*
 * Connects MyVideoFragment's four view fields to views looked up by id in the inflated layout, and
 * nulls them again on unbind.
 */
package com.velverix.zgby.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.views.TipView;

public class MyVideoFragment_ViewBinding<T extends MyVideoFragment> implements Unbinder {
  protected T target;

  public MyVideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent or the view has
    // another type.
    target.rvHotspotBillboard = Utils.findRequiredViewAsType(source, R.id.rvHotspotBillboard, "field 'rvHotspotBillboard'", RecyclerView.class);
    target.mRefreshLayoutBillboard = Utils.findRequiredViewAsType(source, R.id.refreshLayoutBillboard, "field 'mRefreshLayoutBillboard'", SmartRefreshLayout.class);
    target.tipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'tipView'", TipView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the end of the first unbind clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvHotspotBillboard = null;
    target.mRefreshLayoutBillboard = null;
    target.tipView = null;
    target.rlParent = null;

    // Clearing target marks these bindings as released.
    this.target = null;
  }
}
