package com.velverix.zgby.activities.channel.helper;

/**
 * 拖拽接口
 */
public interface OnDragVHListener {
    /**
     * Item被选中时触发
     */
    void onItemSelected();

    /**
     * Item停止拖动时触发
     */
    void onItemFinish();
}
