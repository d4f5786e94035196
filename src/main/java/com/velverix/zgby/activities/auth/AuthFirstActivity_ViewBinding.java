/*
 * Looks up each view that AuthFirstActivity needs in the source view tree and writes it into the
 * activity's matching field, typing it with a cast where the field needs a specific widget class.
 * Three of those views (rlNext, tvSelectChannel and ivAddAvatar) also get a debouncing click
 * listener, and each listener passes the clicked view to the activity's single onViewClicked
 * method. The binding keeps its own references to those three clickable views, so that unbind can
 * detach their listeners after the activity fields have been cleared. The constructor must run
 * before the activity reads any bound field, and unbind may be called only once.
 */
package com.velverix.zgby.activities.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;

/**
 * The type bound lets the same binding fill the fields of AuthFirstActivity or of any subclass
 * passed in as target.
 */
public class AuthFirstActivity_ViewBinding<T extends AuthFirstActivity> implements Unbinder {
  /**
   * Holds the activity while bindings are live; unbind sets it back to null, and that null is what
   * makes a second unbind fail.
   */
  protected T target;

  /**
   * Private copy of the rlNext view, kept apart from target.rlNext so unbind can still reach it to
   * remove the click listener after the activity field is nulled.
   */
  private View rlNextView;

  /**
   * Same role as rlNextView, for tvSelectChannel.
   */
  private View tvSelectChannelView;

  /**
   * Same role as rlNextView, for ivAddAvatar.
   */
  private View ivAddAvatarView;

  public AuthFirstActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description only feeds the library's error message, which is thrown when
    // R.id.rlNext is missing from the layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.rlNext, "field 'rlNext' and method 'onViewClicked'");
    target.rlNext = Utils.castView(view, R.id.rlNext, "field 'rlNext'", RelativeLayout.class);
    rlNextView = view;
    // DebouncingOnClickListener drops a click that arrives while the previous click is still being
    // handled, so fast double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fakeStatusBar and the line_view_* separators are bound as plain View with no cast, because
    // their fields are declared as View.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", ImageView.class);
    target.relaBtnLeft = Utils.findRequiredViewAsType(source, R.id.rela_btn_left, "field 'relaBtnLeft'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnRight1 = Utils.findRequiredViewAsType(source, R.id.btn_right1, "field 'btnRight1'", ImageButton.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.tbTvRight1 = Utils.findRequiredViewAsType(source, R.id.tb_tv_right1, "field 'tbTvRight1'", TextView.class);
    target.llRightText = Utils.findRequiredViewAsType(source, R.id.ll_right_text, "field 'llRightText'", LinearLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.llAuthProgress = Utils.findRequiredViewAsType(source, R.id.llAuthProgress, "field 'llAuthProgress'", LinearLayout.class);
    target.tvInvitation = Utils.findRequiredViewAsType(source, R.id.tv_invitation, "field 'tvInvitation'", TextView.class);
    target.rgMedia = Utils.findRequiredViewAsType(source, R.id.rgMedia, "field 'rgMedia'", RadioGroup.class);
    target.rbPersion = Utils.findRequiredViewAsType(source, R.id.rbPersion, "field 'rbPersion'", RadioButton.class);
    target.rbCompony = Utils.findRequiredViewAsType(source, R.id.rbCompony, "field 'rbCompony'", RadioButton.class);
    target.relaInvitation = Utils.findRequiredViewAsType(source, R.id.rela_invitation, "field 'relaInvitation'", RelativeLayout.class);
    target.lineViewFrist = Utils.findRequiredView(source, R.id.line_view_frist, "field 'lineViewFrist'");
    target.tvFocusArea = Utils.findRequiredViewAsType(source, R.id.tvFocusArea, "field 'tvFocusArea'", TextView.class);
    target.etFocusArea = Utils.findRequiredViewAsType(source, R.id.etFocusArea, "field 'etFocusArea'", EditText.class);
    target.rlFocusArea = Utils.findRequiredViewAsType(source, R.id.rlFocusArea, "field 'rlFocusArea'", RelativeLayout.class);
    target.lineViewTwo = Utils.findRequiredView(source, R.id.line_view_two, "field 'lineViewTwo'");
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tvChannel, "field 'tvChannel'", TextView.class);
    // tvSelectChannel shares the onViewClicked handler with rlNext and ivAddAvatar, so that method
    // has to tell the views apart by their id.
    view = Utils.findRequiredView(source, R.id.tvSelectChannel, "field 'tvSelectChannel' and method 'onViewClicked'");
    target.tvSelectChannel = Utils.castView(view, R.id.tvSelectChannel, "field 'tvSelectChannel'", TextView.class);
    tvSelectChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlChannel = Utils.findRequiredViewAsType(source, R.id.rlChannel, "field 'rlChannel'", RelativeLayout.class);
    target.lineViewThree = Utils.findRequiredView(source, R.id.line_view_three, "field 'lineViewThree'");
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    target.etDiscribe = Utils.findRequiredViewAsType(source, R.id.etDiscribe, "field 'etDiscribe'", EditText.class);
    target.relaTask = Utils.findRequiredViewAsType(source, R.id.rela_task, "field 'relaTask'", RelativeLayout.class);
    target.lineViewFour = Utils.findRequiredView(source, R.id.line_view_four, "field 'lineViewFour'");
    target.tvMediaAvatar = Utils.findRequiredViewAsType(source, R.id.tvMediaAvatar, "field 'tvMediaAvatar'", TextView.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tvWarn, "field 'tvWarn'", TextView.class);
    // ivAddAvatar is bound the same way as the other two clickable views: find, cast to ImageView,
    // keep a private copy, then attach the debounced listener.
    view = Utils.findRequiredView(source, R.id.ivAddAvatar, "field 'ivAddAvatar' and method 'onViewClicked'");
    target.ivAddAvatar = Utils.castView(view, R.id.ivAddAvatar, "field 'ivAddAvatar'", ImageView.class);
    ivAddAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMediaAvatar = Utils.findRequiredViewAsType(source, R.id.rlMediaAvatar, "field 'rlMediaAvatar'", RelativeLayout.class);
    target.lineFrist = Utils.findRequiredViewAsType(source, R.id.line_frist, "field 'lineFrist'", LinearLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.ivProgress, "field 'ivProgress'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of failing later on the already-nulled private view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor assigned is set back to null, so the activity no longer holds
    // views from a layout that has been torn down.
    target.rlNext = null;
    target.fakeStatusBar = null;
    target.btnLeft = null;
    target.relaBtnLeft = null;
    target.tvTitle = null;
    target.btnRight1 = null;
    target.llRightBtn = null;
    target.tbTvRight1 = null;
    target.llRightText = null;
    target.layoutTitle = null;
    target.llAuthProgress = null;
    target.tvInvitation = null;
    target.rgMedia = null;
    target.rbPersion = null;
    target.rbCompony = null;
    target.relaInvitation = null;
    target.lineViewFrist = null;
    target.tvFocusArea = null;
    target.etFocusArea = null;
    target.rlFocusArea = null;
    target.lineViewTwo = null;
    target.tvChannel = null;
    target.tvSelectChannel = null;
    target.rlChannel = null;
    target.lineViewThree = null;
    target.tvTask = null;
    target.etDiscribe = null;
    target.relaTask = null;
    target.lineViewFour = null;
    target.tvMediaAvatar = null;
    target.tvWarn = null;
    target.ivAddAvatar = null;
    target.rlMediaAvatar = null;
    target.lineFrist = null;
    target.tvNext = null;
    target.rlParent = null;
    target.ivProgress = null;

    // Listeners are detached through the private copies because the matching target fields were
    // nulled just above.
    rlNextView.setOnClickListener(null);
    rlNextView = null;
    tvSelectChannelView.setOnClickListener(null);
    tvSelectChannelView = null;
    ivAddAvatarView.setOnClickListener(null);
    ivAddAvatarView = null;

    // Clearing target last marks this binding as spent for the null check at the top of unbind.
    this.target = null;
  }
}
