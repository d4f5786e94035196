/*
 * Holds a single source string, null until set, with no other state.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class LocalMusicInfo implements Serializable {
    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
