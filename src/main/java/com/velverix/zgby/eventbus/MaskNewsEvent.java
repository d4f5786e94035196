/*
 * An event that wraps one NewsDetail. The no-argument constructor leaves news null until setNews
 * is called, so subscribers may receive a null value.
 */
package com.velverix.zgby.eventbus;

import com.velverix.zgby.beans.NewsDetail;

import java.io.Serializable;

public class MaskNewsEvent implements Serializable {
    private NewsDetail news;

    public MaskNewsEvent() {
    }

    public MaskNewsEvent(NewsDetail news) {
        this.news = news;
    }

    public NewsDetail getNews() {
        return news;
    }

    public void setNews(NewsDetail news) {
        this.news = news;
    }
}
