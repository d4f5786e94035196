/*
 * Flattens a tree of TreeItem rows into the list a RecyclerView displays. The roots are kept in
 * one list and rebuilt into the visible list by notifyDataChanged, a depth-first walk that hands
 * each row the shared ItemManager and descends only into expanded groups. Every adapter position
 * indexes that visible list, and rows bind themselves and handle their own clicks.
 */
package com.velverix.zgby.util.treerecyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velverix.zgby.util.treerecyclerview.base.ViewHolder;
import com.velverix.zgby.util.treerecyclerview.item.TreeItem;
import com.velverix.zgby.util.treerecyclerview.item.TreeItemGroup;
import com.velverix.zgby.util.treerecyclerview.manager.ItemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of tree rows: each root row, followed by the children of every expanded group.
 * The view type of a row is its layout id.
 */
public class TreeRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final List<TreeItem> mRoots = new ArrayList<>();
    /**
     * Positions refer to this list, which only notifyDataChanged rebuilds; changes to roots or
     * expand flags show only after that call.
     */
    private final List<TreeItem> mShowItems = new ArrayList<>();
    private final ItemManager mItemManager = new ItemManager(this);

    public void setDatas(List<? extends TreeItem> items) {
        mRoots.clear();
        if (items != null) {
            mRoots.addAll(items);
        }
        notifyDataChanged();
    }

    public void addDatas(List<? extends TreeItem> items) {
        if (items != null) {
            mRoots.addAll(items);
        }
        notifyDataChanged();
    }

    public List<TreeItem> getDatas() {
        return mRoots;
    }

    public ItemManager getItemManager() {
        return mItemManager;
    }

    /**
     * Rebuilds the whole visible list and reports it with notifyDataSetChanged, so rows are not
     * animated individually.
     */
    public void notifyDataChanged() {
        mShowItems.clear();
        for (TreeItem item : mRoots) {
            addShown(item);
        }
        notifyDataSetChanged();
    }

    private void addShown(TreeItem item) {
        item.setItemManager(mItemManager);
        mShowItems.add(item);
        // A collapsed group is still shown, but its whole subtree is skipped; each child is cast
        // to TreeItem.
        if (item instanceof TreeItemGroup && ((TreeItemGroup) item).isExpand()) {
            for (Object child : ((TreeItemGroup) item).getChilds()) {
                addShown((TreeItem) child);
            }
        }
    }

    public TreeItem getData(int position) {
        return mShowItems.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // With the layout id as view type, onCreateViewHolder can inflate it directly, and rows
        // sharing a layout reuse each other's holders.
        return mShowItems.get(position).getLayoutId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = ViewHolder.createViewHolder(parent.getContext(), parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than bind time so it stays right after rows move;
                // NO_POSITION shows up while the holder is being removed or an update is pending.
                // The row's own onClick decides what happens, and the shown list changes only
                // after notifyDataChanged, for example through the ItemManager.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mShowItems.get(position).onClick(holder);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mShowItems.get(position).onBindViewHolder(holder, holder.itemView.getContext(), position);
    }

    @Override
    public int getItemCount() {
        return mShowItems.size();
    }
}
