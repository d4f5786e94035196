/*
 * Wires BindMobileActivity's fields and handlers to its layout. The constructor finds each
 * required view by id and stores it in the activity. It adds a text watcher on the code field that
 * calls onCodeChanged and debounced click listeners that call onTvSendClicked and
 * onBtnLoginClicked. It also resolves two colours against the context's theme. unbind() clears the
 * activity's fields, removes the watcher and listeners it added, and drops the target. The view
 * references held here exist so those listeners can still be removed after the activity's fields
 * are cleared.
 */
package com.velverix.zgby.activities.login;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;
import com.velverix.zgby.views.MobileEditText;

public class BindMobileActivity_ViewBinding<T extends BindMobileActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the watcher and click listeners from the same views it attached
   * them to.
   */
  private View etCodeView;
  private TextWatcher etCodeTextWatcher;
  private View tvSendView;
  private View btnBindView;

  public BindMobileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etMoblie = Utils.findRequiredViewAsType(source, R.id.et_moblie, "field 'etMoblie'", MobileEditText.class);
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onCodeChanged'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
    etCodeView = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks are empty, so
    // each change reaches onCodeChanged once.
    etCodeTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCodeChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onTvSendClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // dispatched, so a quick double tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onBtnLoginClicked'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    btnBindView = view;
    // The bind button gets the same debouncing, which backs up onBtnLoginClicked disabling the
    // button before its request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLoginClicked();
      }
    });
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mLinearLayout'", LinearLayout.class);
    target.linear_content = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linear_content'", LinearLayout.class);
    // view_line is kept as a plain View, so no type check is made on it.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Colours are resolved with the context's theme, so theme-dependent colour resources give the
    // themed value.
    target.colorGray = Utils.getColor(res, theme, R.color.color_999999);
    target.colorBlue = Utils.getColor(res, theme, R.color.color_0074ff);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMoblie = null;
    target.etCode = null;
    target.tvSend = null;
    target.btnBind = null;
    target.mLinearLayout = null;
    target.linear_content = null;
    target.view_line = null;

    ((TextView) etCodeView).removeTextChangedListener(etCodeTextWatcher);
    // The watcher is removed above before these references are cleared; clearing them first would
    // lose the handle needed to remove it.
    etCodeTextWatcher = null;
    etCodeView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;

    this.target = null;
  }
}
