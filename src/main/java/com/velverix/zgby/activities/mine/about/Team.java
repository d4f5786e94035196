package com.velverix.zgby.activities.mine.about;

import java.io.Serializable;

/**
 * A titled row of the team list.
 */
public class Team implements Serializable {

    public String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
