/*
 * Turns plain data objects into tree rows by instantiating a TreeItem subclass reflectively and
 * attaching the parent group and the data. The list method does this for each element, keeping
 * their order.
 */
package com.velverix.zgby.util.treerecyclerview.factory;

import com.velverix.zgby.util.treerecyclerview.item.TreeItem;
import com.velverix.zgby.util.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds tree rows of a given TreeItem class, one per data element.
 */
public class ItemHelperFactory {

    public static <D> List<TreeItem> createTreeItemList(List<D> list, Class<? extends TreeItem> iClass,
                                                         TreeItemGroup treeParentItem) {
        List<TreeItem> treeItemList = new ArrayList<>();
        // A null list yields an empty list rather than null.
        if (list == null) {
            return treeItemList;
        }
        for (D data : list) {
            treeItemList.add(createTreeItem(data, iClass, treeParentItem));
        }
        return treeItemList;
    }

    @SuppressWarnings("unchecked")
    public static <D> TreeItem<D> createTreeItem(D data, Class<? extends TreeItem> iClass,
                                                  TreeItemGroup treeParentItem) {
        try {
            // Class.newInstance needs an accessible no-argument constructor; otherwise the failure
            // is rethrown as IllegalArgumentException naming the class.
            TreeItem<D> treeItem = iClass.newInstance();
            // Set before the data, so a group's setData, which builds its children, already sees
            // its own parent.
            treeItem.setParentItem(treeParentItem);
            treeItem.setData(data);
            return treeItem;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(iClass.getName() + " needs a public no-argument constructor", e);
        }
    }
}
