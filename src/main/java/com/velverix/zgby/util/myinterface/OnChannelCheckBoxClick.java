/*
 * Single-method callback carrying a list position and the new checked state.
 */
package com.velverix.zgby.util.myinterface;

/**
 * 频道勾选回调
 */
public interface OnChannelCheckBoxClick {
    void onCheckBoxClick(int position, boolean checked);
}
