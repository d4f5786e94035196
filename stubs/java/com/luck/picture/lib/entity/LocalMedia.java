// Stand-in for PictureSelector's com.luck.picture.lib.entity.LocalMedia: one chosen file.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;

    private String compressPath;

    private String pictureType;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.compressPath = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    /**
     * The stand-in compresses nothing: this is the chosen file itself.
     */
    public String getCompressPath() {
        return compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }
}
