/*
 * Feeds a wheel its item views by index, plus an item count, a view for empty slots, and
 * data-change observer registration.
 */
package com.velverix.zgby.views.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    View getItem(int index, View convertView, ViewGroup parent);

    int getItemsCount();

    /**
     * Separate from getItem, so slots with no real index still get a view; convertView lets an
     * earlier view be reused.
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
