/*
 * Assigns AttentionActivity's two recycler views, refresh layout and tip view from their layout
 * ids, and clears them on unbind. A missing id or a mismatched view class throws with the quoted
 * field name. A second unbind throws because target is already null.
 */
package com.velverix.zgby.activities.mine.about;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.views.TipView;

public class AttentionActivity_ViewBinding<T extends AttentionActivity> implements Unbinder {
  protected T target;

  public AttentionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // recyclerViewAttentions reads R.id.recycler_view_attention while recyclerView reads
    // R.id.recycler_view; the similar names are easy to swap by mistake.
    target.recyclerViewAttentions = Utils.findRequiredViewAsType(source, R.id.recycler_view_attention, "field 'recyclerViewAttentions'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSmartRefreLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreLayout'", SmartRefreshLayout.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewAttentions = null;
    target.recyclerView = null;
    target.mSmartRefreLayout = null;
    target.mTipView = null;

    this.target = null;
  }
}
