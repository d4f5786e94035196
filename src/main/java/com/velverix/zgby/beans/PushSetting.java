/*
 * Holds two push preferences, one for alerts and one for news, as strings that stay null until
 * set.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class PushSetting implements Serializable {

    private String pushAlerts;
    private String pushNews;

    public String  getPushAlerts() {
        return pushAlerts;
    }

    public void setPushAlerts(String  pushAlerts) {
        this.pushAlerts = pushAlerts;
    }

    public String getPushNews() {
        return pushNews;
    }

    public void setPushNews(String pushNews) {
        this.pushNews = pushNews;
    }
}
