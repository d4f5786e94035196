/*
 * Copies views from the inflated layout into the activity's fields and makes clicks on llTest call
 * onViewClicked through a debouncing listener. unbind reverses this: it clears every bound field,
 * detaches the click listener and drops the target, so a second call throws IllegalStateException.
 */
package com.velverix.zgby.activities.theme;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;
import com.velverix.zgby.views.share.ClipViewPager;

public class ThemeSelectActivity_ViewBinding<T extends ThemeSelectActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener after the activity's own field has been
     * cleared.
     */
    private View view2131296815;

    public ThemeSelectActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvConfirmShare = Utils.findRequiredViewAsType(source, R.id.tvConfirmShare, "field 'tvConfirmShare'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ClipViewPager.class);
        target.pageContainer = Utils.findRequiredViewAsType(source, R.id.page_container, "field 'pageContainer'", RelativeLayout.class);
        View view;
        // One lookup feeds both the llTest field and the click listener, so they always refer to
        // the same view.
        view = Utils.findRequiredView(source, R.id.llTest, "field 'llTest' and method 'onViewClicked'");
        target.llTest = Utils.castView(view, R.id.llTest, "field 'llTest'", RelativeLayout.class);
        view2131296815 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvConfirmShare = null;
        target.mViewPager = null;
        target.pageContainer = null;
        target.llTest = null;
        target.rlParent = null;
        target.tv_name = null;

        // Removing the listener breaks the view's link to the target held by the anonymous
        // listener.
        view2131296815.setOnClickListener(null);
        view2131296815 = null;

        this.target = null;
    }
}
