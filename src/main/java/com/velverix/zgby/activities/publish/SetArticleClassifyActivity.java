/*
 * Lets the user pick a category for the IssueBean passed in, then forwards the same bean to
 * PublishArticleActivity through the title's "next" text. SetArticleClassifyPresenter fills the
 * list. It reaches this screen's views and bean through the public getters, and unlocks "next"
 * through setSkipPage. The IGetData callbacks are empty, so no result reaches this activity
 * through them. The activity registers itself in Session.publishList for as long as it is alive.
 */
package com.velverix.zgby.activities.publish;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.beans.IssueBean;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.presenter.SetArticleClassifyPresenter;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.SkinUtil;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.views.TipView;

public class SetArticleClassifyActivity extends BaseActivity<SetArticleClassifyPresenter> implements IGetData {

    RecyclerView mRecyclerView;
    TipView mTipView;

    private IssueBean issueBean;

    /**
     * Stays false until setSkipPage is called. While it is false, tapping "next" does nothing.
     */
    private boolean skipPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Session.publishList.add(this);
        initTitle();
        initView();
        // The bean is read before the presenter calls, so getIssueBean already returns it when
        // initUI and getChannel run.
        issueBean = (IssueBean) getIntentParam();
        mPresenter.initUI();
        mPresenter.getChannel();
    }

    private void initTitle() {
        TitleBarUtils.Callback titleBarCallback = new TitleBarUtils.Callback() {
            @Override
            public void onClickRightText(final TextView tvRightText) {
                if (skipPage) {
                    IntentUtils.gotoActivityWithData(SetArticleClassifyActivity.this, PublishArticleActivity.class, issueBean);
                }
            }

            @Override
            public void onClickBtnLeft() {
                SetArticleClassifyActivity.this.onBackPressed();
            }
        };

        TitleBarUtils.setTitleBar(this, "选择分类", R.drawable.btn_back, "下一步", titleBarCallback);
        TitleBarUtils.setBackground(this);
        TitleBarUtils.setTitleRightTextColor(this, getResources().getColor(R.color.color_999999));
    }


    private void initView() {
        SkinUtil.setRootViewBg(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_article_classify;
    }

    @Override
    protected SetArticleClassifyPresenter createPresenter() {
        SetArticleClassifyPresenter mPresenter = new SetArticleClassifyPresenter(this);
        return mPresenter;
    }

    @Override
    public void onGetDataSuccess(Object data, String requestName) {

    }

    @Override
    public void onGetDataError(String requestName) {

    }

    /**
     * Returns the same field as getmRecyclerView.
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * The only way skipPage changes in this class.
     */
    public void setSkipPage(boolean skipPage) {
        this.skipPage = skipPage;
    }

    public TipView getmTipView() {
        return mTipView;
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public IssueBean getIssueBean() {
        return issueBean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Session.publishList.remove(this);
    }
}
