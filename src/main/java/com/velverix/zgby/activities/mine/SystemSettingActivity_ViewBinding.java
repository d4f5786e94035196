/*
 * Binds the settings screen to its target in one pass over the source view. Twelve rows route taps
 * through debouncing listeners to the target's single onViewClicked; seven of them are also stored
 * in target fields, and the other five only in this class. Other views, including three checkboxes
 * and a scroll view, are plain fields. Five lists gather text views, linear layouts, plain views
 * and image views by id, some of them views that single fields already hold. Unbind nulls every
 * field, detaches all twelve listeners through the stored views and then clears the target, so it
 * may run only once.
 */
package com.velverix.zgby.activities.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;

/**
 * Binds the settings rows, switches and the skin lists; a tap on a row goes to onViewClicked.
 */
public class SystemSettingActivity_ViewBinding<T extends SystemSettingActivity> implements Unbinder {
  protected T target;

  /**
   * One of twelve stored views, one per clickable row, each kept so unbind can remove its
   * listener; seven are also target fields and five exist only here.
   */
  private View rlSetFontView;

  private View rlWifiView;

  private View rlCacheView;

  private View rlQuitView;

  private View rlVersionView;

  private View rlScoreView;

  private View rlFeedbackView;

  /**
   * Unlike the rows above, this one and the four after it have no field on the target, so this
   * reference is the only place the binding holds them.
   */
  private View rlFontSizeView;

  private View rlSetBackgroundView;

  private View relaThemeSelectView;

  private View lineBlacklistView;

  private View lineAccountView;

  public SystemSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable view: found, cast into a field where there is one, stored, then
    // given its listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The lookup message names both the field and onViewClicked, so a missing rlSetFont reports
    // both in the exception.
    view = Utils.findRequiredView(source, R.id.rlSetFont, "field 'rlSetFont' and method 'onViewClicked'");
    target.rlSetFont = Utils.castView(view, R.id.rlSetFont, "field 'rlSetFont'", RelativeLayout.class);
    rlSetFontView = view;
    // Every clickable row gets its own debouncing listener, but all of them call the same
    // onViewClicked, so the target branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields are interleaved with clickable rows in lookup order; the first missing or
    // mistyped view throws and leaves the rest unset.
    target.tvSetBackground = Utils.findRequiredViewAsType(source, R.id.tv_set_background, "field 'tvSetBackground'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlWifi, "field 'rlWifi' and method 'onViewClicked'");
    target.rlWifi = Utils.castView(view, R.id.rlWifi, "field 'rlWifi'", RelativeLayout.class);
    rlWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCache, "field 'rlCache' and method 'onViewClicked'");
    target.rlCache = Utils.castView(view, R.id.rlCache, "field 'rlCache'", RelativeLayout.class);
    rlCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvVersion, tvWifi and tvCache are looked up again for desLists below, so the same view ends
    // up both in a field and in that list.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tvWifi, "field 'tvWifi'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlQuit, "field 'rlQuit' and method 'onViewClicked'");
    target.rlQuit = Utils.castView(view, R.id.rlQuit, "field 'rlQuit'", RelativeLayout.class);
    rlQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFontSize = Utils.findRequiredViewAsType(source, R.id.tvFontSize, "field 'tvFontSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlVersion, "field 'rlVersion' and method 'onViewClicked'");
    target.rlVersion = Utils.castView(view, R.id.rlVersion, "field 'rlVersion'", RelativeLayout.class);
    rlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlScore, "field 'rlScore' and method 'onViewClicked'");
    target.rlScore = Utils.castView(view, R.id.rlScore, "field 'rlScore'", RelativeLayout.class);
    rlScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSetFont = Utils.findRequiredViewAsType(source, R.id.tv_set_font, "field 'tvSetFont'", TextView.class);
    // The three checkboxes get no listener here, so any change handling must be attached by the
    // target.
    target.tb_switch = Utils.findRequiredViewAsType(source, R.id.tb_switch, "field 'tb_switch'", CheckBox.class);
    target.pushCb = Utils.findRequiredViewAsType(source, R.id.pushCb, "field 'pushCb'", CheckBox.class);
    target.tb_switch_auto = Utils.findRequiredViewAsType(source, R.id.tb_switch_auto, "field 'tb_switch_auto'", CheckBox.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
    target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSetTheme = Utils.findRequiredViewAsType(source, R.id.tv_set_theme, "field 'tvSetTheme'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // llRoot and root_view come from different ids, ll_root and root_view, so both must exist in
    // the layout.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    // From here on the message names only the method. These views have no field on the target, so
    // findRequiredView is used with no cast and any view type is accepted.
    view = Utils.findRequiredView(source, R.id.rlFontSize, "method 'onViewClicked'");
    rlFontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener only; the view is kept in rlSetBackgroundView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.rlSetBackground, "method 'onViewClicked'");
    rlSetBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_theme_select, "method 'onViewClicked'");
    relaThemeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line_blacklist and line_account follow the same listener-only pattern, so their taps reach
    // onViewClicked with no target field to compare against, and the target must use the view id.
    view = Utils.findRequiredView(source, R.id.line_blacklist, "method 'onViewClicked'");
    lineBlacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_account, "method 'onViewClicked'");
    lineAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Utils.listOf keeps argument order, so index 0 is tv_name1 and index 13 is tv_name14; each
    // lookup throws if its view is missing.
    target.mTextViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_name4, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_name5, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_name6, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_name7, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_name8, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_name9, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_name10, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_name11, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_name12, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_name13, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_name14, "field 'mTextViewList'", TextView.class));
    // Holds seven text views that single fields already store, tvFontSize through tvVersion in
    // this order, so the list entries and those fields are the same view objects.
    target.desLists = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tvFontSize, "field 'desLists'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_set_font, "field 'desLists'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_set_background, "field 'desLists'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_set_theme, "field 'desLists'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvWifi, "field 'desLists'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'desLists'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'desLists'", TextView.class));
    // ll_bottom is the last entry here and is also stored as llBottom above, so both point to one
    // view.
    target.mLinearLayouts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ll_group1, "field 'mLinearLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_group2, "field 'mLinearLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_group3, "field 'mLinearLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLinearLayouts'", LinearLayout.class));
    // Eleven entries, v_line1 to v_line11 in order; any view type passes the View cast.
    target.mViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.v_line1, "field 'mViews'", View.class),
        Utils.findRequiredViewAsType(source, R.id.v_line2, "field 'mViews'", View.class),
        Utils.findRequiredViewAsType(source, R.id.v_line3, "field 'mViews'", View.class),
        Utils.findRequiredViewAsType(source, R.id.v_line4, "field 'mViews'", View.class),
        Utils.findRequiredViewAsType(source, R.id.v_line5, "field 'mViews'", View.class),
        Utils.findRequiredViewAsType(source, R.id.v_line6, "field 'mViews'", View.class),
        Utils.findRequiredViewAsType(source, R.id.v_line7, "field 'mViews'", View.class),
        Utils.findRequiredViewAsType(source, R.id.v_line8, "field 'mViews'", View.class),
        Utils.findRequiredViewAsType(source, R.id.v_line9, "field 'mViews'", View.class),
        Utils.findRequiredViewAsType(source, R.id.v_line10, "field 'mViews'", View.class),
        Utils.findRequiredViewAsType(source, R.id.v_line11, "field 'mViews'", View.class));
    // Eleven ImageViews, iv_next1 to iv_next11 in order; each must be an ImageView or the lookup
    // throws.
    target.next_btns = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_next1, "field 'next_btns'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_next2, "field 'next_btns'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_next3, "field 'next_btns'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_next4, "field 'next_btns'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_next5, "field 'next_btns'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_next6, "field 'next_btns'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_next7, "field 'next_btns'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_next8, "field 'next_btns'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_next9, "field 'next_btns'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_next10, "field 'next_btns'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_next11, "field 'next_btns'", ImageView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target reference is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 27 target fields are nulled, lists included; the lists are dropped whole, not emptied.
    target.tvTitle = null;
    target.rlSetFont = null;
    target.tvSetBackground = null;
    target.rlWifi = null;
    target.rlCache = null;
    target.tvVersion = null;
    target.tvWifi = null;
    target.tvCache = null;
    target.rlQuit = null;
    target.tvFontSize = null;
    target.rlVersion = null;
    target.rlScore = null;
    target.tvSetFont = null;
    target.tb_switch = null;
    target.pushCb = null;
    target.tb_switch_auto = null;
    target.scrollView = null;
    target.rlFeedback = null;
    target.tvSetTheme = null;
    target.llBottom = null;
    target.llRoot = null;
    target.root_view = null;
    target.mTextViewList = null;
    target.desLists = null;
    target.mLinearLayouts = null;
    target.mViews = null;
    target.next_btns = null;

    // Listeners are removed through the twelve stored views; the five listener-only rows could not
    // be reached any other way, since the target has no field for them.
    rlSetFontView.setOnClickListener(null);
    rlSetFontView = null;
    rlWifiView.setOnClickListener(null);
    rlWifiView = null;
    rlCacheView.setOnClickListener(null);
    rlCacheView = null;
    rlQuitView.setOnClickListener(null);
    rlQuitView = null;
    rlVersionView.setOnClickListener(null);
    rlVersionView = null;
    rlScoreView.setOnClickListener(null);
    rlScoreView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlFontSizeView.setOnClickListener(null);
    rlFontSizeView = null;
    rlSetBackgroundView.setOnClickListener(null);
    rlSetBackgroundView = null;
    relaThemeSelectView.setOnClickListener(null);
    relaThemeSelectView = null;
    lineBlacklistView.setOnClickListener(null);
    lineBlacklistView = null;
    lineAccountView.setOnClickListener(null);
    lineAccountView = null;

    // Cleared last, so the guard above throws on a repeat call.
    this.target = null;
  }
}
