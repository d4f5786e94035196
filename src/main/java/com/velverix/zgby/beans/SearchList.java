/*
 * Groups two paged search results, one of HotspotListBean items and one of News items; each is
 * null until set and is read independently.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class SearchList implements Serializable {

    private PaginationList<HotspotList.HotspotListBean> hotPage;

    public PaginationList<HotspotList.HotspotListBean> getHotPage() {
        return hotPage;
    }

    public void setHotPage(PaginationList<HotspotList.HotspotListBean> hotPage) {
        this.hotPage = hotPage;
    }

    public PaginationList<News> getInfoPage() {
        return infoPage;
    }

    public void setInfoPage(PaginationList<News> infoPage) {
        this.infoPage = infoPage;
    }

    private PaginationList<News> infoPage;
}
