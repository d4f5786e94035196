/*
 * Encodes a Bitmap as lossless PNG, either into a byte array or into a file at a given path.
 * Failures in the file path are logged and reported as false rather than thrown.
 */
package com.velverix.zgby.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * Bitmap 转 PNG 字节数组，needRecycle 为 true 时转换后回收原图
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100 for this format.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling must come after compress, because a recycled bitmap can no longer be drawn or
        // encoded.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 把图片保存到 path 指定的文件
     */
    public static boolean saveBitmapToSDCard(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // The result of mkdirs is not checked; if the directory still cannot be created, the
        // FileOutputStream constructor throws FileNotFoundException, which is an IOException, and
        // the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            LogUtils.e(e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtils.e(e);
                }
            }
        }
    }
}
