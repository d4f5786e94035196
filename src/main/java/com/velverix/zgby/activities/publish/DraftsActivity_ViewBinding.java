/*
 * Binds DraftsActivity's tip view, recycler view and refresh layout from the inflated layout, and
 * clears them again on unbind. The constructor throws if any of the three ids is missing or
 * belongs to a view of another type. unbind may be called once; a second call throws because
 * target is already null.
 */
package com.velverix.zgby.activities.publish;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.views.TipView;
import com.velverix.zgby.views.recyclerview.ScrollSpeedRecyclerView;

public class DraftsActivity_ViewBinding<T extends DraftsActivity> implements Unbinder {
  protected T target;

  public DraftsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ScrollSpeedRecyclerView.class);
    target.mSmartRefreLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTipView = null;
    target.recyclerView = null;
    target.mSmartRefreLayout = null;

    this.target = null;
  }
}
