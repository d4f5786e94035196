/*
 * Builds the agreement prompt in code: builder creates a rounded white panel with a title, a
 * scrolling message, a divider and a row of two hidden buttons, and wraps it in a themed Dialog.
 * The chained setters then label and reveal the buttons and set cancelability, and show displays
 * the dialog. builder must run first, because every setter and show use the dialog and buttons it
 * creates.
 */
package com.velverix.zgby.views.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velverix.zgby.R;

/**
 * The user agreement and privacy policy prompt: a title, the text and two buttons. Build it with
 * builder(), set the buttons, then show(). Either button closes the dialog before its listener
 * runs.
 */
public class DialogUtilsXieyi {

    private final Context mContext;
    private Dialog mDialog;
    private TextView mBtnCancel;
    private TextView mBtnMakesure;
    /**
     * Set at the start of builder; dp reads it, so it must be set before any size is computed.
     */
    private float mDensity;

    public DialogUtilsXieyi(Context context) {
        mContext = context;
    }

    public DialogUtilsXieyi builder() {
        mDensity = mContext.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);

        TextView title = new TextView(mContext);
        title.setText("用户协议与隐私政策");
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        title.setPadding(dp(16), dp(18), dp(16), dp(10));
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(mContext);
        TextView message = new TextView(mContext);
        message.setText("欢迎使用本应用！在使用前，请您仔细阅读并充分理解《用户协议》和《隐私政策》的各项条款，"
                + "包括我们如何收集、使用、存储和保护您的个人信息，以及您享有的权利。"
                + "我们会严格按照上述协议和政策为您提供服务，保护您的个人信息。"
                + "点击“同意”即表示您已阅读并同意上述全部内容。");
        message.setTextSize(14);
        message.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        message.setLineSpacing(dp(4), 1);
        message.setPadding(dp(20), 0, dp(20), dp(16));
        scrollView.addView(message);
        // The message area is a fixed 220dp tall and scrolls when the text is longer.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));

        View line = new View(mContext);
        line.setBackgroundColor(Color.parseColor("#ffd8d8d8"));
        // Height 1 is raw pixels, not dp, so the rule is one pixel thick on every screen.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mBtnCancel = createButton(mContext.getResources().getColor(R.color.color_999999));
        mBtnMakesure = createButton(mContext.getResources().getColor(R.color.color_1a6fc4));
        // Both buttons have width 0 and weight 1, so visible ones share the row equally; a button
        // left GONE takes no space and the other fills the row beside the divider.
        buttons.addView(mBtnCancel, new LinearLayout.LayoutParams(0, dp(48), 1));
        View divider = new View(mContext);
        divider.setBackgroundColor(Color.parseColor("#ffd8d8d8"));
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(mBtnMakesure, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(mContext, R.style.DialogTheme);
        // The panel is 80% of the screen width, so 1080px gives 864px; its height follows the
        // content.
        mDialog.setContentView(root, new ViewGroup.LayoutParams(
                (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    private TextView createButton(int color) {
        TextView button = new TextView(mContext);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(color);
        // Buttons start hidden; only those given text through a setter appear.
        button.setVisibility(View.GONE);
        return button;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 → 28.
        return (int) (value * mDensity + 0.5f);
    }

    public DialogUtilsXieyi setCancelable(boolean cancel) {
        // With false, neither the back key nor a tap outside closes the dialog, so a button has
        // to.
        mDialog.setCancelable(cancel);
        return this;
    }

    public DialogUtilsXieyi setCancleButton(String text, final View.OnClickListener listener) {
        setButton(mBtnCancel, text, listener);
        return this;
    }

    public DialogUtilsXieyi setMakesureButton(String text, final View.OnClickListener listener) {
        setButton(mBtnMakesure, text, listener);
        return this;
    }

    /**
     * Calling a setter again replaces the text and the click handler of the same button.
     */
    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes even when listener is null, so a button with no handler still
                // works as a close button.
                mDialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void show() {
        mDialog.show();
    }
}
