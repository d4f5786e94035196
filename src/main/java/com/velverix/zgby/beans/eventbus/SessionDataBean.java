/*
 * Event payload naming an article, a page type, an int business type and a checked flag. All four
 * are private and readable only through getters.
 */
package com.velverix.zgby.beans.eventbus;

public class SessionDataBean {

    private String articleId ;
    private String pageType ;
    private int businessType ;

    /**
     * The three-argument constructor leaves checked at its default of false.
     */
    public SessionDataBean(String articleId, String pageType, int businessType) {
        this.articleId = articleId;
        this.pageType = pageType;
        this.businessType = businessType;
    }

    public SessionDataBean(String articleId, String pageType, int businessType, boolean checked) {
        this.articleId = articleId;
        this.pageType = pageType;
        this.businessType = businessType;
        this.checked = checked;
    }

    private boolean checked ;
    /**
     * Fixed int codes 1 to 4. Nothing in this class compares businessType against them.
     */
    public static final int DELETE = 1;
    public static final int DOWN = 2;
    public static final int COLLECT = 3;
    public static final int PRAISE = 4;

    public String getArticleId() {
        return articleId;
    }

    public String getPageType() {
        return pageType;
    }

    public int getBusinessType() {
        return businessType;
    }

    public boolean isChecked() {
        return checked;
    }
}
