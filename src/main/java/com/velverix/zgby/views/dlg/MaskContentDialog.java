/*
 * A popup listing five reasons that reports the text of the tapped one to a listener. It is
 * centered horizontally at a given vertical screen position. The reason list and a background
 * resource id are kept in fields and applied in onCreate. setBackgroundImage works before or after
 * creation, because it updates the field and, once the views are bound, the root view. showAt
 * positions the window and shows it, which runs onCreate on the first show.
 */
package com.velverix.zgby.views.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velverix.zgby.R;
import com.velverix.zgby.beans.MaskReason;
import com.velverix.zgby.util.SystemData;

import java.util.List;

public class MaskContentDialog extends Dialog {


    LinearLayout llRootView;
    TextView tvReason1;
    TextView tvReason2;
    TextView tvReason3;
    TextView tvReason4;
    TextView tvReason5;
    private OnClickButtonListener mListener;
    private Context mContext;
    private List<MaskReason> mData;
    /**
     * Default background, replaced by setBackgroundImage and applied in onCreate.
     */
    private int mBackgroundResId = R.drawable.shape_mask_dlg_bg;

    public interface OnClickButtonListener {
        void onClick(Dialog dialog, String btnName);
    }

    public MaskContentDialog(Context context, List<MaskReason> data) {

        super(context, R.style.DialogTheme);
        this.mData = data;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.dlg_mask_content);
        ButterKnife.bind(this);
        setCancelable(true);

        // Only a list of exactly five fills the labels, one title per label in list order. A null
        // list or any other size leaves the layout's own texts; for example, four reasons set
        // none.
        if (mData != null && mData.size() == 5) {
            TextView[] arr = new TextView[] {tvReason1, tvReason2, tvReason3, tvReason4, tvReason5};
            for (int i=0; i<arr.length; ++i) {
                arr[i].setText(mData.get(i).getTitle());
            }
        }
        llRootView.setBackgroundResource(mBackgroundResId);
    }

    public void setBackgroundImage(int resid) {
        mBackgroundResId = resid;
        // llRootView is null until onCreate binds it. onCreate then applies the stored id.
        if (llRootView != null) {
            llRootView.setBackgroundResource(resid);
        }
    }

    /**
     * The view must be a TextView. The label text, not a view id, tells the listener which reason
     * was chosen.
     */
    public void onViewClicked(View view) {
        dismiss();
        if (mListener != null) {
            TextView tv = (TextView)view;
            mListener.onClick(this, tv.getText().toString());
        }
    }

    public void showAt(int y) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // lp.x is left unchanged, so the window stays horizontally centered. For example, y=600
        // with a 60-pixel title bar gives a top offset of 540.
        dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        // y is a screen coordinate; window offsets exclude the title bar
        int height = SystemData.getTitleBarHeight(getContext());

        lp.y = y - height;
        dialogWindow.setAttributes(lp);
        show();
    }

    public void setListener(MaskContentDialog.OnClickButtonListener listener) {
        this.mListener = listener;
    }
}
