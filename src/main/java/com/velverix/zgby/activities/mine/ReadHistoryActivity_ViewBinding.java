/*
 * Binds the read history screen. The tvRight text, recycler view, tip view, delete row, content
 * frame and SmartRefreshLayout go into the target's fields, and clear-all and delete also route
 * taps to the target's onViewClicked. Unbind clears the fields, detaches the two listeners through
 * the views kept here, then drops the target, so a repeat call throws.
 */
package com.velverix.zgby.activities.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.views.TipView;

/**
 * Binds the favourites and history screen; clear-all and delete go to onViewClicked.
 */
public class ReadHistoryActivity_ViewBinding<T extends ReadHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here rather than read back from the target, because unbind nulls the target's fields
   * before it removes listeners.
   */
  private View tvClearAllView;

  private View tvDeleteView;

  public ReadHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The ids mRecyclerView and mRefreshLayout must exist in the layout under these exact names; a
    // missing one throws here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    view = Utils.findRequiredView(source, R.id.tvClearAll, "field 'tvClearAll' and method 'onViewClicked'");
    target.tvClearAll = Utils.castView(view, R.id.tvClearAll, "field 'tvClearAll'", TextView.class);
    tvClearAllView = view;
    // Clear-all and delete share onViewClicked, and the target tells them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target reference is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRight = null;
    target.mRecyclerView = null;
    target.mTipView = null;
    target.tvClearAll = null;
    target.tvDelete = null;
    target.llDelete = null;
    target.mRefreshLayout = null;
    target.flContent = null;

    tvClearAllView.setOnClickListener(null);
    tvClearAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;

    this.target = null;
  }
}
