/*
 * Shows the message list for one page index and lets the user delete chosen messages or clear them
 * all. The presenter owns the adapter, the list of selected ids and all loading and deleting. This
 * class binds views in onCreateView and releases them in onDestroyView. loadData starts the
 * presenter and wires the retry callback on the tip view. EventBus ButtonClick events for this
 * page toggle edit mode. Clear and delete taps go through a confirm dialog whose right button runs
 * the presenter action and whose left button unchecks every row.
 */
package com.velverix.zgby.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.Message;
import com.velverix.zgby.beans.eventbus.ButtonClick;
import com.velverix.zgby.presenter.MessageListPresenter;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.events.QmkxClickListener;
import com.velverix.zgby.views.TipView;
import com.velverix.zgby.views.dlg.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MessageListFragment extends BaseFragmentP<MessageListPresenter> {


    @BindView(R.id.recycler_view)
    RecyclerView mRecylerView;
    @BindView(R.id.tipView)
    TipView mTipView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tvClearAll)
    TextView tvClearAll;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.llDelete)
    LinearLayout llDelete;

    private int fragmentNO;
    private List<Message> messageList;
    StringBuilder sb;
    Unbinder unbinder;

    public MessageListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null, so the fragment has to be created with a Bundle. A
        // missing "page" key gives 0. The value is used later to filter ButtonClick events.
        fragmentNO = getArguments().getInt("page");
    }

    @Override
    protected void loadData() {
        // messageList is only created here, so setSelectAll and setUnSelectAll need loadData to
        // have run first.
        messageList = new ArrayList<>();
        mPresenter.init(fragmentNO);
        mTipView.setCallback(new TipView.Callback() {
            @Override
            public void onEmptyResultClick() {
                // An empty-result tap reuses the network-error reload path.
                onNetworkErrorClick();
            }

            @Override
            public void onNetworkErrorClick() {
                //这里要重置界面，网络变成“加载中”
                mRecylerView.setVisibility(View.GONE);
                mTipView.hide(mRefreshLayout);
                // The loading view and the new request are posted 100 ms later on the tip view's
                // queue rather than run at once, after the list and tip are hidden.
                mTipView.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                mTipView.showLoadingView();
                                mPresenter.requestMessageList();
                            }
                        },
                        100
                );
            }
        });
    }

    //刷新列表
    public void refreLayout() {
        // Notifies the whole adapter, so every row rebinds.
        mPresenter.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter(this);
    }

    public RecyclerView getRecylerView() {
        return mRecylerView;
    }

    public LinearLayout getLLDelete() {
        return llDelete;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    public TipView getTipView() {
        return mTipView;
    }

    @Subscribe
    public void busListener(Integer args) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view made by super; the unbinder is kept so onDestroyView can
        // release the bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tvClearAll, R.id.tvDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvClearAll:
                // The branch runs only when singleClick returns true, which guards against
                // repeated taps.
                if (QmkxClickListener.singleClick()) {
                    // Clear-all first checks every row, so the presenter's ids hold every id while
                    // the dialog is open. Cancelling undoes this through setUnSelectAll.
                    setSelectAll();
                    sb = new StringBuilder("是否确定清空消息？");
                    showConfirmDialog(view.getId(), sb.toString());
                }
                break;
            case R.id.tvDelete:
                if (QmkxClickListener.singleClick()) {
                    // A null or empty id list counts as nothing selected.
                    if (mPresenter.getIds() == null || mPresenter.getIds().isEmpty()) {
                        ToastUtils.showBlackToast("请选择要删除的消息");
                        return;
                    }
                    // The delete confirmation is reached only when at least one id is selected.
                    sb = new StringBuilder("是否确定删除选中的消息？");
                    showConfirmDialog(view.getId(), sb.toString());
                }
                break;
        }
    }

    /**
     * Fills messageList with the adapter's own items, so checking items here changes what the
     * adapter shows. Every item's id is added, so ids match the checked rows.
     */
    private void setSelectAll() {
        messageList.clear();
        if (null != mPresenter.getAdapter().getData()) {
            messageList.addAll(mPresenter.getAdapter().getData());
        }
        // The ids are cleared even when the adapter has no data; in that case nothing is checked
        // and the adapter is not notified.
        mPresenter.getIds().clear();
        if (null != messageList && messageList.size() > 0) {
            for (int i = 0; i < messageList.size(); i++) {
                messageList.get(i).setChecked(true);
                mPresenter.getIds().add(messageList.get(i).getId());
            }
            mPresenter.getAdapter().notifyDataSetChanged();
        }
    }

    private void setUnSelectAll() {
        // The ids are always cleared. Checked flags are reset only on the items held in
        // messageList, which only setSelectAll fills.
        mPresenter.getIds().clear();
        if (null != messageList && messageList.size() > 0) {
            for (int i = 0; i < messageList.size(); i++) {
                messageList.get(i).setChecked(false);
            }
            mPresenter.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * vid is captured so the right-button callback knows whether to clear everything or delete the
     * selection.
     */
    public void showConfirmDialog(final int vid, String msg) {
        ConfirmDialog dlg = new ConfirmDialog(getActivity(), msg);
        dlg.setListener(new ConfirmDialog.OnClickButtonListener() {
            @Override
            public void onLeftClick(Dialog dialog, Button btnLeft) {
                // The left button cancels by unchecking the rows and emptying the ids.
                setUnSelectAll();
            }
            @Override
            public void onRightClick(Dialog dialog, Button btnRight) {
                requestDel(vid);
            }
        });
        dlg.show();
    }

    private void requestDel(int viewId) {
        // Any other view id does nothing.
        switch (viewId) {
            case R.id.tvClearAll:
                mPresenter.clearAllMessage();
                break;
            case R.id.tvDelete:
                mPresenter.deleteMessage();
                break;
        }
    }

    @Subscribe
    public void onEditButtonClick(ButtonClick buttonClick) {
        // Events for other pages are ignored. For example, an event with page 1 returns here when
        // fragmentNO is 0.
        if (buttonClick.page != fragmentNO)return;
        // A show value of 0 hides the delete bar and the checkboxes, and 1 shows both. Any other
        // value changes nothing.
        switch (buttonClick.show) {
            case 0:
                llDelete.setVisibility(View.GONE);
                mPresenter.showCheckBox(0);
                break;
            case 1:
                llDelete.setVisibility(View.VISIBLE);
                mPresenter.showCheckBox(1);
                break;
        }
    }

    public void freshData() {
        // Reloading also leaves edit mode, the same as a show value of 0.
        mPresenter.freshList();
        llDelete.setVisibility(View.GONE);
        mPresenter.showCheckBox(0);
    }



}
