/*
 * Builds the share dialog in code, with no layout file: a white rounded horizontal row of six
 * equal text items. Tapping any item dismisses the dialog and calls the listener with that item's
 * view id. showAt then places the window at the top of the screen, offset by a given y, before
 * showing it. setListener may be called at any time before a tap; with no listener set, a tap only
 * dismisses.
 */
package com.velverix.zgby.views.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velverix.zgby.R;

/**
 * Row of share targets (Weibo, QQ, QZone, Moments, WeChat, copy) shown at a given height. A tap
 * closes the dialog and hands the target's view id to the listener.
 */
public class ShareDialog extends Dialog {

    public interface OnClickButtonListener {
        void onClick(Dialog dialog, int position);
    }

    /**
     * IDS and NAMES are parallel arrays: index i gives the id and label of item i. The loop runs
     * over IDS.length, so NAMES must be at least as long and in the same order.
     */
    private static final int[] IDS = {R.id.iv_share_sina, R.id.iv_share_qq, R.id.iv_share_qqzone,
            R.id.iv_share_circle, R.id.iv_share_wechat, R.id.iv_share_copy};
    private static final String[] NAMES = {"微博", "QQ", "QQ空间", "朋友圈", "微信", "复制"};

    private OnClickButtonListener mListener;

    public ShareDialog(Context context) {
        super(context, R.style.DialogTheme);
        // Sizes below are in dp and are scaled by density to pixels. At density 2, the corner
        // radius is 20 px, the padding is 16 px and each item is 96 px tall.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        root.setBackground(bg);
        int padding = (int) (8 * density);
        root.setPadding(padding, padding, padding, padding);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs. The int passed as position is
                // the view id, such as R.id.iv_share_qq, not an index from 0 to 5.
                dismiss();
                if (mListener != null) {
                    mListener.onClick(ShareDialog.this, v.getId());
                }
            }
        };
        for (int i = 0; i < IDS.length; i++) {
            TextView item = new TextView(context);
            item.setId(IDS[i]);
            item.setText(NAMES[i]);
            item.setTextSize(13);
            item.setTextColor(context.getResources().getColor(R.color.color_666666));
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(click);
            // A width of 0 with weight 1 splits the row evenly, so each of the six items gets a
            // sixth of the space inside the padding.
            root.addView(item, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        }
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }

    public void setListener(OnClickButtonListener listener) {
        mListener = listener;
    }

    /**
     * Shows the dialog across the screen with its top at y (window coordinates).
     */
    public void showAt(int y) {
        Window window = getWindow();
        if (window != null) {
            // With TOP gravity, lp.y is read as an offset from the top of the window area, and the
            // full-width setting stretches the dialog across the screen.
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.y = y;
            window.setAttributes(lp);
        }
        // show comes after the attributes are set, so the dialog first appears already in place.
        show();
    }
}
