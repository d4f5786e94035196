/*
 * Serves a fixed list of ready-made page views to a ViewPager. Showing a page adds its view to the
 * container, and leaving a page removes it; no view is created or recycled here. The count follows
 * the list's size, or zero if the list is null.
 */
package com.velverix.zgby.adapter.start;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager of the guide screens, one prepared view per page.
 */
public class GuideAdapter extends PagerAdapter {

    private final List<View> mViewList;

    public GuideAdapter(List<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so a key matches only its own
        // view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        // A view can have only one parent, so it must not be attached anywhere else;
        // ViewGroup.addView throws IllegalStateException otherwise.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is detached but stays in mViewList, so the same instance is added again when
        // the pager returns to that page.
        container.removeView((View) object);
    }
}
