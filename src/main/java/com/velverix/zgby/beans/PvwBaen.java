/*
 * PvwBaen holds three strings, a title, content and a cover, each stored and returned unchanged
 * through its getter and setter; any field left unset reads null.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class PvwBaen implements Serializable {
    private String title;
    private String content;
    private String cover;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
