/*
 * Looks up six required views of the wallet layout in the given source view and stores them on the
 * WalletActivity fields, then unbind clears those fields again. The constructor has to run before
 * unbind, and findRequiredViewAsType fails as soon as an id is missing or has the wrong view type,
 * so a layout change shows up at bind time.
 */
package com.velverix.zgby.activities.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velverix.zgby.R;
import com.velverix.zgby.views.TipView;

public class WalletActivity_ViewBinding<T extends WalletActivity> implements Unbinder {
  protected T target;

  public WalletActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tb_tv_right1, "field 'tvRight'", TextView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'mRecyclerView'", RecyclerView.class);
    target.frame_recycle = Utils.findRequiredViewAsType(source, R.id.frame_recycle, "field 'frame_recycle'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.tvRight = null;
    target.mTipView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.frame_recycle = null;

    // Dropping the reference lets the activity be collected and marks this binding as cleared for
    // the guard above.
    this.target = null;
  }
}
