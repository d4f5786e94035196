/*
 * Shows either the user's saved articles or their reading history, chosen by an int intent
 * parameter in which 0 means saved articles. It lets the user select entries and delete them, or
 * clear the whole list. The presenter owns the adapter, the news list and the selected list. This
 * activity toggles the adapter's edit mode from the right-hand title text, builds the confirm
 * message and, once the user confirms, calls the matching presenter delete or clear method. Public
 * getters expose the tip view, list, refresh layout and delete text.
 */
package com.velverix.zgby.activities.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.adapter.ChannelNewsAdapter;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.presenter.HistoryCollectionPresenter;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.util.SkinUtil;
import com.velverix.zgby.util.SystemData;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.events.QmkxClickListener;
import com.velverix.zgby.views.TipView;
import com.velverix.zgby.views.dlg.ConfirmDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的收藏和阅读历史
 */

public class ReadHistoryActivity extends BaseActivity<HistoryCollectionPresenter> {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tip_view)
    TipView mTipView;
    @BindView(R.id.tvClearAll)
    TextView tvClearAll;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private String title;
    private int mType;

    /**
     * The right-hand title text decides the action. 完成 leaves edit mode; any other label enters
     * edit mode, but only when the adapter has data, and an empty list just shows a toast. The
     * adapter is refreshed in every case so the rows redraw to match.
     */
    TitleBarUtils.Callback titleBarCallback = new TitleBarUtils.Callback() {
        @Override
        public void onClickRightText(final TextView tv) {

            final ChannelNewsAdapter adapter = mPresenter.getAdapter();
            if ("完成".equals(tv.getText().toString())) {
                onCompleteClicked();
            } else {
                List<News> list = adapter.getData();
                if (list != null && list.size() > 0) {
                    tv.setText("完成");
                    llDelete.setVisibility(View.VISIBLE);
                    adapter.setEditableMode(true);

                } else {
                    ToastUtils.showBlackToast("无记录");
                }
            }
            adapter.notifyDataSetChanged();
        }


        @Override
        public void onClickBtnLeft() {
            onBackPressed();
        }
    };

    /**
     * Leaving edit mode rebuilds the title bar. When the list is null or empty, the right-hand
     * text is dropped so it cannot re-enter edit mode on nothing. This method does not refresh the
     * adapter; the title-bar callback does that after calling it.
     */
    public void onCompleteClicked() {
        tvRight.setText("选择");
        llDelete.setVisibility(View.GONE);
        ChannelNewsAdapter adapter = mPresenter.getAdapter();
        List<News> list = adapter.getData();
        if (list == null || list.size() == 0) {
            tvRight.setVisibility(View.GONE);
            TitleBarUtils.setTitleBar(ReadHistoryActivity.this, title);
        } else {
            tvRight.setVisibility(View.VISIBLE);
            TitleBarUtils.setTitleBar(ReadHistoryActivity.this, title, R.drawable.btn_back, "选择", titleBarCallback);
        }

        adapter.setEditableMode(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The intent parameter is cast straight to int, so it must be a boxed Integer. Here 0
        // selects saved articles and any other value selects reading history, both for the
        // presenter and for the title.
        mType = (int) getIntentParam();
        mPresenter.setType(mType);
        title = (mType == 0) ? "我的收藏" : "阅读历史";
        TitleBarUtils.setTitleBar(this, title, R.drawable.btn_back, "选择", titleBarCallback);
        TitleBarUtils.setBackground(this);
        SkinUtil.setRootViewBg(this);
        mTipView.setCallback(new TipView.Callback() {
            @Override
            public void onEmptyResultClick() {
                // An empty result is treated like a network error, and both retry the load after a
                // 100 ms delay.
                onNetworkErrorClick();
            }

            @Override
            public void onNetworkErrorClick() {
                mTipView.hide(mRefreshLayout);
                mTipView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTipView.showLoadingView();
                        mPresenter.loadData();
                    }
                }, 100);
            }
        });
        mPresenter.initUI();

        // On devices with on-screen navigation keys, the delete bar and the content frame get a
        // bottom margin equal to the navigation bar height, so neither sits under it.
        if (SystemData.hasSoftKeys(this)) {//获取虚拟按键
            int navigationHeight = SystemData.getNaviHeight(this);
            setContentMargin(navigationHeight, llDelete);
            setContentMargin(navigationHeight, flContent);
        } else {
            LogUtils.e("==无虚拟按键==");
        }
        mPresenter.loadData();

    }

    /**
     * 设置底部边距
     *
     * @param navigationHeight
     */
    private void setContentMargin(int navigationHeight, ViewGroup view1) {
        // The cast assumes the parent gives this view margin layout params. Setting the params
        // back is what makes the new bottom margin take effect.
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) view1.getLayoutParams();
        margin.bottomMargin = navigationHeight;
        view1.setLayoutParams(margin);
    }

    /**
     * On failure, both the select text and the delete bar are hidden. Otherwise the select text is
     * shown and the delete bar follows the adapter's edit mode, so a reload during editing keeps
     * the bar visible.
     */
    public void onLoadNetFailureOrEmpty(boolean fail) {
        tvRight.setVisibility(fail ? View.GONE : View.VISIBLE);
        if (fail) {
            llDelete.setVisibility(View.GONE);
        } else {
            boolean isEditableMode = mPresenter.getAdapter().isEditableMode();
            llDelete.setVisibility(isEditableMode ? View.VISIBLE : View.GONE);
        }

    }

    /*-----------获取动态设备id----------*/

    public void requestPermissions() {
        // Without READ_PHONE_STATE, the permission is requested with code 1 and the device id is
        // read later in onRequestPermissionsResult; if the permission is already held, the id is
        // read at once.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);

        } else {
            // 已有权限，执行操作
            getDeviceId_2();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Only a grant for request code 1 acts: it sets the device id first and then
                // reloads, so the load runs with the id in place. A denial does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // Permission Granted
                    getDeviceId_2();
                    mPresenter.loadData();

                }
            }
            break;
            default:
                break;
        }

    }
    /**
     * This private method is reached only from the two paths above, each of which has checked or
     * just received READ_PHONE_STATE.
     */
    @SuppressLint("MissingPermission")
    private void getDeviceId_2() {
        TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);

        String deviceId = TelephonyMgr.getDeviceId();
        mPresenter.setDeviceId(deviceId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_collection_and_history;
    }

    @Override
    protected HistoryCollectionPresenter createPresenter() {
        return new HistoryCollectionPresenter(this);
    }

    @OnClick({R.id.tvClearAll, R.id.tvDelete})
    public void onViewClicked(View view) {
        // singleClick filters out repeated taps. Both buttons end in a confirm dialog whose text
        // names the action and the list, for example 是否确定清空收藏？ for clear-all on saved articles.
        if (QmkxClickListener.singleClick()) {
            StringBuilder sb = new StringBuilder("是否确定");
            switch (view.getId()) {
                case R.id.tvClearAll:
                    // Clear-all marks every entry as selected before the dialog opens, and
                    // cancelling the dialog unselects them again.
                    setSelectAll();
                    sb.append("清空");
                    if (mType == 0) {
                        sb.append("收藏");
                    } else {
                        sb.append("阅读历史");
                    }
                    break;
                case R.id.tvDelete:
                    // With an empty selection, a toast replaces the dialog. A null selected list
                    // skips this check and goes straight on to the dialog.
                    if (mPresenter.getmSelectedList() != null && mPresenter.getmSelectedList().size() == 0) {
                        if (mType == 0) {
                            ToastUtils.showBlackToast("请选择要删除的收藏");
                        } else {
                            ToastUtils.showBlackToast("请选择要删除的阅读历史");
                        }
                        return;
                    }
                    sb.append("删除选中的");
                    if (mType == 0) {
                        sb.append("收藏");
                    } else {
                        sb.append("阅读历史");
                    }
                    break;
            }
            sb.append("？");
            showConfirmDialog(view.getId(), sb.toString());
        }

    }

    /**
     * Checks every news item, passes the list back to the adapter and refills the selected list
     * with all items, so the presenter sees a full selection. A null or empty list is left alone.
     */
    private void setSelectAll() {
        if (mPresenter.getNewsList() != null && mPresenter.getNewsList().size() > 0) {
            for (int i = 0; i < mPresenter.getNewsList().size(); i++) {
                mPresenter.getNewsList().get(i).setChecked(true);
            }
            mPresenter.getAdapter().setNewData(mPresenter.getNewsList());
            mPresenter.getmSelectedList().clear();
            mPresenter.getmSelectedList().addAll(mPresenter.getNewsList());

            mPresenter.getAdapter().notifyDataSetChanged();
        }
    }

    private void setUnSelectAll() {
        if (mPresenter.getNewsList() != null && mPresenter.getNewsList().size() > 0) {
            for (int i = 0; i < mPresenter.getNewsList().size(); i++) {
                mPresenter.getNewsList().get(i).setChecked(false);
            }
            mPresenter.getmSelectedList().clear();
            mPresenter.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The clicked view id chooses between clearing everything and removing the selected entries,
     * and mType chooses saved articles or reading history, which gives four possible presenter
     * calls.
     */
    private void requestDel(int vid) {
        switch (vid) {
            case R.id.tvClearAll:
                if (mType == 0) {
                    mPresenter.clearCollection();
                } else {
                    mPresenter.clearReadHistory();
                }
                break;
            case R.id.tvDelete:
                if (mType == 0) {
                    mPresenter.removeCollectionById();
                } else {
                    mPresenter.removeReadHistoryById();
                }
                break;
        }
    }

    /**
     * The left button cancels and clears any selection; the right button runs the delete for the
     * view id captured here.
     */
    public void showConfirmDialog(final int vid, String msg) {
        ConfirmDialog dlg = new ConfirmDialog(this, msg);
        dlg.setListener(new ConfirmDialog.OnClickButtonListener() {
            @Override
            public void onLeftClick(Dialog dialog, Button btnLeft) {
                setUnSelectAll();
            }

            @Override
            public void onRightClick(Dialog dialog, Button btnRight) {
                requestDel(vid);
            }
        });
        dlg.show();
    }


    /*-------------------------EventBus---------------------------*/
    @Subscribe
    public void changeTheme(Integer i) {
        // Reacts to any Integer posted on the event bus, and ignores the value. The title keeps 完成
        // when edit mode is on, and the adapter redraws with the new skin colours.
        TitleBarUtils.setTitleBar(this, title, R.drawable.btn_back,
                mPresenter.getAdapter().isEditableMode() ? "完成" : "选择", titleBarCallback);
        TitleBarUtils.setBackground(this);
        SkinUtil.setRootViewBg(this);
        mPresenter.getAdapter().notifyDataSetChanged();
    }

    public TipView getTipView() {
        return mTipView;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    public TextView getTvDelete() {
        return tvDelete;
    }

}
