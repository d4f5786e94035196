/*
 * Connects a ConfirmDialog's views to its fields and sends taps on the two buttons to
 * onLeftBtnClicked and onRightBtnClicked. The constructor finds each view in the source view and
 * fails if one is missing or has the wrong type. unbind clears the fields and click listeners, and
 * it can succeed only once.
 */
package com.velverix.zgby.views.dlg;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;
import com.velverix.zgby.R;

public class ConfirmDialog_ViewBinding<T extends ConfirmDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the left button's click listener; view2131297003 does the same for
   * the right button.
   */
  private View view2131296722;

  private View view2131297003;

  public ConfirmDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'mBtnLeft' and method 'onLeftBtnClicked'");
    target.mBtnLeft = Utils.castView(view, R.id.left_btn, "field 'mBtnLeft'", Button.class);
    view2131296722 = view;
    // DebouncingOnClickListener ignores a click that comes before it has re-enabled itself after
    // the previous one, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'mBtnRight' and method 'onRightBtnClicked'");
    target.mBtnRight = Utils.castView(view, R.id.right_btn, "field 'mBtnRight'", Button.class);
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightBtnClicked();
      }
    });
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMessage = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mLlRootView = null;

    // Removing the listeners drops the anonymous classes, which hold references to target.
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131297003.setOnClickListener(null);
    view2131297003 = null;

    this.target = null;
  }
}
