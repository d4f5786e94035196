/*
 * Connects a NewsDetailActivity instance to the views of its inflated layout, and later
 * disconnects them. The constructor looks up each view by resource id in the source view, casts it
 * to the field's declared type and stores it on the target. Eleven clickable views also get a
 * debounced listener that forwards each click to the one target.onViewClicked(View) method, so
 * that method must tell the views apart by the view it receives. Those eleven views are kept in
 * private fields so that unbind can detach their listeners. unbind may run only once: it nulls
 * every target field, clears the listeners and then drops the target.
 */
package com.velverix.zgby.activities.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;
import com.velverix.zgby.util.barrage.BarrageViewRelativeLayout;
import com.velverix.zgby.views.CircleImageView;
import com.velverix.zgby.views.player.MyVideoPlayer;
import com.velverix.zgby.views.recyclerview.ScrollSpeedRecyclerView;

public class NewsDetailActivity_ViewBinding<T extends NewsDetailActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Each click target's raw View is kept here apart from the typed field on the target. unbind
   * nulls the target fields first, and it still needs these references to remove the listeners.
   */
  private View ivVideoBackView;

  private View ivVideoMoreView;

  private View tvMyCommentView;

  private View ivChangeFontView;

  private View ivCollectionView;

  private View ivDetailShareView;

  private View ivWebViewBackView;

  private View ivWebViewMoreView;

  private View tvContinuePlayView;

  private View ivBarrageView;

  private View ivCommentView;

  /**
   * target is final so the anonymous listeners can capture it. Each view therefore holds a
   * reference to the activity for as long as it keeps its listener.
   */
  public NewsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent from source or
    // the view has another type. A layout change that drops or retypes a view therefore fails here
    // instead of leaving a null field.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MyVideoPlayer.class);
    // A click target is bound in two steps. First comes an untyped lookup whose error text names
    // both the field and the handler. Then the view is cast to the field type, and the same View
    // is also stored untyped for unbind.
    View view = Utils.findRequiredView(source, R.id.ivVideoBack, "field 'ivVideoBack' and method 'onViewClicked'");
    target.ivVideoBack = Utils.castView(view, R.id.ivVideoBack, "field 'ivVideoBack'", ImageView.class);
    ivVideoBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself, so
    // a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local variable view is reused for every click target. Each one is copied into its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ivVideoMore, "field 'ivVideoMore' and method 'onViewClicked'");
    target.ivVideoMore = Utils.castView(view, R.id.ivVideoMore, "field 'ivVideoMore'", ImageView.class);
    ivVideoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here the field name and the id differ: rvComment is read from R.id.rv.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvComment'", ScrollSpeedRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvMyComment, "field 'tvMyComment' and method 'onViewClicked'");
    target.tvMyComment = Utils.castView(view, R.id.tvMyComment, "field 'tvMyComment'", TextView.class);
    tvMyCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChangeFont, "field 'ivChangeFont' and method 'onViewClicked'");
    target.ivChangeFont = Utils.castView(view, R.id.ivChangeFont, "field 'ivChangeFont'", ImageView.class);
    ivChangeFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCollection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDetailShare, "field 'ivDetailShare' and method 'onViewClicked'");
    target.ivDetailShare = Utils.castView(view, R.id.ivDetailShare, "field 'ivDetailShare'", ImageView.class);
    ivDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.flVideo, "field 'flVideo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivWebViewBack, "field 'ivWebViewBack' and method 'onViewClicked'");
    target.ivWebViewBack = Utils.castView(view, R.id.ivWebViewBack, "field 'ivWebViewBack'", ImageView.class);
    ivWebViewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWebViewMore, "field 'ivWebViewMore' and method 'onViewClicked'");
    target.ivWebViewMore = Utils.castView(view, R.id.ivWebViewMore, "field 'ivWebViewMore'", ImageView.class);
    ivWebViewMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlWebViewTitle = Utils.findRequiredViewAsType(source, R.id.rlWebViewTitle, "field 'rlWebViewTitle'", RelativeLayout.class);
    target.rlButton = Utils.findRequiredViewAsType(source, R.id.rlButton, "field 'rlButton'", RelativeLayout.class);
    target.bottmBar = Utils.findRequiredViewAsType(source, R.id.bottmBar, "field 'bottmBar'", LinearLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
    target.rlInformation = Utils.findRequiredViewAsType(source, R.id.rlInformation, "field 'rlInformation'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvContinuePlay, "field 'tvContinuePlay' and method 'onViewClicked'");
    target.tvContinuePlay = Utils.castView(view, R.id.tvContinuePlay, "field 'tvContinuePlay'", TextView.class);
    tvContinuePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlNOWifi = Utils.findRequiredViewAsType(source, R.id.rlNOWifi, "field 'rlNOWifi'", RelativeLayout.class);
    target.barrageLayout = Utils.findRequiredViewAsType(source, R.id.barrageLayout, "field 'barrageLayout'", BarrageViewRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBarrage, "field 'ivBarrage' and method 'onViewClicked'");
    target.ivBarrage = Utils.castView(view, R.id.ivBarrage, "field 'ivBarrage'", ImageView.class);
    ivBarrageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivComment, "field 'ivComment' and method 'onViewClicked'");
    target.ivComment = Utils.castView(view, R.id.ivComment, "field 'ivComment'", ImageView.class);
    ivCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
    // bottom_line is bound as a plain View with no cast, so any view class in the layout satisfies
    // it.
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    target.rela_ivChangeFont = Utils.findRequiredViewAsType(source, R.id.rela_ivChangeFont, "field 'rela_ivChangeFont'", RelativeLayout.class);
    target.ivInfoAuthorIcon = Utils.findRequiredViewAsType(source, R.id.ivInfoAuthorIcon, "field 'ivInfoAuthorIcon'", CircleImageView.class);
    target.tvInfoAuthorName = Utils.findRequiredViewAsType(source, R.id.tvInfoAuthorName, "field 'tvInfoAuthorName'", TextView.class);
    target.tvInfoFollow = Utils.findRequiredViewAsType(source, R.id.tvInfoFollow, "field 'tvInfoFollow'", TextView.class);
    target.rlInfoFollow = Utils.findRequiredViewAsType(source, R.id.rlInfoFollow, "field 'rlInfoFollow'", RelativeLayout.class);
    target.llAuthorMessage = Utils.findRequiredViewAsType(source, R.id.llAuthorMessage, "field 'llAuthorMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the null check and all the clears act on one reference.
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields lets the activity drop its view references. This must happen while
    // target is still set.
    target.root_view = null;
    target.videoPlayer = null;
    target.ivVideoBack = null;
    target.ivVideoMore = null;
    target.rvComment = null;
    target.tvMyComment = null;
    target.ivChangeFont = null;
    target.ivCollection = null;
    target.ivDetailShare = null;
    target.flVideo = null;
    target.ivWebViewBack = null;
    target.ivWebViewMore = null;
    target.rlWebViewTitle = null;
    target.rlButton = null;
    target.bottmBar = null;
    target.ivLoading = null;
    target.rlInformation = null;
    target.tvContinuePlay = null;
    target.rlNOWifi = null;
    target.barrageLayout = null;
    target.ivBarrage = null;
    target.ivComment = null;
    target.tvTotalCount = null;
    target.bottom_line = null;
    target.rela_ivChangeFont = null;
    target.ivInfoAuthorIcon = null;
    target.tvInfoAuthorName = null;
    target.tvInfoFollow = null;
    target.rlInfoFollow = null;
    target.llAuthorMessage = null;

    // Removing each listener breaks the reference from the view to the activity. Each private View
    // field is then nulled so the binding itself holds no views.
    ivVideoBackView.setOnClickListener(null);
    ivVideoBackView = null;
    ivVideoMoreView.setOnClickListener(null);
    ivVideoMoreView = null;
    tvMyCommentView.setOnClickListener(null);
    tvMyCommentView = null;
    ivChangeFontView.setOnClickListener(null);
    ivChangeFontView = null;
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    ivDetailShareView.setOnClickListener(null);
    ivDetailShareView = null;
    ivWebViewBackView.setOnClickListener(null);
    ivWebViewBackView = null;
    ivWebViewMoreView.setOnClickListener(null);
    ivWebViewMoreView = null;
    tvContinuePlayView.setOnClickListener(null);
    tvContinuePlayView = null;
    ivBarrageView.setOnClickListener(null);
    ivBarrageView = null;
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;

    // target is cleared last, which marks the binding as used up for the check at the top of
    // unbind.
    this.target = null;
  }
}
