/*
 * Drives the paged blacklist screen: initUI builds the adapter and routes pull-to-refresh and
 * load-more into loadData, which fetches page mPageNo and replaces or extends the adapter data.
 * Selection lives on each BlackListBean's checked flag; getCheckedIds joins the checked user ids
 * and removeBlackListById sends them, keeping only unchecked rows on success. clearCheck first
 * checks every row and records which ones it checked itself, so a failed removal can uncheck just
 * those. Page and removal requests are registered with addToCompose, so closing the screen cancels
 * them.
 */
package com.velverix.zgby.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.mine.BlacklistActivity;
import com.velverix.zgby.adapter.BlackListAdapter;
import com.velverix.zgby.beans.BlackListBean;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.PaginationList;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.model.BlacklistModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.views.recyclerview.QmkxRefreshViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the blacklist: paged list, multi-select in edit mode, and removal of the selected
 * or of all listed users.
 */
public class BlacklistPresenter extends BasePresenter<BlacklistActivity, BlacklistModel> {

    /**
     * One-based page to fetch next: refresh sets it to 1, load-more increments it, and a failed
     * page steps it back.
     */
    private int mPageNo = 1;
    /**
     * Taken from the last page's isHasNextPage; once false, load-more asks for nothing.
     */
    private boolean hasNext = true;
    /**
     * Starts as CustomConstants.DeviceCode; setDeviceId must run before loadData to change what is
     * sent.
     */
    private String mDeviceId = CustomConstants.DeviceCode;
    private BlackListAdapter mAdapter;
    private BGARefreshLayout mRefreshLayout;
    private final SkinManager mSkinManager;
    /**
     * Rows checked by clearCheck rather than by the user; removeBlackListById copies this list and
     * empties it.
     */
    private final List<BlackListBean> mAutoChecked = new ArrayList<>();

    public BlacklistPresenter(BlacklistActivity view) {
        super(view);
        mModel = new BlacklistModel();
        mSkinManager = SkinManager.getInstance(view);
    }

    /**
     * Must run before loadData: it creates the adapter and wires the refresh layout.
     */
    public void initUI() {
        mRefreshLayout = mView.getRefreshLayout();
        mAdapter = new BlackListAdapter();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The checkbox has toggled itself; the bean follows it.
                if (view.getId() == R.id.ck) {
                    BlackListBean bean = mAdapter.getData().get(position);
                    bean.setChecked(!bean.isChecked());
                    // Recounted over all rows after each toggle, so delete is enabled only while
                    // at least one row is checked.
                    mView.getTvDelete().setEnabled(getCheckedIds().length() > 0);
                }
            }
        });
        mView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mView));
        mView.getRecyclerView().setAdapter(mAdapter);

        mRefreshLayout.setRefreshViewHolder(new QmkxRefreshViewHolder(mView, true));
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Going back to page 1 makes the response replace the list instead of extending
                // it.
                mPageNo = 1;
                loadData();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false tells BGARefreshLayout that no loading starts, so the footer
                // does not wait for a response.
                if (hasNext) {
                    mPageNo++;
                    loadData();
                    return true;
                }
                return false;
            }
        });
    }

    public BlackListAdapter getAdapter() {
        return mAdapter;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    public void loadData() {
        // The page is captured when the request is made, and the callbacks test this copy rather
        // than mPageNo, which a later refresh or load-more may have changed.
        final int pageNum = mPageNo;
        AbstractSubscriberListener<HttpResult<PaginationList<BlackListBean>>> callback = new AbstractSubscriberListener<HttpResult<PaginationList<BlackListBean>>>() {
            @Override
            public void onSuccess(HttpResult<PaginationList<BlackListBean>> result) {
                super.onSuccess(result);
                PaginationList<BlackListBean> list = result.getData();
                if (list != null && list.getList() != null) {
                    // Page 1 replaces the rows; any later page is appended.
                    if (pageNum == 1) {
                        mAdapter.setNewData(list.getList());
                    } else {
                        mAdapter.addData(list.getList());
                    }
                    hasNext = list.isHasNextPage();
                } else {
                    // Missing data or a missing list ends paging.
                    hasNext = false;
                }
                // The empty state is judged on all rows shown, not on this page alone, so an empty
                // page 3 after two full pages keeps the list.
                if (mAdapter.getData().size() <= 0) {
                    mView.getTipView().handlerEmptyResult(mRefreshLayout, "暂无黑名单", mSkinManager.getSkinDrawable("empty_common2x"));
                    mView.onLoadNetFailureOrEmpty(true);
                } else {
                    mView.getTipView().hide(mRefreshLayout);
                    mView.onLoadNetFailureOrEmpty(false);
                }
                // Both indicators are closed because the callback does not know whether a refresh
                // or a load-more started the request.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Rolls the counter back so the same page is asked for again: a failed page 3
                // leaves mPageNo at 2, and the next load-more asks for 3.
                if (pageNum > 1) {
                    mPageNo = pageNum - 1;
                }
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                // With rows on screen only a toast appears; with none, the failure tip takes the
                // list's place.
                if (mAdapter.getData().size() > 0) {
                    ToastUtils.showBlackToast(msg, 1000);
                } else {
                    mView.onLoadNetFailureOrEmpty(true);
                    mView.getTipView().handlerFailure(mRefreshLayout, msg, mSkinManager.getSkinDrawable("empty_common2x"));
                }
            }

            @Override
            public void onNetWorkError(Throwable e) {
                super.onNetWorkError(e);
                if (pageNum > 1) {
                    mPageNo = pageNum - 1;
                }
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                // If rows are already shown, a network error leaves them as they are and only
                // closes the indicators.
                if (mAdapter.getData().size() <= 0) {
                    mView.onLoadNetFailureOrEmpty(true);
                    mView.getTipView().handlerNetwork(mRefreshLayout, e, mSkinManager.getSkinDrawable("empty_common2x"));
                }
            }

            @Override
            public void onCancel() {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        };
        ProgressSubscriber<HttpResult<PaginationList<BlackListBean>>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        // Registered so onDestroy cancels a page still loading.
        addToCompose(mModel.getBlackList(pageNum, mDeviceId, progressSubscriber));
    }

    /**
     * Removes every listed user from the blacklist.
     */
    public void clearCheck() {
        // Rows the user had already checked are not recorded here, so a failed removal leaves them
        // checked.
        mAutoChecked.clear();
        for (BlackListBean bean : mAdapter.getData()) {
            if (!bean.isChecked()) {
                bean.setChecked(true);
                mAutoChecked.add(bean);
            }
        }
        removeBlackListById();
    }

    /**
     * Removes the checked users; their ids go out joined by commas.
     */
    public void removeBlackListById() {
        // The copy is taken and the shared list cleared before the empty check, so a later removal
        // by the user cannot uncheck rows that an earlier clearCheck set.
        String ids = getCheckedIds();
        final List<BlackListBean> autoChecked = new ArrayList<>(mAutoChecked);
        mAutoChecked.clear();
        // No checked row, as with an empty list on clearCheck, gives a toast and no request.
        if (ids.length() == 0) {
            ToastUtils.showBlackToast("请选择要移除的用户");
            return;
        }
        AbstractSubscriberListener<HttpResult<Boolean>> callback = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                super.onSuccess(result);
                // Checked flags are read when the response arrives: five rows with two checked
                // leave three.
                List<BlackListBean> left = new ArrayList<>();
                for (BlackListBean bean : mAdapter.getData()) {
                    if (!bean.isChecked()) {
                        left.add(bean);
                    }
                }
                mAdapter.setNewData(left);
                mView.getTvDelete().setEnabled(false);
                ToastUtils.showBlackToast("移除成功");
                // When nothing is left, the view's onCompleteClicked runs and the empty tip is
                // shown.
                if (left.size() <= 0) {
                    mView.onCompleteClicked();
                    mView.getTipView().handlerEmptyResult(mRefreshLayout, "暂无黑名单", mSkinManager.getSkinDrawable("empty_common2x"));
                    mView.onLoadNetFailureOrEmpty(true);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Only rows that clearCheck checked are reset; the user's own selection stays.
                for (BlackListBean bean : autoChecked) {
                    bean.setChecked(false);
                }
                // "400" and "500" get fixed texts; any other code shows the server's message.
                if ("400".equals(code)) {
                    ToastUtils.showBlackToast("请求参数有误！");
                } else if ("500".equals(code)) {
                    ToastUtils.showBlackToast("系统错误！");
                } else {
                    ToastUtils.showBlackToast(msg);
                }
            }

            @Override
            public void onNetWorkError(Throwable e) {
                super.onNetWorkError(e);
                for (BlackListBean bean : autoChecked) {
                    bean.setChecked(false);
                }
            }
        };
        ProgressSubscriber<HttpResult<Boolean>> progressSubscriber = new ProgressSubscriber<>(callback, mView, true);
        addToCompose(mModel.removeBlackListById(ids, progressSubscriber));
    }

    /**
     * Joins the user ids of checked rows in adapter order with commas between them: ids 7 and 12
     * give "7,12", and no checked row gives "".
     */
    private String getCheckedIds() {
        StringBuilder ids = new StringBuilder();
        for (BlackListBean bean : mAdapter.getData()) {
            if (bean.isChecked()) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(bean.getUserId());
            }
        }
        return ids.toString();
    }
}
