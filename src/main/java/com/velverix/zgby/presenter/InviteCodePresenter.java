/*
 * Sends the invite code the user typed for binding and reports the outcome to InviteCodeActivity
 * under "saveUserInvitationRecord". The invite type is fixed to "INVITECODE", and the server
 * answers with a Boolean.
 */
package com.velverix.zgby.presenter;

import com.velverix.zgby.activities.mine.InviteCodeActivity;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.model.InviteModel;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

/**
 * Binds the inviter's code typed on InviteCodeActivity.
 */
public class InviteCodePresenter extends BasePresenter<InviteCodeActivity, InviteModel> {

    public InviteCodePresenter(InviteCodeActivity view) {
        super(view);
        mModel = new InviteModel();
    }

    public void saveUserInvitationRecord(String loginType, String inviteCode) {
        AbstractSubscriberListener<HttpResult<Boolean>> callback = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                super.onSuccess(result);
                // The server's Boolean is passed on as it is, even when it is null.
                mView.onGetDataSuccess(result.getData(), "saveUserInvitationRecord");
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // A "500" shows a fixed system-error text and every other code shows the server's
                // message. After the toast, the activity is told of the error in every case.
                if ("500".equals(code)) {
                    ToastUtils.showBlackToast("系统错误！");
                } else {
                    ToastUtils.showBlackToast(msg);
                }
                mView.onGetDataError("saveUserInvitationRecord");
            }
        };
        ProgressSubscriber<HttpResult<Boolean>> progressSubscriber = new ProgressSubscriber<>(callback, mView, true);
        // The invite type is fixed here, so whatever loginType is passed, this screen only binds
        // invite codes.
        addToCompose(mModel.saveUserInvitationRecord(loginType, inviteCode, "INVITECODE", progressSubscriber));
    }
}
