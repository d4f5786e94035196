/*
 * Sends the profile tab's requests, split between MineModel and EditDataModel: user info,
 * statistics, the sign strip, sign-in, reading time and ranking, and the unread count. Results go
 * to the fragment, either through onGetDataSuccess and onGetDataError tagged with the method name
 * or through a dedicated refresh method. The host activity is the view given to
 * ProgressSubscriber. sign depends on signInfos from an earlier getSignInfo and calls getSignInfo
 * again when it succeeds. Every request except getGetUserInfo is registered with addToCompose.
 */
package com.velverix.zgby.presenter;

import android.support.v4.app.FragmentActivity;

import com.velverix.zgby.beans.GetUserInfo;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.MessNum;
import com.velverix.zgby.beans.ReadTimeAndPank;
import com.velverix.zgby.beans.SignInfo;
import com.velverix.zgby.beans.UserInfoStatistics;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.fragments.MinePageFragment;
import com.velverix.zgby.model.EditDataModel;
import com.velverix.zgby.model.MineModel;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

import java.util.List;

/**
 * Presenter for the profile tab. The view passed to the base class is the host activity; results
 * go back to the fragment.
 */
public class FragMinePagePresenter extends BasePresenter<FragmentActivity, MineModel> {

    /**
     * Receives every result; mView is only the activity that ProgressSubscriber is given.
     */
    private MinePageFragment mFragment;
    private EditDataModel mEditDataModel;
    /**
     * The seven-day sign strip from the last successful getSignInfo; null until then.
     */
    private List<SignInfo> signInfos;

    public FragMinePagePresenter(MinePageFragment fragment) {
        // getActivity() is read once here and returns null for a detached fragment, so build this
        // presenter while the fragment is attached.
        super(fragment.getActivity());
        mFragment = fragment;
        mModel = new MineModel();
        mEditDataModel = new EditDataModel();
    }

    public List<SignInfo> getSignInfos() {
        return signInfos;
    }

    /**
     * Not passed to addToCompose, so onDestroy does not cancel this request.
     */
    public void getGetUserInfo() {
        AbstractSubscriberListener<HttpResult<GetUserInfo>> callback = new AbstractSubscriberListener<HttpResult<GetUserInfo>>() {
            @Override
            public void onSuccess(HttpResult<GetUserInfo> result) {
                super.onSuccess(result);
                // The tag string lets the fragment's shared handler tell the results apart.
                mFragment.onGetDataSuccess(result.getData(), "getGetUserInfo");
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                mFragment.onGetDataError("getGetUserInfo");
            }
        };
        ProgressSubscriber<HttpResult<GetUserInfo>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        mEditDataModel.getUseInfoModel(progressSubscriber);
    }

    public void getUserInfoStatistics(String mediaId, String userId) {
        AbstractSubscriberListener<HttpResult<UserInfoStatistics>> callback = new AbstractSubscriberListener<HttpResult<UserInfoStatistics>>() {
            @Override
            public void onSuccess(HttpResult<UserInfoStatistics> result) {
                super.onSuccess(result);
                mFragment.onGetDataSuccess(result.getData(), "getUserInfoStatistics");
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                mFragment.onGetDataError("getUserInfoStatistics");
            }
        };
        ProgressSubscriber<HttpResult<UserInfoStatistics>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        addToCompose(mModel.getUserInfoStatistics(mediaId, userId, progressSubscriber));
    }

    public void getSignInfo() {
        AbstractSubscriberListener<HttpResult<List<SignInfo>>> callback = new AbstractSubscriberListener<HttpResult<List<SignInfo>>>() {
            @Override
            public void onSuccess(HttpResult<List<SignInfo>> result) {
                super.onSuccess(result);
                // Null data keeps the previous strip and leaves the view as it is.
                if (result.getData() != null) {
                    signInfos = result.getData();
                    mFragment.refreSignView(signInfos);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
        ProgressSubscriber<HttpResult<List<SignInfo>>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        addToCompose(mEditDataModel.getSignModel(progressSubscriber));
    }

    /**
     * Signs in for today. The strip is fetched again afterwards so it shows the server's state.
     */
    public void sign(final int position) {
        AbstractSubscriberListener<HttpResult<Boolean>> callback = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                super.onSuccess(result);
                // position indexes the strip from the last getSignInfo, so that call must have
                // succeeded first: position 2 shows the third entry's gold number.
                ToastUtils.showBlackToast("签到成功 +" + signInfos.get(position).getGoldNum());
                // Fetching again makes the strip show the signed day as the server now has it.
                getSignInfo();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // A "400" shows the server's message, a "500" a generic text, and any other code
                // shows nothing.
                if ("400".equals(code)) {
                    ToastUtils.showBlackToast(msg);
                } else if ("500".equals(code)) {
                    ToastUtils.showBlackToast("系统错误！");
                }
            }
        };
        ProgressSubscriber<HttpResult<Boolean>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        addToCompose(mEditDataModel.sign(progressSubscriber));
    }

    public void getRead() {
        AbstractSubscriberListener<HttpResult<ReadTimeAndPank>> callback = new AbstractSubscriberListener<HttpResult<ReadTimeAndPank>>() {
            @Override
            public void onSuccess(HttpResult<ReadTimeAndPank> result) {
                super.onSuccess(result);
                if (result.getData() != null) {
                    mFragment.refreRead(result.getData());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
        ProgressSubscriber<HttpResult<ReadTimeAndPank>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        addToCompose(mEditDataModel.getMyReadDurationAndRanking(progressSubscriber));
    }

    /**
     * Stores the count in Session.unReadMessage and posts MessNum so every badge redraws.
     */
    public void requestUnreadMessage() {
        AbstractSubscriberListener<HttpResult<String>> callback = new AbstractSubscriberListener<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> result) {
                super.onSuccess(result);
                // Stored before the event is posted, so badges that read Session.unReadMessage on
                // MessNum get the new count.
                Session.unReadMessage = result.getData();
                mFragment.onGetDataSuccess(result.getData(), "requestUnreadMessage");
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
}
