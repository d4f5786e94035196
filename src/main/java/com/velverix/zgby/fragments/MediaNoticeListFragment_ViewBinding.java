/*
 * Butter Knife binder: the constructor finds three required views in source by id and assigns them
 * to the target fragment's fields. unbind nulls them again and releases the target, and it may run
 * only once per binder.
 */
package com.velverix.zgby.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.views.TipView;

/**
 * Binds the notice list, its refresh layout and tip view.
 */
public class MediaNoticeListFragment_ViewBinding<T extends MediaNoticeListFragment> implements Unbinder {
  protected T target;

  public MediaNoticeListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this throw while binding, not later when the
    // field is used.
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecylerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind; target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecylerView = null;
    target.mRefreshLayout = null;
    target.mTipView = null;

    this.target = null;
  }
}
