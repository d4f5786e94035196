/*
 * Recycles ViewPager pages by view type: destroyItem detaches a page and parks it in a scrap list
 * for its type, and instantiateItem pops one from that list and passes it to the subclass's
 * getView as convertView, or passes null when none is parked. Each page is its own key object,
 * which is why isViewFromObject compares identity.
 */
package com.velverix.zgby.views.share;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter that works like a list adapter: getView builds a page and gets back a page of the
 * same view type that was removed earlier, to reuse. A data change rebuilds every page.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /**
     * A type that getItemViewType may return to keep a page out of the scrap lists altogether.
     */
    private static final int IGNORE_ITEM_VIEW_TYPE = -1;

    private final SparseArray<List<View>> mScrapViews = new SparseArray<>();

    @Override
    public void notifyDataSetChanged() {
        // Cleared before super runs. The pages that ViewPager destroys during that refresh are
        // scrapped again, and later instantiateItem calls can reuse them.
        mScrapViews.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        View convertView = null;
        if (viewType != IGNORE_ITEM_VIEW_TYPE) {
            List<View> scrap = mScrapViews.get(viewType);
            if (scrap != null && !scrap.isEmpty()) {
                // Taking from the end avoids shifting the ArrayList.
                convertView = scrap.remove(scrap.size() - 1);
            }
        }
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        int viewType = getItemViewType(position);
        if (viewType != IGNORE_ITEM_VIEW_TYPE) {
            List<View> scrap = mScrapViews.get(viewType);
            if (scrap == null) {
                scrap = new ArrayList<>();
                mScrapViews.put(viewType, scrap);
            }
            scrap.add(view);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract View getView(int position, View convertView, ViewGroup container);
}
