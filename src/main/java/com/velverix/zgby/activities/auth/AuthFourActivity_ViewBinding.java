/*
 * Connects the views of the activity_auth_four layout to the fields of AuthFourActivity. Each view
 * is found by id in the source tree and cast to the field's type. btn_try also gets a debouncing
 * click listener that forwards to onViewClicked. unbind nulls those fields, detaches the listener
 * through a private reference, and may run only once per binding.
 */
package com.velverix.zgby.activities.auth;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.velverix.zgby.R;

public class AuthFourActivity_ViewBinding<T extends AuthFourActivity> implements Unbinder {
  protected T target;

  /**
   * Separate reference to btn_try, so unbind can remove its listener after target.btnTry has been
   * nulled.
   */
  private View btnTryView;

  /**
   * Runs before the activity reads any view field; a view that is missing from the layout, or has
   * the wrong type, makes the library calls throw here.
   */
  public AuthFourActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // fakeStatusBar is the only view bound as a plain View, so it has no type check.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", ImageView.class);
    target.relaBtnLeft = Utils.findRequiredViewAsType(source, R.id.rela_btn_left, "field 'relaBtnLeft'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnRight1 = Utils.findRequiredViewAsType(source, R.id.btn_right1, "field 'btnRight1'", ImageButton.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.tbTvRight1 = Utils.findRequiredViewAsType(source, R.id.tb_tv_right1, "field 'tbTvRight1'", TextView.class);
    target.llRightText = Utils.findRequiredViewAsType(source, R.id.ll_right_text, "field 'llRightText'", LinearLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.llAuthProgress = Utils.findRequiredViewAsType(source, R.id.llAuthProgress, "field 'llAuthProgress'", LinearLayout.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.ivResult, "field 'ivResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    // Only btn_try is clickable through this binding, so onViewClicked in AuthFourActivity
    // receives only that view and checks for R.id.btn_try.
    view = Utils.findRequiredView(source, R.id.btn_try, "field 'btnTry' and method 'onViewClicked'");
    target.btnTry = Utils.castView(view, R.id.btn_try, "field 'btnTry'", TextView.class);
    btnTryView = view;
    // The debouncing wrapper stops a burst of taps from starting several status requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llNoNetwork and rlLoading are cast to the AutoLayout container classes because the activity
    // declares those fields with those types.
    target.llNoNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetwork'", AutoLinearLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", AutoRelativeLayout.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.ivProgress, "field 'ivProgress'", ImageView.class);
    // rlParent is cast to LinearLayout here, to match the field type in AuthFourActivity.
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of dereferencing the already-nulled btnTryView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor filled is cleared, so the activity stops referring to views from
    // a destroyed layout.
    target.fakeStatusBar = null;
    target.btnLeft = null;
    target.relaBtnLeft = null;
    target.tvTitle = null;
    target.btnRight1 = null;
    target.llRightBtn = null;
    target.tbTvRight1 = null;
    target.llRightText = null;
    target.layoutTitle = null;
    target.llAuthProgress = null;
    target.rlProgress = null;
    target.ivResult = null;
    target.tvResult = null;
    target.tvSubTitle = null;
    target.btnTry = null;
    target.llNoNetwork = null;
    target.ivLoading = null;
    target.rlLoading = null;
    target.ivProgress = null;
    target.rlParent = null;

    // The listener has to be removed through the private copy, since target.btnTry is already null
    // at this point.
    btnTryView.setOnClickListener(null);
    btnTryView = null;

    // Nulling target last is what makes the guard at the top reject any later unbind.
    this.target = null;
  }
}
