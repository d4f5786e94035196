/*
 * Binds PickVideoActivity's root layout, video list and OK button, looking each one up by id and
 * failing if it is absent or of another type. unbind clears the three fields and then target, so a
 * second call throws.
 */
package com.velverix.zgby.activities.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velverix.zgby.R;

public class PickVideoActivity_ViewBinding<T extends PickVideoActivity> implements Unbinder {
  protected T target;

  public PickVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field llRoot is read from the id root_view.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'llRoot'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_selector_video, "field 'mRecyclerView'", RecyclerView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'okBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.mRecyclerView = null;
    target.okBtn = null;

    this.target = null;
  }
}
