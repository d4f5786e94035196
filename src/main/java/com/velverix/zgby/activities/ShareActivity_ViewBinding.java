/*
 * Binds ShareActivity's views by id and wires the confirm button to onViewClicked, then clears
 * every reference again in unbind. ButterKnife.bind in BaseActivity.onCreate creates it after
 * setContentView, and onDestroy's unbind releases it.
 */
package com.velverix.zgby.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;
import com.velverix.zgby.views.share.ClipViewPager;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  private View tvConfirmShareView;

  public ShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view throws an exception whose message includes the quoted description naming the
    // field and method.
    view = Utils.findRequiredView(source, R.id.tvConfirmShare, "field 'tvConfirmShare' and method 'onViewClicked'");
    target.tvConfirmShare = Utils.castView(view, R.id.tvConfirmShare, "field 'tvConfirmShare'", TextView.class);
    tvConfirmShareView = view;
    // DebouncingOnClickListener drops clicks that come while one is already being handled, so a
    // rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ClipViewPager.class);
    target.pageContainer = Utils.findRequiredViewAsType(source, R.id.page_container, "field 'pageContainer'", RelativeLayout.class);
    target.llTest = Utils.findRequiredViewAsType(source, R.id.llTest, "field 'llTest'", LinearLayout.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvConfirmShare = null;
    target.mViewPager = null;
    target.pageContainer = null;
    target.llTest = null;
    target.rlParent = null;

    // Removing the listener drops its captured reference to the activity.
    tvConfirmShareView.setOnClickListener(null);
    tvConfirmShareView = null;
    this.target = null;
  }
}
