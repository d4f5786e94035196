/*
 * Wires a ReadInfoDetailsActivity to its layout with ButterKnife. The constructor looks up six
 * views by id and assigns them to the activity's fields. It then attaches click listeners that
 * forward the back button to the activity's butLeftOnClick and the more icon to its shareView. The
 * two clickable views are kept in fields only so unbind can detach their listeners, and unbind may
 * run once.
 */
package com.velverix.zgby.activities.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;
import com.velverix.zgby.views.CircleImageView;
import com.velverix.zgby.views.CreditScoreView;

public class ReadInfoDetailsActivity_ViewBinding<T extends ReadInfoDetailsActivity> implements Unbinder {
  protected T target;

  private View view2131296976;

  private View view2131296649;

  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here with an exception
   * naming the field or method, rather than leaving a null field.
   */
  public ReadInfoDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.creditscore = Utils.findRequiredViewAsType(source, R.id.creditscore, "field 'creditscore'", CreditScoreView.class);
    target.tv_total_draution = Utils.findRequiredViewAsType(source, R.id.tv_total_draution, "field 'tv_total_draution'", TextView.class);
    target.tv_suppass = Utils.findRequiredViewAsType(source, R.id.tv_suppass, "field 'tv_suppass'", TextView.class);
    target.ivHeadPortraits = Utils.findRequiredViewAsType(source, R.id.ivHeadPortraits, "field 'ivHeadPortraits'", CircleImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rela_btn_left, "method 'butLeftOnClick'");
    view2131296976 = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession before it passes
    // the view on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.butLeftOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWebViewMore, "method 'shareView'");
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.creditscore = null;
    target.tv_total_draution = null;
    target.tv_suppass = null;
    target.ivHeadPortraits = null;
    target.tv_title = null;
    target.root_view = null;

    // Clearing the listener drops the anonymous class, which captures target, so the view no
    // longer keeps the activity reachable.
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;

    this.target = null;
  }
}
