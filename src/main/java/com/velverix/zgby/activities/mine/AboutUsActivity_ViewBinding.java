/*
 * Wires AboutUsActivity's view fields to the views in its layout and sends clicks on the two
 * agreement rows to onViewClicked. The constructor fills the fields from source and keeps the two
 * clickable rows in its own fields. unbind undoes this: it nulls the activity's fields, removes
 * the click listeners and drops target, so a second unbind throws.
 */
package com.velverix.zgby.activities.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  private View userAgreementLinearView;

  private View privacyAgreementLinearView;

  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and names the field in the message.
    target.wvAboutUs = Utils.findRequiredViewAsType(source, R.id.wvAboutUs, "field 'wvAboutUs'", WebView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
    target.rlInformation = Utils.findRequiredViewAsType(source, R.id.rlInformation, "field 'rlInformation'", RelativeLayout.class);
    target.userAgreementText = Utils.findRequiredViewAsType(source, R.id.user_agreement_text, "field 'userAgreementText'", TextView.class);
    // The row is looked up once as a plain View. The same object is cast into the field, kept for
    // unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.user_agreement_linear, "field 'userAgreementLinear' and method 'onViewClicked'");
    target.userAgreementLinear = Utils.castView(view, R.id.user_agreement_linear, "field 'userAgreementLinear'", LinearLayout.class);
    userAgreementLinearView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly on an accepted one. It then
    // forwards the clicked view to onViewClicked, whose id picks the agreement to open.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.privacyAgreementText = Utils.findRequiredViewAsType(source, R.id.privacy_agreement_text, "field 'privacyAgreementText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacy_agreement_linear, "field 'privacyAgreementLinear' and method 'onViewClicked'");
    target.privacyAgreementLinear = Utils.castView(view, R.id.privacy_agreement_linear, "field 'privacyAgreementLinear'", LinearLayout.class);
    privacyAgreementLinearView = view;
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

    target.wvAboutUs = null;
    target.ivLoading = null;
    target.rlInformation = null;
    target.userAgreementText = null;
    target.userAgreementLinear = null;
    target.privacyAgreementText = null;
    target.privacyAgreementLinear = null;

    // The listeners must be cleared while the row references are still held, and each listener
    // captures target.
    userAgreementLinearView.setOnClickListener(null);
    userAgreementLinearView = null;
    privacyAgreementLinearView.setOnClickListener(null);
    privacyAgreementLinearView = null;

    this.target = null;
  }
}
