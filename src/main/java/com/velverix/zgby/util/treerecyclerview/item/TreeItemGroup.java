package com.velverix.zgby.util.treerecyclerview.item;

import com.velverix.zgby.util.treerecyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A row with child rows, built from its data by initChildList. An expanded group shows its
 * children below it; a click on the group toggles that.
 */
public abstract class TreeItemGroup<D> extends TreeItem<D> {

    private List<TreeItem> childs = new ArrayList<>();
    private boolean isExpand = true;

    @Override
    public void setData(D data) {
        super.setData(data);
        List<TreeItem> list = data == null ? null : initChildList(data);
        childs = list == null ? new ArrayList<TreeItem>() : list;
    }

    protected abstract List<TreeItem> initChildList(D data);

    public List<TreeItem> getChilds() {
        return childs;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    @Override
    public void onClick(ViewHolder viewHolder) {
        super.onClick(viewHolder);
        isExpand = !isExpand;
    }
}
