/*
 * Resolves the app's root folder, on external storage when it is mounted and in the internal files
 * directory otherwise, creating it on demand. It also deletes files or whole directory trees
 * recursively.
 */
package com.velverix.zgby.util;

import android.os.Environment;

import com.velverix.zgby.constants.Session;

import java.io.File;

/**
 * 文件路径工具
 */
public class FileUtil {

    private static final String ROOT_DIR = "qmkx";

    /**
     * 应用在存储卡上的根目录，无存储卡时用应用私有目录
     */
    public static String getRootPath() {
        File root;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = new File(Environment.getExternalStorageDirectory(), ROOT_DIR);
        } else {
            // Session.app must already be set whenever external storage is not mounted.
            root = new File(Session.app.getFilesDir(), ROOT_DIR);
        }
        if (!root.exists()) {
            root.mkdirs();
        }
        return root.getAbsolutePath();
    }

    /**
     * 删除文件或目录
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            // Children are removed depth-first because File.delete fails on a non-empty directory.
            // Child failures are ignored here.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        // The return value reflects only this top-level delete; it is false when any child could
        // not be removed, since the directory stays non-empty.
        return file.delete();
    }
}
