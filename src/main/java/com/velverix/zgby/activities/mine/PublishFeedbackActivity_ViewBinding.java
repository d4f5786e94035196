/*
 * Binds the feedback form: category radios and group, the content, mobile and email inputs, the
 * image slot, the commit button and four title texts gathered into one list. The image slot and
 * the commit button get debouncing listeners that call the target's onViewClicked. Unbind clears
 * every field, detaches those two listeners and then drops the target, after which a second unbind
 * throws.
 */
package com.velverix.zgby.activities.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;
import com.velverix.zgby.views.MobileEditText;
import com.velverix.zgby.views.RoundRectImageView;

/**
 * Binds the feedback form; the image slot and the commit button go to onViewClicked.
 */
public class PublishFeedbackActivity_ViewBinding<T extends PublishFeedbackActivity> implements Unbinder {
  protected T target;

  private View ivUpImgView;

  private View btnCommitView;

  public PublishFeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups run in order, and the first missing or mistyped view throws, leaving later fields
    // unset.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.rbSuggest = Utils.findRequiredViewAsType(source, R.id.rb_suggest, "field 'rbSuggest'", RadioButton.class);
    target.rbProblem = Utils.findRequiredViewAsType(source, R.id.rb_problem, "field 'rbProblem'", RadioButton.class);
    target.rgCategory = Utils.findRequiredViewAsType(source, R.id.rg_category, "field 'rgCategory'", RadioGroup.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_up_img, "field 'ivUpImg' and method 'onViewClicked'");
    // Cast to RoundRectImageView, so the view at iv_up_img must be that type or this step throws.
    target.ivUpImg = Utils.castView(view, R.id.iv_up_img, "field 'ivUpImg'", RoundRectImageView.class);
    ivUpImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMoblie = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMoblie'", MobileEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // Same debouncing as the image slot: taps right after an accepted one are dropped before
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Utils.listOf keeps argument order, so index 0 is the category title and index 3 the email
    // title.
    target.mViewTitleList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_title_category, "field 'mViewTitleList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'mViewTitleList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_title_mobile, "field 'mViewTitleList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_title_email, "field 'mViewTitleList'", TextView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.rbSuggest = null;
    target.rbProblem = null;
    target.rgCategory = null;
    target.etContent = null;
    target.ivUpImg = null;
    target.etMoblie = null;
    target.etEmail = null;
    target.btnCommit = null;
    target.mViewTitleList = null;

    // The stored views are used here because the target's ivUpImg and btnCommit are already null
    // by this point.
    ivUpImgView.setOnClickListener(null);
    ivUpImgView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
