/*
 * A ViewPager that turns a tap on a visible page into a page change. On the down event it records
 * the screen position. On the up event, if the finger moved under 10 px on each axis, it looks for
 * the child under the point, reads that child's Integer tag as a page index, and moves to that
 * page if it is not already current. The event is always passed on to ViewPager, so swipes work as
 * usual.
 */
package com.velverix.zgby.views.share;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager whose side pages show beside the current one (the parent does not clip them). A tap
 * on a side page, forwarded from the parent, makes it the current page; pages carry their
 * position as an Integer tag.
 */
public class ClipViewPager extends ViewPager {

    private float mDownX;
    private float mDownY;

    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are in screen space, which matches getLocationOnScreen below.
            mDownX = ev.getRawX();
            mDownY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A gesture counts as a tap only if it moved less than 10 px on each axis; for
            // example, a 4 px, 3 px move qualifies but a 12 px drag does not.
            int slop = 10;
            if (Math.abs(ev.getRawX() - mDownX) < slop && Math.abs(ev.getRawY() - mDownY) < slop) {
                View view = viewOfClickOnScreen(ev);
                // Children with no Integer tag are ignored, so the tap falls through to normal
                // handling.
                if (view != null && view.getTag() instanceof Integer) {
                    int index = (Integer) view.getTag();
                    if (getCurrentItem() != index) {
                        setCurrentItem(index);
                    }
                }
            }
        }
        // Whether or not the page was changed, super still handles the event, so this override
        // never consumes a touch by itself.
        return super.dispatchTouchEvent(ev);
    }

    private View viewOfClickOnScreen(MotionEvent ev) {
        int childCount = getChildCount();
        int[] location = new int[2];
        Rect rect = new Rect();
        // The first child whose area contains the point is returned, so if pages overlap, the one
        // earlier in child order wins.
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            v.getLocationOnScreen(location);
            int minX = location[0];
            int minY = location[1];
            // The size is multiplied by the scale, so a side page that is drawn shrunk only reacts
            // inside its drawn size.
            int maxX = minX + (int) (v.getWidth() * v.getScaleX());
            int maxY = minY + (int) (v.getHeight() * v.getScaleY());
            rect.set(minX, minY, maxX, maxY);
            if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return v;
            }
        }
        return null;
    }
}
