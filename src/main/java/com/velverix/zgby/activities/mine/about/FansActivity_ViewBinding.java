/*
 * Assigns the fans screen views to a FansActivity by id. If a required view is absent or has
 * another type, it fails at once with the field name in the message. Clicks on btn_input_del go to
 * target.btnDel through a debouncing listener. unbind clears every field it assigned and detaches
 * that listener. unbind can run only once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.velverix.zgby.activities.mine.about;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.views.TipView;

/**
 * Binds the fans screen; the clear button of the search box goes to btnDel.
 */
public class FansActivity_ViewBinding<T extends FansActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still remove the click listener after the target field has been
   * nulled.
   */
  private View btn_input_delView;

  public FansActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSmartRefreLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // Uses findRequiredView and then castView instead of findRequiredViewAsType, because the
    // untyped View is also needed for the listener and for btn_input_delView.
    view = Utils.findRequiredView(source, R.id.btn_input_del, "field 'btn_input_del' and method 'btnDel'");
    target.btn_input_del = Utils.castView(view, R.id.btn_input_del, "field 'btn_input_del'", ImageView.class);
    btn_input_delView = view;
    // The debouncing listener filters clicks that arrive together, so a double tap runs btnDel
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDel();
      }
    });
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.img_no_fans = Utils.findRequiredViewAsType(source, R.id.img_no_fans, "field 'img_no_fans'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSmartRefreLayout = null;
    target.recyclerView = null;
    target.mTipView = null;
    target.llSearch = null;
    target.btn_input_del = null;
    target.etKeyword = null;
    target.rl_bottom = null;
    target.img_no_fans = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous listener that captures target.
    btn_input_delView.setOnClickListener(null);
    btn_input_delView = null;

    this.target = null;
  }
}
