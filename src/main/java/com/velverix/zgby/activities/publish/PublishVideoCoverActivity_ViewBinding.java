/*
 * Connects the video cover layout to a PublishVideoCoverActivity. The constructor stores the root
 * layout and two upload images in the activity's fields, and sends a tap on either image to the
 * single onViewClicked, which must branch on the view id. unbind clears the fields, detaches both
 * listeners and drops the activity.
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
 * Binds the cover step; both upload images go to onViewClicked.
 */
public class PublishVideoCoverActivity_ViewBinding<T extends PublishVideoCoverActivity> implements Unbinder {
  protected T target;

  private View ivUpVideoView;

  private View ivUpImgView;

  public PublishVideoCoverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, if the id is missing or
    // the view has the wrong class.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_up_video, "field 'ivUpVideo' and method 'onViewClicked'");
    target.ivUpVideo = Utils.castView(view, R.id.iv_up_video, "field 'ivUpVideo'", ImageView.class);
    ivUpVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up_img, "field 'ivUpImg' and method 'onViewClicked'");
    target.ivUpImg = Utils.castView(view, R.id.iv_up_img, "field 'ivUpImg'", ImageView.class);
    ivUpImgView = view;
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
    // target is cleared at the end of this method, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.ivUpVideo = null;
    target.ivUpImg = null;

    // Listeners are removed first so the images stop holding the activity through the captured
    // target.
    ivUpVideoView.setOnClickListener(null);
    ivUpVideoView = null;
    ivUpImgView.setOnClickListener(null);
    ivUpImgView = null;

    this.target = null;
  }
}
