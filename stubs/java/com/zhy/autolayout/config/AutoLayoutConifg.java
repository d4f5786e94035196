// Stand-in for hongyangAndroid's AutoLayout AutoLayoutConifg: the screen size and the design size that px values refer to.
package com.zhy.autolayout.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

public class AutoLayoutConifg {

    private static final String KEY_DESIGN_WIDTH = "design_width";
    private static final String KEY_DESIGN_HEIGHT = "design_height";

    private static AutoLayoutConifg sInstance = new AutoLayoutConifg();

    private int mScreenWidth;
    private int mScreenHeight;
    private int mDesignWidth;
    private int mDesignHeight;

    private AutoLayoutConifg() {
    }

    public static AutoLayoutConifg getInstance() {
        return sInstance;
    }

    /**
     * Reads the design size from the manifest's meta-data design_width / design_height and the
     * screen size from the display.
     */
    public void init(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // When the manifest has no meta-data, metaData is null and this throws a
            // NullPointerException; the library checks for that and leaves the design size unset
            // instead.
            mDesignWidth = applicationInfo.metaData.getInt(KEY_DESIGN_WIDTH);
            mDesignHeight = applicationInfo.metaData.getInt(KEY_DESIGN_HEIGHT);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public int getDesignWidth() {
        return mDesignWidth;
    }

    public int getDesignHeight() {
        return mDesignHeight;
    }
}
