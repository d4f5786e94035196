/*
 * PaginationList is a generic holder for one page of items of type T. It also carries the paging
 * data: whether a next page exists, the page number, the total page count and the total item
 * count.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;
import java.util.List;

public class PaginationList<T> implements Serializable {
    private List<T> list;
    /**
     * hasNextPage is stored on its own; nothing here derives it from pageNum and totalPage, so the
     * three can disagree if the source sets them that way.
     */
    private boolean hasNextPage;
    private int pageNum;
    private int totalPage;
    private int totalCount;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
