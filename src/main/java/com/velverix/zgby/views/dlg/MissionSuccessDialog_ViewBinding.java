/*
 * Butter Knife binding for MissionSuccessDialog. It puts the title and number TextViews into the
 * dialog's fields and has no click handling. unbind empties both fields and can run only once.
 */
package com.velverix.zgby.views.dlg;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velverix.zgby.R;

/**
 * Binds the mission name and points texts.
 */
public class MissionSuccessDialog_ViewBinding<T extends MissionSuccessDialog> implements Unbinder {
  protected T target;

  public MissionSuccessDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or is not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.numTv = null;

    this.target = null;
  }
}
