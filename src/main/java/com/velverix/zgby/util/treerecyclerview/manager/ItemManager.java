package com.velverix.zgby.util.treerecyclerview.manager;

import com.velverix.zgby.util.treerecyclerview.adapter.TreeRecyclerAdapter;

/**
 * Handle the rows use to refresh the adapter that shows them.
 */
public class ItemManager {

    private final TreeRecyclerAdapter mAdapter;

    public ItemManager(TreeRecyclerAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Lays the tree out again, so expanded or collapsed groups and changed rows show.
     */
    public void notifyDataChanged() {
        mAdapter.notifyDataChanged();
    }
}
