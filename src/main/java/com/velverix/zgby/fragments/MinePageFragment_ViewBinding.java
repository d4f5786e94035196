/*
 * Binds the views of a MinePageFragment layout to the fragment's fields and wires taps on the
 * clickable ones to its onClickColumn or onClickSign method. The constructor looks up each view by
 * resource id under the source root, checks its type and assigns it to the target. It also keeps
 * each clickable view in a field of this binder. unbind later nulls every fragment field, removes
 * each stored listener and drops the target. The binder is used once: construct it when the layout
 * exists, call unbind once when the views go away, and a second unbind throws.
 */
package com.velverix.zgby.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;
import com.velverix.zgby.views.CircleImageView;
import com.velverix.zgby.views.DoubleWaveView;
import com.velverix.zgby.views.MessageNumView;

/**
 * The type parameter lets the same binder fill the fields of MinePageFragment or any subclass,
 * because it only touches members declared on MinePageFragment.
 */
public class MinePageFragment_ViewBinding<T extends MinePageFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value here is how unbind tells that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Each View field below keeps one clickable view found in the constructor, so unbind can remove
   * its listener later. Views bound only as fragment fields, with no click method, get no slot
   * here.
   */
  private View ivHeadPortraitsView;

  private View llCollectionView;

  private View llHistoryView;

  private View llMessageView;

  private View rela_readinfoView;

  private View user_desView;

  private View imageSign1View;

  private View imageSign2View;

  private View imageSign3View;

  private View imageSign4View;

  private View imageSign5View;

  private View imageSign6View;

  private View imageSign7View;

  private View rlScoreView;

  private View relaThemeSelectView;

  private View rlFeedbackView;

  private View relaInvitationView;

  private View relaWalletView;

  private View relaTaskView;

  private View relaAboutView;

  private View relaSettingView;

  private View rlMySessionView;

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws from Utils with the
   * quoted description. The layout under source must therefore contain every id listed here before
   * the fragment is bound.
   */
  public MinePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view. A view is found once, cast into the fragment
    // field if it has one, stored in this binder's field, and then given a listener before the
    // next lookup overwrites it.
    View view;
    target.waveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'waveView'", DoubleWaveView.class);
    target.image_bg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'image_bg'", ImageView.class);
    // The description names both the field and the click method, so an error for a missing view
    // says which binding needed it.
    view = Utils.findRequiredView(source, R.id.ivHeadPortraits, "field 'ivHeadPortraits' and method 'onClickColumn'");
    // castView checks the view already found against CircleImageView instead of looking it up a
    // second time.
    target.ivHeadPortraits = Utils.castView(view, R.id.ivHeadPortraits, "field 'ivHeadPortraits'", CircleImageView.class);
    ivHeadPortraitsView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes the listener. ButterKnife's debouncing state is shared by all such listeners,
    // so a tap that comes before the previous one is released is dropped, even on a different
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Many views route to the same onClickColumn, and the fragment receives the tapped view as
        // p0. It has to tell the views apart from that argument.
        target.onClickColumn(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCollection, "field 'llCollection' and method 'onClickColumn'");
    target.llCollection = Utils.castView(view, R.id.llCollection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickColumn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHistory, "field 'llHistory' and method 'onClickColumn'");
    target.llHistory = Utils.castView(view, R.id.llHistory, "field 'llHistory'", LinearLayout.class);
    llHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickColumn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMessage, "field 'llMessage' and method 'onClickColumn'");
    target.llMessage = Utils.castView(view, R.id.llMessage, "field 'llMessage'", LinearLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickColumn(p0);
      }
    });
    // From here the plain field bindings get no listener and no stored view, so unbind only sets
    // them to null.
    target.image_collect = Utils.findRequiredViewAsType(source, R.id.image_collect, "field 'image_collect'", ImageView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.image_history = Utils.findRequiredViewAsType(source, R.id.image_history, "field 'image_history'", ImageView.class);
    target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
    target.image_message = Utils.findRequiredViewAsType(source, R.id.image_message, "field 'image_message'", ImageView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.invitation = Utils.findRequiredViewAsType(source, R.id.invitation, "field 'invitation'", ImageView.class);
    target.tv_invitation = Utils.findRequiredViewAsType(source, R.id.tv_invitation, "field 'tv_invitation'", TextView.class);
    target.wallet = Utils.findRequiredViewAsType(source, R.id.wallet, "field 'wallet'", ImageView.class);
    target.tv_wallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tv_wallet'", TextView.class);
    target.task = Utils.findRequiredViewAsType(source, R.id.task, "field 'task'", ImageView.class);
    target.tv_task = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tv_task'", TextView.class);
    target.about_we = Utils.findRequiredViewAsType(source, R.id.about_we, "field 'about_we'", ImageView.class);
    target.tv_about_we = Utils.findRequiredViewAsType(source, R.id.tv_about_we, "field 'tv_about_we'", TextView.class);
    target.settring = Utils.findRequiredViewAsType(source, R.id.settring, "field 'settring'", ImageView.class);
    target.tv_settring = Utils.findRequiredViewAsType(source, R.id.tv_settring, "field 'tv_settring'", TextView.class);
    target.root_mine = Utils.findRequiredViewAsType(source, R.id.root_mine, "field 'root_mine'", LinearLayout.class);
    target.line_head = Utils.findRequiredViewAsType(source, R.id.line_head, "field 'line_head'", RelativeLayout.class);
    target.line_sign = Utils.findRequiredViewAsType(source, R.id.line_sign, "field 'line_sign'", LinearLayout.class);
    target.line_frist = Utils.findRequiredViewAsType(source, R.id.line_frist, "field 'line_frist'", LinearLayout.class);
    target.line_two = Utils.findRequiredViewAsType(source, R.id.line_two, "field 'line_two'", LinearLayout.class);
    // These views are found as plain View with no cast, so a view of any class with this id is
    // accepted.
    target.line_view_frist = Utils.findRequiredView(source, R.id.line_view_frist, "field 'line_view_frist'");
    target.line_view_two = Utils.findRequiredView(source, R.id.line_view_two, "field 'line_view_two'");
    target.line_view_three = Utils.findRequiredView(source, R.id.line_view_three, "field 'line_view_three'");
    target.line_view_about_us = Utils.findRequiredView(source, R.id.line_view_about_us, "field 'line_view_about_us'");
    target.view_theme_select = Utils.findRequiredView(source, R.id.view_theme_select, "field 'view_theme_select'");
    target.view_feedback = Utils.findRequiredView(source, R.id.view_feedback, "field 'view_feedback'");
    target.tv_read_time = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'tv_read_time'", TextView.class);
    target.tv_read_rank = Utils.findRequiredViewAsType(source, R.id.tv_read_rank, "field 'tv_read_rank'", TextView.class);
    target.image_book_cion = Utils.findRequiredViewAsType(source, R.id.image_book_cion, "field 'image_book_cion'", ImageView.class);
    // rela_readinfo is kept as a RelativeLayout field on the fragment and is also wired to
    // onClickColumn.
    view = Utils.findRequiredView(source, R.id.rela_readinfo, "field 'rela_readinfo' and method 'onClickColumn'");
    target.rela_readinfo = Utils.castView(view, R.id.rela_readinfo, "field 'rela_readinfo'", RelativeLayout.class);
    rela_readinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickColumn(p0);
      }
    });
    target.tv_sign_title = Utils.findRequiredViewAsType(source, R.id.tv_sign_title, "field 'tv_sign_title'", TextView.class);
    // user_des is a TextView that also acts as a tap target routed to onClickColumn.
    view = Utils.findRequiredView(source, R.id.user_des, "field 'user_des' and method 'onClickColumn'");
    target.user_des = Utils.castView(view, R.id.user_des, "field 'user_des'", TextView.class);
    user_desView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickColumn(p0);
      }
    });
    // The layout must declare the custom MessageNumView at this id, or the type check in
    // findRequiredViewAsType throws.
    target.tv_message_num = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tv_message_num'", MessageNumView.class);
    // Binding goes by resource id, not by field name. Renaming tvMySession would not change which
    // view it receives, but renaming the id in the layout would break the lookup.
    target.tvMySession = Utils.findRequiredViewAsType(source, R.id.tv_my_session, "field 'tvMySession'", TextView.class);
    target.ivMySession = Utils.findRequiredViewAsType(source, R.id.iv_my_session, "field 'ivMySession'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvThemeSelect = Utils.findRequiredViewAsType(source, R.id.tv_theme_select, "field 'tvThemeSelect'", TextView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // The seven sign images are only given a click listener here, with no field. They are fetched
    // again below as ImageView for signImages, so the same view objects appear in both places.
    view = Utils.findRequiredView(source, R.id.image_sign1, "method 'onClickSign'");
    imageSign1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickSign receives the tapped image, which is also one of the seven entries of
        // signImages.
        target.onClickSign(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_sign2, "method 'onClickSign'");
    imageSign2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSign(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_sign3, "method 'onClickSign'");
    imageSign3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSign(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_sign4, "method 'onClickSign'");
    imageSign4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSign(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_sign5, "method 'onClickSign'");
    imageSign5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSign(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_sign6, "method 'onClickSign'");
    imageSign6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSign(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_sign7, "method 'onClickSign'");
    imageSign7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSign(p0);
      }
    });
    // These rows have no field on the fragment. Only the stored view and a listener to
    // onClickColumn exist for them.
    view = Utils.findRequiredView(source, R.id.rlScore, "method 'onClickColumn'");
    rlScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickColumn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_theme_select, "method 'onClickColumn'");
    relaThemeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickColumn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClickColumn'");
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickColumn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_invitation, "method 'onClickColumn'");
    relaInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickColumn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_wallet, "method 'onClickColumn'");
    relaWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickColumn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_task, "method 'onClickColumn'");
    relaTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickColumn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_about, "method 'onClickColumn'");
    relaAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickColumn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_setting, "method 'onClickColumn'");
    relaSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickColumn(p0);
      }
    });
    // Last clickable view. Any new clickable view needs a field above and a matching pair of lines
    // in unbind, or its listener will stay attached.
    view = Utils.findRequiredView(source, R.id.rl_my_session, "method 'onClickColumn'");
    rlMySessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickColumn(p0);
      }
    });
    // List order follows the order of the ids: image_sign1 is index 0 and image_sign7 is index 6.
    // Index i of signImages lines up with index i of signTexts.
    target.signImages = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.image_sign1, "field 'signImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_sign2, "field 'signImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_sign3, "field 'signImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_sign4, "field 'signImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_sign5, "field 'signImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_sign6, "field 'signImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_sign7, "field 'signImages'", ImageView.class));
    target.signTexts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_sign1, "field 'signTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_sign2, "field 'signTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_sign3, "field 'signTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_sign4, "field 'signTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_sign5, "field 'signTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_sign6, "field 'signTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_sign7, "field 'signTexts'", TextView.class));
    // Eight arrow icons in fixed positions. Indices 0 to 4 are image_right_icon1 to
    // image_right_icon5, then 5 is the theme select arrow, 6 the feedback arrow and 7 the score
    // arrow. Code that indexes this list depends on that order.
    target.mNextIconList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.image_right_icon1, "field 'mNextIconList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_right_icon2, "field 'mNextIconList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_right_icon3, "field 'mNextIconList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_right_icon4, "field 'mNextIconList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_right_icon5, "field 'mNextIconList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_theme_select_right, "field 'mNextIconList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_feedback_right, "field 'mNextIconList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_score_right, "field 'mNextIconList'", ImageView.class));
    // Four text counters in fixed order: tv_publish at 0, tv_getpraise at 1, tv_fans at 2 and
    // tv_attens at 3.
    target.mediaInfos = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'mediaInfos'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_getpraise, "field 'mediaInfos'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mediaInfos'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_attens, "field 'mediaInfos'", TextView.class));
  }

  @Override
  public void unbind() {
    // The local copy is checked first, so a second call fails before any field is touched.
    T target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the fragment's references into the view tree, so a fragment
    // that outlives its views does not keep them in memory. Fragment code must not use these
    // fields after unbind, because they are null.
    target.waveView = null;
    target.image_bg = null;
    target.ivHeadPortraits = null;
    target.tvUserName = null;
    target.llCollection = null;
    target.llHistory = null;
    target.llMessage = null;
    target.image_collect = null;
    target.tv_collect = null;
    target.image_history = null;
    target.tv_history = null;
    target.image_message = null;
    target.tv_message = null;
    target.invitation = null;
    target.tv_invitation = null;
    target.wallet = null;
    target.tv_wallet = null;
    target.task = null;
    target.tv_task = null;
    target.about_we = null;
    target.tv_about_we = null;
    target.settring = null;
    target.tv_settring = null;
    target.root_mine = null;
    target.line_head = null;
    target.line_sign = null;
    target.line_frist = null;
    target.line_two = null;
    target.line_view_frist = null;
    target.line_view_two = null;
    target.line_view_three = null;
    target.line_view_about_us = null;
    target.view_theme_select = null;
    target.view_feedback = null;
    target.tv_read_time = null;
    target.tv_read_rank = null;
    target.image_book_cion = null;
    target.rela_readinfo = null;
    target.tv_sign_title = null;
    target.user_des = null;
    target.tv_message_num = null;
    target.tvMySession = null;
    target.ivMySession = null;
    target.tvTips = null;
    target.tvThemeSelect = null;
    target.tvFeedback = null;
    target.tvScore = null;
    target.signImages = null;
    target.signTexts = null;
    target.mNextIconList = null;
    target.mediaInfos = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // captured target, and the stored view reference is then cleared too.
    ivHeadPortraitsView.setOnClickListener(null);
    ivHeadPortraitsView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llHistoryView.setOnClickListener(null);
    llHistoryView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    rela_readinfoView.setOnClickListener(null);
    rela_readinfoView = null;
    user_desView.setOnClickListener(null);
    user_desView = null;
    imageSign1View.setOnClickListener(null);
    imageSign1View = null;
    imageSign2View.setOnClickListener(null);
    imageSign2View = null;
    imageSign3View.setOnClickListener(null);
    imageSign3View = null;
    imageSign4View.setOnClickListener(null);
    imageSign4View = null;
    imageSign5View.setOnClickListener(null);
    imageSign5View = null;
    imageSign6View.setOnClickListener(null);
    imageSign6View = null;
    imageSign7View.setOnClickListener(null);
    imageSign7View = null;
    rlScoreView.setOnClickListener(null);
    rlScoreView = null;
    relaThemeSelectView.setOnClickListener(null);
    relaThemeSelectView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    relaInvitationView.setOnClickListener(null);
    relaInvitationView = null;
    relaWalletView.setOnClickListener(null);
    relaWalletView = null;
    relaTaskView.setOnClickListener(null);
    relaTaskView = null;
    relaAboutView.setOnClickListener(null);
    relaAboutView = null;
    relaSettingView.setOnClickListener(null);
    relaSettingView = null;
    rlMySessionView.setOnClickListener(null);
    rlMySessionView = null;

    // This is done last, and it marks the binder as cleared for the check at the top of unbind.
    this.target = null;
  }
}
