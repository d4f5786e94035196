/*
 * Reads the app's version data, system bar sizes, whether the screen loses space to soft keys, and
 * whether a given package is installed, each through PackageManager, Resources or Display.
 */
package com.velverix.zgby.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 系统与设备信息
 */
public class SystemData {

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A failed package lookup returns 0 here and "" for the version name, instead of throwing.
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 状态栏高度（px）
     */
    public static int getTitleBarHeight(Context context) {
        return getDimenByName(context, "status_bar_height");
    }

    /**
     * 虚拟导航栏高度（px）
     */
    public static int getNaviHeight(Context context) {
        return getDimenByName(context, "navigation_bar_height");
    }

    private static int getDimenByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the framework has no such dimension, so 0 is returned for a
        // missing bar.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 屏幕实际尺寸大于可用尺寸时，说明有虚拟按键
     */
    public static boolean hasSoftKeys(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // getRealMetrics includes the area taken by system decorations, while getMetrics does not,
        // so any gap in width or height is read as on-screen keys.
        return real.widthPixels - usable.widthPixels > 0 || real.heightPixels - usable.heightPixels > 0;
    }

    public static boolean isWeixinInstall(Context context) {
        // Each of these three checks passes a fixed package name to isInstalled.
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isWeiboInstalled(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    public static boolean isAlipayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is the only way absence is detected here.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
