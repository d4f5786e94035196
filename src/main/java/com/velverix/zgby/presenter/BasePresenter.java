/*
 * Generic base that holds a presenter's view and model; each subclass sets mModel in its own
 * constructor. Requests passed to addToCompose are collected in a CompositeSubscription created on
 * first use. onDestroy unsubscribes them and drops it, so a later addToCompose starts a new one.
 */
package com.velverix.zgby.presenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter基类：持有页面 mView 和请求 mModel，页面销毁时取消登记的请求
 */
public class BasePresenter<V, M> {

    protected V mView;
    protected M mModel;

    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(V view) {
        this.mView = view;
    }

    /**
     * 登记请求，onDestroy 时统一取消
     */
    public void addToCompose(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    public void onDestroy() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }
}
