/*
 * ReportReason wraps a single title string with a getter and setter; it reads null until set.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class ReportReason implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
