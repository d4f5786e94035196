/*
 * Connects the cover-picking layout to a PublishArticleCoverActivity. The constructor stores three
 * tappable images and the root layout in the activity's fields, and points every image tap at one
 * onViewClicked. unbind then clears those fields, detaches the listeners and forgets the activity.
 * The constructor must run on an inflated layout that contains all four ids.
 */
package com.velverix.zgby.activities.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;

/**
 * Binds the three cover slots; a tap on a slot goes to onViewClicked.
 */
public class PublishArticleCoverActivity_ViewBinding<T extends PublishArticleCoverActivity> implements Unbinder {
  /**
   * Non-null until unbind. The listeners use the captured constructor parameter, not this field.
   */
  protected T target;

  private View ivUpImgView;

  private View ivUpImg1View;

  private View ivUpImg2View;

  public PublishArticleCoverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The three slots are wired alike: each is kept both as an ImageView on the activity and as a
    // View here. Because all three report to one handler, onViewClicked must tell them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.iv_up_img, "field 'ivUpImg' and method 'onViewClicked'");
    target.ivUpImg = Utils.castView(view, R.id.iv_up_img, "field 'ivUpImg'", ImageView.class);
    ivUpImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up_img1, "field 'ivUpImg1' and method 'onViewClicked'");
    target.ivUpImg1 = Utils.castView(view, R.id.iv_up_img1, "field 'ivUpImg1'", ImageView.class);
    ivUpImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up_img2, "field 'ivUpImg2' and method 'onViewClicked'");
    target.ivUpImg2 = Utils.castView(view, R.id.iv_up_img2, "field 'ivUpImg2'", ImageView.class);
    ivUpImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a second call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUpImg = null;
    target.ivUpImg1 = null;
    target.ivUpImg2 = null;
    target.llRoot = null;

    // Detaching each listener stops the views from holding the activity through the captured
    // target.
    ivUpImgView.setOnClickListener(null);
    ivUpImgView = null;
    ivUpImg1View.setOnClickListener(null);
    ivUpImg1View = null;
    ivUpImg2View.setOnClickListener(null);
    ivUpImg2View = null;

    this.target = null;
  }
}
