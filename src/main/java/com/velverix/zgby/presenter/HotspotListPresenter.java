/*
 * Loads pages of a billboard's items for HotspotListActivity and reports how long each item was
 * listened to. List results go back to the activity tagged "requestHotspotList". Server failures
 * and network errors are both reported as errors under that tag. Listening time is measured from a
 * start time the caller keeps, and is sent only when it is long enough.
 */
package com.velverix.zgby.presenter;

import com.velverix.zgby.activities.hotspot.HotspotListActivity;
import com.velverix.zgby.beans.HotspotList;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.model.HotspotListModel;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

/**
 * Presenter for one hot-topic billboard: its items page by page, and the listening time of each
 * played item.
 */
public class HotspotListPresenter extends BasePresenter<HotspotListActivity, HotspotListModel> {

    /**
     * Items per page for requestHotspotList.
     */
    private static final int PAGE_SIZE = 10;

    public HotspotListPresenter(HotspotListActivity view) {
        super(view);
        mModel = new HotspotListModel();
    }

    public void requestHotspotList(int id, int pageNum) {
        AbstractSubscriberListener<HttpResult<HotspotList>> listener = new AbstractSubscriberListener<HttpResult<HotspotList>>() {
            @Override
            public void onSuccess(HttpResult<HotspotList> result) {
                super.onSuccess(result);
                // The data is forwarded even when it is null.
                mView.onGetDataSuccess(result.getData(), "requestHotspotList");
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                mView.onGetDataError("requestHotspotList");
            }

            @Override
            public void onNetWorkError(Throwable e) {
                super.onNetWorkError(e);
                mView.onGetDataError("requestHotspotList");
            }
        };
        ProgressSubscriber<HttpResult<HotspotList>> subscriber = new ProgressSubscriber<>(listener, mView, false);
        mModel.getHotspotListModel(id, pageNum, PAGE_SIZE, subscriber);
    }

    /**
     * 上传收听时长
     *
     * @param infomationId 热点id
     * @param channelId    渠道id
     * @param startTime    开始播放时间
     */
    public void postDuration(String infomationId, String channelId, long startTime) {
        // Milliseconds elapsed since startTime, read from the device clock.
        long duration = System.currentTimeMillis() - startTime;
        // Spans of 2 s or less are not reported; the rest go out in whole seconds.
        if (duration > 2000) {
            // Integer division drops the remainder, so 5999 ms is sent as "5" and 2001 ms as "2".
            upReadDuration(infomationId, channelId, duration / 1000 + "");
        }
    }

    /**
     * Both callbacks only run the base handling, so the screen learns nothing of the outcome.
     */
    private void upReadDuration(String infomationId, String channelId, String duration) {
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                super.onSuccess(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
        ProgressSubscriber<HttpResult<Boolean>> subscriber = new ProgressSubscriber<>(listener, mView, false);
        mModel.upReadDuration(infomationId, channelId, duration, subscriber);
    }
}
