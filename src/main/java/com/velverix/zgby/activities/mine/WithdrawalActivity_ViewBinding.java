/*
 * Binds fourteen required views of the withdrawal layout into WithdrawalActivity's fields and
 * routes clicks on the set-account row and the withdraw button to its onViewClicked. The two
 * clickable views are also kept here, so unbind can clear the target's fields and then detach
 * their listeners. unbind must follow the constructor and can run only once.
 */
package com.velverix.zgby.activities.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;
import com.velverix.zgby.views.CircleImageView;

public class WithdrawalActivity_ViewBinding<T extends WithdrawalActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listeners after the target fields are nulled.
   */
  private View setAccountRlView;
  private View drawalBtnView;

  public WithdrawalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.setRl = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'setRl'", LinearLayout.class);
    View view;
    // findRequiredView plus castView is used here because the raw view is needed as well, to
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.rl_set_account, "field 'setAccountRl' and method 'onViewClicked'");
    target.setAccountRl = Utils.castView(view, R.id.rl_set_account, "field 'setAccountRl'", RelativeLayout.class);
    setAccountRlView = view;
    // DebouncingOnClickListener drops clicks that follow too closely after one it has just
    // delivered, on top of the activity's own singleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.candrawalTv = Utils.findRequiredViewAsType(source, R.id.tv_candrawal, "field 'candrawalTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.amount_recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_drawal, "field 'drawalBtn' and method 'onViewClicked'");
    target.drawalBtn = Utils.castView(view, R.id.btn_drawal, "field 'drawalBtn'", Button.class);
    drawalBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingTv = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'settingTv'", TextView.class);
    target.accountRl = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'accountRl'", RelativeLayout.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarIv'", CircleImageView.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.lineTv = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'lineTv'", TextView.class);
    target.moneyTagTv = Utils.findRequiredViewAsType(source, R.id.tv_money_tag, "field 'moneyTagTv'", TextView.class);
    target.accountIv = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'accountIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.setRl = null;
    target.setAccountRl = null;
    target.candrawalTv = null;
    target.mRecyclerView = null;
    target.drawalBtn = null;
    target.settingTv = null;
    target.accountRl = null;
    target.avatarIv = null;
    target.iconIv = null;
    target.nameTv = null;
    target.lineTv = null;
    target.moneyTagTv = null;
    target.accountIv = null;

    // The anonymous listeners capture the final target parameter, so removing them releases the
    // activity as well.
    setAccountRlView.setOnClickListener(null);
    setAccountRlView = null;
    drawalBtnView.setOnClickListener(null);
    drawalBtnView = null;

    this.target = null;
  }
}
