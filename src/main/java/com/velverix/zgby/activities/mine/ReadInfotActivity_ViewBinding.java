/*
 * Wires a ReadInfotActivity to its layout with ButterKnife. The constructor assigns seven views to
 * the activity's fields and makes the invite text clickable so that it calls onTvInvite. unbind
 * clears those fields and the listener, and it may run only once.
 */
package com.velverix.zgby.activities.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velverix.zgby.R;
import com.velverix.zgby.views.TipView;

public class ReadInfotActivity_ViewBinding<T extends ReadInfotActivity> implements Unbinder {
  protected T target;

  private View view2131297436;

  public ReadInfotActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    // The tvRight field is bound to the id tb_tv_right1, not to an id named after the field.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tb_tv_right1, "field 'tvRight'", TextView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // tv_invite is looked up once and serves both as a field and as the click source. castView
    // checks that it is a TextView, and a failed lookup names both the field and the method in its
    // error.
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tv_invite' and method 'onTvInvite'");
    target.tv_invite = Utils.castView(view, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvInvite();
      }
    });
    target.linear_bottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linear_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root_view = null;
    target.tvRight = null;
    target.mTipView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tv_invite = null;
    target.linear_bottom = null;

    // Removing the listener releases the anonymous class that captured target.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;

    this.target = null;
  }
}
