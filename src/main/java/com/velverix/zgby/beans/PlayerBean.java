/*
 * Carries the state for switching playback: the item now playing, the full list it was chosen
 * from, and how far playback of the current item has got, so all three can be passed along as one
 * Serializable object.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 点击 再生资源  切换视频
 */
public class PlayerBean implements Serializable {


    /**
     * Returns the stored position unchanged; it is 0 until the setter is called.
     */
    public int getCurrentPositon() {
        return currentPositon;
    }

    public void setCurrentPositon(int currentPositon) {
        this.currentPositon = currentPositon;
    }


    /**
     * 当前播放的
     */
    private HotspotBillboard.HotspotBillboardBean hotspotBillboardBean;

    /**
     * 整个列表集合
     */
    List<HotspotList.HotspotListBean> hotspotListBeanList;

    /**
     * 当前播放的视频进行到什么程度了
     */
    private int currentPositon;

    public HotspotBillboard.HotspotBillboardBean getHotspotBillboardBean() {
        return hotspotBillboardBean;
    }

    public void setHotspotBillboardBean(HotspotBillboard.HotspotBillboardBean hotspotBillboardBean) {
        this.hotspotBillboardBean = hotspotBillboardBean;
    }

    public List<HotspotList.HotspotListBean> getHotspotListBeanList() {
        return hotspotListBeanList;
    }

    public void setHotspotListBeanList(List<HotspotList.HotspotListBean> hotspotListBeanList) {
        this.hotspotListBeanList = hotspotListBeanList;
    }
}
