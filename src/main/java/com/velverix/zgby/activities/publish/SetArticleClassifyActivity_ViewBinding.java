/*
 * Assigns SetArticleClassifyActivity's RecyclerView and TipView fields from their view ids through
 * Butter Knife's required lookup, and sets them back to null on unbind.
 */
package com.velverix.zgby.activities.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velverix.zgby.R;
import com.velverix.zgby.views.TipView;

public class SetArticleClassifyActivity_ViewBinding<T extends SetArticleClassifyActivity> implements Unbinder {
  protected T target;

  public SetArticleClassifyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type. The quoted field name
    // appears in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.amount_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null below, a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTipView = null;

    this.target = null;
  }
}
