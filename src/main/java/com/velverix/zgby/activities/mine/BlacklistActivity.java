/*
 * Lists blacklisted entries held by BlacklistPresenter and offers an edit mode for removing them.
 * The title bar's right text switches between "选择" and "完成": choosing "选择" shows the delete bar
 * and makes the adapter editable, while "完成" returns to the normal view. The presenter owns the
 * adapter and the loading, and this activity exposes its views to it through getters. A TipView
 * offers a retry on empty or failed loads. Reading the device id needs READ_PHONE_STATE, which
 * requestPermissions asks for.
 */
package com.velverix.zgby.activities.mine;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.adapter.BlackListAdapter;
import com.velverix.zgby.beans.BlackListBean;
import com.velverix.zgby.presenter.BlacklistPresenter;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.util.SkinUtil;
import com.velverix.zgby.util.SystemData;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.events.QmkxClickListener;
import com.velverix.zgby.views.TipView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BlacklistActivity extends BaseActivity<BlacklistPresenter> {


    SwipeMenuRecyclerView mRecyclerView;
    BGARefreshLayout mRefreshLayout;
    TipView mTipView;
    FrameLayout flContent;
    TextView tvClearAll;
    TextView tvDelete;
    LinearLayout llDelete;


    private String title = "黑名单";
    /**
     * Set to this in onCreate; null before then.
     */
    private Context mContext;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected BlacklistPresenter createPresenter() {
        return new BlacklistPresenter(this);
    }


    public Context getContext() {
        return mContext;
    }

    /**
     * QmkxClickListener.singleClick() filters out repeated taps. Clear-all goes to clearCheck and
     * delete goes to removeBlackListById.
     */
    public void onViewClicked(View view) {
        if(!QmkxClickListener.singleClick()){
            return;
        }
        new StringBuilder("是否确定");
        switch (view.getId()) {
            case R.id.tvClearAll:
                mPresenter.clearCheck();
                break;
            case R.id.tvDelete:
                mPresenter.removeBlackListById();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        TitleBarUtils.setTitleBar(this, title, R.drawable.btn_back, "选择", titleBarCallback);
        TitleBarUtils.setBackground(this);
        SkinUtil.setRootViewBg(this);
        // A tap on the empty-result tip is handled the same way as a tap on the network-error tip:
        // the tip is hidden and loadData runs 100 ms later.
        mTipView.setCallback(new TipView.Callback() {
            @Override
            public void onEmptyResultClick() {
                onNetworkErrorClick();
            }

            @Override
            public void onNetworkErrorClick() {
                mTipView.hide(mRefreshLayout);
                mTipView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.loadData();
                    }
                }, 100);
            }
        });
        mPresenter.initUI();
        // On devices with on-screen navigation keys, both the delete bar and the content are
        // raised by the navigation bar height. For example, a 48-pixel bar gives each a 48-pixel
        // bottom margin.
        if (SystemData.hasSoftKeys(this)) {
            int naviHeight = SystemData.getNaviHeight(BlacklistActivity.this);
            setContentMargin(naviHeight, llDelete);
            setContentMargin(naviHeight, flContent);
        } else {
            LogUtils.e("==无虚拟按键==");
        }

        mPresenter.loadData();
    }

    private void setContentMargin(int bottomMargin, ViewGroup view) {
        // The cast assumes the parent gives margin layout params; setLayoutParams applies the
        // changed margin.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.bottomMargin = bottomMargin;
        view.setLayoutParams(lp);
    }

    TitleBarUtils.Callback titleBarCallback = new TitleBarUtils.Callback() {
        @Override
        public void onClickRightText(TextView tv) {
            BlackListAdapter adapter = mPresenter.getAdapter();
            // The right text decides the action. "完成" leaves edit mode. Any other text enters edit
            // mode, but only when the adapter has at least one entry; otherwise a "无记录" toast
            // shows and the mode stays as it was. The delete button starts disabled on each entry
            // attempt, and the list is redrawn in every case.
            if ("完成".equals(tv.getText().toString())) {
                onCompleteClicked();
            } else {
                List<BlackListBean> list = adapter.getData();
                tvDelete.setEnabled(false);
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

    TextView tvRight;

    /**
     * Restores normal mode: the right text returns to "选择" and the delete bar hides. If no entries
     * are left, the title bar is rebuilt without the right button; otherwise it is rebuilt with
     * it.
     */
    public void onCompleteClicked() {
        tvRight.setText("选择");
        llDelete.setVisibility(View.GONE);
        BlackListAdapter adapter = mPresenter.getAdapter();
        List<BlackListBean> data = adapter.getData();
        if (data == null || data.size() == 0) {
            tvRight.setVisibility(View.GONE);
            TitleBarUtils.setTitleBar(this, title);
        } else {
            tvRight.setVisibility(View.VISIBLE);
            TitleBarUtils.setTitleBar(this, title, R.drawable.btn_back, "选择", titleBarCallback);
        }
        adapter.setEditableMode(false);
    }

    /**
     * show is true when the load failed or came back empty; then both the delete bar and the right
     * text hide. When show is false, the right text shows, and the delete bar shows only if the
     * adapter is still in edit mode.
     */
    public void onLoadNetFailureOrEmpty(boolean show) {
        int visible = show ? View.GONE : View.VISIBLE;
        if (show) {
            llDelete.setVisibility(View.GONE);
        } else {
            boolean editableMode = mPresenter.getAdapter().isEditableMode();
            llDelete.setVisibility(editableMode ? View.VISIBLE : View.GONE);
        }
        tvRight.setVisibility(visible);
    }


    /**
     * Request code 1 ties this request to the matching case in onRequestPermissionsResult. If the
     * permission is already held, the id is read at once.
     */
    public void requestPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        } else {
            getDeviceId_2();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // After a grant, the device id is read and the list is loaded again; a denial
                // changes nothing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getDeviceId_2();
                    mPresenter.loadData();
                }
                break;
            }
        }
    }

    /**
     * getDeviceId needs READ_PHONE_STATE, and both callers reach this method only once that
     * permission is held.
     */
    private void getDeviceId_2() {
        TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String szImei = TelephonyMgr.getDeviceId();
        mPresenter.setDeviceId(szImei);
    }

    /**
     * EventBus theme-change handler. It rebuilds the title bar with the "选择" button, reapplies the
     * skin background and redraws the list in the new colours.
     */
    @Subscribe
    public void changeTheme(Integer type) {
        TitleBarUtils.setTitleBar(this, title, R.drawable.btn_back, "选择", titleBarCallback);
        TitleBarUtils.setBackground(this);
        SkinUtil.setRootViewBg(this);
        mPresenter.getAdapter().notifyDataSetChanged();
    }

    public TipView getTipView() {
        return mTipView;
    }

    public SwipeMenuRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public BGARefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    public TextView getTvDelete() {
        return tvDelete;
    }
}
