/*
 * Attaches the login screen's views to fields of a LoginActivity and sends their focus, text and
 * click events to that activity's handler methods. The constructor looks up each view by id inside
 * the source view, casts it and stores it on the target. For every view that gets a listener, it
 * also keeps a private reference so unbind can detach that listener later. unbind clears the
 * target's view fields, removes every listener it added and drops the target, so a second unbind
 * throws.
 */
package com.velverix.zgby.activities.login;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;
import com.velverix.zgby.views.LoginCodeEditTextView;
import com.velverix.zgby.views.MobileEditText;

/**
 * The type parameter lets a LoginActivity subclass be bound with its own type, while the bindings
 * still reach only members declared for LoginActivity.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Activity whose fields and handlers are wired; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Private view references exist only so unbind can reach the views it attached listeners to; the
   * fields on the target are cleared separately.
   */
  private View etHiddenView;

  /**
   * The exact watcher instance is kept because removeTextChangedListener removes only the object
   * it is given, so a new watcher could not undo this one.
   */
  private TextWatcher etHiddenTextWatcher;

  private View tvSendView;

  private View btnLoginView;

  private View ckView;

  private View ivWeixinView;

  private View ivDeletePhoneView;

  private View ivQqView;

  private View imageLoginLoadingView;

  private View llCkView;

  private View tvUserAgreementView;

  private View tvPrivacyAgreementView;

  private View ivCloseLoginView;

  /**
   * Every lookup here is a required one, so a source layout missing any listed id fails during
   * construction; the quoted description names the field or methods in that failure.
   */
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.linear_login = Utils.findRequiredViewAsType(source, R.id.linear_login, "field 'linear_login'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.linear_trd_login = Utils.findRequiredViewAsType(source, R.id.linear_trd_login, "field 'linear_trd_login'", LinearLayout.class);
    target.etMoblie = Utils.findRequiredViewAsType(source, R.id.et_moblie, "field 'etMoblie'", MobileEditText.class);
    // Reused for each view that needs both a target field and a listener, so one lookup serves
    // both purposes.
    View view;
    // et_hidden takes two listeners: focus changes go to onEtHiddenFocusChange with the view and
    // focus flag, and text changes go through the watcher below.
    view = Utils.findRequiredView(source, R.id.et_hidden, "field 'etHidden', method 'onEtHiddenFocusChange', and method 'onEtHiddenChanged'");
    target.etHidden = Utils.castView(view, R.id.et_hidden, "field 'etHidden'", EditText.class);
    etHiddenView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEtHiddenFocusChange(p0, p1);
      }
    });
    // Only afterTextChanged forwards, handing the live Editable to onEtHiddenChanged; the other
    // two callbacks are deliberately empty.
    etHiddenTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onEtHiddenChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etHiddenTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onTvSendClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap on send calls
    // onTvSendClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSendClicked();
      }
    });
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", LoginCodeEditTextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", LoginCodeEditTextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", LoginCodeEditTextView.class);
    target.tvNum4 = Utils.findRequiredViewAsType(source, R.id.tv_num4, "field 'tvNum4'", LoginCodeEditTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    // Clicks on the checkbox itself go to onCkClicked, while its surrounding panel ll_ck further
    // down goes to a separate onCkPanelClicked.
    view = Utils.findRequiredView(source, R.id.ck, "field 'ck' and method 'onCkClicked'");
    target.ck = Utils.castView(view, R.id.ck, "field 'ck'", CheckBox.class);
    ckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin' and method 'onIvWeixinClicked'");
    target.ivWeixin = Utils.castView(view, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    ivWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvWeixinClicked();
      }
    });
    target.ivLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'ivLoginLogo'", ImageView.class);
    // onViewClicked gets the clicked view because four views share it: this delete icon, both
    // agreement texts and the close icon. The handler must tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.iv_delete_phone, "field 'ivDeletePhone' and method 'onViewClicked'");
    target.ivDeletePhone = Utils.castView(view, R.id.iv_delete_phone, "field 'ivDeletePhone'", ImageView.class);
    ivDeletePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onIvQqClicked'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvQqClicked();
      }
    });
    // line is stored as a plain View with no cast, so any view type with that id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
    target.tvAnd = Utils.findRequiredViewAsType(source, R.id.tv_and, "field 'tvAnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_login_loading, "field 'image_login_loading' and method 'onImageLogin'");
    target.image_login_loading = Utils.castView(view, R.id.image_login_loading, "field 'image_login_loading'", ImageView.class);
    imageLoginLoadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageLogin();
      }
    });
    // ll_ck, the two agreement texts and the close icon have no target field; only their click
    // listeners are set, and the private references exist for unbind.
    view = Utils.findRequiredView(source, R.id.ll_ck, "method 'onCkPanelClicked'");
    llCkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCkPanelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onViewClicked'");
    tvPrivacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_login, "method 'onViewClicked'");
    ivCloseLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The hint string is read once from the source's resources at bind time, so the field keeps
    // the value resolved for the configuration in effect then.
    Resources res = source.getResources();
    target.hiddenHint = res.getString(R.string.login_hint_code);
  }

  @Override
  public void unbind() {
    // Copying to a local and testing it makes unbind usable once: the first call clears
    // this.target at the end, and any later call throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields stops the activity from holding views after unbinding; hiddenHint is
    // a string, not a view, and is left set.
    target.linear_login = null;
    target.rootView = null;
    target.linear_trd_login = null;
    target.etMoblie = null;
    target.etHidden = null;
    target.tvSend = null;
    target.tvCountdown = null;
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.tvNum3 = null;
    target.tvNum4 = null;
    target.btnLogin = null;
    target.ck = null;
    target.ivWeixin = null;
    target.ivLoginLogo = null;
    target.ivDeletePhone = null;
    target.ivQq = null;
    target.line = null;
    target.tv_explain = null;
    target.tvAnd = null;
    target.image_login_loading = null;

    // Listeners are removed before their references are nulled, since afterwards the views could
    // no longer be reached. This stops the views from calling into the target after unbind.
    etHiddenView.setOnFocusChangeListener(null);
    ((TextView) etHiddenView).removeTextChangedListener(etHiddenTextWatcher);
    etHiddenTextWatcher = null;
    etHiddenView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ckView.setOnClickListener(null);
    ckView = null;
    ivWeixinView.setOnClickListener(null);
    ivWeixinView = null;
    ivDeletePhoneView.setOnClickListener(null);
    ivDeletePhoneView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    imageLoginLoadingView.setOnClickListener(null);
    imageLoginLoadingView = null;
    llCkView.setOnClickListener(null);
    llCkView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvPrivacyAgreementView.setOnClickListener(null);
    tvPrivacyAgreementView = null;
    ivCloseLoginView.setOnClickListener(null);
    ivCloseLoginView = null;

    // Cleared last so that the null check above only trips once every field and listener has been
    // released.
    this.target = null;
  }
}
