/*
 * Butter Knife binder: it finds the list, tip view, refresh layout, two text buttons and the
 * delete bar in source, then stores them on the target fragment. Both buttons send their clicks to
 * the same onViewClicked method, so that method must tell them apart by the view it receives.
 * unbind clears the fields, detaches both click listeners and drops the target.
 */
package com.velverix.zgby.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.views.TipView;

/**
 * Binds a message page's list and delete bar; clear-all and delete go to onViewClicked.
 */
public class MessageListFragment_ViewBinding<T extends MessageListFragment> implements Unbinder {
  protected T target;

  /**
   * Kept separately from the target's fields so unbind can still remove the listener after those
   * fields are nulled.
   */
  private View tvClearAllView;

  private View tvDeleteView;

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public MessageListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecylerView'", RecyclerView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tipView, "field 'mTipView'", TipView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvClearAll, "field 'tvClearAll' and method 'onViewClicked'");
    target.tvClearAll = Utils.castView(view, R.id.tvClearAll, "field 'tvClearAll'", TextView.class);
    tvClearAllView = view;
    // DebouncingOnClickListener ignores a repeated click that arrives before it has re-enabled
    // itself, which keeps a double tap from acting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; passing it lets onViewClicked branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecylerView = null;
    target.mTipView = null;
    target.mRefreshLayout = null;
    target.tvClearAll = null;
    target.tvDelete = null;
    target.llDelete = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach a
    // fragment that is already unbound.
    tvClearAllView.setOnClickListener(null);
    tvClearAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;

    this.target = null;
  }
}
