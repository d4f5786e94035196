/*
 * Fills the tip view's fields with views found by id in the given source, wires a click on the
 * retry text to onViewClicked, and unbind later clears every field and that click listener. A
 * required id that is missing makes the constructor throw rather than leave a field null.
 */
package com.velverix.zgby.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;
import com.velverix.zgby.R;

/**
 * Binds the tip view's image, texts and loading overlay; the retry text sends clicks to onViewClicked.
 */
public class TipView_ViewBinding<T extends TipView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the target's field is cleared.
   */
  private View mTvTryView;

  public TipView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_try, "field 'mTvTry' and method 'onViewClicked'");
    target.mTvTry = Utils.castView(view, R.id.btn_try, "field 'mTvTry'", TextView.class);
    mTvTryView = view;
    // The debouncing listener drops further clicks until the main thread has moved on, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlNoNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'mLlNoNetwork'", AutoLinearLayout.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIv = null;
    target.mTvTitle = null;
    target.mTvSubTitle = null;
    target.mTvTry = null;
    target.mLlNoNetwork = null;
    target.mIvLogo = null;
    target.rlLoading = null;
    target.ivLoading = null;

    mTvTryView.setOnClickListener(null);
    mTvTryView = null;

    this.target = null;
  }
}
