/*
 * Issues the Hot tab's three requests (billboard pages, today's hot list and one billboard's item
 * pages) and hands each result to the fragment. All three build their listener with toFragment,
 * which tags success and failure with the request's name so the fragment can tell the answers
 * apart. Paged requests ask for ten items at a time.
 */
package com.velverix.zgby.presenter;

import android.support.v4.app.FragmentActivity;

import com.velverix.zgby.beans.HotspotBillboard;
import com.velverix.zgby.beans.HotspotList;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.fragments.HotspotBillboardFragment;
import com.velverix.zgby.model.HotspotBillboardModel;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

/**
 * Presenter for the Hot tab. The view passed to the base class is the host activity; results go
 * back to the fragment under the request's name.
 */
public class HotspotBillboardFragmentPresenter extends BasePresenter<FragmentActivity, HotspotBillboardModel> {

    /**
     * Page size sent with both paged requests.
     */
    private static final int PAGE_SIZE = 10;
    private HotspotBillboardFragment mFragment;

    public HotspotBillboardFragmentPresenter(HotspotBillboardFragment fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
        mModel = new HotspotBillboardModel();
    }

    //热点榜单
    public void requestHotspotBillboard(int pageNum) {
        ProgressSubscriber<HttpResult<HotspotBillboard>> subscriber = new ProgressSubscriber<>(toFragment("requestHotspotBillboard"), mView, false);
        mModel.getHotspotBillboardModel(pageNum, PAGE_SIZE, subscriber);
    }

    //今日热点
    public void requestTodayHot() {
        ProgressSubscriber<HttpResult<HotspotList>> subscriber = new ProgressSubscriber<>(toFragment("requestTodayHot"), mView, false);
        mModel.getTodayHot(subscriber);
    }

    /**
     * One page of the items of billboard id, used to keep "play all" going after today's items.
     */
    public void requestHotspotList(int id, int pageNum) {
        ProgressSubscriber<HttpResult<HotspotList>> subscriber = new ProgressSubscriber<>(toFragment("requestHotspotList"), mView, false);
        mModel.getHotspotListModel(id, pageNum, PAGE_SIZE, subscriber);
    }

    /**
     * Generic in the data type so every request can share it. On success, result.getData() is
     * passed on as it is, without a null check. A server failure and a network error end in the
     * same onGetDataError call, carrying only the name.
     */
    private <T> AbstractSubscriberListener<HttpResult<T>> toFragment(final String requestName) {
        return new AbstractSubscriberListener<HttpResult<T>>() {
            @Override
            public void onSuccess(HttpResult<T> result) {
                super.onSuccess(result);
                mFragment.onGetDataSuccess(result.getData(), requestName);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                mFragment.onGetDataError(requestName);
            }

            @Override
            public void onNetWorkError(Throwable e) {
                super.onNetWorkError(e);
                // Network errors are reported exactly like server failures, so the fragment cannot
                // tell the two apart.
                mFragment.onGetDataError(requestName);
            }
        };
    }
}
