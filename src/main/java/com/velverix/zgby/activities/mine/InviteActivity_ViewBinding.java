/*
 * Binds the invite screen's views to fields of the target activity by looking each one up by id in
 * the source view. Clicks on the left, right and invite buttons all go to the target's
 * onViewClicked through debouncing listeners. Those three clickable views are also kept in private
 * fields so that unbind can detach their listeners. The constructor must run before the target
 * touches any bound field. unbind nulls everything and works only once; a second call throws.
 */
package com.velverix.zgby.activities.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;
import com.velverix.zgby.views.CircleImageView;

public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the left button so unbind can remove its click listener; the other two view fields do
   * the same for the right and invite buttons.
   */
  private View view7f0900af;

  private View view7f0900e8;

  private View view7f090095;

  public InviteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source layout, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'leftImb' and method 'onViewClicked'");
    // castView checks that the view found above is an ImageButton, so the same view serves as both
    // the field and the click target.
    target.leftImb = Utils.castView(view, R.id.btn_left, "field 'leftImb'", ImageButton.class);
    view7f0900af = view;
    // The debouncing listener filters out rapid repeat taps, so a quick double tap on the button
    // reaches the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share this one handler and pass the clicked view, so the target must
        // tell them apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'rightImb' and method 'onViewClicked'");
    target.rightImb = Utils.castView(view, R.id.btn_right, "field 'rightImb'", ImageButton.class);
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which does the lookup and the type
    // check in one step and throws naming the field on a mismatch.
    target.shareRl = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'shareRl'", LinearLayout.class);
    target.llCcopy = Utils.findRequiredViewAsType(source, R.id.ll_copy, "field 'llCcopy'", LinearLayout.class);
    target.ivShareAvatar = Utils.findRequiredViewAsType(source, R.id.iv_share_avatar, "field 'ivShareAvatar'", CircleImageView.class);
    target.tvShareCode = Utils.findRequiredViewAsType(source, R.id.tv_share_code, "field 'tvShareCode'", TextView.class);
    target.tvFirstNum = Utils.findRequiredViewAsType(source, R.id.tv_first_num, "field 'tvFirstNum'", TextView.class);
    target.ivShareQrc = Utils.findRequiredViewAsType(source, R.id.iv_share_qrc, "field 'ivShareQrc'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.ivQrc = Utils.findRequiredViewAsType(source, R.id.iv_qrc, "field 'ivQrc'", ImageView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tvTodayMoney'", TextView.class);
    target.tvOneLevelMoney = Utils.findRequiredViewAsType(source, R.id.tv_one_level_money, "field 'tvOneLevelMoney'", TextView.class);
    target.tvOneLevelNum = Utils.findRequiredViewAsType(source, R.id.tv_one_level_num, "field 'tvOneLevelNum'", TextView.class);
    target.tvTwoLevelMoney = Utils.findRequiredViewAsType(source, R.id.tv_two_level_money, "field 'tvTwoLevelMoney'", TextView.class);
    target.tvTwoLevelNum = Utils.findRequiredViewAsType(source, R.id.tv_two_level_num, "field 'tvTwoLevelNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'inviteBtn' and method 'onViewClicked'");
    target.inviteBtn = Utils.castView(view, R.id.btn_invite, "field 'inviteBtn'", Button.class);
    view7f090095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local so the null check and all clearing below work on one
    // reference.
    T target = this.target;
    // The target is null only after a previous unbind, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftImb = null;
    target.rightImb = null;
    target.shareRl = null;
    target.llCcopy = null;
    target.ivShareAvatar = null;
    target.tvShareCode = null;
    target.tvFirstNum = null;
    target.ivShareQrc = null;
    target.ivAvatar = null;
    target.tvCode = null;
    target.ivQrc = null;
    target.tvTotalMoney = null;
    target.tvTodayMoney = null;
    target.tvOneLevelMoney = null;
    target.tvOneLevelNum = null;
    target.tvTwoLevelMoney = null;
    target.tvTwoLevelNum = null;
    target.inviteBtn = null;
    target.mWebview = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable.
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    view7f090095.setOnClickListener(null);
    view7f090095 = null;

    // Clearing target marks the bindings as released, which makes the guard above reject any later
    // unbind.
    this.target = null;
  }
}
