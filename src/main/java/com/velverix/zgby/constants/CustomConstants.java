/*
 * Collects app-wide keys, limits and flags as static fields. A few are final constants. Most are
 * plain public statics that any class can overwrite at runtime, so they act as shared process-wide
 * state that goes back to these initial values when the process starts again.
 */
package com.velverix.zgby.constants;

import java.util.ArrayList;

/**
 * 自定义常量
 */
public class CustomConstants {

    public final static String APPLICATION_NAME = "myApp";
    public final static String PREF_TEMP_IMAGES = "pref_temp_images";
    public static final int MAX_IMAGE_SIZE = 1;
    public static final int APPLY_SERVICE_STORE_MAX_IMAGE_SIZE = 4;
    public static String USER_PIC = "";
    public static String  SP_USER_PIC = "spUserPic";

    /**
     * A single shared list that is not synchronized. It starts empty, and nothing in this class
     * fills or clears it.
     */
    public static ArrayList<String> webviewFontList = new ArrayList<>();
    public static String SP_WEB_VIEW_FONT = "webviewfont";
    public static String SP_WIFI ="1";
    //用来存储当前处于非wifi状态下是否显示提示的状态
    public static boolean SP_WIFI_WARN = false;
    //当前网络状态
    public static int NET_STATUS = 0;
    public static String SP_CHANNEL ="spChannel";
    public static String SP_ALL_CHANNEL ="spUserChannel";
    public static String VersionName = "";  //版本名称
    public static String DeviceCode = "";  //设备号

    public static String TO_NEWSDETAIL = "TO_NEWSDETAIL";//新闻详情请求码
    public static String TO_DETAIL_VIEWTYPE = "TO_DETAIL_VIEWTYPE";//新闻详情跳转新版本
    /**
     * These playback flags are non-final statics shared across the process. Of the eight, only
     * isContinuePlayFloat starts true.
     */
    public static boolean isKeepPlayHotspot = false;
    public static boolean isSetFloatWindow = false;//当前是否是置顶悬浮窗视频
    public static boolean isPlayAllHotMusic = false;//是否是全部播放的时间

    public static boolean isRemoveFloatMusic = false;//从正在播放切换到其他
    public static boolean removeFloatMusicIsPlaying = false;//切换前正在播放音频吗
    public static boolean isKeepShowFloat = false;//保持悬浮播放器的展示
    public static boolean isContinuePlayFloat = true;//退出App搜视频是否继续播放
    public static boolean isTodayHotPlayFloat = false;//切换FLOAT特殊处理


}
