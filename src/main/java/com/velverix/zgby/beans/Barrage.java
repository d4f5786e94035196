/*
 * Serializable page of BarrageBean items, with hasNextPage telling whether another page follows.
 * The list is null until set.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;
import java.util.List;

public class Barrage implements Serializable {
    private List<BarrageBean> list;
    private boolean hasNextPage;

    public List<BarrageBean> getList() {
        return list;
    }

    public void setList(List<BarrageBean> list) {
        this.list = list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /**
     * One item: id, content, userIcon and two flags, praised and newBarage. Both flags are false
     * unless set; nothing here keeps them consistent with each other.
     */
    public static class BarrageBean implements Serializable {
        private String id;
        private String content;
        private String userIcon;
        private boolean praised;
        private boolean newBarage;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public boolean isPraised() {
            return praised;
        }

        public void setPraised(boolean praised) {
            this.praised = praised;
        }

        public boolean isNewBarage() {
            return newBarage;
        }

        public void setNewBarage(boolean newBarage) {
            this.newBarage = newBarage;
        }
    }
}
