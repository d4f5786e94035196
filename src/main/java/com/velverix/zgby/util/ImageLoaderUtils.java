/*
 * Wraps Glide loads into an ImageView behind overloads chosen by the source type: a String URL, a
 * resource id, a File or a local path. The URL overloads first pass the string through
 * QMKXStringUtils.getHttpURL, while showLocalImage hands its path to Glide unchanged.
 */
package com.velverix.zgby.util;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * 图片加载工具类
 */
public class ImageLoaderUtils {


    public static void showImage(Context context, ImageView imageView, String url,
                                 int defaultResId) {
        Glide.with(context).load(QMKXStringUtils.getHttpURL(url)).error(defaultResId).into(imageView);

    }

    public static void showGif(Context context, ImageView imageView, String url,
                               int defaultResId) {
        // Same request chain as the showImage overload above; no GIF-specific option is set here.
        Glide.with(context).load(QMKXStringUtils.getHttpURL(url)).error(defaultResId).into(imageView);

    }

    @Deprecated
    public static void showImage(Context context, ImageView imageView, String url,
                                 int placeHolderResId, int errorResId) {
        Glide.with(context).load(QMKXStringUtils.getHttpURL(url)).placeholder(placeHolderResId).error(errorResId).into(imageView);
    }

    public static void showImage(Context context, ImageView imageView,
                                 String url) {
        // This is the only overload that checks context for null; the others pass it straight to
        // Glide.with.
        if(context!=null) {
            Glide.with(context).load(QMKXStringUtils.getHttpURL(url)).into(imageView);
        }else {
            Log.e("ImageLoaderUtils","Picture loading failed,context is null");
        }
    }

    public static void showImage(Context context, ImageView imageView,
                                 int resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 直接加载本地图片，不缓存图片
     */
    public static void showImageNoCache(Context context, ImageView imageView,
                                        File file) {
        // Skipping both the memory and disk caches makes Glide reread the file on every call, so a
        // file rewritten at the same path shows its new content.
        Glide.with(context).load(file).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    public static void showImage(Context context, ImageView imageView,
                                 File file) {
        Glide.with(context).load(file).into(imageView);
    }


    /**
     * 加载本地图片
     */
    public static void showLocalImage(final Context context, final ImageView imageView, String imagePath) {
        Glide.with(context).load(imagePath).into(imageView);
    }
}
