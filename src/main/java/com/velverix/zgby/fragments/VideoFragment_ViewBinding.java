/*
 * Connects the views of the VideoFragment layout to the fragment's fields and routes taps on the
 * search image to the fragment's search method. The constructor looks up each view by resource id
 * in the given root view and stores it on the fragment. unbind later clears every one of those
 * fields and detaches the click listener, so the fragment keeps no views once its layout is gone.
 * The constructor must run before unbind, and unbind may run only once per binding.
 */
package com.velverix.zgby.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.views.TipView;

public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener that the constructor sets on the search
   * image.
   */
  private View imageSearchView;

  public VideoFragment_ViewBinding(final T target, View source) {
    this.target = target;
    // Each required lookup throws, naming the field, if the id is missing or the view has a
    // different type, so layout changes must keep these ids and types.
    target.rvHotspotBillboard = Utils.findRequiredViewAsType(source, R.id.rvHotspotBillboard, "field 'rvHotspotBillboard'", RecyclerView.class);
    target.mRefreshLayoutBillboard = Utils.findRequiredViewAsType(source, R.id.refreshLayoutBillboard, "field 'mRefreshLayoutBillboard'", SmartRefreshLayout.class);
    target.tipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'tipView'", TipView.class);
    target.llHotBillboard = Utils.findRequiredViewAsType(source, R.id.llHotBillboard, "field 'llHotBillboard'", LinearLayout.class);
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", LinearLayout.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPlayer = Utils.findRequiredViewAsType(source, R.id.iv_player, "field 'ivPlayer'", ImageView.class);
    // Looked up as a plain View first because the same view both fills ivSearch and receives the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.image_search, "field 'ivSearch' and method 'search'");
    target.ivSearch = Utils.castView(view, R.id.image_search, "field 'ivSearch'", ImageView.class);
    imageSearchView  = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap does
    // not start search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.search();
      }
    });

    target.image_login = Utils.findRequiredViewAsType(source, R.id.image_login, "field 'image_login'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvHotspotBillboard = null;
    target.mRefreshLayoutBillboard = null;
    target.tipView = null;
    target.llHotBillboard = null;
    target.layout_title = null;
    target.rlParent = null;
    target.tvTitle = null;
    target.ivPlayer = null;
    target.ivSearch = null;
    target.image_login = null;

    // The listener is detached before the reference is dropped, so the view stops calling into the
    // fragment.
    imageSearchView.setOnClickListener(null);
    imageSearchView = null;
    this.target = null;
  }

}
