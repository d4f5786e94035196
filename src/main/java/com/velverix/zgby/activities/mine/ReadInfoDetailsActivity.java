/*
 * Shows one reader's reading details. A RankingListBean taken from the intent supplies the avatar
 * and nickname, and a ReadInfoDetailPresenter is asked for the reading-duration data shown in the
 * score view and text fields exposed by the public getters. The share action opens a share dialog.
 * For each channel chosen, it captures the root layout as a bitmap and hands it to the
 * SharePresenter held in mPresenter.
 */
package com.velverix.zgby.activities.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.beans.RankingListBean;
import com.velverix.zgby.presenter.ReadInfoDetailPresenter;
import com.velverix.zgby.presenter.SharePresenter;
import com.velverix.zgby.util.BitmapUtil;
import com.velverix.zgby.util.FileUtil;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.SkinUtil;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.popwindow.IDialogResultListener;
import com.velverix.zgby.util.popwindow.NewsDialogFragmentHelper;
import com.velverix.zgby.views.CircleImageView;
import com.velverix.zgby.views.CreditScoreView;

public class ReadInfoDetailsActivity extends BaseActivity<SharePresenter> {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_head_portraits)
    CircleImageView ivHeadPortraits;
    @BindView(R.id.creditscore)
    CreditScoreView creditscore;
    @BindView(R.id.tv_total_draution)
    TextView tv_total_draution;
    @BindView(R.id.tv_suppass)
    TextView tv_suppass;

    RankingListBean mRankingListBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarUtils.setBackground(this);
        SkinUtil.setRootViewBg(this);
        tv_total_draution.setTextColor(mSkinManager.getColor("tip_text"));
        tv_suppass.setTextColor(mSkinManager.getColor("tip_text"));

        mRankingListBean = (RankingListBean) getIntentParam();
        ImageLoaderUtils.showImage(ReadInfoDetailsActivity.this, ivHeadPortraits, mRankingListBean.getIcon());
        tv_title.setText(mRankingListBean.getNickName());

        // A separate presenter, distinct from the SharePresenter in mPresenter, is created only
        // for the reading-duration request.
        ReadInfoDetailPresenter mReadInfoDetailPresenter = new ReadInfoDetailPresenter(this);
        mReadInfoDetailPresenter.getReadChanelDuration();

    }

    public CreditScoreView getCreditscore() {
        return creditscore;
    }

    public TextView getTv_total_draution() {
        return tv_total_draution;
    }

    public TextView getTv_suppass() {
        return tv_suppass;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_readinfodetails;
    }

    @Override
    protected SharePresenter createPresenter() {
        return new SharePresenter(this);
    }

    public void butLeftOnClick(View view) {
        finish();
    }

    public void shareView(View view) {
        FragmentManager fm = getSupportFragmentManager();
        NewsDialogFragmentHelper.showShareDialog(fm, new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {
                // The dialog result is parsed by stripping 分享 and checking which of the digits 0
                // to 4 remain. Each digit present triggers one channel, so a result holding both 0
                // and 2 shares to two channels, each with its own fresh capture.
                String result_new = result.replace("分享", "");
                if (result_new.contains("0")) {
                    mPresenter.goShareQQ(ReadInfoDetailsActivity.this, getShareBitmap(root_view));
                }
                if (result_new.contains("1")) {
                    mPresenter.goShareWeibo(ReadInfoDetailsActivity.this, getShareBitmap(root_view));
                }
                if (result_new.contains("2")) {
                    mPresenter.goShareWechatFriend(ReadInfoDetailsActivity.this, getShareBitmap(root_view));
                }
                if (result_new.contains("3")) {
                    mPresenter.goShareWechat(ReadInfoDetailsActivity.this, getShareBitmap(root_view));
                }
                if (result_new.contains("4")) {
                    mPresenter.goShareQQZone(ReadInfoDetailsActivity.this, getShareBitmap(root_view));
                }
            }
        }, "", true, false, false);
    }

    /**
     * Draws the view's current content into a new bitmap of the view's size, at two bytes per
     * pixel with ARGB_4444. It saves a copy under the root path's myimage folder and returns the
     * same bitmap. The view must already be laid out, because createBitmap throws when the width
     * or height is zero.
     */
    public Bitmap getShareBitmap(View linearLayout) {
        // 将布局转换成bitmap
        Bitmap share_bitmap = Bitmap.createBitmap(linearLayout.getWidth(),
                linearLayout.getHeight(), Bitmap.Config.ARGB_4444);
        // 利用bitmap生成画布
        Canvas canvas = new Canvas(share_bitmap);
        // 把view中的内容绘制在画布上
        linearLayout.draw(canvas);
        //保存图片到sd卡上面
        BitmapUtil.saveBitmapToSDCard(share_bitmap, FileUtil.getRootPath() + "/myimage");
        return share_bitmap;
    }

}
