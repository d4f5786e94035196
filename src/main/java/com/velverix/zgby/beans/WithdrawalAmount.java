/*
 * WithdrawalAmount wraps a single int amount, 0 until set, with a plain getter and setter.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class WithdrawalAmount implements Serializable {
    private int amount;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
