/*
 * A confirm dialog with a message and two buttons, built from the default layout or from a layout
 * resource the caller supplies. Constructors only store the texts, the optional layout id and the
 * cancel flag. onCreate applies them once the views are bound. The button handlers dismiss the
 * dialog when it is cancelable and then forward to the listener. setMessage and the button-text
 * setters write to the views directly, so they need onCreate to have run.
 */
package com.velverix.zgby.views.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;
import com.velverix.zgby.R;

public class ConfirmDialog extends Dialog {


    TextView mTvMessage;
    Button mBtnLeft;
    Button mBtnRight;
    AutoLinearLayout mLlRootView;
    private OnClickButtonListener mListener;
    private String mMessage;
    private String mRighText;
    private String mLeftText;
    private Context mContext;
    /**
     * -1 means no custom layout; onCreate inflates a layout only for a positive id.
     */
    private int resourceId = -1;
    private View contentView;
    /**
     * One flag governs back presses, outside touches and whether button clicks dismiss the dialog.
     * It defaults to true.
     */
    private boolean mCancelable = true;

    public interface OnClickButtonListener {
        void onLeftClick(Dialog dialog, Button btn);
        void onRightClick(Dialog dialog, Button btn);
    }

    public ConfirmDialog(Context context, String message) {

        super(context, R.style.DialogTheme);
        this.mContext = context;
        this.mMessage = message;
    }

    public ConfirmDialog(Context context, String message, int resourceId) {

        super(context, R.style.DialogTheme);
        this.mContext = context;
        this.resourceId = resourceId;
        this.mMessage = message;
    }

    public ConfirmDialog(Context context, String message,  int resourceId, boolean cancelable) {

        super(context, R.style.DialogTheme);
        this.mContext = context;
        this.resourceId = resourceId;
        this.mMessage = message;
        this.mCancelable = cancelable;
    }

    public ConfirmDialog(Context context, String message, String leftStr, String rightStr) {

        super(context, R.style.DialogTheme);
        this.mContext = context;
        this.mLeftText = leftStr;
        this.mRighText = rightStr;
        this.mMessage = message;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.mCancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(null);

        if (resourceId > 0) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // A custom layout must still contain tv_message, left_btn, right_btn and ll_root_view,
            // because the binding looks up each one as a required view.
            contentView = inflater.inflate(resourceId, null);
            setContentView(contentView);
        } else {
            setContentView(R.layout.dlg_confirm);
        }

        // Binding has to follow setContentView so the views exist. Until then the view fields are
        // null.
        ButterKnife.bind(this);

        // A null or empty text leaves whatever the layout already shows.
        if (!TextUtils.isEmpty(mMessage)) {
            mTvMessage.setText(mMessage);
        }
        if (!TextUtils.isEmpty(mLeftText)) {
            mBtnLeft.setText(mLeftText);
        }
        if (!TextUtils.isEmpty(mRighText)) {
            mBtnRight.setText(mRighText);
        }

        // Outside touches follow the same flag. The setCancelable calls below go to the override
        // and only reassign the stored value.
        setCanceledOnTouchOutside(mCancelable);
        setCancelable(mCancelable);

        setCancelable(mCancelable);
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    /**
     * Returns null unless a custom layout id was given and onCreate has run.
     */
    public View getContentView() {
        return contentView;
    }

    /**
     * Needs mTvMessage to be bound by onCreate; called earlier, it dereferences null.
     */
    public void setMessage(String message) {
        mTvMessage.setText(message);
    }

    public void setButtonLeftText(String text) {
        mBtnLeft.setText(text);
    }
    public void setButtonRightText(String text) {
        mBtnRight.setText(text);
    }

    public void setListener(ConfirmDialog.OnClickButtonListener listener) {
        this.mListener = listener;
    }

    /**
     * When not cancelable, the dialog stays open and the listener can close it through the dialog
     * it receives.
     */
    public void onLeftBtnClicked() {
        if (mCancelable) {
            dismiss();
        }
        if (mListener != null) {
            mListener.onLeftClick(this, mBtnLeft);
        }
    }

    public void onRightBtnClicked() {
        if (mCancelable) {
            dismiss();
        }
        if (mListener != null) {
            mListener.onRightClick(this, mBtnRight);
        }
    }

    /**
     * When the flag is false, back presses are ignored entirely.
     */
    @Override
    public void onBackPressed() {
        if (mCancelable) {
            super.onBackPressed();
        }
    }
}
