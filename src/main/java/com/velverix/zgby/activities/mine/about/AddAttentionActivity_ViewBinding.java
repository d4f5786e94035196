/*
 * Assigns AddAttentionActivity's four view fields from the ids in its layout and clears them again
 * on unbind. Each lookup throws, naming the field in the message, if its id is absent or its view
 * has another type. unbind throws if target was already cleared, so it must run once.
 */
package com.velverix.zgby.activities.mine.about;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velverix.zgby.R;
import com.velverix.zgby.views.TipView;

public class AddAttentionActivity_ViewBinding<T extends AddAttentionActivity> implements Unbinder {
  protected T target;

  public AddAttentionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // tableLayout is read from R.id.all_tab_layout, so the field name and the id name differ.
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.all_tab_layout, "field 'tableLayout'", TabLayout.class);
    target.mViewpage = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewpage'", ViewPager.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.rela_table = Utils.findRequiredViewAsType(source, R.id.rela_table, "field 'rela_table'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tableLayout = null;
    target.mViewpage = null;
    target.mTipView = null;
    target.rela_table = null;

    this.target = null;
  }
}
