/*
 * PulishList holds one batch of PublishListBean items and a flag telling whether another page
 * exists; hasNextPage reads false until set.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;
import java.util.List;

public class PulishList implements Serializable {
    private List<PublishListBean> list;
    private boolean hasNextPage;

    public List<PublishListBean> getList() {
        return list;
    }

    public void setList(List<PublishListBean> list) {
        this.list = list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
