package com.velverix.zgby.presenter;

import com.velverix.zgby.activities.auth.AuthSecondActivity;
import com.velverix.zgby.model.AuthSecondModel;

/**
 * Presenter of the certification step AuthSecondActivity. The screen fills Session's request bean
 * itself and uploads through GetOssDataPresenter, so nothing is requested here.
 */
public class AuthSecondPresenter extends BasePresenter<AuthSecondActivity, AuthSecondModel> {

    public AuthSecondPresenter(AuthSecondActivity view) {
        super(view);
        mModel = new AuthSecondModel();
    }
}
