/*
 * Holds one notice as four strings: id, title, content and publish time, with no logic.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class MediaNotice implements Serializable {
    /**
     * A string id, so comparisons need equals.
     */
    private String id;
    private String title;
    private String content;
    /**
     * Kept as text and never parsed here, so any format is accepted.
     */
    private String publishTime;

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

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
