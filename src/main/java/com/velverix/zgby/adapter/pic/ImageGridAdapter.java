/*
 * Supplies GridView cells for a list of ImageItem. Each cell is built in code as a FrameLayout
 * holding a center-cropped picture with a selection mark over its top-end corner, and is reused
 * through convertView with a ViewHolder tag. For each position the cell loads the thumbnail
 * through ImageLoaderUtils, or the source file when the thumbnail path is empty. It shows
 * ic_select or ic_noselect from isSelected. The caller's list is stored without copying, so
 * changes to it or to isSelected appear only when the grid redraws, for example after
 * notifyDataSetChanged.
 */
package com.velverix.zgby.adapter.pic;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.velverix.zgby.R;
import com.velverix.zgby.beans.ImageItem;
import com.velverix.zgby.util.ImageLoaderUtils;

import java.util.List;

/**
 * Grid of device images for the picture chooser: square thumbnails, each with a mark showing
 * whether it is selected.
 */
public class ImageGridAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ImageItem> mDataList;

    public ImageGridAdapter(Context context, List<ImageItem> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list gives a count of zero, so the grid never calls getItem or getView, which do
        // not check for null.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ImageItem getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is built only when the grid offers no recycled one. parent must be a
        // GridView, or the cast below throws ClassCastException.
        if (convertView == null) {
            holder = new ViewHolder();
            // Square cells: the grid's width over its columns, or 100dp before it is laid out.
            int columns = ((GridView) parent).getNumColumns();
            // For example, a 1080-pixel-wide grid with 4 columns gives 270-pixel cells. Before
            // layout the width is 0, so on a density-3 screen the fallback cell is 300 pixels. The
            // size is fixed when the cell is created, and a reused cell keeps it.
            int size = columns > 0 && parent.getWidth() > 0 ? parent.getWidth() / columns
                    : (int) (100 * mContext.getResources().getDisplayMetrics().density);
            FrameLayout cell = new FrameLayout(mContext);
            cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            holder.imageView = new ImageView(mContext);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The picture is given the same height as the cell. The mark is added second, so the
            // FrameLayout draws it on top of the picture.
            cell.addView(holder.imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            holder.selectedView = new ImageView(mContext);
            // 4dp of padding around the mark, for example 12 pixels at density 3.
            int padding = (int) (4 * mContext.getResources().getDisplayMetrics().density);
            holder.selectedView.setPadding(padding, padding, padding, padding);
            cell.addView(holder.selectedView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            convertView = cell;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs on every call, new or reused, so a recycled cell is always given this
        // item's path and mark.
        ImageItem item = mDataList.get(position);
        String path = TextUtils.isEmpty(item.thumbnailPath) ? item.sourcePath : item.thumbnailPath;
        ImageLoaderUtils.showLocalImage(mContext, holder.imageView, path);
        holder.selectedView.setImageResource(item.isSelected ? R.drawable.ic_select : R.drawable.ic_noselect);
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        ImageView selectedView;
    }
}
