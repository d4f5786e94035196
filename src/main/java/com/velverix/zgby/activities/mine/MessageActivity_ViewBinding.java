/*
 * Binds the message screen. The four tab texts each get a debouncing listener that calls the
 * target's onViewClicked with the tapped view; the second tab row and the message pager are stored
 * without listeners. Views with listeners are also kept in this class so unbind can detach them
 * after nulling the target's fields. Unbind may run once; a second call throws.
 */
package com.velverix.zgby.activities.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;

/**
 * Binds the message screen's four tabs and pager; a tap on a tab goes to onViewClicked.
 */
public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from the target's fields so the listeners can still be removed after those fields
   * are nulled.
   */
  private View tvAllView;

  private View tvLikeView;

  private View tvReplyView;

  private View tvCollectionView;

  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each tab follows the same steps: find the view, cast it into its field, keep it here, then
    // attach the listener. A missing or wrongly typed view throws and stops the binding.
    view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // All four tabs share onViewClicked, so the target must branch on the id of the view it gets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLike, "field 'tvLike' and method 'onViewClicked'");
    target.tvLike = Utils.castView(view, R.id.tvLike, "field 'tvLike'", TextView.class);
    tvLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReply, "field 'tvReply' and method 'onViewClicked'");
    target.tvReply = Utils.castView(view, R.id.tvReply, "field 'tvReply'", TextView.class);
    tvReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tvCollection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTabSecond = Utils.findRequiredViewAsType(source, R.id.llTabSecond, "field 'llTabSecond'", LinearLayout.class);
    target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vpMessage, "field 'vpMessage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAll = null;
    target.tvLike = null;
    target.tvReply = null;
    target.tvCollection = null;
    target.llTabSecond = null;
    target.vpMessage = null;

    // Runs after the fields are cleared; each stored view loses its listener, which held the
    // target.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvLikeView.setOnClickListener(null);
    tvLikeView = null;
    tvReplyView.setOnClickListener(null);
    tvReplyView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;

    this.target = null;
  }
}
