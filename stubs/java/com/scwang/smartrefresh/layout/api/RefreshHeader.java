// Stand-in for scwang90's SmartRefreshLayout RefreshHeader: the view shown above the content on a pull down.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {

    /**
     * The finger drags the content down by offset (percent = offset / headerHeight).
     */
    void onPullingDown(float percent, int offset, int headerHeight, int extendHeight);

    /**
     * The content moves after the finger let go (or on autoRefresh).
     */
    void onReleasing(float percent, int offset, int headerHeight, int extendHeight);

    void onRefreshReleased(RefreshLayout layout, int headerHeight, int extendHeight);
}
