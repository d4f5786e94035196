/*
 * Plain holder of one barrage entry's measured width, timing, style and list index.
 */
package com.velverix.zgby.util.barrage;

public class BarrageItem {
	public int textMeasuredWidth;
	/**
	 * 垂直位置，只能在水平指定线上移动，
	 */
	public int verticalPos;
	/**
	 * 移动时长,毫秒
	 */
	public int moveSpeed;
	public String text;
	public String url;
	public int textSize;
	public int textColor;
	public int position;//item的tag
}
