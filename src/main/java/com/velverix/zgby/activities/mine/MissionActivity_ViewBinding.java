/*
 * Binds MissionActivity's four view fields from a root view by id, and findRequiredViewAsType
 * fails when a view is missing or of the wrong type. unbind nulls those fields and drops the
 * target, so a second unbind throws.
 */
package com.velverix.zgby.activities.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velverix.zgby.R;
import com.velverix.zgby.views.TipView;

public class MissionActivity_ViewBinding<T extends MissionActivity> implements Unbinder {
  protected T target;

  public MissionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.mTipView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
