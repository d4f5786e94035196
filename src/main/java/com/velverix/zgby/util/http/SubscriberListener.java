package com.velverix.zgby.util.http;

/**
 * 网络请求结果回调
 */
public interface SubscriberListener<T> {

    /**
     * 请求成功（code 为 "200"）
     */
    void onSuccess(T t);

    /**
     * 服务器返回失败码，如 "400" 参数有误，"401" 登录失效，"500" 系统错误，"101" 帐号禁用
     */
    void onFailure(String code, String msg);

    /**
     * 网络或解析异常
     */
    void onNetWorkError(Throwable e);

    /**
     * 用户取消了请求
     */
    void onCancel();
}
