/*
 * Wraps one page of billboard entries, each with an int id, a title, an intro and an image URL
 * plus two flags. Both classes implement Serializable, so a page can travel through Java
 * serialization with its entries.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;
import java.util.List;

public class HotspotBillboard implements Serializable {
    private List<HotspotBillboardBean> list;
    private boolean hasNextPage;

    public List<HotspotBillboardBean> getList() {
        return list;
    }

    public void setList(List<HotspotBillboardBean> list) {
        this.list = list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public static class HotspotBillboardBean implements Serializable {
        /**
         * An int, so a missing id reads as 0 rather than null.
         */
        private int id;
        private String title;
        private String intro;
        private String imageUrl;
        /**
         * fromFloat and floatPlaying both default to false and are set separately; nothing here
         * ties one to the other.
         */
        private boolean fromFloat;
        private boolean floatPlaying;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        /**
         * Named getimageUrl with a lower-case i, so callers must use that exact name to read the
         * image URL.
         */
        public String getimageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public boolean isFromFloat() {
            return fromFloat;
        }

        public void setFromFloat(boolean fromFloat) {
            this.fromFloat = fromFloat;
        }

        public boolean isFloatPlaying() {
            return floatPlaying;
        }

        public void setFloatPlaying(boolean floatPlaying) {
            this.floatPlaying = floatPlaying;
        }
    }
}
