/*
 * A cancelable dialog whose clicks arrive through onViewClicked. Each click closes it, and a click
 * on btn_ok also opens MissionActivity through the context given at construction.
 */
package com.velverix.zgby.views.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.mine.MissionActivity;
import com.velverix.zgby.util.IntentUtils;

public class DrawNotEnoughDialog extends Dialog {

    private OnClickButtonListener mListener;
    private Context mContext;

    public interface OnClickButtonListener {
        void onClick(Dialog dialog, int pos);
    }

    public DrawNotEnoughDialog(Context context) {

        super(context, R.style.DialogTheme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_draw_not_enough);
        ButterKnife.bind(this);
        setCancelable(true);
    }

    /**
     * Dismissal comes before the id check, so any other view only closes the dialog. The activity
     * is started after the dialog is gone.
     */
    public void onViewClicked(View view) {
        dismiss();
        if (view.getId() == R.id.btn_ok) {
            IntentUtils.gotoActivity(mContext, MissionActivity.class);
        }
    }

    public void setListener(DrawNotEnoughDialog.OnClickButtonListener listener) {
        this.mListener = listener;
    }
}
