/*
 * ShareBean gathers what one share needs: an id, an int type, a title, content text, an image URL,
 * a share URL and an optional byte array. Each value is stored and returned as given.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class ShareBean implements Serializable {
    private String id;
    /**
     * type is an int and reads 0 until set.
     */
    private int type;
    private String title;
    private String content;
    private String imageUrl;
    private String infoShareURL;
    /**
     * shareBytes is kept by reference: the setter stores the caller's array and the getter returns
     * that same array, so writing into the returned array changes this bean too.
     */
    private byte[] shareBytes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getInfoShareURL() {
        return infoShareURL;
    }

    public void setInfoShareURL(String infoShareURL) {
        this.infoShareURL = infoShareURL;
    }

    public byte[] getShareBytes() {
        return shareBytes;
    }

    public void setShareBytes(byte[] shareBytes) {
        this.shareBytes = shareBytes;
    }
}
