/*
 * Binds the feedback screen's root layout, tip view, refresh layout, list and title-bar right text
 * onto a FeedbackActivity, and sends debounced taps on that text to its onViewClicked. The
 * constructor does every lookup with required-view helpers, which throw when an id is missing.
 * unbind clears the fields, removes the one listener and can run once.
 */
package com.velverix.zgby.activities.mine;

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

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so that unbind can still remove the listener after target.tvRight is nulled.
   */
  private View tvRightView;

  @SuppressWarnings("ResourceType")
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'mRecyclerView'", RecyclerView.class);
    // The right text view is found by tb_tv_right1, the same id the activity's onViewClicked
    // checks before acting.
    view = Utils.findRequiredView(source, R.id.tb_tv_right1, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tb_tv_right1, "field 'tvRight'", TextView.class);
    tvRightView = view;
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
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.mTipView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvRight = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
