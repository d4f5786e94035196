/*
 * Binds the ad screen's image, countdown text and skip area from a source view, and routes their
 * clicks through debounced listeners to picOnclick and skipOnclick. The two clickable views are
 * kept in fields so unbind can remove their listeners while it also nulls the target's fields. A
 * second unbind throws, because target is already cleared.
 */
package com.velverix.zgby.activities.start;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;

public class AdvertisingActivity_ViewBinding<T extends AdvertisingActivity> implements Unbinder {
  protected T target;

  private View view2131296303;

  private View view2131296774;

  public AdvertisingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A layout without this id fails here, and the description string names the field and method
    // in the error.
    view = Utils.findRequiredView(source, R.id.advertis_image, "field 'advertis_image' and method 'picOnclick'");
    target.advertis_image = Utils.castView(view, R.id.advertis_image, "field 'advertis_image'", ImageView.class);
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picOnclick();
      }
    });
    target.tv_delayed_time = Utils.findRequiredViewAsType(source, R.id.tv_delayed_time, "field 'tv_delayed_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_skip, "field 'linear_skip' and method 'skipOnclick'");
    target.linear_skip = Utils.castView(view, R.id.linear_skip, "field 'linear_skip'", LinearLayout.class);
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipOnclick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.advertis_image = null;
    target.tv_delayed_time = null;
    target.linear_skip = null;

    // Removing the listeners stops the views from calling into an activity that is gone.
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;

    this.target = null;
  }
}
