/*
 * Serializable holder of two lists of the same item type T, list and topHotInfoList, each null
 * until set.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;
import java.util.List;

public class ChannelNewsBean<T> implements Serializable {
    private List<T> list;
    private List<T> topHotInfoList;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public List<T> getTopHotInfoList() {
        return topHotInfoList;
    }

    public void setTopHotInfoList(List<T> topHotInfoList) {
        this.topHotInfoList = topHotInfoList;
    }
}
