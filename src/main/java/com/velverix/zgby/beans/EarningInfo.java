/*
 * Groups an integer amount, a balance string, a mobile string and a list of EarningGold entries
 * with an optional total.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;
import java.util.List;

public class EarningInfo implements Serializable {
    private int amount;
    /**
     * Stored as text, so arithmetic on it needs parsing first, unlike the int amount.
     */
    private String balance;
    private String mobile;
    private List<EarningGold> earningGoldList;
    /**
     * An Integer, not an int, so it stays null when unset; unboxing it into an int then throws
     * NullPointerException.
     */
    private Integer totalTwoLevelEarning;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<EarningGold> getEarningGoldList() {
        return earningGoldList;
    }

    public void setEarningGoldList(List<EarningGold> earningGoldList) {
        this.earningGoldList = earningGoldList;
    }

    public Integer getTotalTwoLevelEarning() {
        return totalTwoLevelEarning;
    }

    public void setTotalTwoLevelEarning(Integer totalTwoLevelEarning) {
        this.totalTwoLevelEarning = totalTwoLevelEarning;
    }
}
