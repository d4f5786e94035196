// Stand-in for ikew0ng's SwipeBackLayout: wraps an activity's content so that a drag from the left edge closes it.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Unlike the library's layout, this stub draws no shadow or scrim beside the sliding content.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;

    /**
     * A release past this part of the width (or a fling to the right) closes the activity.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;

    private Activity mActivity;
    private View mContentView;
    private final ViewDragHelper mDragHelper;

    private boolean mEnable = true;
    private int mEdgeSize;
    private int mTrackingEdges = EDGE_LEFT;
    private boolean mDownInEdge;
    private float mScrollPercent;

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new ViewDragCallback());
        mEdgeSize = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * How far from the edge, in px, a drag may start.
     */
    public void setEdgeSize(int size) {
        mEdgeSize = size;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        // Only the left-edge bit takes effect here; the library also tracks right and bottom
        // edges.
        mTrackingEdges = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * Slides the content off to the right; the activity finishes when it is gone.
     */
    public void scrollToFinishActivity() {
        mDragHelper.smoothSlideViewTo(mContentView, mContentView.getWidth(), 0);
        invalidate();
    }

    /**
     * Moves the activity's decor child into this layout and puts this layout in the decor.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        // Unlike the library, the moved decor child is not given the theme's window background.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownInEdge = (mTrackingEdges & EDGE_LEFT) != 0 && event.getX() <= mEdgeSize;
        }
        return mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownInEdge = (mTrackingEdges & EDGE_LEFT) != 0 && event.getX() <= mEdgeSize;
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class ViewDragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return mEnable && mDownInEdge && child == mContentView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mScrollPercent = Math.abs((float) left / mContentView.getWidth());
            invalidate();
            if (mScrollPercent >= 1 && mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A leftward fling past the threshold still closes here; the library uses the
            // threshold only for releases without horizontal speed.
            int left = xvel > 0 || mScrollPercent > SCROLL_THRESHOLD ? releasedChild.getWidth() : 0;
            mDragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
