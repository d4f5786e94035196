package com.velverix.zgby.presenter;

import com.velverix.zgby.activities.auth.AuthFirstActivity;
import com.velverix.zgby.model.AuthFirstModel;

/**
 * Presenter of the certification step AuthFirstActivity. The screen fills Session's request bean
 * itself and uploads through GetOssDataPresenter, so nothing is requested here.
 */
public class AuthFirstPresenter extends BasePresenter<AuthFirstActivity, AuthFirstModel> {

    public AuthFirstPresenter(AuthFirstActivity view) {
        super(view);
        mModel = new AuthFirstModel();
    }
}
