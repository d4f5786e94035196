/*
 * TradeRecord holds one page of ListBean rows and a hasNextPage flag. Each ListBean row carries a
 * title, type, amount, create time, an int bagType and an int itemType. ListBean implements
 * MultiItemEntity, and the itemType field answers that interface's getItemType.
 */
package com.velverix.zgby.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class TradeRecord implements Serializable {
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

    /**
     * Rows come in two shapes. The no-argument constructor leaves every field at its default: null
     * strings and 0 ints. ListBean(itemType, title) sets only those two fields, leaving type,
     * amount and createTime null and bagType 0.
     */
    public static class ListBean implements Serializable, MultiItemEntity {
        private String title;
        private String type;
        /**
         * amount, and createTime below, are Strings passed through without parsing.
         */
        private String amount;
        private String createTime;
        private int bagType;
        /**
         * itemType is the value getItemType returns for MultiItemEntity; it stays 0 unless set by
         * the two-argument constructor or by setItemType.
         */
        private int itemType;

        public ListBean() {
        }

        public ListBean(int itemType, String title) {
            this.itemType = itemType;
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getBagType() {
            return bagType;
        }

        public void setBagType(int bagType) {
            this.bagType = bagType;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
