/*
 * Shows and clears the combined size of the app's internal and external cache directories in a
 * TextView. The constructor shows the size at once, and clearAppCache deletes the contents and
 * then refreshes the text.
 */
package com.velverix.zgby.util;

import android.content.Context;
import android.widget.TextView;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 应用缓存（内部与外部 cache 目录）的大小显示与清除
 */
public class ClearCacheUtils {

    private TextView mTvCache;
    private Context mContext;

    public ClearCacheUtils(TextView tvCache, Context context) {
        mTvCache = tvCache;
        // Only the application context is kept, so this helper does not hold on to the caller's
        // Activity.
        mContext = context.getApplicationContext();
        showCacheSize();
    }

    public void clearAppCache() {
        deleteChildren(mContext.getCacheDir());
        // getExternalCacheDir can return null when shared storage is unavailable; deleteChildren
        // and getSize both treat null as nothing to do.
        deleteChildren(mContext.getExternalCacheDir());
        showCacheSize();
    }

    private void showCacheSize() {
        long size = getSize(mContext.getCacheDir()) + getSize(mContext.getExternalCacheDir());
        mTvCache.setText(formatSize(size));
    }

    /**
     * Recursive total of file lengths. Directories add only their children, and a missing or
     * unreadable directory counts as 0.
     */
    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Contents are deleted first because File.delete fails on a non-empty directory.
                // The cache roots themselves are never deleted, only their children.
                deleteChildren(child);
                child.delete();
            }
        }
    }

    /**
     * Uses binary units with two decimals. For example, 1536 bytes becomes "1.50KB", and anything
     * under 1024 bytes is shown as a whole number, such as "512B".
     */
    private static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
