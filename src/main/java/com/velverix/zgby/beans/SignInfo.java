/*
 * SignInfo holds a signed flag and two strings, goldNum and signInDate. Neither string is parsed
 * here, so its format is whatever the source gives.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class SignInfo implements Serializable {
    /**
     * signed reads false until set.
     */
    private boolean signed;
    private String goldNum;
    private String signInDate;

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public String getSignInDate() {
        return signInDate;
    }

    public void setSignInDate(String signInDate) {
        this.signInDate = signInDate;
    }
}
