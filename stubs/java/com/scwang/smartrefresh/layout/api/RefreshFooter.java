// Stand-in for scwang90's SmartRefreshLayout RefreshFooter: the view shown below the content when loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /**
     * The finger drags the content up by offset (percent = offset / footerHeight).
     */
    void onPullingUp(float percent, int offset, int footerHeight, int extendHeight);

    /**
     * The content moves after the finger let go (or on an automatic load).
     */
    void onPullReleasing(float percent, int offset, int footerHeight, int extendHeight);

    void onLoadmoreReleased(RefreshLayout layout, int footerHeight, int extendHeight);

    /**
     * Whether everything is loaded; returns true when the footer handles it.
     */
    boolean setLoadmoreFinished(boolean finished);
}
