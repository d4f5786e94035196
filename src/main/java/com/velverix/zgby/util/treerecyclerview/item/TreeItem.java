package com.velverix.zgby.util.treerecyclerview.item;

import android.content.Context;

import com.velverix.zgby.util.treerecyclerview.base.ViewHolder;
import com.velverix.zgby.util.treerecyclerview.manager.ItemManager;

/**
 * One row of the tree: its data, its layout and how it binds. Rows under a group know that group
 * as their parent.
 */
public abstract class TreeItem<D> {

    protected D data;
    private TreeItemGroup parentItem;
    private ItemManager itemManager;

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public TreeItemGroup getParentItem() {
        return parentItem;
    }

    public void setParentItem(TreeItemGroup parentItem) {
        this.parentItem = parentItem;
    }

    public ItemManager getItemManager() {
        return itemManager;
    }

    public void setItemManager(ItemManager itemManager) {
        this.itemManager = itemManager;
    }

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(ViewHolder viewHolder, Context mContext, int position);

    public void onClick(ViewHolder viewHolder) {
    }
}
