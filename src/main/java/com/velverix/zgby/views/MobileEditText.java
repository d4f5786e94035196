/*
 * Formats a phone number as the user types it, grouping the digits 3-4-4 with spaces as in the
 * class comment. Each constructor calls init, which asks for a numeric input type and attaches one
 * TextWatcher. On every edit the watcher strips spaces through getMobile, re-spaces the digits
 * with fillSpace, writes the result back and places the cursor. It then passes the spaced text to
 * an optional OnTextChanged listener, while getMobile gives callers the bare digits.
 */
package com.velverix.zgby.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 实现手机号输入格式 如135 5555 5555
 */

public class MobileEditText extends AppCompatEditText {
    /**
     * Optional; null until setListener is called, and the watcher checks for null before using it.
     */
    private OnTextChanged mListener;

    public MobileEditText(Context context) {
        super(context);
        init();
    }

    public MobileEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MobileEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Removes every run of whitespace, so "135 5555 5555" gives "13555555555"; the watcher also
     * calls it so each reformat starts from bare digits.
     */
    public String getMobile() {
        String text = this.getText().toString();
        text = text.replaceAll("\\s+", "");
        return text;
    }

    public void init() {
        this.setInputType(InputType.TYPE_CLASS_NUMBER);
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs with the watcher detached, because setText inside it would otherwise fire this
            // same callback again for the text it just wrote; the watcher is re-added before the
            // listener is told.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 移除监听器
                MobileEditText.this.removeTextChangedListener(this);
                // 输入的字符串
                String text = getMobile();
                // count is the number of characters just inserted, so zero means the edit only
                // removed text. Delete mode adds no space after a final digit, so erasing "135 5"
                // down to the digits "135" shows "135" and not "135 ".
                if (count == 0) {// 删除
                    // 拼装后的字符串
                    text = fillSpace(text, true);
                    MobileEditText.this.setText(text);
                    // start is the index in the old text where the removal began. If the new text
                    // ends before it, the cursor goes to the end. At 4 or 9, just past the space
                    // after the 3rd or 7th digit, the cursor moves back one to sit before that
                    // space. Example: removing index 4 of "135 5555 5" gives the digits "1355555",
                    // re-spaced as "135 5555", and the cursor goes to 3.
                    int len = text.length();
                    if (len < start) {
                        // 将光标移到最后
                        MobileEditText.this.setSelection(len);
                    } else if (start == 4 || start == 9) {
                        MobileEditText.this.setSelection(start - 1);
                    } else {
                        MobileEditText.this.setSelection(start);
                    }
                } else {
                    // 拼装后的字符串
                    text = fillSpace(text, false);
                    // Insert mode always puts the cursor at the end, even when a digit was typed
                    // in the middle.
                    MobileEditText.this.setText(text);
                    // 将光标移到最后
                    MobileEditText.this.setSelection(text.length());
                }
                // 恢复监听器
                MobileEditText.this.addTextChangedListener(this);

                // 回调方法
                if (mListener != null) {
                    mListener.onTextChanged(MobileEditText.this, text);
                }

            }

            /**
             * @param text
             *            要填充的字符串
             * @return 填充空格后返回结果
             */
            private String fillSpace(String text, boolean isDelMode) {
                // Copies each character and adds a space after indexes 2 and 6, which are the 3rd
                // and 7th digits. In insert mode that space is always added, so "135" becomes "135
                // ". In delete mode it is skipped when that digit is the last one.
                StringBuffer sb = new StringBuffer();
                int length = text.length();

                for (int i = 0; i < length; i++) {
                    char c = text.charAt(i);

                    if (i == 2 || i == 6) {
                        sb.append(c);
                        if (isDelMode) {
                            if (i != (length - 1)) {
                                sb.append(" ");
                            }
                        } else {
                            sb.append(" ");
                        }
                    } else {
                        sb.append(c);
                    }
                }

                text = sb.toString();
                // 13 is 11 digits plus two spaces. Longer input is cut, so typing a 12th digit
                // turns "135 5555 55556" back into "135 5555 5555".
                if (text.length() > 13) {
                    text = text.substring(0, 13);
                }

                return text;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        };
        this.addTextChangedListener(tw);
    }

    public void setListener(OnTextChanged listener) {
        this.mListener = listener;
    }

    /**
     * Receives the view and its spaced text after each reformat; call getMobile for the digits
     * alone.
     */
    public interface OnTextChanged {
        void onTextChanged(MobileEditText view, String text);
    }

}
