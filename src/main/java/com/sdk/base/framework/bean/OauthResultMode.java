package com.sdk.base.framework.bean;

import java.io.Serializable;

/**
 * Result of an authorization: code 0 on success with the authorization code in object, else 1.
 */
public class OauthResultMode implements Serializable {

    private int code;
    private String msg;
    private int status;
    private Object object;
    private String seq;

    public OauthResultMode(int code, String msg, int status) {
        this.code = code;
        this.msg = msg;
        this.status = status;
    }

    public OauthResultMode(int code, String msg, int status, Object object, String seq) {
        this(code, msg, status);
        this.object = object;
        this.seq = seq;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }

    public String getSeq() {
        return seq;
    }

    @Override
    public String toString() {
        return "OauthResultMode{code=" + code + ", msg='" + msg + "', status=" + status + ", object=" + object
                + ", seq='" + seq + "'}";
    }
}
