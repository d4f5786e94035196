/*
 * Binds the hotspot list screen's views. The constructor looks up five required views in the
 * source view by resource id and stores each one, cast to its type, in a field of the target
 * activity. unbind() sets those fields back to null and drops the target, so a second call fails.
 */
package com.velverix.zgby.activities.hotspot;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velverix.zgby.R;
import com.velverix.zgby.views.TipView;

public class HotspotListActivity_ViewBinding<T extends HotspotListActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a layout without one of these ids makes construction throw instead
   * of leaving a field null.
   */
  public HotspotListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvHotspotList = Utils.findRequiredViewAsType(source, R.id.rvHotspotList, "field 'rvHotspotList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_list, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.llHotList = Utils.findRequiredViewAsType(source, R.id.llHotList, "field 'llHotList'", LinearLayout.class);
    target.tipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'tipView'", TipView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run, so the exception marks the repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvHotspotList = null;
    target.mRefreshLayout = null;
    target.llHotList = null;
    target.tipView = null;
    target.rlParent = null;

    this.target = null;
  }
}
