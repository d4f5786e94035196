/*
 * Assigns NoticeDetailActivity's web view, loader image and cover layout from their ids in a
 * source view, and clears those fields again when unbound.
 */
package com.velverix.zgby.activities.mine.media;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velverix.zgby.R;

public class NoticeDetailActivity_ViewBinding<T extends NoticeDetailActivity> implements Unbinder {
  protected T target;

  public NoticeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view is not
    // of the given class. The quoted field name is used in that error.
    target.wvAboutUs = Utils.findRequiredViewAsType(source, R.id.wvAboutUs, "field 'wvAboutUs'", WebView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
    target.rlInformation = Utils.findRequiredViewAsType(source, R.id.rlInformation, "field 'rlInformation'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvAboutUs = null;
    target.ivLoading = null;
    target.rlInformation = null;

    this.target = null;
  }
}
