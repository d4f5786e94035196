/*
 * Loads a media account's certification details and user statistics, and sends follow requests,
 * for the MySessionActivity screen. Each public method builds a listener, wraps it in a
 * ProgressSubscriber tied to the view, and hands it to MySessionModel, which performs the request.
 * Results come back through the listener to the view's onGetDataSuccess or onGetDataError, tagged
 * with a string naming the call so the view can tell the responses apart. The model is created in
 * the constructor, and every request method relies on mModel being set there.
 */
package com.velverix.zgby.presenter;

import com.velverix.zgby.activities.mine.media.MySessionActivity;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.MediaCertificationInfo;
import com.velverix.zgby.beans.UserInfoStatistics;
import com.velverix.zgby.beans.requestbean.AttentionRequestBean;
import com.velverix.zgby.model.MySessionModel;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

public class MySessionPresenter extends BasePresenter<MySessionActivity, MySessionModel> {

    public MySessionPresenter(MySessionActivity view) {
        super(view);
        mModel = new MySessionModel();
    }

    /**
     * 获取账户认证信息
     * @param mediaId
     */
    public void getMediaCertificationInfo(String mediaId) {
        AbstractSubscriberListener<HttpResult<MediaCertificationInfo>> l = new AbstractSubscriberListener<HttpResult<MediaCertificationInfo>>() {
            @Override
            public void onSuccess(HttpResult<MediaCertificationInfo> data) {
                super.onSuccess(data);
                // Only the payload of the HttpResult is passed on, under the
                // "getMediaCertificationInfo" tag.
                mView.onGetDataSuccess(data.getData(),"getMediaCertificationInfo");
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Only failure code "400" shows the server message as a toast. Every failure
                // reaches the view through onGetDataError.
                if("400".equals(code)){
                    ToastUtils.showBlackToast(msg);
                }
                mView.onGetDataError("getMediaCertificationInfo");
            }

            @Override
            public void onNetWorkError(Throwable e) {
                super.onNetWorkError(e);
                // A network error shows no toast here, but it is reported to the view under the
                // same tag as a server failure.
                mView.onGetDataError("getMediaCertificationInfo");
            }
        };
        ProgressSubscriber<HttpResult<MediaCertificationInfo>> s = new ProgressSubscriber<>(l, mView,false);
        mModel.getMediaCertificationInfo(mediaId,s);
    }

    /**
     * 获取账户信息
     * @param mediaId
     * @param userId
     */
    public void getUserInfoStatistics(long mediaId,long userId) {
        AbstractSubscriberListener<HttpResult<UserInfoStatistics>> l = new AbstractSubscriberListener<HttpResult<UserInfoStatistics>>() {
            @Override
            public void onSuccess(HttpResult<UserInfoStatistics> data) {
                super.onSuccess(data);
                mView.onGetDataSuccess(data.getData(),"getUserInfoStatistics");
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Unlike getMediaCertificationInfo, a failure here is handled only by the "400"
                // toast. The view gets no error callback, and network errors are left to the base
                // listener.
                if("400".equals(code)){
                    ToastUtils.showBlackToast(msg);
                }
            }
        };
        ProgressSubscriber<HttpResult<UserInfoStatistics>> s = new ProgressSubscriber<>(l, mView,false);
        mModel.getUserInfoStatistics(mediaId,userId,s);
    }

    /**
     * 关注
     */
    public void setFollowMeida(AttentionRequestBean attentionRequestBean) {
        AbstractSubscriberListener<HttpResult<Boolean>> l = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> data) {
                super.onSuccess(data);
                // The Boolean from the server is forwarded as is, under the "setFollowMeida" tag.
                mView.onGetDataSuccess(data.getData(),"setFollowMeida");

            }

            @Override
            public void onFailure(String code, String msg) {

                super.onFailure(code, msg);
            }
        };
        // This request uses the six-argument ProgressSubscriber constructor, unlike the two loads
        // above.
        ProgressSubscriber<HttpResult<Void>> s = new ProgressSubscriber<>(l, mView,false,false,false,false);
        mModel.setFollowMeida(attentionRequestBean,s);
    }
}
