/*
 * Generic callback through which the dialogs deliver a user's choice or input.
 */
package com.velverix.zgby.util.popwindow;

/**
 * Description 对话框结果回调接口
 */

public interface IDialogResultListener<T> {
    void onDataResult(T t);
}
