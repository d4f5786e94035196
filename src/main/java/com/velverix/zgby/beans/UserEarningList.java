/*
 * UserEarningList holds one batch of RankingListBean items and a flag telling whether another page
 * follows; the list is kept by reference and is null until set.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;
import java.util.List;

public class UserEarningList implements Serializable {
    private List<RankingListBean> list;
    private boolean hasNextPage;

    public List<RankingListBean> getList() {
        return list;
    }

    public void setList(List<RankingListBean> list) {
        this.list = list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
