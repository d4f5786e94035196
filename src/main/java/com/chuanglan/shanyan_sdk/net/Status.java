package com.chuanglan.shanyan_sdk.net;

/**
 * 异步进度，关键字定义
 */
public class Status {
    /**
     * 开始
     */
    public static final int START = 0;
    /**
     * 进度
     */
    public static final int PROCESS = 1;
    /**
     * 结束
     */
    public static final int FINISH = 2;
    /**
     * 成功
     */
    public static final int SUCCESS = 3;
    /**
     * 失败
     */
    public static final int FAILURE = 4;
}
