/*
 * Fetches the video list and reports read time for a VideoFragment. The base presenter gets the
 * fragment's activity as its view, while results go back to the fragment through onGetDataSuccess
 * and onGetDataError, tagged "requestVideoList". Each list request sends the current time together
 * with the time of the last successful request.
 */
package com.velverix.zgby.presenter;

import android.support.v4.app.FragmentActivity;

import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.VideoList;
import com.velverix.zgby.eventbus.CompleteFresh;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.fragments.VideoFragment;
import com.velverix.zgby.model.VideoModel;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

public class VideoFragmentPresenter extends BasePresenter<FragmentActivity, VideoModel> {
    private VideoFragment mFragment;
    /**
     * Set to currentTime only after a successful list request, so a failed request leaves it
     * unchanged.
     */
    private long lastTime = 0L;//记录上次刷新时间
    private long currentTime = 0L;//记录当前刷新时间
    private int pageSize = 10;
    public VideoFragmentPresenter(VideoFragment view) {
        super(view.getActivity());
        this.mFragment = view;
        this.mModel = new VideoModel();
    }

    //获取视频列表
    public void requestVideoList(int pageNum, String minHotTime) {
        AbstractSubscriberListener<HttpResult<VideoList>> listener = new AbstractSubscriberListener<HttpResult<VideoList>>() {
            @Override
            public void onSuccess(HttpResult<VideoList> result) {
                // After the base handling, lastTime moves up to this request's time before the
                // data is passed on.
                super.onSuccess(result);
                //更新刷新时间
                lastTime = currentTime;
                mFragment.onGetDataSuccess(result.getData(), "requestVideoList");
            }

            @Override
            public void onFailure(String codeKey, String message) {
                super.onFailure(codeKey, message);
                mFragment.onGetDataError("requestVideoList");
            }

            @Override
            public void onNetWorkError(Throwable e) {
                mFragment.onGetDataError("requestVideoList");
                // A network error also posts CompleteFresh(-2) on the event bus, which a plain
                // failure does not.
                EventBusHelper.post(new CompleteFresh(-2));
            }
        };

        ProgressSubscriber subscriber = new ProgressSubscriber(listener, mView,false, true,false);

        //记录刷新时间
        currentTime = System.currentTimeMillis();
        // Example: the first call at time T sets both times to about T. After it succeeds lastTime
        // is T, so a call at T+5000 sends currentTime T+5000 and lastTime T.
        if (lastTime == 0L) { //首次记录时间
            lastTime = System.currentTimeMillis();
        }
        mModel.getVideoList(currentTime, lastTime, pageNum, minHotTime, subscriber);

    }

    /**
     * 上传阅读时长
     *
     * @param infomationId 资讯id
     * @param id           渠道id
     * @param startTime    开始阅读时间
     */
    public void postDuration(String infomationId, String id, long startTime) {
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        // Only durations above 2000 ms are sent, as whole seconds truncated: 3700 ms is sent as
        // "3", and exactly 2000 ms is not sent.
        if (duration > 2000) {
            upReadDuration(infomationId, id + "", duration / 1000 + "");
        }
    }

    /**
     * Sends the values as strings. The listener keeps AbstractSubscriberListener's default
     * handling, and nothing is reported back to the fragment.
     */
    public void upReadDuration(String infomationId, String id, String duration) {
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> booleanHttpResult) {
                super.onSuccess(booleanHttpResult);
            }

            @Override
            public void onFailure(String codeKey, String message) {
                super.onFailure(codeKey, message);
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, mView,false, false, false,false);
        mModel.upReadDuration(infomationId, id, duration, subscriber);
    }
}
