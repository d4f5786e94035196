/*
 * Lists the two request methods that request is called with.
 */
package com.chuanglan.shanyan_sdk.net;

/**
 * 请求方式
 */
public enum Method {
    GET,
    POST
}
