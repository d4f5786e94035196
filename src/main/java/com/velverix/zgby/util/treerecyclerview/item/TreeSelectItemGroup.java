package com.velverix.zgby.util.treerecyclerview.item;

import java.util.ArrayList;
import java.util.List;

/**
 * A group that keeps which of its children are selected.
 */
public abstract class TreeSelectItemGroup<D> extends TreeItemGroup<D> {

    private final List<TreeItem> selectItems = new ArrayList<>();

    public List<TreeItem> getSelectItems() {
        return selectItems;
    }

    public boolean isHaveCheck() {
        return !selectItems.isEmpty();
    }
}
