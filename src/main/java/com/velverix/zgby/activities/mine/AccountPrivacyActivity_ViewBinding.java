/*
 * Fills AccountPrivacyActivity's seven view fields from its layout and clears them again on
 * unbind. No click handlers are bound here.
 */
package com.velverix.zgby.activities.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velverix.zgby.R;

public class AccountPrivacyActivity_ViewBinding<T extends AccountPrivacyActivity> implements Unbinder {
  protected T target;

  public AccountPrivacyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    // The ck_ ids are bound as ImageViews; a view of any other type under one of those ids makes
    // findRequiredViewAsType throw.
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.ck_weixin, "field 'ivWeixin'", ImageView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.ivQq = Utils.findRequiredViewAsType(source, R.id.ck_qq, "field 'ivQq'", ImageView.class);
    target.tvSina = Utils.findRequiredViewAsType(source, R.id.tv_sina, "field 'tvSina'", TextView.class);
    target.ivSina = Utils.findRequiredViewAsType(source, R.id.ck_sina, "field 'ivSina'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is the binding's only state. Once it has been nulled, any further unbind call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMobile = null;
    target.tvWeixin = null;
    target.ivWeixin = null;
    target.tvQq = null;
    target.ivQq = null;
    target.tvSina = null;
    target.ivSina = null;

    this.target = null;
  }
}
