/*
 * Binds views from an inflated layout to the fields of an AuthSecondActivity using Butterknife,
 * and wires three of them to the activity's click handler. The constructor resolves every view by
 * resource id from the source view, casts it to the field's declared type and stores it on the
 * target. The views that get listeners are also kept here so unbind can detach their listeners
 * later. Call unbind exactly once; it clears every field so the activity no longer holds the view
 * hierarchy.
 */
package com.velverix.zgby.activities.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;

/**
 * The type parameter lets a subclass of AuthSecondActivity reuse this binding with its own type as
 * the target.
 */
public class AuthSecondActivity_ViewBinding<T extends AuthSecondActivity> implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses a null value here to detect a
     * second call.
     */
    protected T target;
    /**
     * Kept separately from the target's fields so unbind can still reach these views to remove
     * their listeners.
     */
    private View viewRlNext;
    private View viewTvSelectBusinessPlace;
    private View viewIvAddAvatar;

    /**
     * The source is the root to search for views, and all ids must exist beneath it or
     * construction fails.
     */
    public AuthSecondActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string appears in the exception thrown when no view with this id exists
        // under source, so a layout missing this id fails here rather than later with a null.
        view = Utils.findRequiredView(source, R.id.rlNext, "field 'rlNext' and method 'onViewClicked'");
        // castView throws if the found view is not a RelativeLayout, naming the field in the
        // message.
        target.rlNext = Utils.castView(view, R.id.rlNext, "field 'rlNext'", RelativeLayout.class);
        viewRlNext = view;
        // Butterknife's debouncing listener drops rapid repeat clicks before calling doClick, so a
        // double tap does not trigger the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three clickable views call this same method, so onViewClicked must branch on
                // the clicked view's id.
                target.onViewClicked(clickedView);
            }
        });
        // Looked up without a type, so the field receives a plain View.
        target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
        // findRequiredViewAsType combines the lookup and the cast, throwing with the field name if
        // the view is missing or has the wrong class.
        target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", ImageView.class);
        target.relaBtnLeft = Utils.findRequiredViewAsType(source, R.id.rela_btn_left, "field 'relaBtnLeft'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnRight1 = Utils.findRequiredViewAsType(source, R.id.btn_right1, "field 'btnRight1'", ImageButton.class);
        target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
        target.tbTvRight1 = Utils.findRequiredViewAsType(source, R.id.tb_tv_right1, "field 'tbTvRight1'", TextView.class);
        target.llRightText = Utils.findRequiredViewAsType(source, R.id.ll_right_text, "field 'llRightText'", LinearLayout.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
        target.llAuthProgress = Utils.findRequiredViewAsType(source, R.id.llAuthProgress, "field 'llAuthProgress'", LinearLayout.class);
        target.tvMediaType = Utils.findRequiredViewAsType(source, R.id.tvMediaType, "field 'tvMediaType'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.etInputName = Utils.findRequiredViewAsType(source, R.id.etInputName, "field 'etInputName'", EditText.class);
        target.relaInvitation = Utils.findRequiredViewAsType(source, R.id.rela_invitation, "field 'relaInvitation'", RelativeLayout.class);
        target.lineViewFrist = Utils.findRequiredView(source, R.id.line_view_frist, "field 'lineViewFrist'");
        target.tvIDOrEmail = Utils.findRequiredViewAsType(source, R.id.tvIDOrEmail, "field 'tvIDOrEmail'", TextView.class);
        target.etIdOrEmail = Utils.findRequiredViewAsType(source, R.id.etIdOrEmail, "field 'etIdOrEmail'", EditText.class);
        target.rlFocusArea = Utils.findRequiredViewAsType(source, R.id.rlFocusArea, "field 'rlFocusArea'", RelativeLayout.class);
        target.lineViewTwo = Utils.findRequiredView(source, R.id.line_view_two, "field 'lineViewTwo'");
        target.tvBusinessPlace = Utils.findRequiredViewAsType(source, R.id.tvBusinessPlace, "field 'tvBusinessPlace'", TextView.class);
        // Second of the three views routed to onViewClicked; it is looked up untyped first so the
        // same View can be both cast into the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tvSelectBusinessPlace, "field 'tvSelectBusinessPlace' and method 'onViewClicked'");
        target.tvSelectBusinessPlace = Utils.castView(view, R.id.tvSelectBusinessPlace, "field 'tvSelectBusinessPlace'", TextView.class);
        viewTvSelectBusinessPlace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivSelectBusinessPlaceDown = Utils.findRequiredViewAsType(source, R.id.ivSelectBusinessPlaceDown, "field 'ivSelectBusinessPlaceDown'", ImageView.class);
        target.rlBusinessPlace = Utils.findRequiredViewAsType(source, R.id.rlBusinessPlace, "field 'rlBusinessPlace'", RelativeLayout.class);
        target.lineViewThree = Utils.findRequiredView(source, R.id.line_view_three, "field 'lineViewThree'");
        target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tvDetailAddress, "field 'tvDetailAddress'", TextView.class);
        target.etDeatilAddress = Utils.findRequiredViewAsType(source, R.id.etDeatilAddress, "field 'etDeatilAddress'", EditText.class);
        target.relaTask = Utils.findRequiredViewAsType(source, R.id.rela_task, "field 'relaTask'", RelativeLayout.class);
        target.lineViewFour = Utils.findRequiredView(source, R.id.line_view_four, "field 'lineViewFour'");
        target.tvMediaAvatar = Utils.findRequiredViewAsType(source, R.id.tvMediaAvatar, "field 'tvMediaAvatar'", TextView.class);
        target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tvWarn, "field 'tvWarn'", TextView.class);
        // Third and last clickable view, handled the same way as rlNext.
        view = Utils.findRequiredView(source, R.id.ivAddAvatar, "field 'ivAddAvatar' and method 'onViewClicked'");
        target.ivAddAvatar = Utils.castView(view, R.id.ivAddAvatar, "field 'ivAddAvatar'", ImageView.class);
        viewIvAddAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlMediaAvatar = Utils.findRequiredViewAsType(source, R.id.rlMediaAvatar, "field 'rlMediaAvatar'", RelativeLayout.class);
        target.lineFrist = Utils.findRequiredViewAsType(source, R.id.line_frist, "field 'lineFrist'", LinearLayout.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
        // If any lookup above throws, the target may be left with only some fields set and the
        // binding is not usable.
        target.ivProgress = Utils.findRequiredViewAsType(source, R.id.ivProgress, "field 'ivProgress'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Read into a local so the null check and the field clearing below use the same reference.
        T target = this.target;
        // A second unbind call lands here, because the end of this method sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing these references lets the views be collected even while the activity object is
        // still alive.
        target.rlNext = null;
        target.fakeStatusBar = null;
        target.btnLeft = null;
        target.relaBtnLeft = null;
        target.tvTitle = null;
        target.btnRight1 = null;
        target.llRightBtn = null;
        target.tbTvRight1 = null;
        target.llRightText = null;
        target.layoutTitle = null;
        target.llAuthProgress = null;
        target.tvMediaType = null;
        target.tvName = null;
        target.etInputName = null;
        target.relaInvitation = null;
        target.lineViewFrist = null;
        target.tvIDOrEmail = null;
        target.etIdOrEmail = null;
        target.rlFocusArea = null;
        target.lineViewTwo = null;
        target.tvBusinessPlace = null;
        target.tvSelectBusinessPlace = null;
        target.ivSelectBusinessPlaceDown = null;
        target.rlBusinessPlace = null;
        target.lineViewThree = null;
        target.tvDetailAddress = null;
        target.etDeatilAddress = null;
        target.relaTask = null;
        target.lineViewFour = null;
        target.tvMediaAvatar = null;
        target.tvWarn = null;
        target.ivAddAvatar = null;
        target.rlMediaAvatar = null;
        target.lineFrist = null;
        target.tvNext = null;
        target.rlParent = null;
        target.ivProgress = null;

        // Listeners are removed through the saved views because the target's own fields were just
        // set to null; without this the anonymous listeners would keep a reference to the
        // activity.
        viewRlNext.setOnClickListener(null);
        viewRlNext = null;
        viewTvSelectBusinessPlace.setOnClickListener(null);
        viewTvSelectBusinessPlace = null;
        viewIvAddAvatar.setOnClickListener(null);
        viewIvAddAvatar = null;

        // Marks the binding as cleared; any later unbind call throws instead of touching the views
        // again.
        this.target = null;
    }
}
