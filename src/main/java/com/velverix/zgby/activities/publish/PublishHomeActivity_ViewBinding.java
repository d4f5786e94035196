/*
 * Connects the publish entry screen to a PublishHomeActivity. The only field it assigns is the
 * background image. Five further views are bound for clicks alone, and each of them calls
 * onClickBtn with the tapped view, so onClickBtn must branch on its id. unbind clears the field,
 * detaches all five listeners and drops the activity, and it can succeed only once.
 */
package com.velverix.zgby.activities.publish;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;

/**
 * Binds the background image; the rule, drafts, close, article and video buttons go to onClickBtn.
 */
public class PublishHomeActivity_ViewBinding<T extends PublishHomeActivity> implements Unbinder {
  protected T target;

  /**
   * These five views have no field on the activity, so these references are the only way unbind
   * can reach them to remove their listeners.
   */
  private View tvRuleView;

  private View tvDraftsView;

  private View tvCloseView;

  private View llArticleView;

  private View llVideoView;

  public PublishHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If no view with this id exists, or it is not an ImageView, the constructor throws
    // IllegalStateException naming imageHomeBg.
    target.imageHomeBg = Utils.findRequiredViewAsType(source, R.id.image_home_bg, "field 'imageHomeBg'", ImageView.class);
    // The description names only the method, so a missing view is reported as required by
    // onClickBtn.
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClickBtn'");
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drafts, "method 'onClickBtn'");
    tvDraftsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClickBtn'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_article, "method 'onClickBtn'");
    llArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "method 'onClickBtn'");
    llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageHomeBg = null;

    // Removing the listeners before dropping the references keeps the views from holding the
    // activity through the captured target.
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    tvDraftsView.setOnClickListener(null);
    tvDraftsView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    llArticleView.setOnClickListener(null);
    llArticleView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;

    this.target = null;
  }
}
