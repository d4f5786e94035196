/*
 * Backs the profile-edit screen, sending each request through EditDataModel with a callback
 * wrapped in a ProgressSubscriber bound to the view. Results reach the screen through
 * onGetDataSuccess, tagged with a string naming the request, or through setBind, exitOtherAccount
 * and finish. Successful calls also update shared global state: the static Session fields and the
 * preference store behind SPUtils. Logging out ends by starting a guest login, so the app keeps a
 * guest session after the signed-in user is cleared.
 */
package com.velverix.zgby.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.activities.mine.EditDataActivity;
import com.velverix.zgby.beans.BindStatus;
import com.velverix.zgby.beans.GetUserInfo;
import com.velverix.zgby.beans.Guest;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.OssData;
import com.velverix.zgby.beans.requestbean.SaveUserInfoRequestBean;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.model.EditDataModel;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.JpushUtils;
import com.velverix.zgby.util.SPUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

public class EditDataPresenter extends BasePresenter<EditDataActivity, EditDataModel> {

    /**
     * Built once in the constructor; logout uses it to blank the stored "user" entry.
     */
    private SPUtils mSPUtils;

    public EditDataPresenter(EditDataActivity mView) {
        super(mView);
        // Every request method calls mModel, so it must be assigned here before any of them runs.
        mModel = new EditDataModel();
        mSPUtils = new SPUtils(mView);
    }

    /**
     * On success with non-null data, stores the guest in Session.guest and saves it as JSON under
     * the "guest" key; null data leaves the previous guest in place, and failures get only the
     * base handling.
     */
    public void getGuest() { // 自动登陆
        AbstractSubscriberListener<HttpResult<Guest>> callback = new AbstractSubscriberListener<HttpResult<Guest>>() {
            @Override
            public void onSuccess(HttpResult<Guest> result) {
                super.onSuccess(result);
                if (result.getData() != null) {
                    Session.guest = result.getData();
                    SPUtils spUtils = new SPUtils(mView);
                    Gson gson = new Gson();
                    spUtils.set("guest", gson.toJson(result.getData()));
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }

        };
        ProgressSubscriber<HttpResult<Guest>> progressSubscriber =
                new ProgressSubscriber<>(callback, mView, false, false, false);
        mModel.guestLogin(progressSubscriber);
    }

    /**
     * The profile goes to the view under the tag "getGetUserInfo"; only failures with code "400"
     * show the server message, and other codes get only the base listener's handling.
     */
    public void getGetUserInfo() {
        AbstractSubscriberListener<HttpResult<GetUserInfo>> callback = new AbstractSubscriberListener<HttpResult<GetUserInfo>>() {
            @Override
            public void onSuccess(HttpResult<GetUserInfo> result) {
                super.onSuccess(result);
                mView.onGetDataSuccess(result.getData(), "getGetUserInfo");
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if ("400".equals(code)) {
                    ToastUtils.showBlackToast(msg);
                }
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        mModel.getUseInfoModel(progressSubscriber);
    }

    /**
     * On success the order matters: the view leaves the account, the stored user is blanked, the
     * session is cleared, the push tag is reset, the screen finishes and the home page opens.
     * getGuest runs last, so the guest it stores is written after the session has been cleared. On
     * failure the server message is always shown.
     */
    public void logout() {
        AbstractSubscriberListener<HttpResult<Void>> callback = new AbstractSubscriberListener<HttpResult<Void>>() {
            @Override
            public void onSuccess(HttpResult<Void> result) {
                super.onSuccess(result);
                mView.exitOtherAccount();
                mSPUtils.set("user", "");
                Session.clear();
                Session.authMediaResult = "";
                // "0" is the same leading part that saveUserInfo puts in front of the signed-in
                // user's tags.
                JpushUtils.setTag("0");

                mView.finish();
                IntentUtils.gotoActivity(mView, HomePageActivity.class);
                getGuest();

            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.showBlackToast(msg);
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        // Unlike the other requests here, the value returned by the model is passed to
        // addToCompose from BasePresenter.
        addToCompose(mModel.logout(progressSubscriber));
    }

    /**
     * After the server accepts, bean.type selects which Session.user fields are updated from the
     * bean. The checks are separate ifs, so an unmatched type changes no field but still triggers
     * the disk cache and the view callback.
     */
    public void saveUserInfo(final SaveUserInfoRequestBean bean) {
        AbstractSubscriberListener<HttpResult<Object>> callback = new AbstractSubscriberListener<HttpResult<Object>>() {
            @Override
            public void onSuccess(HttpResult<Object> result) {
                super.onSuccess(result);
                if ("UP_NICKNAME".equals(bean.type)) {
                    Session.user.setNickName(bean.nickName);
                }
                if ("UP_ICON".equals(bean.type)) {
                    Session.user.setIcon(bean.icon);
                }
                if ("UP_GENDER".equals(bean.type)) {
                    Session.user.setGender(bean.gender);
                }
                if ("UP_AREA".equals(bean.type)) {
                    Session.user.setProvinceId(bean.provinceId);
                    Session.user.setCityId(bean.cityId);
                    Session.user.setProvinceName(bean.provinceName);
                    Session.user.setCityName(bean.cityName);
                    // Example: provinceId "11" and user id "42" give the tag "0,11,42"; an empty
                    // provinceId gives "0,42".
                    if (!TextUtils.isEmpty(Session.user.getProvinceId())) {
                        JpushUtils.setTag("0," + Session.user.getProvinceId() + "," + Session.user.getId());
                    } else {
                        JpushUtils.setTag("0," + Session.user.getId());
                    }
                }
                if ("UP_BIRTHDAY".equals(bean.type)) {
                    // Strips the time part from the date, so "YYYY-MM-DD 00:00:00" becomes
                    // "YYYY-MM-DD". The pattern has no regex metacharacters, so replaceAll matches
                    // it literally and removes every occurrence.
                    Session.user.setBirthday(bean.birthday.replaceAll(" 00:00:00", ""));
                }
                // The updated user is cached to disk before the view is told, with the tag
                // "saveUserInfo" and the whole result rather than its data.
                mView.cacheDiskUserInfo();
                mView.onGetDataSuccess(result, "saveUserInfo");
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if ("400".equals(code)) {
                    ToastUtils.showBlackToast(msg);
                }
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        mModel.saveUseInfoModel(bean, progressSubscriber);

    }

    /**
     * The OssData payload goes to the view under the tag "getUploadFileData"; only failures with
     * code "400" show a toast.
     */
    public void getUploadFileData() {
        AbstractSubscriberListener<HttpResult<OssData>> callback = new AbstractSubscriberListener<HttpResult<OssData>>() {
            @Override
            public void onSuccess(HttpResult<OssData> result) {
                super.onSuccess(result);
                mView.onGetDataSuccess(result.getData(), "getUploadFileData");
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if ("400".equals(code)) {
                    ToastUtils.showBlackToast(msg);
                }
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        mModel.getUploadFileData(progressSubscriber);
    }

    /**
     * Makes the same model call and reports under the same tag as getUploadFileData, so the view
     * handles both results identically.
     */
    public void upUploadFileData() {
        AbstractSubscriberListener<HttpResult<OssData>> callback = new AbstractSubscriberListener<HttpResult<OssData>>() {
            @Override
            public void onSuccess(HttpResult<OssData> result) {
                super.onSuccess(result);
                mView.onGetDataSuccess(result.getData(), "getUploadFileData");
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if ("400".equals(code)) {
                    ToastUtils.showBlackToast(msg);
                }
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        mModel.getUploadFileData(progressSubscriber);
    }

    /**
     * Copies the server's mobile number into Session.user and passes the bind flag to the view.
     * Every failure shows the server message here, not only code "400".
     */
    public void requestBindStatus() {
        AbstractSubscriberListener<HttpResult<BindStatus>> callback = new AbstractSubscriberListener<HttpResult<BindStatus>>() {

            @Override
            public void onSuccess(HttpResult<BindStatus> result) {
                super.onSuccess(result);
                BindStatus bindStatus = result.getData();
                Session.user.setMobile(bindStatus.getMobile());
                mView.setBind(bindStatus.isBindMobile());
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.showBlackToast(msg);
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false, false);
        mModel.getBindStatus(progressSubscriber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
