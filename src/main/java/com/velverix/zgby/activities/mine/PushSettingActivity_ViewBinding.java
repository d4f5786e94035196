/*
 * Binds the seven view fields of a PushSettingActivity from a root view and clears them on unbind.
 * Unbind nulls every field and then the target, and a second call throws.
 */
package com.velverix.zgby.activities.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velverix.zgby.R;

public class PushSettingActivity_ViewBinding<T extends PushSettingActivity> implements Unbinder {
    protected T target;

    public PushSettingActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.linearMode = Utils.findRequiredViewAsType(source, R.id.linear_mode, "field 'linearMode'", LinearLayout.class);
        target.pushalertsTv = Utils.findRequiredViewAsType(source, R.id.tv_pushalerts, "field 'pushalertsTv'", TextView.class);
        target.pushnewsTv = Utils.findRequiredViewAsType(source, R.id.tv_pushnews, "field 'pushnewsTv'", TextView.class);
        target.pushalertsCb = Utils.findRequiredViewAsType(source, R.id.cb_pushalerts, "field 'pushalertsCb'", CheckBox.class);
        target.pushnewsCb = Utils.findRequiredViewAsType(source, R.id.cb_pushnews, "field 'pushnewsCb'", CheckBox.class);
        // The divider is fetched as a plain View with no type check, while the other six fields
        // must match their declared widget classes.
        target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means this binding was already cleared, so unbinding twice fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llRoot = null;
        target.linearMode = null;
        target.pushalertsTv = null;
        target.pushnewsTv = null;
        target.pushalertsCb = null;
        target.pushnewsCb = null;
        target.lineView = null;

        this.target = null;
    }
}
