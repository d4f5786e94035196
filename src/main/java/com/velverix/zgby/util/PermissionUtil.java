/*
 * Checks a permission-request result array and treats it as success only when it is non-empty and
 * every entry is granted.
 */
package com.velverix.zgby.util;

import android.content.pm.PackageManager;

/**
 * 权限申请结果检查
 */
public class PermissionUtil {

    /**
     * 所有权限都已授予时返回 true
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // An empty array counts as not granted, as does null.
        if (grantResults == null || grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
