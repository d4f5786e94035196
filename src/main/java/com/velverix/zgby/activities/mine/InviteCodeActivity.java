/*
 * Screen where a logged-in user enters an invitation code one character per box. A hidden EditText
 * takes the keystrokes, and its watcher moves each typed character into the first empty box of the
 * static array mTvNumArr, which initViews builds from llInputParent's children. The delete key
 * clears the last filled box instead. After each change, setBtnState enables the commit button
 * once the joined code reaches six characters. A click then submits the code through the
 * presenter, whose success callback shows a toast and closes the screen.
 */
package com.velverix.zgby.activities.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.presenter.InviteCodePresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.events.QmkxClickListener;
import com.velverix.zgby.views.InviteCodeEditTextView;

/**
 * 类描述：输入邀请码
 */

public class InviteCodeActivity extends BaseActivity<InviteCodePresenter> implements IGetData {

    Button commitBtn;
    EditText etHidden;
    LinearLayout llRoot;
    TextView tvTips;
    TextView tvDes;
    LinearLayout llInputParent;
    LinearLayout inviteBgLl;
    /**
     * Static so that the static helpers setCurrentText and onKeyDelete can reach the boxes; it is
     * shared by every instance of this screen.
     */
    private static InviteCodeEditTextView[] mTvNumArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    @Override
    protected void onDestroy() {
        // Empties the array only while its boxes still belong to this screen's layout, so an array
        // rebuilt by another instance is left untouched; the length check guards the index.
        if (mTvNumArr != null && mTvNumArr.length > 0 && mTvNumArr[0].getParent() == llInputParent) {
            mTvNumArr = new InviteCodeEditTextView[0];
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invite_code;
    }

    private void initViews() {

        TitleBarUtils.setTitleBar(this, "输入邀请码");
        TitleBarUtils.setBackground(this);
        llRoot.setBackgroundColor(mSkinManager.getColor("background"));
        /**
         * llInputParent即放置各个输入框的LinearLayout
         */
        mTvNumArr = new InviteCodeEditTextView[llInputParent.getChildCount()];
        // The cast requires every child of llInputParent to be an InviteCodeEditTextView,
        // otherwise it throws ClassCastException.
        for (int i = 0; i < llInputParent.getChildCount(); i++) {
            mTvNumArr[i] = (InviteCodeEditTextView) llInputParent.getChildAt(i);
        }

        /**
         * etHidden即放置的隐藏的EditText
         */
        etHidden.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputStr = s.toString();
                // The empty check ends the chain of calls, because each setText below fires this
                // watcher again.
                if (!TextUtils.isEmpty(inputStr)) {
                    // Pasting "AB3" places "A" and sets the hidden text to "B3", which re-enters
                    // this method to place "B", then "3", then stops on the empty string.
                    if (inputStr.length() > 1) {
                        String currentStr = inputStr.substring(0, 1);
                        String otherStr = inputStr.substring(1, inputStr.length());
                        Log.e("输入", currentStr + " " + otherStr);
                        InviteCodeActivity.setCurrentText(currentStr);
                        etHidden.setText(otherStr);
                    } else {
                        InviteCodeActivity.setCurrentText(inputStr);
                        etHidden.setText("");
                    }
                }
                // Runs on every pass, including the empty re-entry, so the button state reflects
                // the final box contents.
                setBtnState();
            }
        });
        etHidden.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of a delete key is consumed, so one press removes one
                // character, while the matching up event returns false.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        onKeyDelete();
                        setBtnState();
                        return true;
                    }
                }
                return false;
            }
        });
        tvTips.setTextColor(mSkinManager.getColor("tip_text"));
        tvDes.setTextColor(mSkinManager.getColor("des_text"));
        inviteBgLl.setBackground(SkinManager.getInstance(this).getSkinDrawable("bg_invite_code"));
        ShareDrawableUtils.gradual(mSkinManager.getColor("button_disable"), 100, commitBtn);
        commitBtn.setTextColor(mSkinManager.getColor("button_text"));
        // The button starts disabled and is only enabled by setBtnState once six characters are
        // present.
        commitBtn.setEnabled(false);
    }

    /**
     * Puts inputContent into the first box whose trimmed text is empty and removes focus from
     * every box up to it. After the loop, i is the index of the filled box, or the box count if
     * all were full. With six boxes and three filled, the character lands at index 3 and box 4
     * gets focus. If all six are full, i is 6, so the character is dropped and no box gets focus.
     */
    public static void setCurrentText(String inputContent) {
        int le = mTvNumArr.length;
        int i;
        for (i = 0; i < le; i++) {
            InviteCodeEditTextView tv = mTvNumArr[i];
            //如果内容为空,则设置第一个空TextView的值
            if ("".equals(tv.getText().toString().trim())) {
                tv.setText(inputContent);
                tv.setFocusStatus(false);
                break;
            }
            tv.setFocusStatus(false);
        }
        if (i < mTvNumArr.length - 1) {
            mTvNumArr[i + 1].setFocusStatus(true);
        }
    }

    /**
     * Walks the boxes from last to first, clearing the error state on every box. It empties only
     * the last non-empty box and gives it focus. If all boxes are empty, only the error states
     * change.
     */
    public static void onKeyDelete() {
        boolean isDeleted = false;
        //清除最后一个非空TextView的内容
        for (int i = mTvNumArr.length - 1; i >= 0; i--) {
            InviteCodeEditTextView tv = mTvNumArr[i];
            tv.setErrorStatus(false);
            if (!isDeleted && !"".equals(tv.getText().toString().trim())) {
                isDeleted = true;
                tv.setText("");
                tv.setFocusStatus(true);
            }
        }
    }

    /**
     * Joins the trimmed text of every box in order, so empty boxes add nothing and the result's
     * length equals the number of filled boxes.
     */
    public String getInviteCode() {
        StringBuffer sb = new StringBuffer();
        for (TextView tv : mTvNumArr) {
            sb.append(tv.getText().toString().trim());
        }
        return sb.toString();
    }

    public void onViewClicked(View view) {
        if (!QmkxClickListener.singleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_commit://提交邀请码

                // Submits only for a logged-in user with a non-empty code, sending the user's
                // register type along with the code.
                if(Session.isLogin()&&!TextUtils.isEmpty(getInviteCode())){
                    mPresenter.saveUserInvitationRecord(Session.user.getRegisterType(),getInviteCode());
                }
                break;
        }
    }

    public void setBtnState() {
        // The threshold is a fixed six characters whatever the number of boxes: five filled boxes
        // keep the button disabled and its colour set to button_disable.
        if (!TextUtils.isEmpty(getInviteCode()) && getInviteCode().length() >= 6) {
            commitBtn.setEnabled(true);
            int[] colors = {SkinManager.getInstance(this).getColor("button_nor_start"), SkinManager.getInstance(this).getColor("button_nor_end")};
            ShareDrawableUtils.gradual(colors, 100, commitBtn);
        } else {
            commitBtn.setEnabled(false);
            ShareDrawableUtils.gradual(SkinManager.getInstance(this).getColor("button_disable"), 100, commitBtn);
        }
    }

    @Override
    protected InviteCodePresenter createPresenter() {
        return new InviteCodePresenter(this);
    }

    @Override
    public void onGetDataSuccess(Object data, String requestName) {
        // Any successful request is treated as the code submission; requestName is not checked.
        ToastUtils.showBlackToast("邀请码填写成功");
        Session.user.setParentId("111");
        finish();
    }

    /**
     * Failures are ignored, so the screen stays open with the entered code intact.
     */
    @Override
    public void onGetDataError(String requestName) {

    }
}
