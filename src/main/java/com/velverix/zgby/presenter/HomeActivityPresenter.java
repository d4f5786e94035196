/*
 * Fetches the unread message count for the home screen's badge and reports an invite code to the
 * server. Both calls run through a ProgressSubscriber with the activity as mView. The unread count
 * is kept in the shared Session, so views that react to the MessNum event can read the new value
 * from there.
 */
package com.velverix.zgby.presenter;

import android.text.TextUtils;
import android.view.View;

import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.MessNum;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.model.MainModel;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.views.MessageNumView;

/**
 * Presenter for the main tab screen: the unread message badge and the invite code that arrives
 * through ShareInstall.
 */
public class HomeActivityPresenter extends BasePresenter<HomePageActivity, MainModel> {

    public HomeActivityPresenter(HomePageActivity view) {
        super(view);
        // The MainModel issues both of this presenter's requests.
        mModel = new MainModel();
    }

    /**
     * Stores the count in Session.unReadMessage, redraws the given badge and posts MessNum so the
     * other badges follow.
     */
    public void requestUnreadMessage(final MessageNumView messageNumView) {
        AbstractSubscriberListener<HttpResult<String>> callback = new AbstractSubscriberListener<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> result) {
                super.onSuccess(result);
                Session.unReadMessage = result.getData();
                // A null, empty or "0" count hides the badge. Any other text is parsed as an
                // integer for the badge, so "12" shows 12.
                if (TextUtils.isEmpty(Session.unReadMessage) || Session.unReadMessage.equals("0")) {
                    messageNumView.setVisibility(View.GONE);
                } else {
                    messageNumView.setVisibility(View.VISIBLE);
                    messageNumView.setText(Integer.parseInt(Session.unReadMessage));
                }
                // MessNum is posted in both branches, after Session is updated, so receivers read
                // the new count.
                EventBusHelper.post(new MessNum());
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
        ProgressSubscriber<HttpResult<String>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        addToCompose(mModel.getUnreadMessage(progressSubscriber));
    }

    /**
     * On success, the user's open-invite-code status becomes "NO" and the user info is written
     * back through the activity's cacheDiskUserInfo.
     */
    public void saveInviteCode(String loginType, String inviteCode, String inviteType) {
        AbstractSubscriberListener<HttpResult<String>> callback = new AbstractSubscriberListener<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> result) {
                super.onSuccess(result);
                Session.user.setOpenInviteCodeStatus("NO");
                mView.cacheDiskUserInfo();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // A "400" shows the server's own message and a "500" shows a fixed system-error
                // text; other codes show nothing.
                if ("400".equals(code)) {
                    ToastUtils.showBlackToast(msg);
                } else if ("500".equals(code)) {
                    ToastUtils.showBlackToast("系统错误！");
                }
            }
        };
        ProgressSubscriber<HttpResult<String>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        mModel.saveInviteCode(loginType, inviteCode, inviteType, progressSubscriber);
    }
}
