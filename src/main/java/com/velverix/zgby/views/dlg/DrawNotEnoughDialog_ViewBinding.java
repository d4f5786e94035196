/*
 * Butter Knife binding for DrawNotEnoughDialog. The constructor finds the OK and close views in
 * source and sends a click on either to the dialog's onViewClicked. It keeps both views so that
 * unbind can take the listeners off again. unbind may run only once, because it clears the target.
 */
package com.velverix.zgby.views.dlg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;

/**
 * Sends clicks on the OK and close buttons to onViewClicked.
 */
public class DrawNotEnoughDialog_ViewBinding<T extends DrawNotEnoughDialog> implements Unbinder {
  protected T target;

  private View btnOkView;

  private View btnCloseView;

  public DrawNotEnoughDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no btn_ok, and the quoted text names this binding
    // in that error.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnCloseView = view;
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
    // A null target means unbind has already run, and the throw stops a second pass over views
    // that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;

    this.target = null;
  }
}
