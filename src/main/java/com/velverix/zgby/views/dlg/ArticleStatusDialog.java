/*
 * A small popup placed at a given screen point; tapping an option dismisses it and passes that
 * option's text to a listener. The caller sets the listener and then calls showAt, which positions
 * the window and shows it. On the first show, onCreate inflates the layout and binds the views.
 */
package com.velverix.zgby.views.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velverix.zgby.R;
import com.velverix.zgby.beans.MaskReason;
import com.velverix.zgby.util.SystemData;

import java.util.List;

public class ArticleStatusDialog extends Dialog {

    TextView tvDown;
    TextView tvEdit;
    TextView tvDelete;
    private OnClickButtonListener mListener;
    private Context mContext;

    public interface OnClickButtonListener {
        void onClick(Dialog dialog, String btnName);
    }

    public ArticleStatusDialog(Context context, List<MaskReason> data) {

        super(context, R.style.DialogTheme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the window background cleared, only the layout's own drawing appears around the
        // options.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.dlg_article_status);
        ButterKnife.bind(this);
        setCancelable(true);
    }

    /**
     * Dismisses first, then reports the tapped view's text as the button name. The view must be a
     * TextView, or the cast throws. With no listener set, a tap only closes the popup.
     */
    public void onViewClicked(View view) {
        dismiss();
        if (mListener != null) {
            TextView tv = (TextView)view;
            mListener.onClick(this, tv.getText().toString());
        }
    }

    /**
     * Takes y before x. With top-left gravity, lp.x and lp.y are offsets from the top-left corner.
     * For example, y=400 with a 50-pixel title bar height puts the window's top at 350.
     */
    public void showAt(int y, int x) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);

        // y is a screen coordinate; window offsets exclude the title bar
        int height = SystemData.getTitleBarHeight(getContext());

        lp.x = x;
        lp.y = y - height;
        dialogWindow.setAttributes(lp);
        show();
    }

    public void setListener(ArticleStatusDialog.OnClickButtonListener listener) {
        this.mListener = listener;
    }
}
