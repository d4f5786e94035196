/*
 * Wraps one page of feedback entries: a list of ListBean records plus a hasNextPage flag, all
 * plain mutable fields with no logic. Both classes implement Serializable, so a page and its
 * entries can pass through Java serialization together.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;
import java.util.List;

public class Feedback implements Serializable {
    /**
     * Null until set; setList keeps the given reference rather than copying it.
     */
    private List<ListBean> list;
    private boolean hasNextPage;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public static class ListBean implements Serializable {
        /**
         * An Integer, so it can be null; unboxing a missing id into an int throws
         * NullPointerException.
         */
        private Integer id;
        private String content;
        private String createTime;
        private String picture;
        /**
         * Kept as free text; this class places no limit on which status values appear.
         */
        private String status;
        /**
         * replyContent and handleTime are set independently of status; nothing here keeps them
         * consistent.
         */
        private String replyContent;
        private String handleTime;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public void setHandleTime(String handleTime) {
            this.handleTime = handleTime;
        }
    }
}
