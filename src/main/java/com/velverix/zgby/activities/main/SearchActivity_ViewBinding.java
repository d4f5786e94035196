/*
 * Wires SearchActivity's layout into the activity's fields and sends its UI events to the
 * activity's handler methods, acting as a Butterknife Unbinder. The constructor looks up each view
 * by id in source, casts it to the field's declared type and assigns it to target. For views that
 * have a handler, it also attaches a listener and keeps that view in a private field. unbind later
 * undoes this: it nulls every target field, detaches each stored listener and drops target. It
 * must therefore run after the constructor, and a second call fails.
 */
package com.velverix.zgby.activities.main;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velverix.zgby.R;

/**
 * T is bounded by SearchActivity, so a subclass of that activity can be the target; target stays
 * held until unbind so the listeners can reach its handlers.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Becomes null after unbind, and unbind uses that null as its already-cleared check.
   */
  protected T target;

  /**
   * Each of these View fields holds a view that got a listener here, kept only so unbind can
   * detach it; views bound without a handler are not stored.
   */
  private View btnBackView;

  private View btnInputDelView;

  private View tvCancelView;

  private View btnRemoveView;

  private View tvChannel1View;

  private View tvChannel2View;

  private View tvChannel3View;

  private View tvChannel4View;

  private View tvTitle1View;

  private View tvTitle2View;

  private View tvTitle3View;

  private View tvTitle4View;

  private View etKeywordView;

  /**
   * Kept because removeTextChangedListener must be given the same watcher instance that was added.
   */
  private TextWatcher etKeywordTextWatcher;

  private View tvFinishView;

  /**
   * Every lookup here is required: a missing id or a view of the wrong type fails with an
   * exception whose message is built from the quoted description, so the layout behind source must
   * contain every id listed.
   */
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both a field and a handler because this single view serves both roles.
    view = Utils.findRequiredView(source, R.id.rela_btn_left, "field 'btnBack' and method 'onBtnBackClicked'");
    // castView checks the found view against RelativeLayout before assigning it, while view keeps
    // the raw reference for the listener and for unbind.
    target.btnBack = Utils.castView(view, R.id.rela_btn_left, "field 'btnBack'", RelativeLayout.class);
    btnBackView = view;
    // DebouncingOnClickListener uses one enabled flag shared by all such listeners and re-enables
    // it on the next main-thread pass, so a double tap calls onBtnBackClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_input_del, "field 'btnInputDel' and method 'onBtnInputDelClicked'");
    target.btnInputDel = Utils.castView(view, R.id.btn_input_del, "field 'btnInputDel'", ImageView.class);
    btnInputDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnInputDelClicked();
      }
    });
    // Views with no handler use findRequiredViewAsType, which finds and casts in one step, since
    // no raw reference is needed for a listener.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llEmptyResult = Utils.findRequiredViewAsType(source, R.id.ll_empty_result, "field 'llEmptyResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onTvCancelClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCancelClicked();
      }
    });
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recyView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.tvNotResult = Utils.findRequiredViewAsType(source, R.id.tv_not_result, "field 'tvNotResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_remove, "field 'btnRemove' and method 'onBtnRemoveClicked'");
    target.btnRemove = Utils.castView(view, R.id.btn_remove, "field 'btnRemove'", ImageView.class);
    btnRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRemoveClicked();
      }
    });
    target.gvHistoryKeyword = Utils.findRequiredViewAsType(source, R.id.gv_history_keyword, "field 'gvHistoryKeyword'", GridView.class);
    // spliter is bound as a plain View, so no cast is applied.
    target.spliter = Utils.findRequiredView(source, R.id.spliter, "field 'spliter'");
    view = Utils.findRequiredView(source, R.id.tv_channel1, "field 'tvChannel1' and method 'onTvChannel1Clicked'");
    target.tvChannel1 = Utils.castView(view, R.id.tv_channel1, "field 'tvChannel1'", TextView.class);
    tvChannel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvChannel1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_channel2, "field 'tvChannel2' and method 'onTvChannel2Clicked'");
    target.tvChannel2 = Utils.castView(view, R.id.tv_channel2, "field 'tvChannel2'", TextView.class);
    tvChannel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvChannel2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_channel3, "field 'tvChannel3' and method 'onTvChannel3Clicked'");
    target.tvChannel3 = Utils.castView(view, R.id.tv_channel3, "field 'tvChannel3'", TextView.class);
    tvChannel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvChannel3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_channel4, "field 'tvChannel4' and method 'onTvChannel4Clicked'");
    target.tvChannel4 = Utils.castView(view, R.id.tv_channel4, "field 'tvChannel4'", TextView.class);
    tvChannel4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvChannel4Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1' and method 'onTvTitle1Clicked'");
    target.tvTitle1 = Utils.castView(view, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    tvTitle1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTitle1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2' and method 'onTvTitle2Clicked'");
    target.tvTitle2 = Utils.castView(view, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    tvTitle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTitle2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3' and method 'onTvTitle3Clicked'");
    target.tvTitle3 = Utils.castView(view, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    tvTitle3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTitle3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title4, "field 'tvTitle4' and method 'onTvTitle4Clicked'");
    target.tvTitle4 = Utils.castView(view, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    tvTitle4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTitle4Clicked();
      }
    });
    // The description names onTextChanged, but the watcher below calls that handler from
    // afterTextChanged, not from the TextWatcher method of the same name.
    view = Utils.findRequiredView(source, R.id.et_keyword, "field 'etKeyword' and method 'onTextChanged'");
    target.etKeyword = Utils.castView(view, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    etKeywordView = view;
    // Only afterTextChanged does any work and the other two callbacks are empty, so the handler
    // runs once per edit, after the change has been applied.
    etKeywordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // The Editable from the callback is passed straight to the activity's handler.
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etKeywordTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onBtnFinishClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnFinishClicked();
      }
    });
    // The rest are field-only bindings with no handler, so unbind just nulls them.
    target.mTvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'mTvHotTitle'", TextView.class);
    target.llHot1 = Utils.findRequiredViewAsType(source, R.id.ll_hot1, "field 'llHot1'", LinearLayout.class);
    target.llHot2 = Utils.findRequiredViewAsType(source, R.id.ll_hot2, "field 'llHot2'", LinearLayout.class);
    target.llHot3 = Utils.findRequiredViewAsType(source, R.id.ll_hot3, "field 'llHot3'", LinearLayout.class);
    target.llHot4 = Utils.findRequiredViewAsType(source, R.id.ll_hot4, "field 'llHot4'", LinearLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.llSpliterBottom = Utils.findRequiredViewAsType(source, R.id.ll_spliter_bottom, "field 'llSpliterBottom'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    // The field name think_recycler differs from its id ll_think_recycler; the binding goes by id,
    // so renaming either side must keep this pair matched.
    target.think_recycler = Utils.findRequiredViewAsType(source, R.id.ll_think_recycler, "field 'think_recycler'", RecyclerView.class);
    target.line_hot_channel = Utils.findRequiredViewAsType(source, R.id.line_hot_channel, "field 'line_hot_channel'", LinearLayout.class);
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", LinearLayout.class);
  }

  /**
   * Meant to be called once per binding; the null check on target turns a second call into an
   * IllegalStateException instead of null dereferences further down.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All view fields on the activity are nulled so it no longer holds views after teardown.
    target.btnBack = null;
    target.btnInputDel = null;
    target.llSearch = null;
    target.llEmptyResult = null;
    target.tvCancel = null;
    target.recyView = null;
    target.mRefreshLayout = null;
    target.tvNotResult = null;
    target.btnRemove = null;
    target.gvHistoryKeyword = null;
    target.spliter = null;
    target.tvChannel1 = null;
    target.tvChannel2 = null;
    target.tvChannel3 = null;
    target.tvChannel4 = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.tvTitle4 = null;
    target.etKeyword = null;
    target.tvFinish = null;
    target.mTvHotTitle = null;
    target.llHot1 = null;
    target.llHot2 = null;
    target.llHot3 = null;
    target.llHot4 = null;
    target.llHistory = null;
    target.llSpliterBottom = null;
    target.llRoot = null;
    target.think_recycler = null;
    target.line_hot_channel = null;
    target.layout_title = null;

    // Each listener is detached before its stored view is dropped, because the anonymous listener
    // captures target and would otherwise keep the activity reachable from the view.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnInputDelView.setOnClickListener(null);
    btnInputDelView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    btnRemoveView.setOnClickListener(null);
    btnRemoveView = null;
    tvChannel1View.setOnClickListener(null);
    tvChannel1View = null;
    tvChannel2View.setOnClickListener(null);
    tvChannel2View = null;
    tvChannel3View.setOnClickListener(null);
    tvChannel3View = null;
    tvChannel4View.setOnClickListener(null);
    tvChannel4View = null;
    tvTitle1View.setOnClickListener(null);
    tvTitle1View = null;
    tvTitle2View.setOnClickListener(null);
    tvTitle2View = null;
    tvTitle3View.setOnClickListener(null);
    tvTitle3View = null;
    tvTitle4View.setOnClickListener(null);
    tvTitle4View = null;
    ((TextView) etKeywordView).removeTextChangedListener(etKeywordTextWatcher);
    // The watcher is removed first, while both the view and the same watcher instance are still
    // held, and only then are both references cleared.
    etKeywordTextWatcher = null;
    etKeywordView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;

    // Clearing target last marks the binding as used, so a later unbind hits the check at the top.
    this.target = null;
  }
}
