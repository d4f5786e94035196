/*
 * Holds one tab index, set at construction and changeable later, with no range check on either
 * path.
 */
package com.velverix.zgby.eventbus;

import java.io.Serializable;

public class MainSelectTab implements Serializable {
    private int tabIndex;

    public MainSelectTab(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
