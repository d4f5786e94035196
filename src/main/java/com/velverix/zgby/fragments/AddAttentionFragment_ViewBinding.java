/*
 * Binds the views of AddAttentionFragment in ButterKnife's Unbinder form. The constructor finds
 * each required view in the inflated layout, casts it and stores it in the fragment. It also wires
 * two click listeners, one to closeKey and one to btnDel. unbind reverses this by setting every
 * field and listener to null, and it may be called only once.
 */
package com.velverix.zgby.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.views.TipView;

public class AddAttentionFragment_ViewBinding<T extends AddAttentionFragment> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131297086;

  private View view2131296346;

  public AddAttentionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The description string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.root_view, "field 'root_view' and method 'closeKey'");
    target.root_view = Utils.castView(view, R.id.root_view, "field 'root_view'", LinearLayout.class);
    view2131297086 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // processed on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeKey();
      }
    });
    target.mSmartRefreLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreLayout'", SmartRefreshLayout.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_input_del, "field 'btn_input_del' and method 'btnDel'");
    target.btn_input_del = Utils.castView(view, R.id.btn_input_del, "field 'btn_input_del'", ImageView.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDel();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.root_view = null;
    target.mSmartRefreLayout = null;
    target.mTipView = null;
    target.etKeyword = null;
    target.llSearch = null;
    target.btn_input_del = null;

    // Removing the listeners means the views no longer hold references to the fragment through
    // these anonymous classes.
    view2131297086.setOnClickListener(null);
    view2131297086 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;

    this.target = null;
  }
}
