/*
 * Wraps a dialog built by a caller-supplied callback in a DialogFragment, so the fragment manager
 * drives its lifecycle. Each newInstance variant stores the builder callback, the cancelable flag
 * and the optional listeners or gravity in plain fields rather than fragment arguments.
 * onCreateDialog asks the builder for the dialog, onStart then positions its window, and the
 * cancel and dismiss hooks forward to whichever listeners were given.
 */
package com.velverix.zgby.util.popwindow;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Window;

/**
 * DialogFragment whose dialog is built by the OnCallDialog passed to newInstance. The cancel
 * listener hears a cancel, the dismiss listener every dismissal.
 */
public class CommonDialogFragment extends DialogFragment {

    public interface OnCallDialog {
        Dialog getDialog(android.content.Context context);
    }

    public interface OnDialogCancelListener {
        void onCancel();
    }

    public interface OnDialogDimissListener {
        void onDimiss();
    }

    private OnCallDialog mOnCallDialog;
    private OnDialogCancelListener mCancelListener;
    private OnDialogDimissListener mDimissListener;
    /**
     * -1 means no gravity was given, and onStart then leaves the window's default placement alone.
     */
    private int mGravity = -1;

    public static CommonDialogFragment newInstance(OnCallDialog callDialog, boolean cancelable,
                                                   OnDialogCancelListener cancelListener) {
        CommonDialogFragment instance = new CommonDialogFragment();
        instance.setCancelable(cancelable);
        instance.mCancelListener = cancelListener;
        instance.mOnCallDialog = callDialog;
        return instance;
    }

    /**
     * Adds only a dismiss listener; gravity stays -1, so no variant sets both a dismiss listener
     * and a gravity.
     */
    public static CommonDialogFragment newInstance(OnCallDialog callDialog, boolean cancelable,
                                                   OnDialogCancelListener cancelListener,
                                                   OnDialogDimissListener dimissListener) {
        CommonDialogFragment instance = newInstance(callDialog, cancelable, cancelListener);
        instance.mDimissListener = dimissListener;
        return instance;
    }

    /**
     * The gravity goes unchanged to Window.setGravity in onStart; for example Gravity.BOTTOM pins
     * the dialog to the bottom edge.
     */
    public static CommonDialogFragment newInstance(OnCallDialog callDialog, boolean cancelable,
                                                   OnDialogCancelListener cancelListener, int gravity) {
        CommonDialogFragment instance = newInstance(callDialog, cancelable, cancelListener);
        instance.mGravity = gravity;
        return instance;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Recreated after a process restart the builder is gone, so the fragment closes itself.
        if (mOnCallDialog == null) {
            // Returning the base dialog still meets the non-null contract while the dismissal is
            // pending.
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        return mOnCallDialog.getDialog(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Done in onStart because the dialog and its window exist only after onCreateDialog has
        // run.
        if (dialog != null && mGravity != -1) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(mGravity);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCancelListener != null) {
            mCancelListener.onCancel();
        }
    }

    /**
     * A cancel also ends in a dismissal, so after a cancel both listeners are called, the cancel
     * listener first.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDimissListener != null) {
            mDimissListener.onDimiss();
        }
    }
}
