/*
 * A dialog that cannot be cancelled, showing a completed mission's name and integral count. It
 * closes itself two seconds after onCreate.
 */
package com.velverix.zgby.views.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velverix.zgby.R;
import com.velverix.zgby.beans.Mission;

public class MissionSuccessDialog extends Dialog {

    private Activity activity;
    private Mission mission;
    TextView titleTv;
    TextView numTv;

    public MissionSuccessDialog(Activity context, Mission mission) {

        super(context, R.style.DialogTheme);
        this.activity = context;
        this.mission = mission;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_mission_success);
        ButterKnife.bind(this);
        setCancelable(false);

        // mission must be non-null, since it is read here without a check.
        titleTv.setText(mission.getName());
        numTv.setText(String.valueOf(mission.getIntegralCount()));

        // The Handler posts to the looper of the thread running onCreate. Back presses and outside
        // touches are disabled, so this 2000 ms timer is what closes the dialog here. The
        // dismissal is skipped if the activity is gone or already finishing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null && !activity.isFinishing()){
                    dismiss();
                }
            }
        }, 2 * 1000);
    }
}
