/*
 * PayAccount holds four strings for one payment account: a pay type, an icon, a nickname and a
 * third account id. Each has a getter and setter that pass the value through unchanged.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class PayAccount implements Serializable {
    /**
     * payType is a free String; this class places no limit on which values it may hold.
     */
    private String payType;
    private String icon;
    private String nickName;
    private String thirdAccountId;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getThirdAccountId() {
        return thirdAccountId;
    }

    public void setThirdAccountId(String thirdAccountId) {
        this.thirdAccountId = thirdAccountId;
    }
}
