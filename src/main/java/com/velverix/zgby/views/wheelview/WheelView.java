/*
 * Draws a vertical picker without child views. buildItems fetches the adapter's rows around
 * currentItem into a detached LinearLayout, and onDraw paints that layout shifted so that
 * currentItem sits between two divider lines, plus scrollingOffset pixels. Drags from the
 * GestureDetector and frames of animationStep both go through doScroll, which turns the
 * accumulated pixels into currentItem changes. justify then animates the leftover back to zero,
 * and listeners hear about item changes, scroll start and finish, and taps on rows.
 */
package com.velverix.zgby.views.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.velverix.zgby.views.wheelview.adapter.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel that shows the adapter's item views around the current item. Drag or fling to
 * scroll; it snaps to the nearest item when scrolling stops.
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 300;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Zero means the height is not known yet; getItemHeight caches the first row's measured height
     * here once there is one.
     */
    private int itemHeight = 0;
    private boolean isCyclic = false;

    /**
     * Never attached to a parent: it is measured, laid out and drawn by hand, and null tells
     * onDraw to rebuild it.
     */
    private LinearLayout itemsLayout;
    /**
     * The unwrapped index of the layout's top row; it can be negative or past the end.
     */
    private int firstItem;
    /**
     * Pixels the drawn rows are moved down from rest; doScroll turns whole rows of it into index
     * changes.
     */
    private int scrollingOffset;
    private boolean isScrollingPerformed;
    /**
     * The Scroller's last Y, so animationStep can turn its absolute positions into per-frame
     * deltas; every fling and startScroll begins at y 0.
     */
    private int lastScrollY;

    private GestureDetector gestureDetector;
    private Scroller scroller;
    private Paint linePaint;

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private final List<OnWheelClickedListener> clickingListeners = new LinkedList<>();

    /**
     * onChanged keeps the measured row height; onInvalidated forgets it along with the offset.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch during an animation stops the Scroller and the pending step, so the
                // finger takes over from where the rows are.
                if (isScrollingPerformed) {
                    scroller.forceFinished(true);
                    removeCallbacks(animationStep);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous Y minus the new one, so its negation is how far the
                // finger moved down, which is the same sign as scrollingOffset.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // Starts at y 0 to match lastScrollY; bounds of half the int range either way do
                // not stop the fling in practice.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF / 2, 0x7FFFFFFF / 2);
                startScrolling();
                post(animationStep);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (getItemHeight() > 0) {
                    int distance = (int) e.getY() - getHeight() / 2;
                    // Rounds the tap's distance from the centre to the nearest row, half away from
                    // zero. With 50 px rows in a 250 px view, a tap at y 210 gives (85 + 25) / 50
                    // = 2 rows below the current one.
                    int items = (distance + (distance > 0 ? 1 : -1) * getItemHeight() / 2) / getItemHeight();
                    int index = currentItem + items;
                    if (isValidItemIndex(index)) {
                        if (isCyclic) {
                            int count = viewAdapter.getItemsCount();
                            // Folds the index into 0..count-1; for example, -1 with 10 items
                            // becomes 9.
                            index = ((index % count) + count) % count;
                        }
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(WheelView.this, index);
                        }
                    }
                }
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#ffd8d8d8"));
        linePaint.setStrokeWidth(2);
    }

    /**
     * A single animation frame. It feeds the Scroller's movement since the last frame into
     * doScroll and reposts itself while the Scroller runs. Once the Scroller stops, a leftover of
     * more than 1 px is snapped by justify, which restarts this runnable; otherwise the scroll
     * ends.
     */
    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            int delta = lastScrollY - currY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(-delta);
            }
            if (more && !scroller.isFinished()) {
                post(this);
            } else if (scrollingOffset != 0 && Math.abs(scrollingOffset) > 1) {
                justify();
            } else {
                scrollingOffset = 0;
                finishScrolling();
            }
        }
    };

    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // Unhooks the old adapter so its data changes no longer rebuild this wheel.
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel(true);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Out-of-range indexes wrap when the wheel is cyclic and are ignored otherwise.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int itemCount = viewAdapter.getItemsCount();
        if (index < 0 || index >= itemCount) {
            if (isCyclic) {
                index = ((index % itemCount) + itemCount) % itemCount;
            } else {
                return;
            }
        }
        if (index == currentItem) {
            return;
        }
        // Animating needs a known row height, because the distance is rows times height; without
        // one, the index is set at once.
        if (animated && getItemHeight() > 0) {
            int itemsToScroll = index - currentItem;
            if (isCyclic) {
                // The way round the end may be shorter. Going from 1 to 9 with 10 items, the
                // direct path is 8 rows and the wrap-around path is 10 + 1 - 9 = 2, so the wheel
                // scrolls -2 rows, through 0 to 9.
                int scroll = itemCount + Math.min(index, currentItem) - Math.max(index, currentItem);
                if (scroll < Math.abs(itemsToScroll)) {
                    itemsToScroll = itemsToScroll < 0 ? scroll : -scroll;
                }
            }
            scrollBy(itemsToScroll);
        } else {
            // The direct path drops any partial scroll, so the new item is drawn centred.
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    private void scrollBy(int items) {
        scroller.forceFinished(true);
        lastScrollY = 0;
        // A positive number of items gives a negative dy, which moves the rows up so that later
        // items reach the centre.
        scroller.startScroll(0, 0, 0, -items * getItemHeight(), SCROLL_DURATION);
        startScrolling();
        post(animationStep);
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidateWheel(false);
    }

    /**
     * Rebuilds the item views on the next draw; clearCaches also forgets the measured item height.
     */
    public void invalidateWheel(boolean clearCaches) {
        // Keeps currentItem on a row after the data shrinks; an empty adapter leaves it at 0.
        if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
            currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
        }
        if (clearCaches) {
            itemHeight = 0;
            scrollingOffset = 0;
        }
        itemsLayout = null;
        requestLayout();
        invalidate();
    }

    private boolean isValidItemIndex(int index) {
        return viewAdapter != null && viewAdapter.getItemsCount() > 0
                && (isCyclic || (index >= 0 && index < viewAdapter.getItemsCount()));
    }

    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (itemsLayout != null && itemsLayout.getChildCount() > 0 && itemsLayout.getChildAt(0).getMeasuredHeight() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
            return itemHeight;
        }
        // Before any row is measured, an even share of the view's height is returned and not
        // cached.
        return getHeight() / visibleItems;
    }

    private void buildItems(int width) {
        itemsLayout = new LinearLayout(getContext());
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewAdapter == null) {
            return;
        }
        // Adds one row beyond visibleItems on each side so that rows scrolled partly in still get
        // drawn: visibleItems 5 gives half 3, which means seven rows.
        int half = visibleItems / 2 + 1;
        firstItem = currentItem - half;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View view = null;
            int count = viewAdapter.getItemsCount();
            if (count > 0 && (isCyclic || (i >= 0 && i < count))) {
                int index = ((i % count) + count) % count;
                view = viewAdapter.getItem(index, null, itemsLayout);
            } else {
                view = viewAdapter.getEmptyItem(null, itemsLayout);
            }
            if (view == null) {
                view = new View(getContext());
            }
            itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The width is forced to the wheel's, and the height is left free so that the column takes
        // the rows' full natural height.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        buildItems(widthSize);
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Without an exact height, the wheel asks for visibleItems rows, capped by any AT_MOST
            // limit.
            height = getItemHeight() * visibleItems;
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(widthSize, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // A changed currentItem moves the window of rows; this shows up as firstItem no longer
        // matching it.
        if (itemsLayout == null || firstItem != currentItem - (visibleItems / 2 + 1)) {
            buildItems(getWidth());
        }
        int h = getItemHeight();
        canvas.save();
        // Puts currentItem's row in the middle. With half 3, h 50 and a 250 px view, top = 150 -
        // 100 = 50, so row 3, which spans 150..200, is drawn at 100..150.
        int top = (currentItem - firstItem) * h + (h - getHeight()) / 2;
        canvas.translate(0, -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        int center = getHeight() / 2;
        canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, linePaint);
        canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Once the finger moves, a scrolling parent may not take the gesture away.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // After a drag with no fling running, this snaps the leftover; a fling's animationStep
            // snaps when the fling ends.
            if (scroller.isFinished() && isScrollingPerformed) {
                justify();
            }
        }
        return true;
    }

    private void startScrolling() {
        // The flag makes a scroll session report its start and finish once, however many drags,
        // flings or snaps it contains.
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    private void justify() {
        scroller.forceFinished(true);
        lastScrollY = 0;
        if (Math.abs(scrollingOffset) > 1) {
            scroller.startScroll(0, 0, 0, -scrollingOffset, SCROLL_DURATION);
            post(animationStep);
        } else {
            scrollingOffset = 0;
            finishScrolling();
        }
    }

    private void doScroll(int delta) {
        int h = getItemHeight();
        if (h <= 0 || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Example, not cyclic, with h 50, 10 items, currentItem 3 and the offset reaching 80:
        // count = 1 and pos = 2; the remainder of 30 is over h / 2, so pos becomes 1 and count 2.
        scrollingOffset += delta;
        int count = scrollingOffset / h;
        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemsCount();
        int fixPos = scrollingOffset % h;
        // A remainder within half a row stays with the row that count gives; beyond half a row,
        // the next row is nearer.
        if (Math.abs(fixPos) <= h / 2) {
            fixPos = 0;
        }
        boolean atEdge = false;
        if (isCyclic) {
            if (fixPos > 0) {
                pos--;
                count++;
            } else if (fixPos < 0) {
                pos++;
                count--;
            }
            pos = ((pos % itemCount) + itemCount) % itemCount;
        } else {
            // Past either end, the index stops at the first or last item and count becomes the
            // rows actually moved.
            if (pos < 0) {
                count = currentItem;
                pos = 0;
                atEdge = true;
            } else if (pos >= itemCount) {
                count = currentItem - itemCount + 1;
                pos = itemCount - 1;
                atEdge = true;
            } else if (pos > 0 && fixPos > 0) {
                pos--;
                count++;
            } else if (pos < itemCount - 1 && fixPos < 0) {
                pos++;
                count--;
            }
        }
        // Saved because setCurrentItem without animation resets scrollingOffset to 0.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos, false);
        }
        // Keeps the drawing in place while the index changes: in the example, 80 - 2 * 50 = -20,
        // so row 1 sits 20 px above the centre.
        scrollingOffset = offset - count * h;
        if (!isCyclic && (atEdge || pos == 0 || pos == itemCount - 1)) {
            // Past the first or last item the wheel may be pulled by at most half an item.
            if ((pos == 0 && scrollingOffset > h / 2) || (pos == itemCount - 1 && scrollingOffset < -h / 2)) {
                scrollingOffset = scrollingOffset > 0 ? h / 2 : -h / 2;
                scroller.forceFinished(true);
            }
        }
        invalidate();
    }
}
