/*
 * SharePic wraps one image URL string, stored and returned unchanged and null until set.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class SharePic implements Serializable {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
