/*
 * Binds WithdrawalSettingActivity's view fields to views looked up by id in a source view, and
 * wires three of them to the activity's onViewClicked. The constructor fills every field on
 * target. It also keeps the three clickable views in its own fields and gives each a debouncing
 * click listener. unbind reverses this: it nulls the target's fields, detaches those listeners and
 * drops target. Construction comes first, and unbind may run only once per instance.
 */
package com.velverix.zgby.activities.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;
import com.velverix.zgby.views.CircleImageView;

public class WithdrawalSettingActivity_ViewBinding<T extends WithdrawalSettingActivity> implements Unbinder {
    /**
     * Stays set until unbind clears it, and a null value here is what marks the bindings as
     * already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the click listener from the rl_aliy view; the next two fields
     * do the same for rl_wechat and btn_confirm.
     */
    private View view2131297071;

    private View view2131297084;

    private View view2131296341;

    /**
     * Each required lookup throws, naming the quoted field, if source lacks the id or the view has
     * a different class. So the layout must contain all sixteen ids with matching view types.
     */
    public WithdrawalSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        // setRl is read from R.id.ll_set, so the field name and the id name differ; keep both in
        // step when editing the layout.
        target.setRl = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'setRl'", LinearLayout.class);
        // Clickable views are fetched untyped first so the same View can be cast into the field
        // and also stored in view2131297071 for later listener removal.
        view = Utils.findRequiredView(source, R.id.rl_aliy, "field 'aliyRl' and method 'onViewClicked'");
        target.aliyRl = Utils.castView(view, R.id.rl_aliy, "field 'aliyRl'", RelativeLayout.class);
        view2131297071 = view;
        // All three listeners forward to the single target.onViewClicked, which must tell the
        // views apart by the View it receives. DebouncingOnClickListener ignores clicks that
        // arrive before the previous click's re-enable has run on the main thread, so a very fast
        // double tap yields one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.aliyCb = Utils.findRequiredViewAsType(source, R.id.cb_aliy, "field 'aliyCb'", CheckBox.class);
        target.aliyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_aliy_avatar, "field 'aliyAvatar'", CircleImageView.class);
        target.aliyIcon = Utils.findRequiredViewAsType(source, R.id.iv_aliy_icon, "field 'aliyIcon'", ImageView.class);
        target.aliyName = Utils.findRequiredViewAsType(source, R.id.tv_aliy_name, "field 'aliyName'", TextView.class);
        target.aliyBound = Utils.findRequiredViewAsType(source, R.id.tv_aliy_bound, "field 'aliyBound'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'wechatRl' and method 'onViewClicked'");
        target.wechatRl = Utils.castView(view, R.id.rl_wechat, "field 'wechatRl'", RelativeLayout.class);
        view2131297084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.wechatCb = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'wechatCb'", CheckBox.class);
        target.wechatAvatar = Utils.findRequiredViewAsType(source, R.id.iv_wechat_avatar, "field 'wechatAvatar'", CircleImageView.class);
        target.wechatIcon = Utils.findRequiredViewAsType(source, R.id.iv_wechat_icon, "field 'wechatIcon'", ImageView.class);
        target.wechatName = Utils.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'wechatName'", TextView.class);
        target.wechatBound = Utils.findRequiredViewAsType(source, R.id.tv_wechat_bound, "field 'wechatBound'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmBtn' and method 'onViewClicked'");
        target.confirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'confirmBtn'", Button.class);
        view2131296341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lineTv = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'lineTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.llRoot = null;
        target.setRl = null;
        target.aliyRl = null;
        target.aliyCb = null;
        target.aliyAvatar = null;
        target.aliyIcon = null;
        target.aliyName = null;
        target.aliyBound = null;
        target.wechatRl = null;
        target.wechatCb = null;
        target.wechatAvatar = null;
        target.wechatIcon = null;
        target.wechatName = null;
        target.wechatBound = null;
        target.confirmBtn = null;
        target.lineTv = null;

        // The anonymous listeners capture target, so they are detached from the stored views
        // before those views are dropped; otherwise the views would keep the activity reachable.
        view2131297071.setOnClickListener(null);
        view2131297071 = null;
        view2131297084.setOnClickListener(null);
        view2131297084 = null;
        view2131296341.setOnClickListener(null);
        view2131296341 = null;

        this.target = null;
    }
}
