/*
 * Fills the target's refresh layout and recycler view fields from the source view when
 * constructed, and clears them again on unbind.
 */
package com.velverix.zgby.activities.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.velverix.zgby.R;

/**
 * Binds the hot search list and its refresh layout.
 */
public class SearchHotActivity_ViewBinding<T extends SearchHotActivity> implements Unbinder {
  protected T target;

  public SearchHotActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, so the layout must
    // hold both views.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", BGARefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh_layout = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
