/*
 * Single-method callback that receives a name string and an email string.
 */
package com.velverix.zgby.views.webview;

public interface ActionSelectListener {
    void onClick(String name, String email);
}
