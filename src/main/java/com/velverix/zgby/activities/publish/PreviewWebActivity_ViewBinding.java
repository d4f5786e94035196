/*
 * Binds PreviewWebActivity's seven views (root layout, WebView, cover, title, avatar, author name
 * and divider) by id, and nulls them again on unbind. Each lookup throws if the id is missing from
 * the source view, or, for the typed views, if the view has another class. view_line is taken as a
 * plain View, so any view class passes. unbind can run once: it clears the fields and then target,
 * and a later call throws.
 */
package com.velverix.zgby.activities.publish;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velverix.zgby.R;

public class PreviewWebActivity_ViewBinding<T extends PreviewWebActivity> implements Unbinder {
  protected T target;

  public PreviewWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'llRoot'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webview'", WebView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_articlename = Utils.findRequiredViewAsType(source, R.id.tv_articlename, "field 'tv_articlename'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.webview = null;
    target.iv_cover = null;
    target.tv_articlename = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.view_line = null;

    this.target = null;
  }
}
