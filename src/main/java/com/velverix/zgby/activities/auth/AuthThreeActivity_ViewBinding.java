/*
 * Binds the views of an AuthThreeActivity layout onto the activity's fields and sends clicks on
 * three of them (the send-code text, the add-avatar image and the next row) to the activity's
 * onViewClicked. The constructor looks up every view by resource id inside the given source view.
 * Butterknife's Utils throws if a required id is absent or has the wrong type, and the quoted
 * field description is used in that error. The three clickable views are also kept in this
 * binding's own fields, so unbind can detach their listeners without another lookup. unbind clears
 * every bound field, removes the listeners, then drops the target, so a second call throws
 * IllegalStateException.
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

public class AuthThreeActivity_ViewBinding<T extends AuthThreeActivity> implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; becoming null after unbind is what marks
     * this binding as already cleared.
     */
    protected T target;

    /**
     * These three fields hold exactly the views that were given click listeners in the
     * constructor, and unbind uses them to remove those listeners.
     */
    private View view2131297332;
    private View view2131296598;
    private View view2131297037;

    /**
     * source is the root searched for each id; target is final so the anonymous click listeners
     * below can capture it.
     */
    public AuthThreeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Views bound with findRequiredView are typed as plain View, while findRequiredViewAsType
        // also checks the view against the given class before assignment.
        target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
        target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", ImageView.class);
        target.relaBtnLeft = Utils.findRequiredViewAsType(source, R.id.rela_btn_left, "field 'relaBtnLeft'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnRight1 = Utils.findRequiredViewAsType(source, R.id.btn_right1, "field 'btnRight1'", ImageButton.class);
        target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
        target.tbTvRight1 = Utils.findRequiredViewAsType(source, R.id.tb_tv_right1, "field 'tbTvRight1'", TextView.class);
        target.llRightText = Utils.findRequiredViewAsType(source, R.id.ll_right_text, "field 'llRightText'", LinearLayout.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
        target.llAuthProgress = Utils.findRequiredViewAsType(source, R.id.llAuthProgress, "field 'llAuthProgress'", LinearLayout.class);
        target.tvMessageType = Utils.findRequiredViewAsType(source, R.id.tvMessageType, "field 'tvMessageType'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.etInputName = Utils.findRequiredViewAsType(source, R.id.etInputName, "field 'etInputName'", EditText.class);
        target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_Name, "field 'rlName'", RelativeLayout.class);
        target.viewLineFirst = Utils.findRequiredView(source, R.id.view_line_first, "field 'viewLineFirst'");
        target.tvIDOrEmail = Utils.findRequiredViewAsType(source, R.id.tvIDOrEmail, "field 'tvIDOrEmail'", TextView.class);
        target.etIdOrEmail = Utils.findRequiredViewAsType(source, R.id.etIdOrEmail, "field 'etIdOrEmail'", EditText.class);
        target.rlIDOrEmail = Utils.findRequiredViewAsType(source, R.id.rlIDOrEmail, "field 'rlIDOrEmail'", RelativeLayout.class);
        target.viewLineSecond = Utils.findRequiredView(source, R.id.view_line_second, "field 'viewLineSecond'");
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
        target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.etInputPhone, "field 'etInputPhone'", EditText.class);
        target.rlPhoneNumber = Utils.findRequiredViewAsType(source, R.id.rlPhoneNumber, "field 'rlPhoneNumber'", RelativeLayout.class);
        target.viewLineThree = Utils.findRequiredView(source, R.id.view_line_three, "field 'viewLineThree'");
        target.tvVertify = Utils.findRequiredViewAsType(source, R.id.tvVertify, "field 'tvVertify'", TextView.class);
        target.etVertify = Utils.findRequiredViewAsType(source, R.id.etVertify, "field 'etVertify'", EditText.class);
        target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
        // A view that is both a field and a click target is found once as a plain View, then
        // castView checks its type for the field, and the same reference is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tvSendCode, "field 'tvSendCode'", TextView.class);
        view2131297332 = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a
        // quick double tap does not reach the activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views call the same onViewClicked with the clicked view, so
                // the activity has to tell them apart itself, for example by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.relaTask = Utils.findRequiredViewAsType(source, R.id.rela_task, "field 'relaTask'", RelativeLayout.class);
        target.viewLineFour = Utils.findRequiredView(source, R.id.view_line_four, "field 'viewLineFour'");
        target.tvMediaAvatar = Utils.findRequiredViewAsType(source, R.id.tvMediaAvatar, "field 'tvMediaAvatar'", TextView.class);
        target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tvWarn, "field 'tvWarn'", TextView.class);
        // The local variable view is reused for each clickable view, so each listener setup must
        // store its view in its own field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.ivAddAvatar, "field 'ivAddAvatar' and method 'onViewClicked'");
        target.ivAddAvatar = Utils.castView(view, R.id.ivAddAvatar, "field 'ivAddAvatar'", ImageView.class);
        view2131296598 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlMediaAvatar = Utils.findRequiredViewAsType(source, R.id.rlMediaAvatar, "field 'rlMediaAvatar'", RelativeLayout.class);
        target.lineFrist = Utils.findRequiredViewAsType(source, R.id.line_frist, "field 'lineFrist'", LinearLayout.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlNext, "field 'rlNext' and method 'onViewClicked'");
        target.rlNext = Utils.castView(view, R.id.rlNext, "field 'rlNext'", RelativeLayout.class);
        view2131297037 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
        target.ivProgress = Utils.findRequiredViewAsType(source, R.id.ivProgress, "field 'ivProgress'", ImageView.class);
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind, or an unbind after the target was cleared, fails here rather than
        // dereferencing null fields later.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling every bound field means the activity no longer reaches these views after unbind,
        // and it no longer keeps them from being garbage collected.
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
        target.tvMessageType = null;
        target.tvName = null;
        target.etInputName = null;
        target.rlName = null;
        target.viewLineFirst = null;
        target.tvIDOrEmail = null;
        target.etIdOrEmail = null;
        target.rlIDOrEmail = null;
        target.viewLineSecond = null;
        target.tvPhoneNumber = null;
        target.etInputPhone = null;
        target.rlPhoneNumber = null;
        target.viewLineThree = null;
        target.tvVertify = null;
        target.etVertify = null;
        target.vDivider = null;
        target.tvSendCode = null;
        target.relaTask = null;
        target.viewLineFour = null;
        target.tvMediaAvatar = null;
        target.tvWarn = null;
        target.ivAddAvatar = null;
        target.rlMediaAvatar = null;
        target.lineFrist = null;
        target.tvNext = null;
        target.rlNext = null;
        target.tvCountdown = null;
        target.ivProgress = null;
        target.rlParent = null;

        // The anonymous listeners capture target, so removing them cuts the path from each view
        // back to the activity before the stored references are dropped.
        view2131297332.setOnClickListener(null);
        view2131297332 = null;
        view2131296598.setOnClickListener(null);
        view2131296598 = null;
        view2131297037.setOnClickListener(null);
        view2131297037 = null;

        // Cleared last so the guard at the top of unbind rejects any later call.
        this.target = null;
    }
}
