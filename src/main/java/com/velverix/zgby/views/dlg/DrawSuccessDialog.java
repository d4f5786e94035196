/*
 * Shows a cancelable success dialog. Each click in onViewClicked dismisses it, and the btn_ok view
 * also starts MissionActivity with the context given to the constructor.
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

public class DrawSuccessDialog extends Dialog {

    private OnClickButtonListener mListener;
    private Context mContext;

    public interface OnClickButtonListener {
        void onClick(Dialog dialog, int pos);
    }

    public DrawSuccessDialog(Context context) {

        super(context, R.style.DialogTheme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_draw_success);
        ButterKnife.bind(this);
        setCancelable(true);
    }

    /**
     * Every handled click closes the dialog. Only a view whose id is btn_ok also navigates; other
     * ids have no further effect.
     */
    public void onViewClicked(View view) {
        dismiss();
        if (view.getId() == R.id.btn_ok) {
            IntentUtils.gotoActivity(mContext, MissionActivity.class);
        }
    }

    public void setListener(DrawSuccessDialog.OnClickButtonListener listener) {
        this.mListener = listener;
    }
}
