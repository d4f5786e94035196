/*
 * Shows custom-layout toasts through the application context in Session.app, and does nothing
 * while that is null. Both methods share the static mToast and cancel the one still showing before
 * building a new one, so rapid calls replace messages rather than queue them. Text size is scaled
 * by AutoUtils from a 28 px design height, and colors and the background tint come from the
 * current skin.
 */
package com.velverix.zgby.util;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zhy.autolayout.utils.AutoUtils;
import com.velverix.zgby.R;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.skin.SkinManager;

/**
 * Toast
 */
public class ToastUtils {
    /**
     * Holds the last toast shown by either method, so the next call can cancel it.
     */
    private static Toast mToast;

    public static void showCustView(int iconResId, CharSequence text) {
        if(Session.app != null){
            if (mToast != null) {
                mToast.cancel();
            }
            View view = LayoutInflater.from(Session.app).inflate(R.layout.common_toast, null);
            TextView tv = ButterKnife.findById(view,R.id.tv_message);
            View viewBack = ButterKnife.findById(view,R.id.view_back);
            ImageView iv = ButterKnife.findById(view,R.id.iv);

            // getPercentHeightSize turns the 28 design pixels into real pixels, which is why the
            // unit is COMPLEX_UNIT_PX.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX , AutoUtils.getPercentHeightSize(28));
            tv.setText(text);
            tv.setTextColor(SkinManager.getInstance(Session.app).getColor("white_day_black_night"));
            ShareDrawableUtils.gradual(SkinManager.getInstance(Session.app).getColor("black_day_white_night"), 24, viewBack);
            // An iconResId of 0 or below, for example 0, falls back to the skin's "ic_no"
            // drawable.
            if(iconResId>0){
                iv.setImageResource(iconResId);
            }else{
                iv.setImageDrawable(SkinManager.getInstance(Session.app).getDrawable("ic_no"));
            }
            // The text passed here is never seen, because setView replaces the default view. The
            // visible text is tv.
            mToast = Toast.makeText(Session.app, text, Toast.LENGTH_LONG);
            mToast.setView(view);
            mToast.setGravity(Gravity.CENTER,0,0);
            mToast.show();
        }

    }
    /**
     * duration[0], when given, is passed as the Toast duration. duration[1], if present, is the
     * vertical offset from center; for example showBlackToast(msg, Toast.LENGTH_SHORT, 200) draws
     * it 200 px below center. Any further values are ignored.
     */
    public static void showBlackToast(CharSequence text,int... duration){
        int durationDefault = 800;
        if(Session.app != null){
            if (mToast != null) {
                mToast.cancel();
            }
            View view = LayoutInflater.from(Session.app).inflate(R.layout.common_black_toast, null);
            TextView tv = ButterKnife.findById(view,R.id.tv_message);
            View viewBack = ButterKnife.findById(view,R.id.view_back);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX , AutoUtils.getPercentHeightSize(28));
            tv.setText(text);
            ShareDrawableUtils.gradual(SkinManager.getInstance(Session.app).getColor("black_day_white_night"), 24, viewBack);
            if(duration.length > 0) {
                mToast = Toast.makeText(Session.app, text, duration[0]);
                if (duration.length > 1) {
                    mToast.setGravity(Gravity.CENTER, 0, duration[1]);
                } else {
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                }

            }else {
                // With no duration arguments, 800 is passed as the duration and the toast is
                // centered with no offset.
                mToast = Toast.makeText(Session.app, text, durationDefault);
                mToast.setGravity(Gravity.CENTER,0,0);
            }
            mToast.setView(view);
            mToast.show();
        }

    }
}
