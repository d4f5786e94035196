// Stand-in for Tencent MTA's com.tencent.stat.StatMultiAccount: one account of the signed-in user.
package com.tencent.stat;

public class StatMultiAccount {

    public enum AccountType {
        GUEST_MODE, PHONE_NO, OPEN_WEIXIN, OPEN_QQ, OPEN_WEIBO
    }

    private final AccountType type;

    private final String account;

    private long lastTimeSec;

    public StatMultiAccount(AccountType type, String account) {
        this.type = type;
        this.account = account;
    }

    public void setLastTimeSec(long lastTimeSec) {
        this.lastTimeSec = lastTimeSec;
    }
}
