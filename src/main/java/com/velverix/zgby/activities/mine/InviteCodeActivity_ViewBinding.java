/*
 * Fills the invite code screen's button, hidden input, text and layout fields on the target from
 * the source view, and sends taps on the commit button to the target's onViewClicked. Unbind nulls
 * every field, removes the button's listener through the view kept in commitBtnView, and clears
 * the target, so calling it twice throws.
 */
package com.velverix.zgby.activities.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;

/**
 * Binds the invite code screen's input boxes and commit button; the button goes to onViewClicked.
 */
public class InviteCodeActivity_ViewBinding<T extends InviteCodeActivity> implements Unbinder {
  protected T target;

  private View commitBtnView;

  public InviteCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing btn_commit view reports both
    // in its exception.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.btn_commit, "field 'commitBtn'", Button.class);
    commitBtnView = view;
    // Debounced, so a tap that follows an accepted one in quick succession never reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etHidden = Utils.findRequiredViewAsType(source, R.id.et_hidden, "field 'etHidden'", EditText.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.llInputParent = Utils.findRequiredViewAsType(source, R.id.ll_input_parent, "field 'llInputParent'", LinearLayout.class);
    target.inviteBgLl = Utils.findRequiredViewAsType(source, R.id.ll_invite_bg, "field 'inviteBgLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commitBtn = null;
    target.etHidden = null;
    target.llRoot = null;
    target.tvTips = null;
    target.tvDes = null;
    target.llInputParent = null;
    target.inviteBgLl = null;

    // The listener refers to the target, so removing it ends the view's path to the activity
    // through that listener.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;

    this.target = null;
  }
}
