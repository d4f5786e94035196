/*
 * Screen that lists fans, driven by FansPresenter, which reaches the list, refresh layout, tip
 * view, search box and bottom bar through this class's getters. onCreate sets the title, wires the
 * tip view retry, applies the skin colors, reads the intent parameter and only then starts the
 * presenter. The tip view retry hides itself and asks the presenter to reload fans a short moment
 * later.
 */
package com.velverix.zgby.activities.mine.about;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.beans.UserAndMediaId;
import com.velverix.zgby.presenter.FansPresenter;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.SkinUtil;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.views.TipView;

public class FansActivity extends BaseActivity<FansPresenter> {

    SmartRefreshLayout mSmartRefreLayout;
    RecyclerView recyclerView;
    TipView mTipView;

    LinearLayout llSearch;//搜索布局
    ImageView btn_input_del;//清除按钮
    EditText etKeyword;//查询输入框
    RelativeLayout rl_bottom;//底部布局

    private UserAndMediaId userAndMediaId;//传入的意图信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skin styling and listeners are set up before the presenter starts, so the first load
        // already sees styled views.
        TitleBarUtils.setTitleBar(this, "粉丝");
        setListener();
        initStyle();
        // Read before mPresenter.init() so getUserAndMediaId already returns it when the presenter
        // starts.
        userAndMediaId = (UserAndMediaId) getIntentParam();
        mPresenter.init();
    }


    /**
     * 按当前皮肤设置各视图的样式
     */
    private void initStyle() {
        SkinUtil.setRootViewBg(this);
        TitleBarUtils.setBackground(this);
        // Same call twice; the second repeats the first with the same argument.
        TitleBarUtils.setBackground(this);
        // Rounds the list background with the view_background color and value 30.
        ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), 30, recyclerView);
        // img_no_fans is declared at the end of the class but used here like the other view
        // fields.
        img_no_fans.setImageDrawable(mSkinManager.getSkinDrawable("fans_no_icon"));
        //搜索布局背景
        ShareDrawableUtils.gradual(mSkinManager.getColor("search_frame_bg"), 100, llSearch);
        //清除按钮
        btn_input_del.setImageDrawable(mSkinManager.getSkinDrawable("ic_input_del"));
        //输入框
        etKeyword.setTextColor(mSkinManager.getColor("tip_text"));
    }

    private void setListener() {
        // Both an empty result and a network error lead to the same retry path.
        mTipView.setCallback(new TipView.Callback() {
            @Override
            public void onEmptyResultClick() {
                onNetworkErrorClick();
            }

            @Override
            public void onNetworkErrorClick() {
                // Hides the tip view over mSmartRefreLayout, then reloads after 100 ms on the tip
                // view's main-thread queue.
                mTipView.hide(mSmartRefreLayout);
                mTipView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getFans();
                    }
                }, 100);
            }
        });
    }

    @Override
    protected FansPresenter createPresenter() {
        return new FansPresenter(this);
    }


    public SmartRefreshLayout getmSmartRefreLayout() {
        return mSmartRefreLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public TipView getmTipView() {
        return mTipView;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fans;
    }

    public RelativeLayout getRl_bottom() {
        return rl_bottom;
    }

    public EditText getEtKeyword() {
        return etKeyword;
    }

    public ImageView getBtn_input_del() {
        return btn_input_del;
    }

    /**
     * 清空输入框
     */
    public void btnDel() {
        // Clearing text to empty rather than null, so etKeyword always holds a string.
        etKeyword.setText("");
    }

    public UserAndMediaId getUserAndMediaId() {
        return userAndMediaId;
    }

    ImageView img_no_fans;//无粉丝时的图片
}
