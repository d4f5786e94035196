/*
 * Binds MySessionActivity's view fields to layout views by id and sends clicks on eight of those
 * views to target.onViewClicked. The constructor resolves each id in source with Utils, which
 * throws if a required view is missing or has the wrong type. The views that get listeners are
 * kept in fields so that unbind can detach them and clear every reference afterwards.
 */
package com.velverix.zgby.activities.mine.media;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.views.CircleImageView;
import com.velverix.zgby.views.MessageNumView;

public class MySessionActivity_ViewBinding<T extends MySessionActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; set to null by unbind, which marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Views with click listeners are kept in fields only so that unbind can remove those listeners.
   */
  private View headCivView;

  private View rankTvView;

  private View tvAllView;

  private View tvNoticeView;

  private View tvInfoView;

  private View tvVideoView;

  private View llAttentionView;

  private View llFansView;

  public MySessionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it appears in the exception message
    // if the view is absent.
    view = Utils.findRequiredView(source, R.id.civ_head, "field 'headCiv' and method 'onViewClicked'");
    target.headCiv = Utils.castView(view, R.id.civ_head, "field 'headCiv'", CircleImageView.class);
    headCivView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so fast taps do not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'introTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rank, "field 'rankTv' and method 'onViewClicked'");
    target.rankTv = Utils.castView(view, R.id.tv_rank, "field 'rankTv'", TextView.class);
    rankTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publishTv = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'publishTv'", TextView.class);
    target.likeTv = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'likeTv'", TextView.class);
    target.fansTv = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'fansTv'", TextView.class);
    target.attenTv = Utils.findRequiredViewAsType(source, R.id.tv_atten, "field 'attenTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id ll_tab is bound to the field llTabSecond, so the id and field names differ.
    target.llTabSecond = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTabSecond'", LinearLayout.class);
    target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vpMessage, "field 'vpMessage'", ViewPager.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvInfoFollow = Utils.findRequiredViewAsType(source, R.id.tvInfoFollow, "field 'tvInfoFollow'", TextView.class);
    target.rlInfoFollow = Utils.findRequiredViewAsType(source, R.id.rlInfoFollow, "field 'rlInfoFollow'", RelativeLayout.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.llLike, "field 'llLike'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMediaInfo = Utils.findRequiredViewAsType(source, R.id.llMediaInfo, "field 'llMediaInfo'", LinearLayout.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.llCount, "field 'llCount'", LinearLayout.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.llHead, "field 'llHead'", LinearLayout.class);
    // vHead is a plain View, so no cast is needed.
    target.vHead = Utils.findRequiredView(source, R.id.vHead, "field 'vHead'");
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", MessageNumView.class);
    // tv_info and tv_video have no field in the activity; they are looked up only to receive
    // clicks.
    view = Utils.findRequiredView(source, R.id.tv_info, "method 'onViewClicked'");
    tvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "method 'onViewClicked'");
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The attention and fans rows route to onViewClicked, which passes userAndMediaId to their
    // screens.
    view = Utils.findRequiredView(source, R.id.ll_attention, "method 'onViewClicked'");
    llAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
    llFansView = view;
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
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after unbind.
    target.headCiv = null;
    target.nameTv = null;
    target.introTv = null;
    target.rankTv = null;
    target.publishTv = null;
    target.likeTv = null;
    target.fansTv = null;
    target.attenTv = null;
    target.tvAll = null;
    target.llTabSecond = null;
    target.vpMessage = null;
    target.mRefreshLayout = null;
    target.tvInfoFollow = null;
    target.rlInfoFollow = null;
    target.llLike = null;
    target.tvNotice = null;
    target.llMediaInfo = null;
    target.llCount = null;
    target.llHead = null;
    target.vHead = null;
    target.tvMessageNum = null;

    // Each listener holds a reference to the target, so it is removed before the stored view is
    // dropped.
    headCivView.setOnClickListener(null);
    headCivView = null;
    rankTvView.setOnClickListener(null);
    rankTvView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
    llAttentionView.setOnClickListener(null);
    llAttentionView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;

    // Clearing target is the marker the check at the top of unbind tests.
    this.target = null;
  }
}
