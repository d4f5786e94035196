/*
 * Subscriber for Retrofit calls that return an HttpResult. It shows an optional progress dialog
 * from onStart until completion or error, and sorts each result by its code into success or
 * failure. Network errors go to onNetWorkError, and cancelling the dialog unsubscribes the request
 * and calls onCancel. Constructor flags set whether the dialog shows, whether it can be cancelled,
 * and whether failures and network errors raise a toast. Every listener call is skipped when the
 * listener is null.
 */
package com.velverix.zgby.util.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.eventbus.ReLoginEvent;
import com.velverix.zgby.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 解析 HttpResult 并回调 SubscriberListener；可选显示进度框
 * showProgress 请求期间显示进度框，cancelable 进度框可取消（取消即退订并回调 onCancel），
 * toastFailure 失败时提示服务器消息，toastNetError 网络异常时提示网络不可用
 */
public class ProgressSubscriber<T> extends Subscriber<T> {

    /**
     * Codes are compared as strings against result.getCode().
     */
    public static final String CODE_SUCCESS = "200";
    public static final String CODE_RELOGIN = "401";

    private SubscriberListener mSubscriberListener;
    private Context mContext;
    private boolean showProgress;
    private boolean cancelable;
    private boolean toastFailure;
    private boolean toastNetError;
    private ProgressDialog mProgressDialog;

    public ProgressSubscriber(SubscriberListener subscriberListener, Context context, boolean showProgress) {
        this(subscriberListener, context, showProgress, false);
    }

    public ProgressSubscriber(SubscriberListener subscriberListener, Context context, boolean showProgress,
                              boolean cancelable) {
        this(subscriberListener, context, showProgress, cancelable, false);
    }

    public ProgressSubscriber(SubscriberListener subscriberListener, Context context, boolean showProgress,
                              boolean cancelable, boolean toastFailure) {
        this(subscriberListener, context, showProgress, cancelable, toastFailure, false);
    }

    public ProgressSubscriber(SubscriberListener subscriberListener, Context context, boolean showProgress,
                              boolean cancelable, boolean toastFailure, boolean toastNetError) {
        this.mSubscriberListener = subscriberListener;
        this.mContext = context;
        this.showProgress = showProgress;
        this.cancelable = cancelable;
        this.toastFailure = toastFailure;
        this.toastNetError = toastNetError;
    }

    private void showProgressDialog() {
        // Without a context the request still runs, just without a dialog.
        if (!showProgress || mContext == null) {
            return;
        }
        // The dialog is built once per subscriber. The cancel listener is attached only when
        // cancelable, because a dialog that cannot be cancelled never fires it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setCancelable(cancelable);
            if (cancelable) {
                mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onCancelProgress();
                    }
                });
            }
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Cleared so that a later onStart builds a fresh dialog rather than reshowing a
            // dismissed one.
            mProgressDialog = null;
        }
    }

    private void onCancelProgress() {
        // Unsubscribing stops any further onNext, onError or onCompleted for this request before
        // the listener hears of the cancel.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        if (mSubscriberListener != null) {
            mSubscriberListener.onCancel();
        }
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        // The dialog stays up through onNext and closes only when the stream completes.
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        // The toast is shown before onNetWorkError, which receives the raw throwable.
        if (toastNetError) {
            ToastUtils.showBlackToast(Session.Constant.MSG_NETWORK_UNALIABLE);
        }
        if (mSubscriberListener != null) {
            mSubscriberListener.onNetWorkError(e);
        }
    }

    @Override
    public void onNext(T t) {
        // T must be an HttpResult or a subclass. Any other type throws ClassCastException here.
        HttpResult result = (HttpResult) t;
        if (CODE_SUCCESS.equals(result.getCode())) {
            if (mSubscriberListener != null) {
                mSubscriberListener.onSuccess(t);
            }
            return;
        }
        // A "401" result posts a ReLoginEvent and then still takes the normal failure path. With
        // toastFailure set, it shows the server message and calls onFailure("401", msg).
        if (CODE_RELOGIN.equals(result.getCode())) {
            EventBus.getDefault().post(new ReLoginEvent(result.getCode()));
        }
        if (toastFailure) {
            ToastUtils.showBlackToast(result.getMsg());
        }
        if (mSubscriberListener != null) {
            mSubscriberListener.onFailure(result.getCode(), result.getMsg());
        }
    }
}
