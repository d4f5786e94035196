/*
 * Holds a single gold entry as an id, a type string and an integer amount, with no logic of its
 * own.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class EarningGold implements Serializable {
    private String id;
    private String type;
    private int goldAmount;

    public EarningGold() {
    }

    /**
     * Leaves id null; it has to be filled through setId when needed.
     */
    public EarningGold(int goldAmount, String type) {
        this.goldAmount = goldAmount;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getGoldAmount() {
        return goldAmount;
    }

    public void setGoldAmount(int goldAmount) {
        this.goldAmount = goldAmount;
    }
}
