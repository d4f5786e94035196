package com.velverix.zgby.beans;

import java.io.Serializable;

/**
 * The envelope of every answer: code "200" on success, else the failure code with its message.
 */
public class HttpResult<T> implements Serializable {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
