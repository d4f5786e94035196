/*
 * Connects the article editor layout to a PublishArticleActivity. The constructor finds each
 * required view in the inflated source and writes it into the activity's non-private fields. It
 * also gives four views debounced click listeners that all call the same onViewClicked, so that
 * handler must branch on the view it receives. The constructor therefore has to run after the
 * layout is inflated and before the activity reads those fields. unbind undoes all of this only
 * once: it clears the fields, detaches the listeners and drops the activity.
 */
package com.velverix.zgby.activities.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sendtion.xrichtext.RichTextEditor;
import com.velverix.zgby.R;

/**
 * Binds the editor; photo, preview, save and publish go to onViewClicked.
 */
public class PublishArticleActivity_ViewBinding<T extends PublishArticleActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. The click listeners call the captured constructor
   * parameter, not this field.
   */
  protected T target;

  /**
   * These four fields keep the clickable views so unbind can detach their listeners. The two
   * toolbar views get no field on the activity, so this binding holds the only reference to them.
   */
  private View llPreviewView;

  private View llPhotoView;

  private View tbTvRight1View;

  private View tbTvRight2View;

  public PublishArticleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing from
    // source or, for typed lookups, has the wrong class. The layout must therefore contain every
    // id below.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", RichTextEditor.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_preview, "field 'llPreview' and method 'onViewClicked'");
    target.llPreview = Utils.castView(view, R.id.ll_preview, "field 'llPreview'", LinearLayout.class);
    llPreviewView = view;
    // DebouncingOnClickListener filters out quick repeated taps before doClick runs, so a double
    // tap normally reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onViewClicked'");
    target.llPhoto = Utils.castView(view, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    llPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_botton_line = Utils.findRequiredView(source, R.id.view_botton_line, "field 'view_botton_line'");
    target.edVideo_content = Utils.findRequiredViewAsType(source, R.id.ed_video_content, "field 'edVideo_content'", EditText.class);
    // This view is bound only for its click. The description names just the method, so a missing
    // view is reported as needed by onViewClicked.
    view = Utils.findRequiredView(source, R.id.tb_tv_right1, "method 'onViewClicked'");
    tbTvRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_tv_right2, "method 'onViewClicked'");
    tbTvRight2View = view;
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

    target.etContent = null;
    target.etTitle = null;
    target.ivCover = null;
    target.llRoot = null;
    target.llPreview = null;
    target.llPhoto = null;
    target.ll_bottom = null;
    target.tv_save = null;
    target.view_line = null;
    target.view_botton_line = null;
    target.edVideo_content = null;

    // Listeners are removed before the references are dropped. This is because the anonymous
    // listeners capture the activity, and the views would otherwise keep holding it.
    llPreviewView.setOnClickListener(null);
    llPreviewView = null;
    llPhotoView.setOnClickListener(null);
    llPhotoView = null;
    tbTvRight1View.setOnClickListener(null);
    tbTvRight1View = null;
    tbTvRight2View.setOnClickListener(null);
    tbTvRight2View = null;

    // Clearing target last is what makes a second unbind call throw instead of touching cleared
    // fields.
    this.target = null;
  }
}
