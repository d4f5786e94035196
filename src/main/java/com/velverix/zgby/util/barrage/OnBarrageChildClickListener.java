/*
 * Callback that reports the list index of a touched barrage item.
 */
package com.velverix.zgby.util.barrage;

public interface OnBarrageChildClickListener {
	void onChildClick(int postion);

}
