/*
 * Butter Knife binding for MaskContentDialog. It assigns the root LinearLayout and five reason
 * TextViews to the dialog's fields. Each reason view is also clickable and calls the same
 * onViewClicked. The binding keeps its own reference to each clickable view, because unbind nulls
 * the dialog's fields first and still has to remove the listeners afterwards. The constructor must
 * run before the dialog reads any of these fields, and unbind may run once.
 */
package com.velverix.zgby.views.dlg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;

/**
 * Binds the root and the five reason labels; a tap on a reason goes to onViewClicked.
 */
public class MaskContentDialog_ViewBinding<T extends MaskContentDialog> implements Unbinder {
  protected T target;

  private View tvReason1View;

  private View tvReason2View;

  private View tvReason3View;

  private View tvReason4View;

  private View tvReason5View;

  public MaskContentDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The root is bound as a field only; it gets no click listener.
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    // Each reason view serves both a field and a click method, so one lookup is shared and the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_reason1, "field 'tvReason1' and method 'onViewClicked'");
    // castView throws if the view is not a TextView, before any listener is attached.
    target.tvReason1 = Utils.castView(view, R.id.tv_reason1, "field 'tvReason1'", TextView.class);
    tvReason1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onViewClicked, so the view passed in is what
        // distinguishes the reason that was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reason2, "field 'tvReason2' and method 'onViewClicked'");
    target.tvReason2 = Utils.castView(view, R.id.tv_reason2, "field 'tvReason2'", TextView.class);
    tvReason2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reason3, "field 'tvReason3' and method 'onViewClicked'");
    target.tvReason3 = Utils.castView(view, R.id.tv_reason3, "field 'tvReason3'", TextView.class);
    tvReason3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reason4, "field 'tvReason4' and method 'onViewClicked'");
    target.tvReason4 = Utils.castView(view, R.id.tv_reason4, "field 'tvReason4'", TextView.class);
    tvReason4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reason5, "field 'tvReason5' and method 'onViewClicked'");
    target.tvReason5 = Utils.castView(view, R.id.tv_reason5, "field 'tvReason5'", TextView.class);
    tvReason5View = view;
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
    // After the first unbind the target is null, and this throw keeps a second call from
    // dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dialog fields are cleared first; the binding's own copies below still reach the same views
    // for listener removal.
    target.llRootView = null;
    target.tvReason1 = null;
    target.tvReason2 = null;
    target.tvReason3 = null;
    target.tvReason4 = null;
    target.tvReason5 = null;

    // Removing each listener stops a late tap from calling onViewClicked on a dialog that has been
    // unbound.
    tvReason1View.setOnClickListener(null);
    tvReason1View = null;
    tvReason2View.setOnClickListener(null);
    tvReason2View = null;
    tvReason3View.setOnClickListener(null);
    tvReason3View = null;
    tvReason4View.setOnClickListener(null);
    tvReason4View = null;
    tvReason5View.setOnClickListener(null);
    tvReason5View = null;

    this.target = null;
  }
}
