package com.velverix.zgby.views.wheelview;

/**
 * The listener interface for receiving onWheelChanged events.
 * The class that is interested in processing a onWheelChanged
 * event implements this interface, and the object created
 * with that class is registered with a component using the
 * component's addOnWheelChangedListener method. When
 * the onWheelChanged event occurs, that object's appropriate
 * method is invoked.
 */
public interface OnWheelChangedListener {
    /**
     * On changed.
     *
     * @param wheel    The wheel
     * @param oldValue The old value
     * @param newValue The new value
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
