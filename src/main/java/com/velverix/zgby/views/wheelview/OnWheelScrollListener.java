package com.velverix.zgby.views.wheelview;

/**
 * The listener interface for receiving onWheelScroll events.
 * The class that is interested in processing a onWheelScroll
 * event implements this interface, and the object created
 * with that class is registered with a component using the
 * component's addOnWheelScrollListener method. When
 * the onWheelScroll event occurs, that object's appropriate
 * method is invoked.
 */
public interface OnWheelScrollListener {
    /**
     * On scrolling started.
     *
     * @param wheel The wheel
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * On scrolling finished.
     *
     * @param wheel The wheel
     */
    void onScrollingFinished(WheelView wheel);
}
