/*
 * Base ListView adapter: subclasses give a layout id and fill each row in bindView, while getView
 * reuses the recycled row or inflates a new one. The activity is held through a SoftReference, so
 * the context passed to bindView can be null once it has been cleared.
 */
package com.velverix.zgby.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 用于ListView列表显示的适配器。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> mData;
    protected SoftReference<Activity> mContextRef;

    public BaseListAdapter(Activity context, List<T> data) {
        this.mData = data;
        mContextRef = new SoftReference<>(context);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions or a null list yield null, which getView passes on to bindView as
        // the data.
        if (mData != null && position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        Activity context = mContextRef.get();

        if (convertView == null) {
            // createView returns null when getLayoutResId is zero or negative, and bindView then
            // receives a null view.
            convertView = this.createView();
        }
        bindView(context, convertView, position, item);
        return convertView;
    }

    /**
     * Appends into the list given at construction or by setData, so the caller's list changes too;
     * no refresh is triggered.
     */
    public void addAll(List<T> data) {
        mData.addAll(data);
    }

    public void setData(List<T> data) {
        mData = data;
    }

    public View createView() {
        int layoutId = getLayoutResId();
        if (layoutId > 0) {
            Activity context = mContextRef.get();
            return View.inflate(context, layoutId, null);
        } else {
            return null;
        }
    }

    /**
     * 获取适配器的layout资源
     *
     * @return layout资源ID
     */
    public abstract int getLayoutResId();

    /**
     * 绑定适配器的视图和数据
     *
     * @param context  上下文
     * @param view     列表中的某一项
     * @param position 数据索引
     * @param data     数据
     */
    public abstract void bindView(Activity context, View view, int position, T data);

    /**
     * 更新列表的行
     *
     * @param listView 列表视图
     * @param position 列表中的位置
     */
    public void updateRow(ListView listView, int position) {
        // The child index is relative to the first visible row: with row 10 at the top, position
        // 12 maps to child 2. A row off screen yields null, and getView then builds a detached
        // view.
        View v = listView.getChildAt(position - listView.getFirstVisiblePosition());
        getView(position, v, listView);
    }

}
