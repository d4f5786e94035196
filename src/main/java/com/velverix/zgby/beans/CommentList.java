/*
 * Holds one page of comments as a two-level tree. The outer object carries a list of first-level
 * comments and a hasNextPage flag. Each first-level comment carries its own list of second-level
 * replies in nextLevel, and each reply points back to its parent only through the firstLevelId
 * string. All three classes are plain mutable holders with no logic and implement Serializable, so
 * a whole page, replies included, can go through Java serialization if the list objects are
 * serializable too.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;
import java.util.List;

public class CommentList implements Serializable {
    /**
     * Null until setList is called; the setter stores the caller's list reference, so later
     * changes to that list show through getList.
     */
    private List<CommentFirstLevel> list;
    /**
     * Defaults to false, so a page built without calling setHasNextPage reports no further page.
     */
    private boolean hasNextPage;

    public List<CommentFirstLevel> getList() {
        return list;
    }

    public void setList(List<CommentFirstLevel> list) {
        this.list = list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /**
     * Static, so it can be created without an outer CommentList instance; it must stay
     * Serializable because the outer list holds it.
     */
    public static class CommentFirstLevel implements Serializable {
        private String id;
        private String infomationId;
        private String userId;
        private String userNickName;
        private String userIcon;
        private String content;
        private String showTime;
        private int showPraiseCount;
        /**
         * praised and showPraiseCount are separate fields; setting praised leaves the count
         * untouched unless setShowPraiseCount is also called.
         */
        private boolean praised;
        /**
         * Set independently of where the object sits in the tree; nothing here checks it against
         * the nesting depth.
         */
        private int level;
        /**
         * Kept apart from nextLevel: setting one never changes the other, so revertCount can
         * differ from the size of nextLevel.
         */
        private int revertCount;
        /**
         * Null rather than empty when no replies were set, so callers iterating it need a null
         * check.
         */
        private List<CommentSecondLevel> nextLevel;
        private boolean addTotalComment;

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

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getRevertCount() {
            return revertCount;
        }

        public void setRevertCount(int revertCount) {
            this.revertCount = revertCount;
        }

        public List<CommentSecondLevel> getNextLevel() {
            return nextLevel;
        }

        public void setNextLevel(List<CommentSecondLevel> nextLevel) {
            this.nextLevel = nextLevel;
        }

        public boolean isAddTotalComment() {
            return addTotalComment;
        }

        public void setAddTotalComment(boolean addTotalComment) {
            this.addTotalComment = addTotalComment;
        }

        /**
         * Nested inside CommentFirstLevel, so outside code names it
         * CommentList.CommentFirstLevel.CommentSecondLevel; it must stay Serializable for the
         * parent's nextLevel list to serialize.
         */
        public static class CommentSecondLevel implements Serializable {
            private String id;
            /**
             * Links the reply to its parent by value only; nothing here checks that it matches the
             * id of the CommentFirstLevel whose nextLevel holds it.
             */
            private String firstLevelId;
            private String infomationId;
            private String userId;
            private String userNickName;
            private String userIcon;
            private String content;
            private String toUserNickName;
            private String parentContent;
            private int level;

            /**
             * Public with no getter or setter, unlike every other field in this class, so it is
             * read and written directly and defaults to false.
             */
            public boolean isTotalComment;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFirstLevelId() {
                return firstLevelId;
            }

            public void setFirstLevelId(String firstLevelId) {
                this.firstLevelId = firstLevelId;
            }

            public String getInfomationId() {
                return infomationId;
            }

            public void setInfomationId(String infomationId) {
                this.infomationId = infomationId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getToUserNickName() {
                return toUserNickName;
            }

            public void setToUserNickName(String toUserNickName) {
                this.toUserNickName = toUserNickName;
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
        }
    }
}
