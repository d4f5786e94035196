/*
 * Mission holds one record of an id, a name, a description, an integer count and a completion
 * flag. Each value sits in a private field behind a plain getter and setter, and no setter checks
 * or changes its argument.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class Mission implements Serializable {
    private int id;
    private String name;
    private String description;
    private int integralCount;
    /**
     * Defaults to false until setComplete is called, so a newly built instance reads as not
     * complete.
     */
    private boolean complete;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIntegralCount() {
        return integralCount;
    }

    public void setIntegralCount(int integralCount) {
        this.integralCount = integralCount;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
