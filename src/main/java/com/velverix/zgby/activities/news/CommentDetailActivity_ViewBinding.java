/*
 * Assigns the four required views of CommentDetailActivity by id and clears them again in unbind.
 * An absent view fails in the constructor with a message naming the field. There are no listeners
 * to detach, and a second unbind throws IllegalStateException because target is already null.
 */
package com.velverix.zgby.activities.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.views.TipView;

/**
 * Binds the comment list, its refresh layout, tip view and root.
 */
public class CommentDetailActivity_ViewBinding<T extends CommentDetailActivity> implements Unbinder {
  protected T target;

  public CommentDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts to the given class, so a view of another type at that id fails here rather
    // than later.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvComment = null;
    target.mRefreshLayout = null;
    target.mTipView = null;
    target.llRoot = null;

    this.target = null;
  }
}
