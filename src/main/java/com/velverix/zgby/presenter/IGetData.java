/*
 * Callback interface through which screens receive presenter results tagged by request name.
 */
package com.velverix.zgby.presenter;

/**
 * 页面接收 Presenter 的请求结果，requestName 区分是哪个请求
 */
public interface IGetData {

    void onGetDataSuccess(Object data, String requestName);

    void onGetDataError(String requestName);
}
