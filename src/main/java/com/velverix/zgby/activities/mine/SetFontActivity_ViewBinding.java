/*
 * Binds the font settings screen. The title, the back button and three value texts are plain
 * fields, while the font size, font and background rows are fields that also send taps to the
 * target's onViewClicked. Each clickable row is kept in this class as well, so unbind can remove
 * its listener after the target's fields are cleared. Unbind then drops the target, and a second
 * call throws.
 */
package com.velverix.zgby.activities.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;

/**
 * Binds the font settings rows; a tap on a row goes to onViewClicked.
 */
public class SetFontActivity_ViewBinding<T extends SetFontActivity> implements Unbinder {
  protected T target;

  private View rlFontSizeView;

  private View rlSetFontView;

  private View rlSetBackgroundView;

  public SetFontActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // btnLeft is stored without a listener here, so any handling of its taps must be set up by the
    // target itself.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", ImageButton.class);
    target.tvFontSize = Utils.findRequiredViewAsType(source, R.id.tvFontSize, "field 'tvFontSize'", TextView.class);
    // The message names the field and the method, so a missing rlFontSize reports both; castView
    // then checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlFontSize, "field 'rlFontSize' and method 'onViewClicked'");
    target.rlFontSize = Utils.castView(view, R.id.rlFontSize, "field 'rlFontSize'", RelativeLayout.class);
    rlFontSizeView = view;
    // Debounced: after an accepted tap, further taps on this or any other debounced view are
    // ignored until the re-enable posted to the view runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSetFont = Utils.findRequiredViewAsType(source, R.id.tv_set_font, "field 'tvSetFont'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlSetFont, "field 'rlSetFont' and method 'onViewClicked'");
    target.rlSetFont = Utils.castView(view, R.id.rlSetFont, "field 'rlSetFont'", RelativeLayout.class);
    rlSetFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSetBackground = Utils.findRequiredViewAsType(source, R.id.tv_set_background, "field 'tvSetBackground'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlSetBackground, "field 'rlSetBackground' and method 'onViewClicked'");
    target.rlSetBackground = Utils.castView(view, R.id.rlSetBackground, "field 'rlSetBackground'", RelativeLayout.class);
    rlSetBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.btnLeft = null;
    target.tvFontSize = null;
    target.rlFontSize = null;
    target.tvSetFont = null;
    target.rlSetFont = null;
    target.tvSetBackground = null;
    target.rlSetBackground = null;

    // All three row listeners call onViewClicked on the target, so removing them stops the rows
    // from reaching it.
    rlFontSizeView.setOnClickListener(null);
    rlFontSizeView = null;
    rlSetFontView.setOnClickListener(null);
    rlSetFontView = null;
    rlSetBackgroundView.setOnClickListener(null);
    rlSetBackgroundView = null;

    this.target = null;
  }
}
