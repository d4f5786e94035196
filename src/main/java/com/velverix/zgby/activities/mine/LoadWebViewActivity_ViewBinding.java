/*
 * Looks up the web view, the loading image and the cover layout by id in the source view and
 * assigns them to LoadWebViewActivity's fields, throwing if any is absent or of the wrong type.
 * unbind nulls those fields and clears the target.
 */
package com.velverix.zgby.activities.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velverix.zgby.R;

public class LoadWebViewActivity_ViewBinding<T extends LoadWebViewActivity> implements Unbinder {
  protected T target;

  public LoadWebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.wvAboutUs = Utils.findRequiredViewAsType(source, R.id.wvAboutUs, "field 'wvAboutUs'", WebView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
    target.rlInformation = Utils.findRequiredViewAsType(source, R.id.rlInformation, "field 'rlInformation'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvAboutUs = null;
    target.ivLoading = null;
    target.rlInformation = null;

    this.target = null;
  }
}
