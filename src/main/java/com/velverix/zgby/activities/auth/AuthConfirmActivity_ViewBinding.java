/*
 * Looks up each view of an inflated layout by its R.id and stores it, cast to the needed widget
 * class where there is one, in the matching field of an AuthConfirmActivity or subclass. Nine of
 * these views also get a debouncing click listener that forwards to the activity's single
 * onViewClicked method. The binding keeps its own reference to each of those nine so that the
 * listeners can be detached later. The constructor does all the work in one pass and needs a view
 * tree that holds every listed id. unbind undoes it by nulling the activity's fields, removing the
 * nine listeners and dropping the target, and it may run only once.
 */
package com.velverix.zgby.activities.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;
import com.velverix.zgby.views.TipView;

/**
 * Implements Butter Knife's Unbinder so the caller can release the bindings later. T is bounded by
 * AuthConfirmActivity so the same binding can serve a subclass. The code writes the target's
 * fields and calls onViewClicked directly, so by Java access rules those members must not be
 * private.
 */
public class AuthConfirmActivity_ViewBinding<T extends AuthConfirmActivity> implements Unbinder {
  /**
   * The bound activity: non-null from construction until unbind sets it to null, and that null is
   * how a second unbind call is detected.
   */
  protected T target;

  /**
   * This and the eight view fields below each keep one clickable view found in the constructor,
   * only so that unbind can remove its listener. They are set together in the constructor and
   * cleared together in unbind.
   */
  private View view2131296624;

  private View view2131297297;

  private View view2131297330;

  private View view2131297329;

  private View view2131296621;

  private View view2131297331;

  private View view2131296617;

  private View view2131297037;

  private View view2131297332;

  /**
   * Binds every field in the order the lookups appear; source must be a root whose subtree
   * contains all the ids. A missing id or wrong widget class makes that lookup throw, which leaves
   * the earlier fields set, the later ones unset and no Unbinder returned.
   */
  public AuthConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused holder for the clickable views: each is fetched untyped, saved in its own field for
    // later listener removal, then cast for the activity field.
    View view;
    // Untyped lookup, so no cast is done and any view class is accepted for this id; the quoted
    // text only feeds the error message when the id is missing.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    // Typed lookup: a layout widget of a different class makes this throw here rather than fail
    // with a ClassCastException later inside the activity.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", ImageView.class);
    target.relaBtnLeft = Utils.findRequiredViewAsType(source, R.id.rela_btn_left, "field 'relaBtnLeft'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnRight1 = Utils.findRequiredViewAsType(source, R.id.btn_right1, "field 'btnRight1'", ImageButton.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.tbTvRight1 = Utils.findRequiredViewAsType(source, R.id.tb_tv_right1, "field 'tbTvRight1'", TextView.class);
    target.llRightText = Utils.findRequiredViewAsType(source, R.id.ll_right_text, "field 'llRightText'", LinearLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.tvMediaAvatar = Utils.findRequiredViewAsType(source, R.id.tvMediaAvatar, "field 'tvMediaAvatar'", TextView.class);
    // The description names both the field and the handler method, so a missing id reports which
    // click binding failed.
    view = Utils.findRequiredView(source, R.id.ivMediaAvatar, "field 'ivMediaAvatar' and method 'onViewClicked'");
    // The cast is a separate step because the untyped view is also needed below to attach the
    // listener and to keep for unbind.
    target.ivMediaAvatar = Utils.castView(view, R.id.ivMediaAvatar, "field 'ivMediaAvatar'", ImageView.class);
    // Saved so unbind can detach the listener even after the activity's own field has been nulled.
    view2131296624 = view;
    // The debouncing listener ignores repeat clicks that arrive too soon after one it has already
    // taken, so a fast double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call this same method with the clicked view, so the activity must
        // tell them apart by the view's id. A new clickable view needs its id handled there too.
        target.onViewClicked(p0);
      }
    });
    target.rlMediaAvatar = Utils.findRequiredViewAsType(source, R.id.rlMediaAvatar, "field 'rlMediaAvatar'", RelativeLayout.class);
    target.tvMediaTypeTitle = Utils.findRequiredViewAsType(source, R.id.tvMediaTypeTitle, "field 'tvMediaTypeTitle'", TextView.class);
    // Same four steps as the avatar image: fetch, cast for the field, keep for unbind, forward
    // clicks.
    view = Utils.findRequiredView(source, R.id.tvMediaType, "field 'tvMediaType' and method 'onViewClicked'");
    target.tvMediaType = Utils.castView(view, R.id.tvMediaType, "field 'tvMediaType'", TextView.class);
    view2131297297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMediaTypeDown = Utils.findRequiredViewAsType(source, R.id.ivMediaTypeDown, "field 'ivMediaTypeDown'", ImageView.class);
    target.rlMediaType = Utils.findRequiredViewAsType(source, R.id.rlMediaType, "field 'rlMediaType'", RelativeLayout.class);
    // Divider bound as a plain View with no cast, so the layout may use any view class for this
    // id.
    target.lineFirstOne = Utils.findRequiredView(source, R.id.line_first_one, "field 'lineFirstOne'");
    target.tvMediaName = Utils.findRequiredViewAsType(source, R.id.tvMediaName, "field 'tvMediaName'", TextView.class);
    target.etMediaName = Utils.findRequiredViewAsType(source, R.id.etMediaName, "field 'etMediaName'", EditText.class);
    target.rlMediaName = Utils.findRequiredViewAsType(source, R.id.rlMediaName, "field 'rlMediaName'", RelativeLayout.class);
    target.lineFirstTwo = Utils.findRequiredView(source, R.id.line_first_two, "field 'lineFirstTwo'");
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tvChannel, "field 'tvChannel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSelectChannel, "field 'tvSelectChannel' and method 'onViewClicked'");
    target.tvSelectChannel = Utils.castView(view, R.id.tvSelectChannel, "field 'tvSelectChannel'", TextView.class);
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlChannel = Utils.findRequiredViewAsType(source, R.id.rlChannel, "field 'rlChannel'", RelativeLayout.class);
    target.lineFirstThree = Utils.findRequiredView(source, R.id.line_first_three, "field 'lineFirstThree'");
    target.tvDiscribe = Utils.findRequiredViewAsType(source, R.id.tvDiscribe, "field 'tvDiscribe'", TextView.class);
    target.etDiscribe = Utils.findRequiredViewAsType(source, R.id.etDiscribe, "field 'etDiscribe'", EditText.class);
    target.rlDiscribe = Utils.findRequiredViewAsType(source, R.id.rlDiscribe, "field 'rlDiscribe'", RelativeLayout.class);
    // Unlike the divider fields bound as plain View, this one is cast, so the element with this id
    // must be a LinearLayout or a subclass of it.
    target.lineFrist = Utils.findRequiredViewAsType(source, R.id.line_frist, "field 'lineFrist'", LinearLayout.class);
    target.tvMediaTypeContent = Utils.findRequiredViewAsType(source, R.id.tvMediaTypeContent, "field 'tvMediaTypeContent'", TextView.class);
    target.tvComponyName = Utils.findRequiredViewAsType(source, R.id.tvComponyName, "field 'tvComponyName'", TextView.class);
    target.etInputComponyName = Utils.findRequiredViewAsType(source, R.id.etInputComponyName, "field 'etInputComponyName'", EditText.class);
    target.rlComponyName = Utils.findRequiredViewAsType(source, R.id.rlComponyName, "field 'rlComponyName'", RelativeLayout.class);
    target.lineSecondOne = Utils.findRequiredView(source, R.id.line_second_one, "field 'lineSecondOne'");
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rlEmail, "field 'rlEmail'", RelativeLayout.class);
    target.lineSecondTwo = Utils.findRequiredView(source, R.id.line_second_two, "field 'lineSecondTwo'");
    target.tvBusinessPlace = Utils.findRequiredViewAsType(source, R.id.tvBusinessPlace, "field 'tvBusinessPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSelectBusinessPlace, "field 'tvSelectBusinessPlace' and method 'onViewClicked'");
    target.tvSelectBusinessPlace = Utils.castView(view, R.id.tvSelectBusinessPlace, "field 'tvSelectBusinessPlace'", TextView.class);
    view2131297329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached to this arrow image here; in this row only tvSelectBusinessPlace
    // forwards taps to onViewClicked.
    target.ivSelectBusinessPlaceDown = Utils.findRequiredViewAsType(source, R.id.ivSelectBusinessPlaceDown, "field 'ivSelectBusinessPlaceDown'", ImageView.class);
    target.rlBusinessPlace = Utils.findRequiredViewAsType(source, R.id.rlBusinessPlace, "field 'rlBusinessPlace'", RelativeLayout.class);
    target.lineSecondThree = Utils.findRequiredView(source, R.id.line_second_three, "field 'lineSecondThree'");
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tvDetailAddress, "field 'tvDetailAddress'", TextView.class);
    target.etDeatilAddress = Utils.findRequiredViewAsType(source, R.id.etDeatilAddress, "field 'etDeatilAddress'", EditText.class);
    target.relaTask = Utils.findRequiredViewAsType(source, R.id.rela_task, "field 'relaTask'", RelativeLayout.class);
    target.lineSecondFour = Utils.findRequiredView(source, R.id.line_second_four, "field 'lineSecondFour'");
    target.tvLicenseAvatar = Utils.findRequiredViewAsType(source, R.id.tvLicenseAvatar, "field 'tvLicenseAvatar'", TextView.class);
    // Here the ImageView itself is the click target, so onViewClicked receives it and not the
    // surrounding llLicenseAvatar.
    view = Utils.findRequiredView(source, R.id.ivLicenseAvatar, "field 'ivLicenseAvatar' and method 'onViewClicked'");
    target.ivLicenseAvatar = Utils.castView(view, R.id.ivLicenseAvatar, "field 'ivLicenseAvatar'", ImageView.class);
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLicenseAvatar = Utils.findRequiredViewAsType(source, R.id.llLicenseAvatar, "field 'llLicenseAvatar'", LinearLayout.class);
    target.llComponyMessage = Utils.findRequiredViewAsType(source, R.id.llComponyMessage, "field 'llComponyMessage'", LinearLayout.class);
    target.tvComponyMediaTypeContent = Utils.findRequiredViewAsType(source, R.id.tvComponyMediaTypeContent, "field 'tvComponyMediaTypeContent'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.etInputName, "field 'etInputName'", EditText.class);
    target.rlManager = Utils.findRequiredViewAsType(source, R.id.rlManager, "field 'rlManager'", RelativeLayout.class);
    target.lineThirdOne = Utils.findRequiredView(source, R.id.line_third_one, "field 'lineThirdOne'");
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    target.etID = Utils.findRequiredViewAsType(source, R.id.etID, "field 'etID'", EditText.class);
    target.rlID = Utils.findRequiredViewAsType(source, R.id.rlID, "field 'rlID'", RelativeLayout.class);
    target.lineThirdTwo = Utils.findRequiredView(source, R.id.line_third_two, "field 'lineThirdTwo'");
    target.tvPersionalPlace = Utils.findRequiredViewAsType(source, R.id.tvPersionalPlace, "field 'tvPersionalPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSelectPersionalPlace, "field 'tvSelectPersionalPlace' and method 'onViewClicked'");
    target.tvSelectPersionalPlace = Utils.castView(view, R.id.tvSelectPersionalPlace, "field 'tvSelectPersionalPlace'", TextView.class);
    view2131297331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // As with the business place row, this arrow gets no listener; only the text view above
    // forwards taps.
    target.ivSelectPersionalPlaceDown = Utils.findRequiredViewAsType(source, R.id.ivSelectPersionalPlaceDown, "field 'ivSelectPersionalPlaceDown'", ImageView.class);
    target.rlPersionalPlace = Utils.findRequiredViewAsType(source, R.id.rlPersionalPlace, "field 'rlPersionalPlace'", RelativeLayout.class);
    target.lineThirdThree = Utils.findRequiredView(source, R.id.line_third_three, "field 'lineThirdThree'");
    target.tvPersionalDetailAddress = Utils.findRequiredViewAsType(source, R.id.tvPersionalDetailAddress, "field 'tvPersionalDetailAddress'", TextView.class);
    target.etPersionalDetailAddress = Utils.findRequiredViewAsType(source, R.id.etPersionalDetailAddress, "field 'etPersionalDetailAddress'", EditText.class);
    target.rlPersionalDetailAddress = Utils.findRequiredViewAsType(source, R.id.rlPersionalDetailAddress, "field 'rlPersionalDetailAddress'", RelativeLayout.class);
    target.lineThirdFour = Utils.findRequiredView(source, R.id.line_third_four, "field 'lineThirdFour'");
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rlPhone, "field 'rlPhone'", RelativeLayout.class);
    target.lineThirdFive = Utils.findRequiredView(source, R.id.line_third_five, "field 'lineThirdFive'");
    target.tIDAvatar = Utils.findRequiredViewAsType(source, R.id.tIDAvatar, "field 'tIDAvatar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivIDAvatar, "field 'ivIDAvatar' and method 'onViewClicked'");
    target.ivIDAvatar = Utils.castView(view, R.id.ivIDAvatar, "field 'ivIDAvatar'", ImageView.class);
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIDAvatar = Utils.findRequiredViewAsType(source, R.id.llIDAvatar, "field 'llIDAvatar'", LinearLayout.class);
    target.lineSix = Utils.findRequiredViewAsType(source, R.id.lineSix, "field 'lineSix'", LinearLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    // The whole row, not the tvNext text inside it, receives the click, so the view passed to
    // onViewClicked is this RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlNext, "field 'rlNext' and method 'onViewClicked'");
    target.rlNext = Utils.castView(view, R.id.rlNext, "field 'rlNext'", RelativeLayout.class);
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.svContent = Utils.findRequiredViewAsType(source, R.id.svContent, "field 'svContent'", ScrollView.class);
    // TipView is the app's own view class; the typed lookup fails unless the layout declares that
    // class, or a subclass, for tip_view.
    target.tipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'tipView'", TipView.class);
    target.rlContentParent = Utils.findRequiredViewAsType(source, R.id.rlContentParent, "field 'rlContentParent'", RelativeLayout.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", LinearLayout.class);
    target.tvVertify = Utils.findRequiredViewAsType(source, R.id.tvVertify, "field 'tvVertify'", TextView.class);
    target.etVertify = Utils.findRequiredViewAsType(source, R.id.etVertify, "field 'etVertify'", EditText.class);
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    // The last of the nine click bindings; like the others its untyped view is stored before the
    // listener is set.
    view = Utils.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tvSendCode, "field 'tvSendCode'", TextView.class);
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.rlVertify = Utils.findRequiredViewAsType(source, R.id.rlVertify, "field 'rlVertify'", RelativeLayout.class);
    target.rlVertifyContent = Utils.findRequiredViewAsType(source, R.id.rlVertifyContent, "field 'rlVertifyContent'", RelativeLayout.class);
    // This final field is set only if every earlier lookup succeeded, since the first failure ends
    // the constructor.
    target.lineThirdSix = Utils.findRequiredView(source, R.id.line_third_six, "field 'lineThirdSix'");
  }

  /**
   * Reverses the constructor: clears the activity's view fields, detaches the nine listeners, then
   * forgets the target. It can run only once per binding.
   */
  @Override
  public void unbind() {
    // Read into a local so the null check and all the clearing below use one value.
    T target = this.target;
    // A second call finds the target already null and throws at once instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here; a field added there must be added to
    // this list, or the activity keeps holding that view.
    target.fakeStatusBar = null;
    target.btnLeft = null;
    target.relaBtnLeft = null;
    target.tvTitle = null;
    target.btnRight1 = null;
    target.llRightBtn = null;
    target.tbTvRight1 = null;
    target.llRightText = null;
    target.layoutTitle = null;
    target.tvMediaAvatar = null;
    target.ivMediaAvatar = null;
    target.rlMediaAvatar = null;
    target.tvMediaTypeTitle = null;
    target.tvMediaType = null;
    target.ivMediaTypeDown = null;
    target.rlMediaType = null;
    target.lineFirstOne = null;
    target.tvMediaName = null;
    target.etMediaName = null;
    target.rlMediaName = null;
    target.lineFirstTwo = null;
    target.tvChannel = null;
    target.tvSelectChannel = null;
    target.rlChannel = null;
    target.lineFirstThree = null;
    target.tvDiscribe = null;
    target.etDiscribe = null;
    target.rlDiscribe = null;
    target.lineFrist = null;
    target.tvMediaTypeContent = null;
    target.tvComponyName = null;
    target.etInputComponyName = null;
    target.rlComponyName = null;
    target.lineSecondOne = null;
    target.tvEmail = null;
    target.etEmail = null;
    target.rlEmail = null;
    target.lineSecondTwo = null;
    target.tvBusinessPlace = null;
    target.tvSelectBusinessPlace = null;
    target.ivSelectBusinessPlaceDown = null;
    target.rlBusinessPlace = null;
    target.lineSecondThree = null;
    target.tvDetailAddress = null;
    target.etDeatilAddress = null;
    target.relaTask = null;
    target.lineSecondFour = null;
    target.tvLicenseAvatar = null;
    target.ivLicenseAvatar = null;
    target.llLicenseAvatar = null;
    target.llComponyMessage = null;
    target.tvComponyMediaTypeContent = null;
    target.tvName = null;
    target.etInputName = null;
    target.rlManager = null;
    target.lineThirdOne = null;
    target.tvID = null;
    target.etID = null;
    target.rlID = null;
    target.lineThirdTwo = null;
    target.tvPersionalPlace = null;
    target.tvSelectPersionalPlace = null;
    target.ivSelectPersionalPlaceDown = null;
    target.rlPersionalPlace = null;
    target.lineThirdThree = null;
    target.tvPersionalDetailAddress = null;
    target.etPersionalDetailAddress = null;
    target.rlPersionalDetailAddress = null;
    target.lineThirdFour = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.rlPhone = null;
    target.lineThirdFive = null;
    target.tIDAvatar = null;
    target.ivIDAvatar = null;
    target.llIDAvatar = null;
    target.lineSix = null;
    target.tvNext = null;
    target.rlNext = null;
    target.svContent = null;
    target.tipView = null;
    target.rlContentParent = null;
    target.rlParent = null;
    target.tvVertify = null;
    target.etVertify = null;
    target.vDivider = null;
    target.tvSendCode = null;
    target.tvCountdown = null;
    target.rlVertify = null;
    target.rlVertifyContent = null;
    target.lineThirdSix = null;

    // Listeners are removed through the stored references because the activity's fields were just
    // nulled. Each anonymous listener captures target, so an attached listener would keep the
    // activity reachable from its view.
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131297297.setOnClickListener(null);
    view2131297297 = null;
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131297331.setOnClickListener(null);
    view2131297331 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131297332.setOnClickListener(null);
    view2131297332 = null;

    // Cleared last, and this null is what makes a repeated unbind throw at the check above.
    this.target = null;
  }
}
