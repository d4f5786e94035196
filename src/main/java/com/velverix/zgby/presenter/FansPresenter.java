/*
 * Drives the fans list screen: it wires the view's RecyclerView, pull-to-refresh layout and
 * keyword field, loads the fan list a page at a time, searches it by keyword and toggles
 * following. Two page counters run side by side. mPageNo serves the full list and mSearchPageNo
 * serves search results, and on refresh or load-more, whether the trimmed keyword is empty picks
 * which counter and which request are used. After each non-empty page of the full list, sourchList
 * points at the adapter's data, and clearing the keyword puts that list back without a request.
 * init must run after the view has its widgets, and initRecycle must come before setListener,
 * which uses the adapter and the keyword field.
 */
package com.velverix.zgby.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velverix.zgby.activities.mine.about.FansActivity;
import com.velverix.zgby.activities.mine.about.FansAdapter;
import com.velverix.zgby.api.AttentionInterFace;
import com.velverix.zgby.beans.AttenCountRefre;
import com.velverix.zgby.beans.FansBean;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.PaginationList;
import com.velverix.zgby.beans.requestbean.AttentionRequestBean;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.model.FansModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.MediaUtil;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.views.refresh.CustomRefreshHeader;
import com.velverix.zgby.views.refresh.CustomRefreshLoadMore;

import java.util.List;

public class FansPresenter extends BasePresenter<FansActivity, FansModel> implements TextWatcher {

    private SmartRefreshLayout mSmartRefreLayout;
    private RecyclerView mRecyclerView;

    private FansAdapter mAdapter;
    private EditText etKeyword;
    /**
     * Both counters start at 1. Load-more increments them and a failed request decrements them, so
     * a retry asks again for the page that failed.
     */
    private int mPageNo = 1, mSearchPageNo = 1;
    /**
     * The keyword of the last search, compared against the field text to decide whether the search
     * page restarts.
     */
    private String saveKey = "";
    private SkinManager skinManager;

    /**
     * Null until the first non-empty page of the full list arrives; after that it points at the
     * adapter's data list.
     */
    private List<FansBean> sourchList;

    public FansPresenter(FansActivity mView) {
        super(mView);
        mModel = new FansModel();
        skinManager = SkinManager.getInstance(mView);
    }

    public void init() {
        initRecycle();
        initData();
        setListener();
    }


    private void initRecycle() {

        etKeyword = mView.getEtKeyword();
        mRecyclerView = mView.getRecyclerView();
        mSmartRefreLayout = mView.getmSmartRefreLayout();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mView);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter starts with no data; the request callbacks fill it with setNewData or
        // addData.
        mAdapter = new FansAdapter(mView, null);

        CustomRefreshLoadMore smartRefreshLoadMore = new CustomRefreshLoadMore(mView);
        mSmartRefreLayout.setRefreshHeader(new CustomRefreshHeader(mView));
        mSmartRefreLayout.setRefreshFooter(smartRefreshLoadMore);

        mSmartRefreLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts whichever list is showing at page 1: the full list for a
                // blank keyword, otherwise the search for the trimmed keyword.
                if (TextUtils.isEmpty(etKeyword.getText().toString().trim())) {
                    mPageNo = 1;
                    getFans();
                } else {
                    mSearchPageNo = 1;
                    getFansSearch(etKeyword.getText().toString().trim());
                }
            }
        });
        mSmartRefreLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more moves the counter for the current mode forward before requesting, so a
                // failure has to step it back.
                if (TextUtils.isEmpty(etKeyword.getText().toString().trim())) {
                    mPageNo++;
                    getFans();
                } else {
                    mSearchPageNo++;
                    getFansSearch(etKeyword.getText().toString().trim());
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
    }

    private void setListener() {

        mAdapter.setCallBack(new AttentionInterFace() {
            @Override
            public void onClickAtten(int position) {
                FansBean fansBean = mAdapter.getItem(position);
                // The request is built from the item's current follow flag; the flag itself only
                // flips after the server confirms it in setFollowMeida.
                setFollowMeida(MediaUtil.requestFollow(fansBean.getMediaId(), fansBean.getMediaName(), fansBean.isAtten()), fansBean);
            }
        });

        // The presenter is its own TextWatcher, so each edit runs afterTextChanged and may start a
        // search.
        etKeyword.addTextChangedListener(this);
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key restarts the search at page 1 using the untrimmed text; returning
                // false leaves the event unconsumed, so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 修改回车键功能
                    mSearchPageNo = 1;
                    getFansSearch(etKeyword.getText().toString());
                }
                return false;
            }
        });
    }

    private void initData() {
        getFans();
    }

    // 结束刷新和加载更多
    private void stopLoadStatus() {
        // One callback serves both refresh and load-more, so both indicators are finished
        // whichever one was active.
        mSmartRefreLayout.finishRefresh();
        mSmartRefreLayout.finishLoadmore();
    }

    public void getFans() {
        AbstractSubscriberListener<HttpResult<PaginationList<FansBean>>> callback = new AbstractSubscriberListener<HttpResult<PaginationList<FansBean>>>() {
            @Override
            public void onSuccess(HttpResult<PaginationList<FansBean>> result) {
                super.onSuccess(result);
                PaginationList<FansBean> fans = result.getData();

                // An empty first page hides the list and shows the bottom view. An empty later
                // page changes nothing apart from stopping the indicators.
                if (fans == null || fans.getList() == null || fans.getList().size() <= 0) {
                    if (mPageNo == 1) {
                        mRecyclerView.setVisibility(View.GONE);
                        mView.getRl_bottom().setVisibility(View.VISIBLE);
                    }
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mView.getRl_bottom().setVisibility(View.GONE);
                    if (mPageNo == 1) {
                        mAdapter.setNewData(fans.getList());
                    } else {
                        mAdapter.addData(fans.getList());
                    }
                    // Load-more stays enabled only while the server reports a further page.
                    mSmartRefreLayout.setEnableLoadmore(fans.isHasNextPage());

                    sourchList = mAdapter.getData();
                }

                stopLoadStatus();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Steps back after a failed load-more; for example, failing on page 3 leaves
                // mPageNo at 2, so the next load-more asks for page 3 again.
                if (mPageNo > 1) {
                    mPageNo--;
                }
                // If items are already on screen, only a short toast is shown; with an empty list
                // the tip view shows the failure message instead.
                if (mAdapter.getData().size() > 0) {
                    ToastUtils.showBlackToast(msg, 1000);
                } else if (mView.getmTipView() != null) {
                    mView.getmTipView().handlerFailure(mSmartRefreLayout, msg, skinManager.getSkinDrawable("empty_common2x"));
                }
                stopLoadStatus();
            }

            // Rolls back the page like onFailure, but only an empty list gets the tip view's
            // network error; a list that already has items shows nothing.
            @Override
            public void onNetWorkError(Throwable e) {
                if (mPageNo > 1) {
                    mPageNo--;
                }
                if (mAdapter.getData().size() <= 0) {
                    if (mView.getmTipView() != null) {
                        mView.getmTipView().handlerNetwork(mSmartRefreLayout, skinManager.getSkinDrawable("empty_common2x"));
                    }
                }
                stopLoadStatus();
            }

            // A cancelled request only stops the indicators; the page counter keeps any increment
            // from load-more.
            @Override
            public void onCancel() {
                stopLoadStatus();
            }

        };
        ProgressSubscriber<HttpResult<PaginationList<FansBean>>> progressSubscriber =
                new ProgressSubscriber<>(callback, mView, false, false, false);
        // The user and media ids come from the view on every request, alongside the current
        // mPageNo.
        mModel.getFans(progressSubscriber, mPageNo, mView.getUserAndMediaId().getUserId(), mView.getUserAndMediaId().getMediaId());
    }

    /**
     * A keyword equal to the last one (after trimming) keeps the page set by the caller; any other
     * keyword restarts at page 1. saveKey stores the name as passed.
     */
    public void getFansSearch(final String fansName) {
        // The check uses the field's trimmed text, not fansName. Example: with saveKey "ab", the
        // text "ab " keeps the page, while "abc" resets it to 1.
        if (!saveKey.equals(etKeyword.getText().toString().trim())) {
            mSearchPageNo = 1;
        }
        saveKey = fansName;
        AbstractSubscriberListener<HttpResult<PaginationList<FansBean>>> callback = new AbstractSubscriberListener<HttpResult<PaginationList<FansBean>>>() {
            @Override
            public void onSuccess(HttpResult<PaginationList<FansBean>> result) {
                super.onSuccess(result);
                // A response for a keyword that no longer matches the field is discarded before
                // the adapter is touched, which keeps results from an earlier keystroke from
                // replacing newer ones.
                if (!fansName.trim().equals(etKeyword.getText().toString().trim())) {
                    return;
                }
                PaginationList<FansBean> fans = result.getData();
                if (fans == null || fans.getList() == null || fans.getList().size() <= 0) {
                    // An empty or missing result clears the adapter.
                    mAdapter.setNewData(null);
                } else {
                    if (mSearchPageNo == 1) {
                        mAdapter.setNewData(fans.getList());
                    } else {
                        mAdapter.addData(fans.getList());
                    }
                }

                stopLoadStatus();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Same rollback as in the full-list callbacks, so the next load-more asks again
                // for the search page that failed.
                if (mSearchPageNo > 1) {
                    mSearchPageNo--;
                }
                stopLoadStatus();
            }

            @Override
            public void onNetWorkError(Throwable e) {
                if (mSearchPageNo > 1) {
                    mSearchPageNo--;
                }
                stopLoadStatus();
            }

            @Override
            public void onCancel() {
                stopLoadStatus();
            }
        };
        ProgressSubscriber<HttpResult<PaginationList<FansBean>>> progressSubscriber =
                new ProgressSubscriber<>(callback, mView, false, false, false);
        // fansName is sent as passed, without trimming.
        mModel.getSearchFans(progressSubscriber, mSearchPageNo, fansName, mView.getUserAndMediaId().getUserId(), mView.getUserAndMediaId().getMediaId());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Any text that is not empty, whitespace included, starts a search on each change; an empty
     * field restores the sourchList snapshot without a request, and that snapshot is null if no
     * full-list page has loaded.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(etKeyword.getText().toString())) {
            getFansSearch(etKeyword.getText().toString());
        } else {
            mAdapter.setNewData(sourchList);
        }
    }
    /**
     * On success, posts an AttenCountRefre event, flips the item's follow flag and redraws the
     * whole list. On failure only the base listener runs and the flag stays as it was.
     */
    public void setFollowMeida(AttentionRequestBean bean, final FansBean attentionEntity) {
        AbstractSubscriberListener<HttpResult<Boolean>> callback = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                super.onSuccess(result);
                EventBusHelper.post(new AttenCountRefre());
                attentionEntity.setAtten(!attentionEntity.isAtten());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber =
                new ProgressSubscriber<>(callback, mView, false, false, false, false);
        mModel.setFollowMeida(bean, progressSubscriber);
    }
}
