/*
 * Serializable page of comments: a list of CommentBean plus hasNextPage for paging. Each
 * CommentBean holds one comment's author, reply target, content, level, display time and praise
 * state.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;
import java.util.List;

public class CommentDetail implements Serializable {
    private List<CommentBean> list;
    private boolean hasNextPage;

    public List<CommentBean> getList() {
        return list;
    }

    public void setList(List<CommentBean> list) {
        this.list = list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /**
     * One comment. id is text while userId is an int, so the two cannot be compared directly.
     * Every field is filled only by setters or deserialization, and there is no equals override.
     */
    public static class CommentBean implements Serializable {
        private String id;
        private String infomationId;
        private int userId;
        private String userNickName;
        private String userIcon;
        /**
         * toUserIcon and toUserNickName stay null unless set; the class does not tie them to
         * level.
         */
        private String toUserIcon;
        private String toUserNickName;
        private String content;
        private String parentContent;
        /**
         * An int that is 0 when never set; its range is not checked here.
         */
        private int level;
        /**
         * Held as a ready string; this class does no date formatting.
         */
        private String showTime;
        /**
         * An int starting at 0 that setPraised does not change, so code that toggles praise must
         * update both fields.
         */
        private int showPraiseCount;
        private boolean praised;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInfomationId() {
            return infomationId;
        }

        public void setInfomationId(String infomationId) {
            this.infomationId = infomationId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public String getToUserIcon() {
            return toUserIcon;
        }

        public void setToUserIcon(String toUserIcon) {
            this.toUserIcon = toUserIcon;
        }

        public String getToUserNickName() {
            return toUserNickName;
        }

        public void setToUserNickName(String toUserNickName) {
            this.toUserNickName = toUserNickName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getParentContent() {
            return parentContent;
        }

        public void setParentContent(String parentContent) {
            this.parentContent = parentContent;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public int getShowPraiseCount() {
            return showPraiseCount;
        }

        public void setShowPraiseCount(int showPraiseCount) {
            this.showPraiseCount = showPraiseCount;
        }

        public boolean isPraised() {
            return praised;
        }

        public void setPraised(boolean praised) {
            this.praised = praised;
        }
    }
}
