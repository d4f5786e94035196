/*
 * Shows the user's invite code, QR images, reward totals and per-level friend counts, with a
 * WebView for the rules page, and opens a share dialog for the code. initViews configures the
 * WebView and a long-press copy on the code row, then asks InvitePresenter for the invite rewards
 * and the first-reward amount. Each result comes back through onGetDataSuccess, and its request
 * name decides what is filled in. The Invite stored there feeds the invite button, while onResume
 * decides whether the right button that opens InviteCodeActivity is visible.
 */
package com.velverix.zgby.activities.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.beans.Invite;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.presenter.InvitePresenter;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.QMKXStringUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.events.QmkxClickListener;
import com.velverix.zgby.views.CircleImageView;

public class InviteActivity extends BaseActivity<InvitePresenter> implements IGetData {

    /**
     * View references that initViews reads, so all must be set before onCreate calls it.
     */
    WebView mWebview;
    CircleImageView ivAvatar;
    TextView tvFirstNum;
    TextView tvCode;
    LinearLayout llCcopy;
    ImageView ivQrc;
    TextView tvTotalMoney;
    TextView tvTodayMoney;
    TextView tvOneLevelMoney;
    TextView tvOneLevelNum;
    TextView tvTwoLevelMoney;
    TextView tvTwoLevelNum;
    ImageButton leftImb;
    ImageButton rightImb;
    Button inviteBtn;
    LinearLayout shareRl;

    /**
     * Copies of the avatar, code and QR image, filled from the same data as the on-screen ones;
     * getShareRl exposes their container.
     */
    CircleImageView ivShareAvatar;
    TextView tvShareCode;
    ImageView ivShareQrc;
    /**
     * Null until getInviteRewards returns a non-null result; the invite button does nothing until
     * then.
     */
    private Invite invite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The right button shows only for a logged-in user whose parent id is empty and is hidden
        // for other logged-in users; with no login its visibility is left unchanged.
        if (rightImb != null && Session.isLogin()) {
            if (TextUtils.isEmpty(Session.user.getParentId())) {
                rightImb.setVisibility(View.VISIBLE);
            } else {
                rightImb.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invite;
    }

    private void initViews() {
        //WebView
        WebSettings ws = mWebview.getSettings();
        // JavaScript and DOM storage are enabled for the rules page, and the initial scale of 100
        // means the page first shows at 100 percent.
        ws.setJavaScriptEnabled(true);
        ws.setLoadWithOverviewMode(true);
        ws.setDomStorageEnabled(true);

        mWebview.setBackgroundColor(0); // 设置背景色
        mWebview.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        mWebview.setInitialScale(100);
        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Loading the url in this view and returning true keeps link navigation inside the
            // WebView instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // Copies whatever the code view shows at the moment of the press; returning false leaves
        // the long press unconsumed.
        llCcopy.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                QMKXStringUtils.copyText(InviteActivity.this, tvCode.getText().toString());
                ToastUtils.showBlackToast("已将邀请码复制到剪切板");
                return false;
            }
        });

        // Both results come back through onGetDataSuccess under these request names.
        mPresenter.getInviteRewards();
        mPresenter.getFirstMoney();
    }

    public void onViewClicked(View view) {
        if (!QmkxClickListener.singleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                IntentUtils.gotoActivity(this, InviteCodeActivity.class);
                break;
            case R.id.btn_invite:
                // Before the rewards load, invite is null and a tap on this button does nothing.
                if (invite != null) {
                    mPresenter.showShareDialog(view, invite.getInviteCode());
                }
                break;
        }
    }

    public LinearLayout getShareRl() {
        return shareRl;
    }

    @Override
    protected InvitePresenter createPresenter() {
        return new InvitePresenter(this);
    }

    @Override
    public void onGetDataSuccess(Object data, String requestName) {
        // Both avatars come from the session user and are set even when the returned Invite is
        // null.
        if (requestName.equals("getInviteRewards")) {
            ImageLoaderUtils.showImage(this, ivShareAvatar, Session.user.getIcon(), R.drawable.ic_user);
            ImageLoaderUtils.showImage(this, ivAvatar, Session.user.getIcon(), R.drawable.ic_user);
            invite = (Invite) data;
            if (invite != null) {

                ImageLoaderUtils.showImage(this, ivShareQrc, invite.getInviteQrCodeUrl());
                ImageLoaderUtils.showImage(this, ivQrc, invite.getInviteQrCodeUrl());
                tvShareCode.setText(invite.getInviteCode());
                tvCode.setText(invite.getInviteCode());
                tvTotalMoney.setText(invite.getInviteTotalMoney());
                tvTodayMoney.setText(invite.getTodayInviteMoney());
                // Level amounts and counts are wrapped in fixed text, so an amount of 5 shows as
                // "+5元".
                tvOneLevelMoney.setText("+" + invite.getLevelOneFriendMoney() + "元");
                tvOneLevelNum.setText("已邀请 " + invite.getLevelOneFriendNum() + " 人");
                tvTwoLevelMoney.setText("+" + invite.getLevelTwoFriendMoney() + "元");
                tvTwoLevelNum.setText("已邀请 " + invite.getLevelTwoFriendNum() + " 人");

                // The rules page loads only when the rule path is non-empty; that path is appended
                // to a fixed base address.
                if (!TextUtils.isEmpty(invite.getInviteStatisticsRule())) {
                    mWebview.loadUrl("https://app.portal.example/" + invite.getInviteStatisticsRule());
                }
            }
        } else if (requestName.equals("getFirstMoney")) {
            String firstNum = (String) data;
            // An empty amount leaves tvFirstNum with the text it already had.
            if (!TextUtils.isEmpty(firstNum)) {
                tvFirstNum.setText(firstNum);
            }
        }
    }


    @Override
    public void onGetDataError(String requestName) {
        if (requestName.equals("getInviteRewards")) {

        }
    }
}
