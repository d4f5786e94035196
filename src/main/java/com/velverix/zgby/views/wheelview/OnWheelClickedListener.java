package com.velverix.zgby.views.wheelview;

/**
 * The listener interface for receiving onWheelClicked events.
 * The class that is interested in processing a onWheelClicked
 * event implements this interface, and the object created
 * with that class is registered with a component using the
 * component's addOnWheelClickedListener method. When
 * the onWheelClicked event occurs, that object's appropriate
 * method is invoked.
 */
public interface OnWheelClickedListener {
    /**
     * On item clicked.
     *
     * @param wheel The wheel
     * @param itemIndex The item index
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
