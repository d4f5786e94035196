package com.velverix.zgby.activities.channel.helper;

/**
 * RecycleView Item移动接口
 */
public interface OnItemMoveListener {

    /**
     * 交换Item
     */
    void onItemMove(int fromPosition, int toPosition);
}
