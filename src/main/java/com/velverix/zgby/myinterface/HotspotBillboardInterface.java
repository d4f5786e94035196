/*
 * Two callbacks that switch a billboard image between play and pause.
 */
package com.velverix.zgby.myinterface;

public interface HotspotBillboardInterface {
    void setImageIsplay();
    void setImagePause();
}
