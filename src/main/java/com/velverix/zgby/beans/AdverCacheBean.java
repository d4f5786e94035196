package com.velverix.zgby.beans;

import android.graphics.Bitmap;

/**
 * The splash ad kept from an earlier run: the answer as JSON and its decoded picture.
 */
public class AdverCacheBean {
    private String json;
    private Bitmap bitmap;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
