/*
 * Shows a coin amount and offers two actions: collecting, which is reported to the listener, or
 * opening InviteActivity. The amount is stored at construction and written to numTv in onCreate,
 * after binding. Each handled click dismisses first.
 */
package com.velverix.zgby.views.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.mine.InviteActivity;
import com.velverix.zgby.util.IntentUtils;

public class GetGoldCoinDialog extends Dialog {

    private OnClickButtonListener mListener;
    private Context mContext;
    private String mCoinNum;
    TextView numTv;

    public interface OnClickButtonListener {
        void onClick();
    }

    public GetGoldCoinDialog(Context context, String coinNum) {

        super(context, R.style.DialogTheme);
        this.mContext = context;
        mCoinNum = coinNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_get_gold_coin);
        ButterKnife.bind(this);
        setCancelable(true);
        // Set after binding so numTv exists; the stored string is passed to setText as given.
        numTv.setText(mCoinNum);
    }

    public void onViewClicked(View view) {
        dismiss();
        // Other ids only dismiss. The collect case does nothing beyond dismissing when no listener
        // is set.
        switch (view.getId()) {
            case R.id.btn_get_coin:
                if (mListener != null) {
                    mListener.onClick();
                }
                break;
            case R.id.btn_to_invite:
                IntentUtils.gotoActivity(mContext, InviteActivity.class);
                break;
        }
    }

    public void setListener(GetGoldCoinDialog.OnClickButtonListener listener) {
        this.mListener = listener;
    }
}
