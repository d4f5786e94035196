/*
 * Describes how a run of text is formatted: style flags plus a size and a colour, with shared
 * constants for common colours and sizes.
 */
package com.velverix.zgby.beans;

/**
 * des:字体属性
 */

public class FontStyle {
    //字体颜色
    public static final String BLACK = "#FF212121";
    public static final String GREY = "#FF878787";
    public static final String BLUE = "#FF007AFF";
    public static final String RED = "#FFF64C4C";
    //字体大小
    public static final int BIG = 18;
    public static final int NORMAL = 16;
    public static final int SMALL = 14;

    public int fontSize;//字体大小
    public boolean isBold;//是否加粗
    public boolean isItalic;//是否倾斜
    public boolean isStreak;//是否删除线
    public boolean isUnderline;//是否下划线
    /**
     * This is an int, while the colour constants are "#AARRGGBB" strings, so a constant must be
     * parsed before it is stored here.
     */
    public int color;//字体颜色
}
