/*
 * Looks up the channel screen's list and root layout in the source view and stores them in the
 * target's fields; unbind clears both fields and the target reference.
 */
package com.velverix.zgby.activities.channel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velverix.zgby.R;

/**
 * Binds the channel list and the root view.
 */
public class ChannelActivity_ViewBinding<T extends ChannelActivity> implements Unbinder {
  protected T target;

  public ChannelActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'mRecy'", RecyclerView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecy = null;
    target.root_view = null;

    this.target = null;
  }
}
