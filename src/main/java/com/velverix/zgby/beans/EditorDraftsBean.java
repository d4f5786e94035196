/*
 * Holds the id, title, content, type and cover strings of one draft, each null until its setter is
 * called, with no checks or logic.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class EditorDraftsBean implements Serializable {
    /**
     * The id is a string, so comparing two drafts' ids needs equals rather than ==.
     */
    private String id;
    private String title;
    private String content;
    private String type;
    private String cover;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
