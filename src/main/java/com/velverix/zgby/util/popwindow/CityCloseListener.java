/*
 * Callback given to CityDataUtil so it can close the place-picker dialog.
 */
package com.velverix.zgby.util.popwindow;

public interface CityCloseListener {
    void close();
}
