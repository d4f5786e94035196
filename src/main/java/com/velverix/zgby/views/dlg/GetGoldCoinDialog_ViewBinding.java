/*
 * Butter Knife binding for GetGoldCoinDialog. It assigns the coin text view to the dialog's numTv
 * field and routes the get-coin and invite buttons to onViewClicked. unbind reverses both steps:
 * it empties the dialog's field, removes the kept listeners, and marks the binding as cleared.
 */
package com.velverix.zgby.views.dlg;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;

/**
 * Binds the coin amount; the claim and invite buttons go to onViewClicked.
 */
public class GetGoldCoinDialog_ViewBinding<T extends GetGoldCoinDialog> implements Unbinder {
  protected T target;

  private View btnGetCoinView;

  private View btnToInviteView;

  public GetGoldCoinDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if tv_num is missing or is not a TextView, so a layout
    // mismatch fails at bind time.
    target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_coin, "method 'onViewClicked'");
    btnGetCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_invite, "method 'onViewClicked'");
    btnToInviteView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The dialog's field is emptied so that the dialog stops holding the view after unbind, and
    // any later use of numTv there sees null.
    target.numTv = null;

    btnGetCoinView.setOnClickListener(null);
    btnGetCoinView = null;
    btnToInviteView.setOnClickListener(null);
    btnToInviteView = null;

    this.target = null;
  }
}
