// Stand-in for ikew0ng's SwipeBackLayout SwipeBackActivityHelper: puts a SwipeBackLayout around an activity.
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivityHelper {

    private Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        mActivity = activity;
        mSwipeBackLayout = new SwipeBackLayout(activity);
    }

    /**
     * Called from the activity's onPostCreate, once its content view exists.
     */
    public void onPostCreate() {
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
